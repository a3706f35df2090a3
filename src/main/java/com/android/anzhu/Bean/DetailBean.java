/*
 * Holds the settings of one automation step as a flat, mutable record. Values go in through plain
 * setters and come back unchanged through matching getters. No setter validates, converts or
 * copies its input, so lists, maps, the Rect and nested beans stay shared with the caller that
 * passed them in. Any field left unset keeps its Java default or the explicit default written in
 * its declaration. Thirteen of the VariableBean fields can also be read or replaced as a group
 * through VariableBeanList and setVariableBeanList, which share one fixed order. No call order is
 * required, and a later call simply overwrites an earlier value.
 */
package com.android.anzhu.Bean;

import android.graphics.Rect;

import com.android.anzhu.Bean.NetRequest.NetRequestBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.Variable.ActionVariableDetailBean;
import com.android.anzhu.Bean.Variable.EnterWhileVariable;
import com.android.anzhu.MessageTipsBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class declares no constructor, so only the implicit no-argument one exists. A fresh instance
 * holds null references, zero ints and false booleans, with a few exceptions: SleepMaxNum,
 * SleepMinNum, threadNum and vibrationTime start at 1, and isIndistinct starts true.
 */
public class DetailBean {


    /**
     * Stores the caller's list reference itself rather than a copy. Adding or removing ActionBean
     * entries through that list later also changes what getActionBeanList returns, so pass a fresh
     * list if the two must stay independent. A null argument is stored as null.
     */
    public void setActionBeanList(List<ActionBean> actionBeanList) {
        this.actionBeanList = actionBeanList;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * actionOpenClose is an int, not a boolean. Any value is accepted and returned unchanged by
     * getActionOpenClose, which reads 0 until this setter runs.
     */
    public void setActionOpenClose(int actionOpenClose) {
        this.actionOpenClose = actionOpenClose;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * appDataVariable is one of the thirteen fields that setVariableBeanList also writes. A later
     * call to that method replaces whatever this setter stored, even with null.
     */
    public void setAppDataVariable(VariableBean appDataVariable) {
        this.appDataVariable = appDataVariable;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppdataType(int appdataType) {
        this.appdataType = appdataType;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }

    /**
     * The field is named isAppletPathUseVar while the parameter is appletPathUseVar. Because the
     * two identifiers differ, the plain assignment reaches the field without needing this.
     */
    public void setAppletPathUseVar(boolean appletPathUseVar) {
        isAppletPathUseVar = appletPathUseVar;
    }

    /**
     * appletPathVar is not among the thirteen variables handled by VariableBeanList and
     * setVariableBeanList. It is read and written only through this setter and getAppletPathVar.
     */
    public void setAppletPathVar(VariableBean appletPathVar) {
        this.appletPathVar = appletPathVar;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public void setClickInterval(int clickInterval) {
        this.clickInterval = clickInterval;
    }

    /**
     * Like the other collection setters, this keeps the caller's reference and accepts null. Edits
     * made afterwards through the caller's list are visible through getClickPointBeanList.
     */
    public void setClickPointBeanList(List<ClickPointBean> clickPointBeanList) {
        this.clickPointBeanList = clickPointBeanList;
    }

    public void setClickSort(int clickSort) {
        this.clickSort = clickSort;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    /**
     * Setting this flag does not touch clickText or clickTextVar. Nothing in the class ties the
     * three values together, and each keeps whatever was last set on it.
     */
    public void setClickTextUseVariable(boolean clickTextUseVariable) {
        this.clickTextUseVariable = clickTextUseVariable;
    }

    public void setClickTextVar(VariableBean clickTextVar) {
        this.clickTextVar = clickTextVar;
    }

    public void setClipboardAdd(boolean clipboardAdd) {
        isClipboardAdd = clipboardAdd;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }

    /**
     * countValueSaveVar sits at index 1 in VariableBeanList and is the second parameter of
     * setVariableBeanList. Either path can overwrite it.
     */
    public void setCountValueSaveVar(VariableBean countValueSaveVar) {
        this.countValueSaveVar = countValueSaveVar;
    }

    /**
     * The Integer-keyed map is kept by reference, so later puts or removes on the caller's map
     * show through getCurveSwipeData. This map is a separate field from swipeCurvePointBeanList,
     * and setting one does not change the other.
     */
    public void setCurveSwipeData(Map<Integer, List<SwipePointBean>> curveSwipeData) {
        this.curveSwipeData = curveSwipeData;
    }

    public void setDruation(int druation) {
        this.druation = druation;
    }

    /**
     * elseActionBean and iFActionBean are independent single references. Setting one leaves the
     * other as it was, and both start null.
     */
    public void setElseActionBean(ActionBean elseActionBean) {
        this.elseActionBean = elseActionBean;
    }

    /**
     * enterIfBeanList, exitIfBeanList and ifMultipleBeanList hold the same element type but are
     * three separate fields. Each list is stored by reference and replaced only through its own
     * setter.
     */
    public void setEnterIfBeanList(List<MultipleIfBean> enterIfBeanList) {
        this.enterIfBeanList = enterIfBeanList;
    }

    public void setEvmCreateType(int evmCreateType) {
        this.evmCreateType = evmCreateType;
    }

    public void setExitIfBeanList(List<MultipleIfBean> exitIfBeanList) {
        this.exitIfBeanList = exitIfBeanList;
    }

    public void setExportType(int exportType) {
        this.exportType = exportType;
    }

    /**
     * Here the parameter has the same name as the field isFile, so this. is required. Without it
     * the parameter would be assigned to itself, and the field would stay false.
     */
    public void setFile(boolean isFile) {
        this.isFile = isFile;
    }

    public void setFileCover(boolean fileCover) {
        isFileCover = fileCover;
    }

    /**
     * Any int is stored, including zero and negative values. Whether fileTextLineNum or
     * textLineNumVariable is meant to apply is recorded separately, through IsTextLineNumVariable.
     */
    public void setFileTextLineNum(int fileTextLineNum) {
        this.fileTextLineNum = fileTextLineNum;
    }

    public void setFlickerInterval(int flickerInterval) {
        this.flickerInterval = flickerInterval;
    }

    public void setFlickerTime(int flickerTime) {
        this.flickerTime = flickerTime;
    }

    /**
     * foreachVariable is index 2 in VariableBeanList and the third parameter of
     * setVariableBeanList.
     */
    public void setForeachVariable(VariableBean foreachVariable) {
        this.foreachVariable = foreachVariable;
    }

    public void setFormattingContent(String formattingContent) {
        this.formattingContent = formattingContent;
    }

    /**
     * The parameter getAllText differs from the field isGetAllText, so no this. is needed. The
     * getter isGetAllText returns this field and reads false until set.
     */
    public void setGetAllText(boolean getAllText) {
        isGetAllText = getAllText;
    }

    public void setGetFileTextType(int getFileTextType) {
        this.getFileTextType = getFileTextType;
    }

    /**
     * gotoStackLab and gotoStackPosition are set independently. Nothing here keeps the label and
     * the position consistent with each other, and gotoStackPosition reads 0 until set.
     */
    public void setGotoStackLab(String gotoStackLab) {
        this.gotoStackLab = gotoStackLab;
    }

    public void setGotoStackPosition(int gotoStackPosition) {
        this.gotoStackPosition = gotoStackPosition;
    }

    public void setHandleFileTextType(int handleFileTextType) {
        this.handleFileTextType = handleFileTextType;
    }

    /**
     * The parameter IFActionBean and the field iFActionBean differ only in the case of their first
     * letter. Java treats them as different identifiers, so this writes the field rather than
     * assigning the parameter to itself.
     */
    public void setIFActionBean(ActionBean IFActionBean) {
        iFActionBean = IFActionBean;
    }

    public void setIfMultipleBeanList(List<MultipleIfBean> ifMultipleBeanList) {
        this.ifMultipleBeanList = ifMultipleBeanList;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    /**
     * imgUseVariable, imgString and imgVariable are stored independently, the same way the click
     * text trio is. Flipping this flag does not clear or fill either of the other two.
     */
    public void setImgUseVariable(boolean imgUseVariable) {
        this.imgUseVariable = imgUseVariable;
    }

    public void setImgVariable(VariableBean imgVariable) {
        this.imgVariable = imgVariable;
    }

    public void setImportPluginsId(String importPluginsId) {
        this.importPluginsId = importPluginsId;
    }

    public void setImportPluginsName(String importPluginsName) {
        this.importPluginsName = importPluginsName;
    }

    /**
     * isIndistinct starts true, so a record that never passes through this setter reports true
     * from isIndistinct(). Passing false is the only way to change it.
     */
    public void setIndistinct(boolean indistinct) {
        isIndistinct = indistinct;
    }

    /**
     * The field IsTextColumnNumVariable starts with a capital I, while the parameter starts with a
     * lowercase i. Java case sensitivity keeps them distinct, so the plain assignment writes the
     * field, and isIsTextColumnNumVariable reads it back.
     */
    public void setIsTextColumnNumVariable(boolean isTextColumnNumVariable) {
        IsTextColumnNumVariable = isTextColumnNumVariable;
    }

    public void setIsTextLineNumVariable(boolean isTextLineNumVariable) {
        IsTextLineNumVariable = isTextLineNumVariable;
    }

    public void setIsUpdateTextVariable(boolean isUpdateTextVariable) {
        IsUpdateTextVariable = isUpdateTextVariable;
    }

    /**
     * Keeps the MessageTipsBean reference as given, with no copy. Changes the caller makes to that
     * object later are seen through getMessageTipsBean.
     */
    public void setMessageTipsBean(MessageTipsBean messageTipsBean) {
        this.messageTipsBean = messageTipsBean;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameUseVariable(boolean nameUseVariable) {
        this.nameUseVariable = nameUseVariable;
    }

    public void setNameVariable(VariableBean nameVariable) {
        this.nameVariable = nameVariable;
    }

    public void setNetRequestBean(NetRequestBean netRequestBean) {
        this.netRequestBean = netRequestBean;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    /**
     * The parameter OCR and the field isOCR are different identifiers, so the assignment needs no
     * this.
     */
    public void setOCR(boolean OCR) {
        isOCR = OCR;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    /**
     * Offsets accept any int, negative included. Both read 0 until set, so an untouched record
     * carries no offset in either direction.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPhoneDataType(int phoneDataType) {
        this.phoneDataType = phoneDataType;
    }

    public void setPhotoAlbumNumber(int photoAlbumNumber) {
        this.photoAlbumNumber = photoAlbumNumber;
    }

    public void setPicLike(int picLike) {
        this.picLike = picLike;
    }

    public void setPinyinVariable(VariableBean pinyinVariable) {
        this.pinyinVariable = pinyinVariable;
    }

    /**
     * The index-0 and index-1 coordinates and press times are six separate fields, each with its
     * own setter. Setting point 0 does not set or check point 1, and unset values read 0.
     */
    public void setPoint0PressTime(int point0PressTime) {
        this.point0PressTime = point0PressTime;
    }

    public void setPoint1PressTime(int point1PressTime) {
        this.point1PressTime = point1PressTime;
    }

    public void setPointX0(int pointX0) {
        this.pointX0 = pointX0;
    }

    public void setPointX1(int pointX1) {
        this.pointX1 = pointX1;
    }

    public void setPointY0(int pointY0) {
        this.pointY0 = pointY0;
    }

    public void setPointY1(int pointY1) {
        this.pointY1 = pointY1;
    }

    public void setRecognitionType(int recognitionType) {
        this.recognitionType = recognitionType;
    }

    /**
     * android.graphics.Rect is mutable, and only the reference is kept. Changing the caller's Rect
     * afterwards, for example through its set or offset methods, also changes what getRect
     * returns.
     */
    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    /**
     * isRegular is declared with an explicit false, which is the same as the Java default. An
     * untouched record therefore reports false from isRegular().
     */
    public void setRegular(boolean regular) {
        isRegular = regular;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setScreenAreaType(int screenAreaType) {
        this.screenAreaType = screenAreaType;
    }

    public void setSelectFileText(String selectFileText) {
        this.selectFileText = selectFileText;
    }

    /**
     * separator is a String-to-String map and is a different field from the String sign. Each is
     * stored and returned separately, and the map is kept by reference.
     */
    public void setSeparator(Map<String, String> separator) {
        this.separator = separator;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The field Similarity is capitalised and the parameter is not, so the assignment reaches the
     * field. getSimilarity returns 0 until this runs, and any int is accepted.
     */
    public void setSimilarity(int similarity) {
        Similarity = similarity;
    }

    public void setSitesText(String sitesText) {
        this.sitesText = sitesText;
    }

    public void setSitesVariable(VariableBean sitesVariable) {
        this.sitesVariable = sitesVariable;
    }

    public void setSitesWhetherVariable(boolean sitesWhetherVariable) {
        this.sitesWhetherVariable = sitesWhetherVariable;
    }

    public void setSleepForLoop(int sleepForLoop) {
        this.sleepForLoop = sleepForLoop;
    }

    /**
     * SleepMaxNum and SleepMinNum both start at 1, and each setter accepts any int without
     * comparing it to the other bound. For example, setSleepMinNum(5) with the maximum left at 1
     * leaves min 5 above max 1.
     */
    public void setSleepMaxNum(int sleepMaxNum) {
        SleepMaxNum = sleepMaxNum;
    }

    public void setSleepMinNum(int sleepMinNum) {
        SleepMinNum = sleepMinNum;
    }

    /**
     * The nested list is kept by reference, inner lists included. Edits made through the caller's
     * lists at either level show up in getSwipeCurvePointBeanList.
     */
    public void setSwipeCurvePointBeanList(List<List<SwipePointBean>> swipeCurvePointBeanList) {
        this.swipeCurvePointBeanList = swipeCurvePointBeanList;
    }

    public void setSwipePointBeanList(List<SwipePointBean> swipePointBeanList) {
        this.swipePointBeanList = swipePointBeanList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColumnNum(int textColumnNum) {
        this.textColumnNum = textColumnNum;
    }

    public void setTextColumnNumVariable(VariableBean textColumnNumVariable) {
        this.textColumnNumVariable = textColumnNumVariable;
    }

    public void setTextCover(boolean textCover) {
        isTextCover = textCover;
    }

    public void setTextInputSet(int textInputSet) {
        this.textInputSet = textInputSet;
    }

    public void setTextLineNumVariable(VariableBean textLineNumVariable) {
        this.textLineNumVariable = textLineNumVariable;
    }

    public void setTextSplit(boolean textSplit) {
        isTextSplit = textSplit;
    }

    public void setTextUseVariable(boolean textUseVariable) {
        this.textUseVariable = textUseVariable;
    }

    public void setTextVariable(VariableBean textVariable) {
        this.textVariable = textVariable;
    }

    /**
     * textViewBean has the same imported ViewBean type as viewInfo and viewBean, but it is its own
     * field.
     */
    public void setTextViewBean(ViewBean textViewBean) {
        this.textViewBean = textViewBean;
    }

    public void setTheCapitalPinYin(boolean theCapitalPinYin) {
        this.theCapitalPinYin = theCapitalPinYin;
    }

    /**
     * threadNum starts at 1, but this setter stores any value unchanged. Passing 0 or a negative
     * number makes getThreadNum return exactly that.
     */
    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    /**
     * timeOut starts at 0 and is returned exactly as stored. No unit conversion or range check
     * happens here.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setToastType(int toastType) {
        this.toastType = toastType;
    }

    public void setTransitionIsVariable(boolean transitionIsVariable) {
        this.transitionIsVariable = transitionIsVariable;
    }

    public void setTransitionText(String transitionText) {
        this.transitionText = transitionText;
    }

    public void setTransitionVariable(VariableBean transitionVariable) {
        this.transitionVariable = transitionVariable;
    }

    public void setUpdateTextVariable(VariableBean updateTextVariable) {
        this.updateTextVariable = updateTextVariable;
    }

    public void setVariableDetailBean(ActionVariableDetailBean variableDetailBean) {
        this.variableDetailBean = variableDetailBean;
    }

    /**
     * vibrationTime starts at 1 rather than 0, so an untouched record returns 1 from
     * getVibrationTime.
     */
    public void setVibrationTime(int vibrationTime) {
        this.vibrationTime = vibrationTime;
    }

    /**
     * The fully qualified type here is the same class as the imported ViewBean. viewBean, viewInfo
     * and textViewBean therefore share one class while remaining three separate fields.
     */
    public void setViewBean(com.android.anzhu.intentsdklibrary.Bean.ViewBean viewBean) {
        this.viewBean = viewBean;
    }

    /**
     * viewBeanStr is a plain String kept apart from viewBean. Setting either one does not update
     * or rebuild the other.
     */
    public void setViewBeanStr(String viewBeanStr) {
        this.viewBeanStr = viewBeanStr;
    }

    public void setViewInfo(ViewBean viewInfo) {
        this.viewInfo = viewInfo;
    }

    public void setViewWordSaveType(String viewWordSaveType) {
        this.viewWordSaveType = viewWordSaveType;
    }

    /**
     * viewWordSaveVar, like sitesVariable and appletPathVar, is not part of the thirteen-entry
     * variable group. It changes only through this setter.
     */
    public void setViewWordSaveVar(VariableBean viewWordSaveVar) {
        this.viewWordSaveVar = viewWordSaveVar;
    }

    public void setVoiceVariable(VariableBean voiceVariable) {
        this.voiceVariable = voiceVariable;
    }

    public void setWhetherGetSite(boolean whetherGetSite) {
        this.whetherGetSite = whetherGetSite;
    }

    public void setWhetherShare(boolean whetherShare) {
        this.whetherShare = whetherShare;
    }

    public void setWhileEnterType(int whileEnterType) {
        this.whileEnterType = whileEnterType;
    }

    /**
     * EnterWhileVariable is a different type from VariableBean. This field is therefore never
     * included in VariableBeanList or setVariableBeanList.
     */
    public void setWhileNumberEnterVariable(EnterWhileVariable whileNumberEnterVariable) {
        this.whileNumberEnterVariable = whileNumberEnterVariable;
    }

    public void setXls(boolean xls) {
        isXls = xls;
    }

    /**
     * 休眠最大值
     */
    private int SleepMaxNum = 1;
    /**
     * 休眠最小值
     */
    private int SleepMinNum = 1;
    /**
     * 休眠循环
     */
    private int sleepForLoop;
    /**
     * APP名字
     */
    private String appName;

    /**
     * 自动ID
     */
    private String autoID;

    /**
     * 小程序路径
     */
    private String appletPath;
    /**
     * 小程序路径是否使用变量
     */
    private boolean isAppletPathUseVar;
    /**
     * 小程序路径变量
     */
    private VariableBean appletPathVar;
    /**
     * 持续时间
     */
    private int druation;
    /**
     * 滑动坐标点
     */
    private List<SwipePointBean> swipePointBeanList;

    /**
     * 曲线滑动
     */
    private List<List<SwipePointBean>> swipeCurvePointBeanList;

    /**
     * 曲线滑动
     */
    private Map<Integer, List<SwipePointBean>> curveSwipeData;

    /**
     * 线程数量
     */
    private int threadNum = 1;

    /**
     * 超时时间
     */
    private int timeOut;
    /**
     * 图像路径
     */
    private String imgString;

    /**
     * 图片变量
     */
    private VariableBean imgVariable;

    /**
     * 是否使用变量图片
     */
    private boolean imgUseVariable;

    /**
     * 视图控件是否模糊匹配
     */
    private boolean isIndistinct = true;
    /**
     * 视图控件是否为正则表达式
     */
    private boolean isRegular = false;
    /**
     * 控件内容修改是否是覆盖模式
     */
    private boolean isTextCover;

    /**
     * 是否开启OCR识别
     */
    private boolean isOCR;
    /**
     * 剪贴板追加
     */
    private boolean isClipboardAdd;
    /**
     * 控件信息
     */
    private ViewBean viewInfo;

    /**
     * 控件信息(新)
     */
    private com.android.anzhu.intentsdklibrary.Bean.ViewBean viewBean;

    /**
     * 控件信息字符串
     */
    private String viewBeanStr;
    /**
     * 是否获取所有文本
     */
    private boolean isGetAllText;
    /**
     * 动作列表
     */
    private List<ActionBean> actionBeanList;

    /**
     * 多个If条件
     */
    private List<MultipleIfBean> ifMultipleBeanList;

    /**
     * element for click point
     */
    private List<ClickPointBean> clickPointBeanList;

    /**
     * while循环类型
     */

    private int whileEnterType;

    /**
     * 计数循环存放变量名称
     */
    private VariableBean countValueSaveVar;

    /**
     * while指令使用函数中的变量循环
     */
    private EnterWhileVariable whileNumberEnterVariable;
    /**
     * 遍历变量
     */
    private VariableBean foreachVariable;

    /**
     * IF条件开始动作
     */
    private List<MultipleIfBean> enterIfBeanList;
    /**
     * IF条件结束动作
     * */
    private List<MultipleIfBean> exitIfBeanList;

    /**
     * 跳转标签
     */
    private String gotoStackLab;

    /**
     * 跳转位置
     */
    private int gotoStackPosition;

    /**
     * 对话框对象存放
     */
    private MessageTipsBean messageTipsBean;

    /**
     * else动作
     * */
    private ActionBean elseActionBean;

    /**
     * if条件的动作指令
     * */
    private ActionBean iFActionBean;

    /**
     * 区域
     */
    private Rect rect;
    /**
     * Msg
     */
    private String msg;
    /**
     * name
     */
    private String name;
    /**
     * X偏移
     */
    private int offsetX;
    /**
     * Y偏移
     */
    private int offsetY;
    /**
     * APP包名
     */
    private String packName;

    private int picLike;

    /**
     * 坐标
     */
    private int pointX0, pointX1;

    /**
     * 按压时间
     */
    private int point0PressTime, point1PressTime;

    /**
     * 坐标
     */
    private int pointY0, pointY1;

    /**
     * Repeat
     */
    private int repeat;

    /**
     * 分割符
     */
    private String sign;

    /**
     * 文本
     */
    private String text;

    /**
     * 文本输入框的类型
     * */
    private int textInputSet;

    /**
     * 文本控件对象
     */
    private ViewBean textViewBean;

    /**
     * 文本是否使用变量
     */
    private boolean textUseVariable;

    /**
     * 文本输入框变量
     */
    private VariableBean textVariable;

    /**
     * 名字是否使用变量
     */
    private boolean nameUseVariable;

    /**
     * 输入名称变量
     */
    private VariableBean nameVariable;

    /**
     * 动作名称
     */
    private String actionName;
    /**
     * 震动时间
     */
    private int vibrationTime = 1;
    /**
     * 动作类型
     */
    private String actionType;
    /**
     * 动作开启关闭状态
     */
    private int actionOpenClose;
    /**
     * 点击控件的文本内容
     */
    private String clickText;


    /**
     * 点击控件的文本变量
     */
    private VariableBean clickTextVar;

    /**
     * 点击控件的文本内容是否使用变量
     */
    private boolean clickTextUseVariable;
    /**
     * 控件点击时间间隔
     */
    private int clickInterval;
    /**
     * 控件点击顺序
     */
    private int clickSort;
    /**
     * 相似度
     */
    private int Similarity;
    /**
     * 颜色值
     */
    private String colorString;

    /**
     * 控件保存格式
     */
    private String viewWordSaveType;

    /**
     * 控件保存变量
     */
    private VariableBean viewWordSaveVar;

    /**
     * 变量详情
     */
    private ActionVariableDetailBean variableDetailBean;

    /**
     * 引入插件
     */
    private String importPluginsId;

    /**
     * 引入插件的名字
     */
    private String importPluginsName;

    /**
     * http网络访问插件
     */
    private NetRequestBean netRequestBean;

    /**
     * Toast显示控制
     * */
    private int toastType;

    /**
     * 是否为文件
     * */
    private boolean isFile;
    /**
     * 是否是覆盖创建
     * */
    private boolean isFileCover;
    /**
     * 是否是xls文件
     * */
    private boolean isXls;

    /**
     * 处理文本样式
     * */
    private int handleFileTextType;

    /**
     * 获取文本模式
     * */
    private int getFileTextType;

    /**
     * 处理Excel类型
     * */
    private int evmCreateType;
    /**
     * 行数量
     * */
    private int fileTextLineNum;
    /**
     * 创建文件是否使用变量行数
     * */
    private boolean IsTextLineNumVariable;
    /**
     * 创建文件行数变量
     * */
    private VariableBean textLineNumVariable;

    /**
     * 读取列数
     * */
    private int textColumnNum;
    /**
     * 是否使用列数变量
     * */
    private boolean IsTextColumnNumVariable;
    /**
     * 列数变量
     * */
    private VariableBean textColumnNumVariable;

    /**
     * 是否分割文本
     * */
    private boolean isTextSplit;

    /**
     * 选择集
     * */
    private String selectFileText;
    /**
     * 文本修改使用改变量
     * */
    private boolean IsUpdateTextVariable;

    /**
     * 需要修改获取的集合变量名称
     * */
    private VariableBean updateTextVariable;

    /**
     * 语音变量
     * */
    private VariableBean voiceVariable;

    /**
     * 转换是否使用变量
     * */
    private boolean transitionIsVariable;

    /**
     * 转换文本
     * */
    private String transitionText;

    /**
     * 拼音是否大写
     * */
    private boolean theCapitalPinYin;

    /**
     * 转换变量
     * */
    private VariableBean transitionVariable;

    /**
     * 拼音
     * */
    private VariableBean pinyinVariable;

    /**
     * 网络类型
     * */
    private int networkType;

    /**
     * App数据类型
     * */
    private int appdataType;

    /**
     * App数据变量
     * */
    private VariableBean appDataVariable;



    /**
     * 区域类型
     * */
    private int regionType;

    /**
     * 时间戳格式
     * */
    private int timeType;

    /**
     * 格式化内容
     * */
    private String formattingContent;

    /**
     * 分割符
     * */
    private Map<String, String> separator;

    /**
     * 手机数据类型
     * */
    private int phoneDataType;

    /**
     * 获取屏幕信息类型
     * */
    private int screenAreaType;

    /**
     * 是否分享
     * */
    private boolean whetherShare;


    /**
     * 是否获取URL站点
     * */
    private boolean whetherGetSite;

    /**
     * 对象键
     * */
    private String objKey;

    /**
     * 闪烁间隔
     * */
    private int flickerInterval;

    /**
     * 闪烁次数
     * */
    private int flickerTime;

    /**
     * 识别类型
     * */
    private int recognitionType;

    /**
     * 导出类型
     * */
    private int exportType;
    /**
     * 获取相册照片的数量
     * */
    private int photoAlbumNumber;

    /**
     * URL站点是否使用变量
     * */
    private boolean sitesWhetherVariable;

    /**
     * 获取的URL地址改为变量
     * */
    private VariableBean sitesVariable;

    /**
     * URL站点文本
     * */
    private String sitesText;

    /**
     * Builds a new ArrayList on every call, holding exactly thirteen entries in a fixed order from
     * index 0, imgVariable, to index 12, appDataVariable. Null fields are added as null, so the
     * size is always 13 and readers must skip nulls. Changing the returned list leaves the fields
     * alone, but the VariableBean objects in it are the same instances the fields hold.
     */
    public List<VariableBean> VariableBeanList() {
        List<VariableBean> list = new ArrayList<>();
        list.add(imgVariable);
        list.add(countValueSaveVar);
        list.add(foreachVariable);
        list.add(textVariable);
        list.add(clickTextVar);
        list.add(nameVariable);
        list.add(textLineNumVariable);
        list.add(textColumnNumVariable);
        list.add(updateTextVariable);
        list.add(voiceVariable);
        list.add(transitionVariable);
        list.add(pinyinVariable);
        // The last slot, index 12, matches the last parameter of setVariableBeanList. Reordering
        // the adds here without reordering those parameters would break the index-to-field pairing
        // that callers rely on.
        list.add(appDataVariable);
        return list;
    }

    /**
     * Writes all thirteen fields unconditionally, so a null argument clears its field. The
     * parameter order matches the indices of VariableBeanList, which means
     * setVariableBeanList(l.get(0), …, l.get(12)) on l = VariableBeanList() leaves every field
     * unchanged.
     */
    public void setVariableBeanList(VariableBean imgVariable, VariableBean countValueSaveVar, VariableBean foreachVariable,
                                    VariableBean textVariable,  VariableBean clickTextVar, VariableBean nameVariable, VariableBean textLineNumVariable,
                                    VariableBean textColumnNumVariable, VariableBean updateTextVariable, VariableBean voiceVariable, VariableBean transitionVariable,
                                    VariableBean pinyinVariable, VariableBean appDataVariable) {
        this.imgVariable = imgVariable;
        this.countValueSaveVar = countValueSaveVar;
        this.foreachVariable= foreachVariable;
        this.textVariable = textVariable;

        this.clickTextVar = clickTextVar;
        this.nameVariable = nameVariable;
        this.textLineNumVariable = textLineNumVariable;
        this.textColumnNumVariable = textColumnNumVariable;
        this.updateTextVariable = updateTextVariable;
        this.voiceVariable = voiceVariable;
        this.transitionVariable = transitionVariable;
        this.pinyinVariable = pinyinVariable;
        this.appDataVariable = appDataVariable;
    }

    /**
     * Returns 1 until setSleepMaxNum is called, because of the field's initializer. No comparison
     * with SleepMinNum happens on read.
     */
    public int getSleepMaxNum() {
        return SleepMaxNum;
    }

    public int getSleepMinNum() {
        return SleepMinNum;
    }

    public String getAppName() {
        return appName;
    }

    public String getAutoID() {
        return autoID;
    }

    public String getAppletPath() {
        return appletPath;
    }

    /**
     * The method name and the field name are both isAppletPathUseVar. Java keeps methods and
     * fields in separate namespaces, so the two do not clash.
     */
    public boolean isAppletPathUseVar() {
        return isAppletPathUseVar;
    }

    public VariableBean getAppletPathVar() {
        return appletPathVar;
    }

    public int getDruation() {
        return druation;
    }

    /**
     * Reads 1 for a fresh instance, or whatever setThreadNum last stored.
     */
    public int getThreadNum() {
        return threadNum;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getImgString() {
        return imgString;
    }

    public VariableBean getImgVariable() {
        return imgVariable;
    }

    public boolean isImgUseVariable() {
        return imgUseVariable;
    }

    public boolean isTextCover() {
        return isTextCover;
    }

    public boolean isOCR() {
        return isOCR;
    }

    public boolean isClipboardAdd() {
        return isClipboardAdd;
    }

    public boolean isGetAllText() {
        return isGetAllText;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned list alter this
     * record. The result is null if the setter was never called.
     */
    public List<ActionBean> getActionBeanList() {
        return actionBeanList;
    }

    public List<MultipleIfBean> getIfMultipleBeanList() {
        return ifMultipleBeanList;
    }

    public List<ClickPointBean> getClickPointBeanList() {
        return clickPointBeanList;
    }

    public List<SwipePointBean> getSwipePointBeanList() {
        return swipePointBeanList;
    }

    public List<List<SwipePointBean>> getSwipeCurvePointBeanList() {
        return swipeCurvePointBeanList;
    }

    /**
     * Returns the same map object that setCurveSwipeData received, or null.
     */
    public Map<Integer, List<SwipePointBean>> getCurveSwipeData() {
        return curveSwipeData;
    }

    public int getWhileEnterType() {
        return whileEnterType;
    }

    public VariableBean getCountValueSaveVar() {
        return countValueSaveVar;
    }

    public EnterWhileVariable getWhileNumberEnterVariable() {
        return whileNumberEnterVariable;
    }

    public VariableBean getForeachVariable() {
        return foreachVariable;
    }

    public List<MultipleIfBean> getEnterIfBeanList() {
        return enterIfBeanList;
    }

    public List<MultipleIfBean> getExitIfBeanList() {
        return exitIfBeanList;
    }

    public int getSleepForLoop() {
        return sleepForLoop;
    }

    public String getGotoStackLab() {
        return gotoStackLab;
    }

    public int getGotoStackPosition() {
        return gotoStackPosition;
    }

    public MessageTipsBean getMessageTipsBean() {
        return messageTipsBean;
    }

    public ActionBean getElseActionBean() {
        return elseActionBean;
    }

    /**
     * Returns the field iFActionBean and is null until setIFActionBean is called.
     */
    public ActionBean getIFActionBean() {
        return iFActionBean;
    }

    /**
     * Returns the same Rect instance that was set, not a copy, so callers that modify it also
     * modify this record.
     */
    public Rect getRect() {
        return rect;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public String getPackName() {
        return packName;
    }

    public int getPicLike() {
        return picLike;
    }

    public int getPointX0() {
        return pointX0;
    }

    public int getPointX1() {
        return pointX1;
    }

    public int getPoint0PressTime() {
        return point0PressTime;
    }

    public int getPoint1PressTime() {
        return point1PressTime;
    }

    public int getPointY0() {
        return pointY0;
    }

    public int getPointY1() {
        return pointY1;
    }

    /**
     * Reads 0 until setRepeat is called. Any int set is returned as is.
     */
    public int getRepeat() {
        return repeat;
    }

    public String getSign() {
        return sign;
    }

    public int getTextInputSet() {
        return textInputSet;
    }

    public ViewBean getTextViewBean() {
        return textViewBean;
    }

    public String getText() {
        return text;
    }

    public boolean isTextUseVariable() {
        return textUseVariable;
    }

    public VariableBean getTextVariable() {
        return textVariable;
    }

    public boolean isNameUseVariable() {
        return nameUseVariable;
    }

    public VariableBean getNameVariable() {
        return nameVariable;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * Returns 1 for a fresh instance because of the field initializer.
     */
    public int getVibrationTime() {
        return vibrationTime;
    }

    public String getActionType() {
        return actionType;
    }

    public int getActionOpenClose() {
        return actionOpenClose;
    }

    public String getClickText() {
        return clickText;
    }

    public VariableBean getClickTextVar() {
        return clickTextVar;
    }

    public boolean isClickTextUseVariable() {
        return clickTextUseVariable;
    }

    public int getClickSort() {
        return clickSort;
    }

    /**
     * Returns true unless setIndistinct(false) has been called.
     */
    public boolean isIndistinct() {
        return isIndistinct;
    }

    /**
     * Reads the capitalised Similarity field and returns 0 until set.
     */
    public int getSimilarity() {
        return Similarity;
    }

    public int getClickInterval() {
        return clickInterval;
    }

    public String getColorString() {
        return colorString;
    }

    public boolean isRegular() {
        return isRegular;
    }

    public String getViewWordSaveType() {
        return viewWordSaveType;
    }

    public VariableBean getViewWordSaveVar() {
        return viewWordSaveVar;
    }

    public ViewBean getViewInfo() {
        return viewInfo;
    }

    /**
     * Returns the same class as getViewInfo, but from the separate viewBean field.
     */
    public com.android.anzhu.intentsdklibrary.Bean.ViewBean getViewBean() {
        return viewBean;
    }

    /**
     * Returns the stored String, which is not derived from viewBean.
     */
    public String getViewBeanStr() {
        return viewBeanStr;
    }

    public ActionVariableDetailBean getVariableDetailBean() {
        return variableDetailBean;
    }

    public String getImportPluginsId() {
        return importPluginsId;
    }

    public String getImportPluginsName() {
        return importPluginsName;
    }

    public NetRequestBean getNetRequestBean() {
        return netRequestBean;
    }

    public int getToastType() {
        return toastType;
    }

    public boolean isFile() {
        return isFile;
    }

    public boolean isFileCover() {
        return isFileCover;
    }

    public boolean isXls() {
        return isXls;
    }

    public int getHandleFileTextType() {
        return handleFileTextType;
    }

    /**
     * The method name is the field name getFileTextType with get placed in front.
     */
    public int getGetFileTextType() {
        return getFileTextType;
    }

    public int getEvmCreateType() {
        return evmCreateType;
    }

    public int getFileTextLineNum() {
        return fileTextLineNum;
    }

    /**
     * Reads IsTextLineNumVariable, which is false until set.
     */
    public boolean isIsTextLineNumVariable() {
        return IsTextLineNumVariable;
    }

    public VariableBean getTextLineNumVariable() {
        return textLineNumVariable;
    }

    public int getTextColumnNum() {
        return textColumnNum;
    }

    public boolean isIsTextColumnNumVariable() {
        return IsTextColumnNumVariable;
    }

    public VariableBean getTextColumnNumVariable() {
        return textColumnNumVariable;
    }

    public boolean isTextSplit() {
        return isTextSplit;
    }

    public String getSelectFileText() {
        return selectFileText;
    }

    /**
     * Reads IsUpdateTextVariable, which is false until set. It is stored independently of
     * updateTextVariable.
     */
    public boolean isIsUpdateTextVariable() {
        return IsUpdateTextVariable;
    }

    public VariableBean getUpdateTextVariable() {
        return updateTextVariable;
    }

    public VariableBean getVoiceVariable() {
        return voiceVariable;
    }

    public boolean isTransitionIsVariable() {
        return transitionIsVariable;
    }

    public String getTransitionText() {
        return transitionText;
    }

    public boolean isTheCapitalPinYin() {
        return theCapitalPinYin;
    }

    public VariableBean getTransitionVariable() {
        return transitionVariable;
    }

    public VariableBean getPinyinVariable() {
        return pinyinVariable;
    }

    public int getNetworkType() {
        return networkType;
    }

    public int getAppdataType() {
        return appdataType;
    }

    public VariableBean getAppDataVariable() {
        return appDataVariable;
    }

    public int getRegionType() {
        return regionType;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getFormattingContent() {
        return formattingContent;
    }

    /**
     * Returns the same Map instance passed to setSeparator, or null.
     */
    public Map<String, String> getSeparator() {
        return separator;
    }

    public int getPhoneDataType() {
        return phoneDataType;
    }

    public int getScreenAreaType() {
        return screenAreaType;
    }

    public boolean isWhetherShare() {
        return whetherShare;
    }

    public boolean isWhetherGetSite() {
        return whetherGetSite;
    }

    public String getObjKey() {
        return objKey;
    }

    public int getFlickerInterval() {
        return flickerInterval;
    }

    public int getFlickerTime() {
        return flickerTime;
    }

    public int getRecognitionType() {
        return recognitionType;
    }

    public int getExportType() {
        return exportType;
    }

    /**
     * Reads 0 until setPhotoAlbumNumber is called. No range check is applied.
     */
    public int getPhotoAlbumNumber() {
        return photoAlbumNumber;
    }

    public boolean isSitesWhetherVariable() {
        return sitesWhetherVariable;
    }

    public VariableBean getSitesVariable() {
        return sitesVariable;
    }

    /**
     * sitesText is stored independently of sitesWhetherVariable and sitesVariable.
     */
    public String getSitesText() {
        return sitesText;
    }

    /**
     * QQ群号，由群分享链接重定向后解析得到
     */
    private String groupNumber;
    /**
     * 步骤类型名（ActionEnum的name），写入步骤详情
     */
    private String action;
    /**
     * 网址（QQ群跳转地址等）
     */
    private String url;
    /**
     * 打开管理页面时选择的应用包名和页面
     */
    private String selectAppLapp;
    /**
     * Set only through setSelectActivity, independently of selectAppLapp. Neither setter touches
     * the other field, and both start null.
     */
    private String selectActivity;
    /**
     * 超级点击：按全部文字查找控件、点击模式、固定点击间隔（毫秒）、控件查找方式（1无障碍 0其他）
     */
    private boolean findViewByTextAll;
    /**
     * The doc comment above attaches only to findViewByTextAll, but its text covers this field and
     * the two that follow. superClickMode reads 0 until set.
     */
    private int superClickMode;
    /**
     * Any int is accepted, and the value is 0 until set.
     */
    private int superClickFixedClickGapTime;
    /**
     * Starts at 0 until setViewType is called. setViewType stores any int, not only the two values
     * named in the comment above.
     */
    private int viewType;

    /**
     * Returns null until setGroupNumber is called. The String is returned unchanged.
     */
    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Stores the string as given. Nothing here checks it against any set of names.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSelectAppLapp(String selectAppLapp) {
        this.selectAppLapp = selectAppLapp;
    }

    public void setSelectActivity(String selectActivity) {
        this.selectActivity = selectActivity;
    }

    /**
     * findViewByTextAll is false until this setter runs.
     */
    public void setFindViewByTextAll(boolean findViewByTextAll) {
        this.findViewByTextAll = findViewByTextAll;
    }

    public void setSuperClickMode(int superClickMode) {
        this.superClickMode = superClickMode;
    }

    public void setSuperClickFixedClickGapTime(int superClickFixedClickGapTime) {
        this.superClickFixedClickGapTime = superClickFixedClickGapTime;
    }

    /**
     * Writes the int as given, with no check against particular values.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
