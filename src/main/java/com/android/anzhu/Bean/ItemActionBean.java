/*
 * Describes one entry for an action list: a group from ActionDataUtil.GroupEnum, a type string, a
 * Drawable icon, an int image value, a name, a detail text and a VIP flag. All seven come through
 * one constructor and can be replaced later with setters; nothing is computed.
 */
package com.android.anzhu.Bean;

import android.graphics.drawable.Drawable;

import com.android.anzhu.Util.ActionDataUtil;

public class ItemActionBean {
    private ActionDataUtil.GroupEnum mGroup;
    private String actionType;
    /**
     * Two image sources are held side by side, a Drawable and the int actionImg. The class does
     * not choose between them, so the code displaying the item decides which one to use.
     */
    private Drawable appIcon;
    private int actionImg;
    private String actionName;
    private String actionDetail;
    /**
     * The boolean field is named isVip, and its accessors follow the JavaBean boolean pattern
     * isVip() and setVip(). Bean-style introspection therefore sees a property named vip.
     */
    private boolean isVip;

    /**
     * Arguments follow field order: group, type, icon, image value, name, detail, flag.
     * actionType, actionName and actionDetail are all Strings, so swapping them compiles silently.
     */
    public ItemActionBean(ActionDataUtil.GroupEnum group, String actionType, Drawable appIcon, int actionImg, String actionName, String actionDetail, boolean isVip) {
        this.mGroup = group;
        this.actionType = actionType;
        this.appIcon = appIcon;
        this.actionImg = actionImg;
        this.actionName = actionName;
        this.actionDetail = actionDetail;
        this.isVip = isVip;
    }

    public ActionDataUtil.GroupEnum getGroup() {
        return mGroup;
    }

    public void setGroup(ActionDataUtil.GroupEnum group) {
        this.mGroup = group;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public int getActionImg() {
        return actionImg;
    }

    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
