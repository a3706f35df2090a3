/*
 * AutoBean is a mutable record for one automation: its identity, display text, flags, ordering,
 * its lists of execute steps, images and actions, plus import, share and backup metadata. The
 * no-argument constructor leaves most fields at Java defaults. The shorter full constructor fills
 * the core fields and then fixes version "1", a fresh ShareUpConfigBean and bfid 0. The longer one
 * takes those values, and the import fields, from the caller. The accessors read and write fields
 * with no checks, and getAutoTypeName turns a category code into a label.
 */
package com.android.anzhu.Bean.SQL;

import com.android.anzhu.Bean.ShareUpConfigBean;

import java.util.List;

public class AutoBean {
	/**
	 * A boxed Long, so it stays null until a constructor argument or setId supplies a value.
	 */
	private Long id;
	private String autoID; // 自动化id
	private String autoType; // 分类
	private String autoName; // 自动名
	private String autoIconStr; // 自动图标
	private String autoRemark; // 备注
	private String groupID; // 自动组id
	private String groupName; // 自动组名
	private int repeatNum; // 重复次数
	private boolean isAs; // 是否高级开关
	private boolean isEnable; // 是否生效
	private boolean isTop; // 是否置顶
	private String createTime; // 创建时间
	private String userID; // 用户id(预留)
	private String password; // 加密(预留)
	private int sortNum; // 参与排序
	private List<ExecuteBean> executeBean;
	private List<String> imgList; // 图片集合
	private List<ActionBean> actionList;
	private boolean isTemp; // 是否快捷模板
	/**
	 * imin and imax are stored and returned as given; nothing in this class relates the two values
	 * to each other or checks their range.
	 */
	private int imin; // 存储执行阿上下左右坐标最小集合
	private int imax;
	private int fid; //文件夹id
	/**
	 * The codes in the comment are not enforced; any int is accepted and stored.
	 */
	private int mainType; //0：执行，1：侦听，2：模板
	/**
	 * Null after the no-argument constructor, "1" after the shorter full constructor, and whatever
	 * the caller passes to the longer one.
	 */
	private String AutoVersion;    //执行逻辑版本号
	/**
	 * Null after the no-argument constructor, so callers must handle null there; the shorter full
	 * constructor always creates a new instance.
	 */
	private ShareUpConfigBean shareUpConfigBean;
	private int bfid;   //所属方案id，无为0
	private String endTime;//结束时间
	/**
	 * A primitive long behind Long-typed accessors and a Long constructor argument, so passing
	 * null to setDownTime or the longer constructor throws NullPointerException on unboxing.
	 */
	private long downTime;//导入时间
	private int doNum;//导入执行次数
	private String Md5;
	private int fromType;//0=拖出,1=分享,2=导入
	private boolean isSp; //是否快捷语音
	/**
	 * Starts at 0, and neither full constructor sets it, so only setIsCheck changes it.
	 */
	private int isCheck=0;//是否打勾在自由滑动时用到（用于判读上下左右用的）
	private boolean downCopy;
	private String bfTime;
	private String OldAutoId;//旧版脚本id
	private String Tdown;
	/**
	 * Defaults to 1 through this initializer, which the shorter constructor keeps and the longer
	 * constructor overwrites with its argument.
	 */
	private int isShow=1;//2列表不显示，1列表显示
	/**
	 * Reference fields stay null, ints 0, booleans false, except isShow, which the initializer
	 * sets to 1.
	 */
	public AutoBean(){

	}

	public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIconStr, String autoRemark,
					String groupID, String groupName, int repeatNum, boolean isAs, boolean isEnable, boolean isTop,
					String createTime, String userID, String password, int sortNum, List<ExecuteBean> executeBean,
					List<String> imgList, List<ActionBean> actionList, boolean isTemp, int imin, int imax, int fid,
					int mainType) {
		this.id = id;
		this.autoID = autoID;
		this.autoType = autoType;
		this.autoName = autoName;
		this.autoIconStr = autoIconStr;
		this.autoRemark = autoRemark;
		this.groupID = groupID;
		this.groupName = groupName;
		this.repeatNum = repeatNum;
		this.isAs = isAs;
		this.isEnable = isEnable;
		this.isTop = isTop;
		this.createTime = createTime;
		this.userID = userID;
		this.password = password;
		this.sortNum = sortNum;
		this.executeBean = executeBean;
		this.imgList = imgList;
		this.actionList = actionList;
		this.isTemp = isTemp;
		this.imin = imin;
		this.imax = imax;
		this.fid = fid;
		this.mainType = mainType;
		// Fields the shorter constructor takes no arguments for keep their defaults: endTime, Md5,
		// bfTime, OldAutoId and Tdown are null, while downTime, doNum and fromType are 0.
		AutoVersion = "1";
		shareUpConfigBean=new ShareUpConfigBean();
		bfid=0;

 	}

	public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIconStr, String autoRemark,
					String groupID, String groupName, int repeatNum, boolean isAs, boolean isEnable, boolean isTop,
					String createTime, String userID, String password, int sortNum, List<ExecuteBean> executeBean,
					List<String> imgList, List<ActionBean> actionList, boolean isTemp, int imin, int imax, int fid,
					int mainType, String autoVersion, int bfid, ShareUpConfigBean shareUpConfigBean,
					String endTime, Long downTime, int doNum, String md5, int isShow, int fromType) {
		// isCheck, isSp, downCopy, bfTime, OldAutoId and Tdown are not parameters here, so they
		// keep their defaults and need setters afterwards.
		this.id = id;
		this.autoID = autoID;
		this.autoType = autoType;
		this.autoName = autoName;
		this.autoIconStr = autoIconStr;
		this.autoRemark = autoRemark;
		this.groupID = groupID;
		this.groupName = groupName;
		this.repeatNum = repeatNum;
		this.isAs = isAs;
		this.isEnable = isEnable;
		this.isTop = isTop;
		this.createTime = createTime;
		this.userID = userID;
		this.password = password;
		this.sortNum = sortNum;
		this.executeBean = executeBean;
		this.imgList = imgList;
		this.actionList = actionList;
		this.isTemp = isTemp;
		this.imin = imin;
		this.imax = imax;
		this.fid = fid;
		this.mainType = mainType;
		this.AutoVersion = autoVersion;
		this.shareUpConfigBean=shareUpConfigBean;
		this.bfid=bfid;
		this.endTime=endTime;
		// Unboxing happens here, so a null downTime argument fails at this line.
		this.downTime=downTime;
		this.doNum=doNum;
		this.Md5=md5;
		this.isShow=isShow;
		this.fromType=fromType;
	}
	public ShareUpConfigBean getShareUpConfigBean() {
		return shareUpConfigBean;
	}

	public void setShareUpConfigBean(ShareUpConfigBean shareUpConfigBean) {
		this.shareUpConfigBean = shareUpConfigBean;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	public int getFromType() {
		return fromType;
	}
	public void setMd5(String md5) {
		this.Md5 = md5;
	}
	public String getMd5() {
		return this.Md5;
	}
	public void setBfTime(String bfTime) {
		this.bfTime = bfTime;
	}
	public String getBfTime() {
		return this.bfTime;
	}

	public void setDownTime(Long downTime) {
		this.downTime = downTime;
	}
	/**
	 * Boxes the primitive field, so the result is never null; an unset value reads as 0.
	 */
	public Long getDownTime() {
		return this.downTime;
	}

	public void setOldAutoId(String oldAutoId) {
		OldAutoId = oldAutoId;
	}
	public String getOldAutoId() {
		return this.OldAutoId;
	}
	public void setDownCopy(boolean downCopy) {
		this.downCopy = downCopy;
	}
	public boolean getDownCopy() {
		return this.downCopy;
	}
	public void setDoNum(int doNum) {
		this.doNum = doNum;
	}
	public int getDoNum() {
		return this.doNum;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getEndTime() {
		return this.endTime;
	}
	public void setTdown(String tdown) {
		Tdown = tdown;
	}
	public String getTdown() {
		return Tdown;
	}
	public void setAutoVersion(String version) {
		AutoVersion = version;
	}
	public String getAutoVersion() {
		return AutoVersion;
	}
	
	public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	public void setIsCheck(int isCheck){this.isCheck=isCheck;}
	public int getIsCheck(){return isCheck;}
	public int getBfid() {
		return bfid;
	}
	public void setBfid(int bfid){this.bfid=bfid;}
	
	public String getAutoID() {
		return this.autoID;
	}

	public int getImin() {
		return this.imin;
	}

	public int getImax() {
		return this.imax;
	}
	public void setImin(int _imin) {
		this.imin = _imin;
	}
	public void setImax(int _imax) {
		this.imax = _imax;
	}
	public void setAutoID(String autoID) {
		this.autoID = autoID;
	}
	public int getFid() { return this.fid; }
	public void setFid(int fid) { this.fid = fid; }
	public int getMainType() { return this.mainType; }
	public void setMainType(int mainType) { this.mainType = mainType; }
	public String getAutoType() {
		return this.autoType;
	}

	public void setAutoType(String autoType) {
		this.autoType = autoType;
	}

	public String getAutoName() {
		return this.autoName;
	}

	public void setAutoName(String autoName) {
		this.autoName = autoName;
	}

	public String getAutoIconStr() {
		return this.autoIconStr;
	}

	public void setAutoIconStr(String autoIconStr) {
		this.autoIconStr = autoIconStr;
	}

	public String getAutoRemark() {
		return this.autoRemark;
	}

	public void setAutoRemark(String autoRemark) {
		this.autoRemark = autoRemark;
	}

	public String getGroupID() {
		return this.groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getRepeatNum() {
		return this.repeatNum;
	}

	public void setRepeatNum(int repeatNum) {
		this.repeatNum = repeatNum;
	}

	public boolean getIsAs() {
		return this.isAs;
	}

	public void setIsAs(boolean isAs) {
		this.isAs = isAs;
	}

	public boolean getIsEnable() {
		return this.isEnable;
	}

	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public boolean getIsTop() {
		return this.isTop;
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserID() {
		return this.userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getSortNum() {
		return this.sortNum;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	/**
	 * Returns the stored list reference itself, so edits by the caller change this bean; the
	 * result is null if no list was ever set.
	 */
	public List<ExecuteBean> getExecuteBeanList() {
		return this.executeBean;
	}

	public void setExecuteBean(List<ExecuteBean> executeBean) {
		this.executeBean = executeBean;
	}

	public List<String> getImgList() {
		return this.imgList;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show up in this
	 * bean.
	 */
	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public List<ActionBean> getActionList() {
		return this.actionList;
	}

	public void setActionList(List<ActionBean> actionList) {
		this.actionList = actionList;
	}

	public boolean getIsTemp() {
		return this.isTemp;
	}

	public void setIsTemp(boolean isTemp) {
		this.isTemp = isTemp;
	}
	public boolean getIsSp() {
		return this.isSp;
	}

	public void setIsSp(boolean isSp) {
		this.isSp = isSp;
	}
	/**
	 * Uses its argument rather than the autoType field, so callers pass the code to translate, for
	 * example getAutoTypeName(bean.getAutoType()); "3" gives 工作, and "9" matches no case and
	 * returns the initial value.
	 */
	public String getAutoTypeName(String autoType){
    	// Any code outside "1" to "8" skips every case and returns this starting value unchanged.
    	String name="";
		// A switch on a String throws NullPointerException when autoType is null, so callers must
		// not pass null.
		switch (autoType){
			case "1":
				name="工具";
				break;
			case "2":
				name="生活";
				break;
			case "3":
				name="工作";
				break;
			case "4":
				name="娱乐";
				break;
			case "5":
				name="其他";
				break;
			case "6":
				name="游戏";
				break;
			case "7":
				name="社交";
				break;
			case "8":
				name="语音助手";
				break;
		}
		return name;
	}
	
	
	

}
