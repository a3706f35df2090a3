package com.android.anzhu.Bean;

/**
 * Collects device, app and account state into one object of six strings and five booleans. Every
 * accessor only stores or returns its field, so the object is just a snapshot filled by whoever
 * calls the setters.
 */
public class DebugBean {

    /**
     * Without a constructor, the strings start as null and the five flags start as false, so an
     * unset permission or lock flag reads as not granted or not locked.
     */
    private String userID;
    private String phoneBrand;
    private String phoneModel;
    private String AndroidVersion;
    private String appVersion;
    /**
     * OCRNum is a String, not a number, so arithmetic or comparison needs conversion by the
     * caller.
     */
    private String OCRNum;
    private boolean isVIP;//账户是否为vip
    private boolean LockOcrState;//OCR识别是否被锁定
    private boolean LockUerState;//被服务器锁定
    private boolean permissionFloat;//有无浮窗权限
    private boolean permissionAs;//无障碍权限

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    /**
     * AndroidVersion and OCRNum are capitalised fields; the setter's lowercase parameter lets it
     * assign without this, and renaming the parameter to match would turn it into a
     * self-assignment.
     */
    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOCRNum() {
        return OCRNum;
    }

    public void setOCRNum(String OCRNum) {
        this.OCRNum = OCRNum;
    }

    public boolean isVIP() {
        return isVIP;
    }

    /**
     * The VIP flag uses isVIP and setVIP, so its JavaBean property name is VIP, not isVIP.
     */
    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    public boolean isLockOcrState() {
        return LockOcrState;
    }

    public void setLockOcrState(boolean lockOcrState) {
        LockOcrState = lockOcrState;
    }

    public boolean isLockUerState() {
        return LockUerState;
    }

    public void setLockUerState(boolean lockUerState) {
        LockUerState = lockUerState;
    }

    public boolean isPermissionFloat() {
        return permissionFloat;
    }

    public void setPermissionFloat(boolean permissionFloat) {
        this.permissionFloat = permissionFloat;
    }

    public boolean isPermissionAs() {
        return permissionAs;
    }

    public void setPermissionAs(boolean permissionAs) {
        this.permissionAs = permissionAs;
    }
}
