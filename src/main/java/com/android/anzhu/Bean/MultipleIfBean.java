/*
 * Holds the settings of one condition in a multi-condition check: the kind of test (isIfType,
 * compared against the Type constants), the search data for that kind, and how its result combines
 * with the previous one (withPrev). Several constructors each fill the subset of fields for one
 * kind of search. The app, timing, variable-comparison and voice groups are filled only through
 * setters, because no constructor touches them. The Build methods are shortcuts that return a new
 * bean from the matching constructor and never change the receiver.
 */
package com.android.anzhu.Bean;

import android.graphics.Rect;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;

import java.util.List;

public class MultipleIfBean {


    /**
     * The seven-argument constructor compares this value against Type.ImageFind and Type.ColorFind
     * to decide where its search string and similarity are stored.
     */
    private int isIfType;//操作类型 图像 文字 等
    private boolean isReverse;//是否反转
    private boolean isFuzzy;//是否模糊 共用
    private boolean isOcr;

    /**
     * Starts at 60 and stays there unless setImageSimilarity is called or the seven-argument
     * constructor takes its ImageFind branch; the no-argument, view and text constructors leave it
     * at 60.
     */
    private int imageSimilarity = 60;

    /**
     * Also starts at 60 and changes only through setColorSimilarity or the ColorFind branch of the
     * seven-argument constructor.
     */
    private int colorSimilarity = 60;

    private String findImage;
    private String findColor;
    private String findText;

    /**
     * hasNum and withPrev are 0 when a constructor does not set them; 0 is also the value of
     * Type.WithPervAnd.
     */
    private int hasNum;
    private int withPrev;

    /**
     * Stored by reference, and android.graphics.Rect is mutable, so if a caller later changes that
     * Rect this bean's range changes too.
     */
    private Rect constRange;//搜索范围

    private ViewBean viewBean;

    private boolean findImageUseVar;//变量搜索图片
    private VariableBean findImageVar;
    private boolean findTextUseVar;//变量搜索文字
    private VariableBean findTextVar;

    public String getFindText() {
        return findText;
    }

    public void setFindText(String findText) {
        this.findText = findText;
    }

    public boolean isFindImageUseVar() {
        return findImageUseVar;
    }

    public void setFindImageUseVar(boolean findImageUseVar) {
        this.findImageUseVar = findImageUseVar;
    }

    public void setFindImageVar(VariableBean findImageVar) {
        this.findImageVar = findImageVar;
    }

    public VariableBean getFindImageVar() {
        return findImageVar;
    }

    public boolean isFindTextUseVar() {
        return findTextUseVar;
    }

    public void setFindTextUseVar(boolean findTextUseVar) {
        this.findTextUseVar = findTextUseVar;
    }

    public void setFindTextVar(VariableBean findTextVar) {
        this.findTextVar = findTextVar;
    }

    public VariableBean getFindTextVar() {
        return findTextVar;
    }

    public void setImageSimilarity(int imageSimilarity) {
        this.imageSimilarity = imageSimilarity;
    }

    public int getImageSimilarity() {
        return imageSimilarity;
    }

    public void setColorSimilarity(int colorSimilarity) {
        this.colorSimilarity = colorSimilarity;
    }

    public int getColorSimilarity() {
        return colorSimilarity;
    }

    public String getFindImage() {
        return findImage;
    }

    public void setFindImage(String findImage) {
        this.findImage = findImage;
    }

    public String getFindColor() {
        return findColor;
    }

    public void setFindColor(String findColor) {
        this.findColor = findColor;
    }

    public int getIsIfType() {
        return isIfType;
    }

    public void setIsIfType(int isIfType) {
        this.isIfType = isIfType;
    }

    public void setConstRange(Rect constRange) {
        this.constRange = constRange;
    }

    public Rect getConstRange() {
        return constRange;
    }

    public void setHasNum(int hasNum) {
        this.hasNum = hasNum;
    }

    public int getHasNum() {
        return hasNum;
    }

    public int getWithPrev() {
        return withPrev;
    }

    public void setWithPrev(int withPrev) {
        this.withPrev = withPrev;
    }

    public void setFuzzy(boolean fuzzy) {
        isFuzzy = fuzzy;
    }

    public boolean getFuzzy() {
        return isFuzzy;
    }

    public void setOcr(boolean ocr) {
        isOcr = ocr;
    }

    public boolean getOcr() {
        return isOcr;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public boolean getReverse() {
        return isReverse;
    }

    /**
     * One string and one similarity are shared by image and color searches and routed by isIfType.
     * For example, isIfType 2 (ColorFind) with similarity 80 sets findColor and colorSimilarity to
     * 80, and leaves findImage null and imageSimilarity at 60. Any other type, such as TextFind
     * (0), stores neither pair, so both similarities stay at 60.
     */
    public MultipleIfBean(int isIfType, String findImage, int imageSimilarity, int hasNum, boolean isReverse, int withPrev, Rect constRange) {
        this.isIfType = isIfType;

        if (Type.ImageFind == isIfType) {
            this.findImage = findImage;
            this.imageSimilarity = imageSimilarity;
        } else if (Type.ColorFind == isIfType) {
            this.findColor = findImage;
            this.colorSimilarity = imageSimilarity;
        }
        this.hasNum = hasNum;
        this.isReverse = isReverse;
        this.withPrev = withPrev;
        this.constRange = constRange;
    }

    /**
     * For checks that carry a ViewBean; hasNum, isReverse, isFuzzy and constRange keep their
     * defaults of 0, false, false and null.
     */
    public MultipleIfBean(int isIfType, ViewBean viewBean, int withPrev) {
        this.isIfType = isIfType;
        this.viewBean = viewBean;
        this.withPrev = withPrev;
    }

    /**
     * Same as the previous constructor, but it also sets isReverse from the parameter named
     * isReserve.
     */
    public MultipleIfBean(int isIfType, ViewBean viewBean, boolean isReserve, int withPrev) {
        this.isIfType = isIfType;
        this.viewBean = viewBean;
        this.isReverse = isReserve;
        this.withPrev = withPrev;
    }

    /**
     * Leaves every field at its default, including both similarities at 60, so all data must then
     * come from the setters.
     */
    public MultipleIfBean() {
    }

    //ocr
    public MultipleIfBean(int isIfType, String findText, boolean isFuzzy, boolean isOcr, int hasNum,
                          boolean isReverse, int withPrev, Rect constRange) {
        // Unlike the image/color constructor, this one does no branching on isIfType: findText is
        // stored whatever the type, and findImage, findColor and both similarities are left
        // untouched.
        this.isIfType = isIfType;
        this.findText = findText;
        this.isFuzzy = isFuzzy;
        this.isOcr = isOcr;
        this.hasNum = hasNum;
        this.isReverse = isReverse;
        this.withPrev = withPrev;
        this.constRange = constRange;
    }

    /**
     * The only constructor that takes a ViewBean together with isFuzzy; BuildView delegates to it.
     */
    public MultipleIfBean(int isIfType, ViewBean viewBean, boolean isFuzzy, boolean isReserve, int withPrev) {
        this.isIfType = isIfType;
        this.viewBean = viewBean;
        this.isFuzzy = isFuzzy;
        this.isReverse = isReserve;
        this.withPrev = withPrev;
    }

    /**
     * An instance method that reads none of the receiver's fields and returns a fresh bean from
     * the text constructor, so any existing instance, such as one made with the no-argument
     * constructor, can be used to call it.
     */
    public MultipleIfBean BuildText(int isIfType, String findText, boolean isFuzzy, boolean isOcr, int hasNum, boolean isReverse,
                                    int withPrev, Rect constRange) {
        return new MultipleIfBean(isIfType, findText, isFuzzy, isOcr, hasNum, isReverse, withPrev, constRange);
    }

    /**
     * Logs isReverse and then delegates to the shared image/color constructor; the result holds an
     * image search only when isIfType is Type.ImageFind.
     */
    public MultipleIfBean BuildImage(int isIfType, String findImage, int imageSimilarity, int hasNum, boolean isReverse,
                                     int withPrev, Rect constRange) {
        LogUtil.d("TAG", "BuildImage: " + isReverse);
        return new MultipleIfBean(isIfType, findImage, imageSimilarity, hasNum, isReverse, withPrev, constRange);
    }

    /**
     * Goes through the same constructor as BuildImage. With Type.ColorFind (2) the values land in
     * findColor and colorSimilarity; with Type.ImageFind (1) they fill findImage and
     * imageSimilarity; with any other type neither is stored.
     */
    public MultipleIfBean BuildColor(int isIfType, String findColor, int colorSimilarity, int hasNum, boolean isReverse,
                                     int withPrev, Rect constRange) {
        return new MultipleIfBean(isIfType, findColor, colorSimilarity, hasNum, isReverse, withPrev, constRange);
    }

    public MultipleIfBean BuildView(int isIfType, ViewBean viewBean, boolean isFuzzy, boolean isReserve, int withPrev) {

        return new MultipleIfBean(isIfType, viewBean, isFuzzy, isReserve, withPrev);
    }

    public ViewBean getViewBean() {
        return viewBean;
    }

    public void setViewBean(ViewBean viewBean) {
        this.viewBean = viewBean;
    }

    public static final int RequestDCIMCode = 2022;
    public static final int RequestCameraCode = 2023;
    public static final int RequestCorp = 2024;

    /**
     * Package-private, unlike the fields above, so code in com.android.anzhu.Bean can read and
     * write it directly without the accessors; it defaults to 0, the value of Type.APP_ALL.
     */
    int appCheckModel;
    /**
     * Null until setAppCheckList runs; the setter and getter pass the same list reference, so
     * changes made on either side are shared.
     */
    List<AppBean> appCheckList;

    public int getAppCheckModel() {
        return appCheckModel;
    }

    public void setAppCheckModel(int appCheckModel) {
        this.appCheckModel = appCheckModel;
    }

    public List<AppBean> getAppCheckList() {
        return appCheckList;
    }

    public void setAppCheckList(List<AppBean> appCheckList) {
        this.appCheckList = appCheckList;
    }


    /**
     * Defaults to 0, the value of Type.CHECK_NOW; waitTimeOut also defaults to 0, and neither
     * setter checks units or range.
     */
    int timeCheckModel;
    int waitTimeOut;
    VariableBean saveResultVar;

    public void setTimeCheckModel(int timeCheckModel) {
        this.timeCheckModel = timeCheckModel;
    }

    public int getTimeCheckModel() {
        return timeCheckModel;
    }

    public void setWaitTimeOut(int waitTimeOut) {
        this.waitTimeOut = waitTimeOut;
    }

    public int getWaitTimeOut() {
        return waitTimeOut;
    }

    public void setSaveResultVar(VariableBean saveResultVar) {
        this.saveResultVar = saveResultVar;
    }

    public VariableBean getSaveResultVar() {
        return saveResultVar;
    }

    /**
     * Groups reuse the same small numbers: 0 is at once TextFind, WithPervAnd, CHECK_NOW, APP_ALL,
     * COMPARE_METHOD_GT and CHECK_APP_INSTALLED_TYPE_PACKAGE. A value therefore has meaning only
     * together with the field that holds it, and a new constant needs to be distinct only within
     * its own group.
     */
    public static final class Type {

        //if 整合类型
        public static final int TextFind = 0;
        public static final int ImageFind = 1;
        public static final int ColorFind = 2;
        public static final int ViewFind = 3;
        public static final int NotificationFind = 4;//开始有通知

        public static final int VariableCompare = 5;//变量判断状态
        public static final int AppInstalledFind = 6;//按名字/包名查找应用安装列表中是否有对应的app

        //判断流程是否继续
        public static final int WithPervAnd = 0;
        public static final int WithPervOr = 1;

        //时间校准
        public static final int CHECK_NOW = 0;
        public static final int CHECK_WAIT = 1;

        public static final int APP_ALL = 0;
        public static final int APP_SELECTED = 1;

        public static final int COMPARE_METHOD_GT = 0;
        public static final int COMPARE_METHOD_EQ = 1;
        public static final int COMPARE_METHOD_LT = 2;

        public static final int CHECK_APP_INSTALLED_TYPE_PACKAGE = 0;
        public static final int CHECK_APP_INSTALLED_TYPE_NAME = 1;
        public static final int CHECK_APP_INSTALLED_TYPE_BOTH = 2;
    }


    /**
     * compareMethod defaults to 0, the value of COMPARE_METHOD_GT, and compareSourceVar defaults
     * to null.
     */
    int compareMethod;
    VariableBean compareSourceVar;

    /**
     * A literal target, a variable target and a use-variable flag are kept side by side; this
     * class stores all three and does not itself choose between them.
     */
    String compareTargetVal;
    boolean isCompareTargetUseVar;
    VariableBean compareTargetVar;

    /**
     * Starts at 0, the value of CHECK_APP_INSTALLED_TYPE_PACKAGE; as with the compare target, the
     * literal value, the variable and the flag are stored independently.
     */
    int checkAppInstalledType;
    String checkAppInstalledVal;
    VariableBean checkAppInstalledVar;

    boolean checkAppInstalledUseVar;

    public int getCompareMethod() {
        return compareMethod;
    }

    public void setCompareMethod(int compareMethod) {
        this.compareMethod = compareMethod;
    }

    public VariableBean getCompareSourceVar() {
        return compareSourceVar;
    }

    public void setCompareSourceVar(VariableBean compareSourceVar) {
        this.compareSourceVar = compareSourceVar;
    }

    public String getCompareTargetVal() {
        return compareTargetVal;
    }

    public void setCompareTargetVal(String compareTargetVal) {
        this.compareTargetVal = compareTargetVal;
    }

    public boolean isCompareTargetUseVar() {
        return isCompareTargetUseVar;
    }

    public void setCompareTargetUseVar(boolean compareTargetUseVar) {
        isCompareTargetUseVar = compareTargetUseVar;
    }

    public VariableBean getCompareTargetVar() {
        return compareTargetVar;
    }

    public void setCompareTargetVar(VariableBean compareTargetVar) {
        this.compareTargetVar = compareTargetVar;
    }

    public int getCheckAppInstalledType() {
        return checkAppInstalledType;
    }

    public void setCheckAppInstalledType(int checkAppInstalledType) {
        this.checkAppInstalledType = checkAppInstalledType;
    }

    public String getCheckAppInstalledVal() {
        return checkAppInstalledVal;
    }

    public void setCheckAppInstalledVal(String checkAppInstalledVal) {
        this.checkAppInstalledVal = checkAppInstalledVal;
    }

    public VariableBean getCheckAppInstalledVar() {
        return checkAppInstalledVar;
    }

    public void setCheckAppInstalledVar(VariableBean checkAppInstalledVar) {
        this.checkAppInstalledVar = checkAppInstalledVar;
    }

    public boolean isCheckAppInstalledUseVar() {
        return checkAppInstalledUseVar;
    }

    public void setCheckAppInstalledUseVar(boolean checkAppInstalledUseVar) {
        this.checkAppInstalledUseVar = checkAppInstalledUseVar;
    }


    /**
     * Array-index and object-key holders for the source and the target; the indices default to 0
     * and the ObjectValues references default to null.
     */
    int compareSourceArrayKeyIndex;
    VariableDetailBean.ObjectValues compareSourceObjectKeyVar;

    int compareTargetArrayKeyIndex;
    VariableDetailBean.ObjectValues compareTargetObjectKeyVar;


    /**
     * Both sub-variable flags default to false; compareTargetSubVal is a separate string from
     * compareTargetVal, and each is set on its own.
     */
    boolean compareSourceUseSubVar;
    boolean compareTargetUseSubVar;
    String compareTargetSubVal;

    public void setCompareSourceArrayKeyIndex(int compareSourceArrayKeyIndex) {
        this.compareSourceArrayKeyIndex = compareSourceArrayKeyIndex;
    }

    public int getCompareSourceArrayKeyIndex() {
        return compareSourceArrayKeyIndex;
    }

    public void setCompareSourceObjectKeyVar(VariableDetailBean.ObjectValues compareSourceObjectKeyVar) {
        this.compareSourceObjectKeyVar = compareSourceObjectKeyVar;
    }

    public VariableDetailBean.ObjectValues getCompareSourceObjectKeyVar() {
        return compareSourceObjectKeyVar;
    }

    public int getCompareTargetArrayKeyIndex() {
        return compareTargetArrayKeyIndex;
    }

    public void setCompareTargetArrayKeyIndex(int compareTargetArrayKeyIndex) {
        this.compareTargetArrayKeyIndex = compareTargetArrayKeyIndex;
    }

    public VariableDetailBean.ObjectValues getCompareTargetObjectKeyVar() {
        return compareTargetObjectKeyVar;
    }

    public void setCompareTargetObjectKeyVar(VariableDetailBean.ObjectValues compareTargetObjectKeyVar) {
        this.compareTargetObjectKeyVar = compareTargetObjectKeyVar;
    }

    public boolean isCompareSourceUseSubVar() {
        return compareSourceUseSubVar;
    }

    public void setCompareSourceUseSubVar(boolean compareSourceUseSubVar) {
        this.compareSourceUseSubVar = compareSourceUseSubVar;
    }

    public boolean isCompareTargetUseSubVar() {
        return compareTargetUseSubVar;
    }

    public void setCompareTargetUseSubVar(boolean compareTargetUseSubVar) {
        this.compareTargetUseSubVar = compareTargetUseSubVar;
    }

    public void setCompareTargetSubVal(String compareTargetSubVal) {
        this.compareTargetSubVal = compareTargetSubVal;
    }

    public String getCompareTargetSubVal() {
        return compareTargetSubVal;
    }

    //比较内容语音搜索
    private VariableBean voiceContrastTextVar;

    public void setVoiceContrastTextVar(VariableBean voiceContrastTextVar) {
        this.voiceContrastTextVar = voiceContrastTextVar;
    }

    public VariableBean getVoiceContrastTextVar() {
        return voiceContrastTextVar;
    }
}
