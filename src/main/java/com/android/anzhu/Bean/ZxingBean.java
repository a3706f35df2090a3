/*
 * Holds six strings: a type, an auto ID and name, and the same three user fields as UserZxingBean.
 * Unlike UserZxingBean it has only the default constructor, so a new instance has every field null
 * until its setter runs. No method here converts between the two classes.
 */
package com.android.anzhu.Bean;

public class ZxingBean {
    /**
     * type is free text. Nothing checks it against a fixed set, so readers must handle any value,
     * including null.
     */
    private String type;
    private String autoID;
    private String autoName;
    private String userBrand;
    private String userModel;
    private String userID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public String getUserBrand() {
        return userBrand;
    }

    public void setUserBrand(String userBrand) {
        this.userBrand = userBrand;
    }

    public String getUserModel() {
        return userModel;
    }

    public void setUserModel(String userModel) {
        this.userModel = userModel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
