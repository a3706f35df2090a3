/*
 * Mutable data carrier for one entry in a script list. It holds identity fields, counters, author
 * details and a selection flag, plus references to an AutoBean and a ShareUpConfigBean. Setters
 * only assign and getters only return, so no method touches more than one field. Fields are
 * declared between the setters and the getters, which Java permits in any order.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.AutoBean;

/**
 * 脚本列表数据bean
 */
public class AutoRecordBean {


    /**
     * Only isAd and isSp have explicit initializers, and those match Java's own defaults of 0 and
     * false; every other field starts at 0, false or null until set.
     */
    private int share_id;
    //是否为广告
    private int isAd = 0;
    //是否为官方推荐
    private boolean isSp = false;

    /**
     * No setter validates its argument; null strings, negative counts and codes outside the
     * commented ranges are all stored as given.
     */
    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    /**
     * ActionNum, AutoVersion, DownCopy, FileName, Tdown and Variable are capitalised fields, so
     * their lowercase parameters do not shadow them and the setters assign without this; renaming
     * a parameter to the field's exact name would make the assignment write to itself.
     */
    public void setActionNum(int actionNum) {
        ActionNum = actionNum;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.autoBean = autoBean;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setAutoVersion(String autoVersion) {
        AutoVersion = autoVersion;
    }

    public void setAuto_desc(String auto_desc) {
        this.auto_desc = auto_desc;
    }

    public void setAuto_name(String auto_name) {
        this.auto_name = auto_name;
    }

    public void setAuto_time(String auto_time) {
        this.auto_time = auto_time;
    }

    public void setAuto_url(String auto_url) {
        this.auto_url = auto_url;
    }

    public void setBf_id(int bf_id) {
        this.bf_id = bf_id;
    }

    /**
     * The flag pairs setCheck with isCheck rather than setIsCheck, matching the JavaBean
     * convention for a boolean property named check.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
    }

    public void setDownCopy(boolean downCopy) {
        DownCopy = downCopy;
    }

    public void setDown_num(int down_num) {
        this.down_num = down_num;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setH_img(String h_img) {
        this.h_img = h_img;
    }

    public void setHave_icon(int have_icon) {
        this.have_icon = have_icon;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public void setMd5_key(String md5_key) {
        this.md5_key = md5_key;
    }

    /**
     * shareUpConfig holds raw JSON text and shareUpConfigInfo a separate object; setting one never
     * updates the other, so a caller that changes one must keep the pair consistent itself.
     */
    public void setShareUpConfig(String shareUpConfig) {
        this.shareUpConfig = shareUpConfig;
    }

    public void setShareUpConfigInfo(ShareUpConfigBean shareUpConfigInfo) {
        this.shareUpConfigInfo = shareUpConfigInfo;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    /**
     * An unset status reads 0, which the field comment maps to seen but not used, not to the -1
     * unseen state, so code creating fresh entries must set it explicitly when that difference
     * matters.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTdown(String tdown) {
        Tdown = tdown;
    }

    /**
     * Because type defaults to 0, an entry never given a type is treated as single under the field
     * comment's 0/1 scheme.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The created_time, updated_time, show_time and down_time values are ints, while auto_time is
     * a String, so these time values cannot be compared directly without conversion.
     */
    public void setUpdated_time(int updated_time) {
        this.updated_time = updated_time;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVariable(String variable) {
        Variable = variable;
    }

    private int bf_id; //本地数据库本地id
    private String auto_name;//脚本名称
    private String auto_desc;//脚本描述
    private int type;//0 单个 1 套组
    private String auto_url;//脚本路径
    private String autoId;//软件id
    private int created_time;//创建时间
    private int updated_time;//第一次上传的时间
    private String auto_time; //脚本更新时间
    private String md5_key;//文件校验
    private int status;//-1 没有看过，-2 死了，0看过但没用过，1 已下载过（使用中）
    private int gold;//应用价格
    private int show_num;//被推荐次数
    private int down_num;//被下载次数
    private int show_time;//最后被推荐时间戳
    private int down_time;//最后被下载时间时间戳
    private String FileName;
    private String username;//作者
    private String accounts;//账号
    private String user_uuid;//作者id
    private String h_img;//作者头像
    private int have_icon;//有无软件图标
    private String filesize;//文件大小
    private boolean isCheck;//是否选中（仅限批量操作）
    /**
     * The AutoBean reference is stored as given, so changes made through it elsewhere show up
     * here.
     */
    private AutoBean autoBean;
    /**
     * An unset mainType reads 0, which the field comment maps to an update script.
     */
    private int mainType;// 2 官方（不是应用宝）3 默认  1 应用宝官方 0更新脚本
    private ShareUpConfigBean shareUpConfigInfo;
    private String shareUpConfig;//套组任务配置json
    private int isShow;//是否隐藏
    private String Tdown;
    private int ActionNum;
    private boolean DownCopy;
    private String AutoVersion;
    private String Variable;//自定义数组

    public int getShare_id() {
        return share_id;
    }

    public String getAuto_name() {
        return auto_name;
    }

    public String getFileName() {
        return FileName;
    }

    public int getCreated_time() {
        return created_time;
    }

    public int getUpdated_time() {
        return updated_time;
    }

    public int getStatus() {
        return status;
    }

    public int getGold() {
        return gold;
    }

    public int getShow_num() {
        return show_num;
    }

    public int getDown_num() {
        return down_num;
    }

    public int getShow_time() {
        return show_time;
    }

    public String getAuto_time() {
        return auto_time;
    }

    public int getDown_time() {
        return down_time;
    }

    public String getUsername() {
        return username;
    }

    public String getAccounts() {
        return accounts;
    }

    public String getH_img() {
        return h_img;
    }

    public int getType() {
        return type;
    }

    public String getAuto_url() {
        return auto_url;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getFilesize() {
        return filesize;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getBf_id() {
        return bf_id;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }

    public ShareUpConfigBean getShareUpConfigInfo() {
        return shareUpConfigInfo;
    }

    public String getShareUpConfig() {
        return shareUpConfig;
    }

    public int getMainType() {
        return mainType;
    }

    public String getMd5_key() {
        return md5_key;
    }

    public String getAuto_desc() {
        return auto_desc;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getTdown() {
        return Tdown;
    }

    public int getActionNum() {
        return ActionNum;
    }

    public boolean isDownCopy() {
        return DownCopy;
    }

    public String getAutoVersion() {
        return AutoVersion;
    }

    public String getVariable() {
        return Variable;
    }

    /**
     * isAd is exposed as an int through getIsAd, while isSp is a boolean exposed through getIsSp
     * and setIsSp, not isSp().
     */
    public int getIsAd() {
        return isAd;
    }

    public int getHave_icon() {
        return have_icon;
    }

    public void setIsSp(boolean isSp) {this.isSp = isSp;}

    public boolean getIsSp(){return isSp;}
}
