/*
 * Holds one set of configuration values as a mutable data object, with one getter and one setter
 * per field and no other logic. Nothing here validates, converts or links the values, so any
 * reader must interpret them itself. Each setter only assigns its field, and each getter returns
 * the stored value as is. A fresh instance holds null in every String and List field and 0 in
 * every int field until the matching setter runs.
 */
package com.android.anzhu.Bean;

import java.util.List;

public class ShareUpConfigBean {

    /**
     * The fields from isLimitCopy through isApplyApp, and isRunShot below, are Strings rather than
     * booleans. Each keeps whatever text it was given, or null if never set. Callers must compare
     * the text themselves, because no method here turns it into a yes or no.
     */
    private String isLimitCopy;
    private String isLimitBackup;
    private String isLimitUpdate;
    private String isLimitShare;
    private String isLimitSiteUser;
    private String isAdvConfig;
    private String isAdvDown;
    private String isAdvTodayFirst;
    private String isApplyApp;
    private String AppName;
    private String AppDesc;
    /**
     * LimitTime, LimitNum, LimitDrownNum, down_num and ActionNum are plain ints with no range
     * check. Negative values are stored unchanged, and an unset field reads as 0, which cannot be
     * told apart from an explicit 0.
     */
    private int LimitTime;
    private int LimitNum;
    private int LimitDrownNum;
    /**
     * The accessors keep the underscore spelling of this field, as in setDown_num and getDown_num,
     * unlike the camel-case names used for the others.
     */
    private int down_num;
    private String isRunShot;
    private String AutoName;
    private String exculpate;
    private String density;
    private String fileSize;
    private int ActionNum;
    private String AppVersion;
    private String AutoVersion;
    private String AutoRemark;
    /**
     * Stays null until setRunShotList is called.
     */
    private List<String> RunShotList;

    public void setIsLimitCopy(String isLimitCopy) {
        this.isLimitCopy = isLimitCopy;
    }

    public void setIsLimitBackup(String isLimitBackup) {
        this.isLimitBackup = isLimitBackup;
    }

    public void setIsLimitUpdate(String isLimitUpdate) {
        this.isLimitUpdate = isLimitUpdate;
    }

    public void setIsLimitShare(String isLimitShare) {
        this.isLimitShare = isLimitShare;
    }

    public void setIsLimitSiteUser(String isLimitSiteUser) {
        this.isLimitSiteUser = isLimitSiteUser;
    }

    public void setIsAdvConfig(String isAdvConfig) {
        this.isAdvConfig = isAdvConfig;
    }

    public void setIsAdvDown(String isAdvDown) {
        this.isAdvDown = isAdvDown;
    }

    public void setIsAdvTodayFirst(String isAdvTodayFirst) {
        this.isAdvTodayFirst = isAdvTodayFirst;
    }

    public void setIsApplyApp(String isApplyApp) {
        this.isApplyApp = isApplyApp;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setAppDesc(String appDesc) {
        AppDesc = appDesc;
    }

    public void setLimitTime(int limitTime) {
        LimitTime = limitTime;
    }

    public void setLimitNum(int limitNum) {
        LimitNum = limitNum;
    }

    public void setLimitDrownNum(int limitDrownNum) {
        LimitDrownNum = limitDrownNum;
    }

    public void setDown_num(int down_num) {
        this.down_num = down_num;
    }

    public void setIsRunShot(String isRunShot) {
        this.isRunShot = isRunShot;
    }

    public void setAutoName(String autoName) {
        AutoName = autoName;
    }

    public void setExculpate(String exculpate) {
        this.exculpate = exculpate;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setActionNum(int actionNum) {
        ActionNum = actionNum;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setAutoVersion(String autoVersion) {
        AutoVersion = autoVersion;
    }

    public void setAutoRemark(String autoRemark) {
        AutoRemark = autoRemark;
    }

    /**
     * The setter stores the given list reference without copying it, so later changes to the
     * caller's list show through getRunShotList. A null argument is also accepted.
     */
    public void setRunShotList(List<String> runShotList) {
        RunShotList = runShotList;
    }

    public String getIsLimitCopy() {
        return isLimitCopy;
    }

    public String getIsLimitBackup() {
        return isLimitBackup;
    }

    public String getIsLimitUpdate() {
        return isLimitUpdate;
    }

    public String getIsLimitShare() {
        return isLimitShare;
    }

    public String getIsLimitSiteUser() {
        return isLimitSiteUser;
    }

    public String getIsAdvConfig() {
        return isAdvConfig;
    }

    public String getIsAdvDown() {
        return isAdvDown;
    }

    public String getIsAdvTodayFirst() {
        return isAdvTodayFirst;
    }

    public String getIsApplyApp() {
        return isApplyApp;
    }

    public String getAppName() {
        return AppName;
    }

    public String getAppDesc() {
        return AppDesc;
    }

    public int getLimitTime() {
        return LimitTime;
    }

    public int getLimitNum() {
        return LimitNum;
    }

    public int getLimitDrownNum(){
        return LimitDrownNum;
    }

    public int getDown_num() {
        return down_num;
    }

    public String getIsRunShot() {
        return isRunShot;
    }

    public String getAutoName() {
        return AutoName;
    }

    public String getExculpate() {
        return exculpate;
    }

    public String getDensity() {
        return density;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getActionNum() {
        return ActionNum;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getAutoVersion() {
        return AutoVersion;
    }

    public String getAutoRemark() {
        return AutoRemark;
    }

    /**
     * Returns the same list object this bean holds. Adding to or removing from it changes this
     * bean's state directly.
     */
    public List<String> getRunShotList() {
        return RunShotList;
    }
}
