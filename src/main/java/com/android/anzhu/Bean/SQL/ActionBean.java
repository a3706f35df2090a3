/*
 * Mutable record of one action: identity strings, delay settings, ordering, display and collection
 * flags and a raw JSON detail string. Three constructors fill overlapping subsets of fields, and
 * any field a constructor skips keeps its declared default or the Java default.
 * ActionBean_Converter stores a whole List of these as one Gson string, and Gson writes every
 * non-static, non-transient field, so private fields with no getter, such as remarkStatus and
 * hasRadix, still reach the stored JSON.
 */
package com.android.anzhu.Bean.SQL;

public class ActionBean {

    private String actionID;
    private String actionType;
    private String actionName;
    private String actionRemark;
    private String autoID;
    /**
     * delayTime starts at 0 but delayMinTime and delayMaxTime start at 1; only the third
     * constructor changes the min and max, so the first two leave the range at 1 and 1.
     */
    private int delayTime ;
    private int delayMinTime =1;
    private int delayMaxTime =1;
    /**
     * Unit flag for the delays; the delay values are stored as given and never scaled or converted
     * in this class.
     */
    private boolean isMsUnit;
    private int sortNum;
    private String createTime;
    private boolean enable;
    /**
     * isSave and isNotice have getters but no setters, and only the second constructor assigns
     * them, so an action built through the first or third stays false for both unless Gson fills
     * them from stored JSON.
     */
    private boolean isAs =false;
    private boolean isSave =false;
    private boolean isNotice =false;
    /**
     * Kept as an unparsed string; this class never reads into it, so its format is set wholly by
     * whoever builds the action.
     */
    private String jsonDetail;
    /**
     * No initializer, but each of the three constructors sets isShow to true and isCollect to
     * false.
     */
    private boolean isShow;
    private boolean isCollect;
    /**
     * No constructor sets hiddenListString or layout_level, so they stay null and 0 until their
     * setters run.
     */
    private String hiddenListString;
    private int layout_level;
    /**
     * Assigned only by the first constructor; actions made with the other two hold null here until
     * setRelatedActionID is called.
     */
    private String relatedActionID;
    /**
     * List position a step is handed over at (ActionUtils builds several steps at consecutive
     * indexes); remarkStatus marks a step whose remark was set for it, hasRadix a step that keeps
     * the radix option of its detail.
     */
    private int index;
    /**
     * remarkStatus and hasRadix can be written through setters but have no getters in this class.
     */
    private boolean remarkStatus;
    private boolean hasRadix;

    /**
     * Only constructor taking relatedActionID; isSave and isNotice stay false and the delay range
     * stays 1 to 1.
     */
    public ActionBean(String actionID, String actionType, String actionName, String actionRemark, String autoID, int delayTime, boolean isMsUnit, int sortNum, String createTime, boolean enable, boolean isAs, String jsonDetail,String relatedActionID) {
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.isMsUnit = isMsUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.isAs = isAs;
        this.jsonDetail = jsonDetail;
        this.isShow = true;
        this.isCollect = false;
        this.relatedActionID =relatedActionID;
    }

    /**
     * Only way to set isSave and isNotice at construction; relatedActionID stays null.
     */
    public ActionBean(String actionID, String actionType, String actionName, String actionRemark, String autoID, int delayTime, boolean isMsUnit, int sortNum, String createTime, boolean enable, boolean isAs, boolean isSave, boolean isNotice, String jsonDetail) {
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.isMsUnit = isMsUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.isAs = isAs;
        this.isSave = isSave;
        this.isNotice = isNotice;
        this.jsonDetail = jsonDetail;
        this.isShow = true;
        this.isCollect = false;
    }
    /**
     * Stores delayMinTime and delayMaxTime without comparing them, so passing 5 then 2 keeps min 5
     * and max 2.
     */
    public ActionBean(String actionID, String actionType, String actionName, String actionRemark, String autoID, int delayTime, boolean isMsUnit, int sortNum, String createTime, boolean enable, boolean isAs, String jsonDetail, int delayMinTime, int delayMaxTime) {
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.autoID = autoID;
        this.delayTime = delayTime;
        this.isMsUnit = isMsUnit;
        this.sortNum = sortNum;
        this.createTime = createTime;
        this.enable = enable;
        this.isAs = isAs;
        this.jsonDetail = jsonDetail;
        this.isShow = true;
        this.isCollect = false;
        this.delayMinTime = delayMinTime;
        this.delayMaxTime = delayMaxTime;
    }
    /**
     * Neither delay bound setter checks the other bound; keeping min at or below max is up to the
     * caller.
     */
    public void setDelayMaxTime(int delayMaxTime) {
        this.delayMaxTime = delayMaxTime;
    }

    public int getDelayMaxTime() {
        return delayMaxTime;
    }

    public void setDelayMinTime(int delayMinTime) {
        this.delayMinTime = delayMinTime;
    }

    public int getDelayMinTime() {
        return delayMinTime;
    }

    public String getRelatedActionID() {
        return relatedActionID;
    }

    public void setRelatedActionID(String relatedActionID) {
        this.relatedActionID = relatedActionID;
    }

    public void setLayout_level(int layout_level) {
        this.layout_level = layout_level;
    }

    public int getLayout_level() {
        return layout_level;
    }

    public String getHiddenListString() {
        return hiddenListString;
    }

    public void setHiddenListString(String hiddenListString) {
        this.hiddenListString = hiddenListString;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isMsUnit() {
        return isMsUnit;
    }

    public void setMsUnit(boolean msUnit) {
        isMsUnit = msUnit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public boolean isAs() {
        return isAs;
    }

    public boolean isSave() {
        return isSave;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setAs(boolean as) {
        isAs = as;
    }



    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRemarkStatus(boolean remarkStatus) {
        this.remarkStatus = remarkStatus;
    }

    public void setHasRadix(boolean hasRadix) {
        this.hasRadix = hasRadix;
    }

    public String getJsonDetail() {
        return jsonDetail;
    }

    public void setJsonDetail(String jsonDetail) {
        this.jsonDetail = jsonDetail;
    }


}
