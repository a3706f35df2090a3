/*
 * Holds three user strings: brand, model and ID. The only constructor takes all three, so every
 * instance starts with values given by its caller. Any of them may still be null, and the setters
 * can replace them later.
 */
package com.android.anzhu.Bean;

public class UserZxingBean {
    private String userBrand;
    private String userModel;
    private String userID;

    /**
     * Assigns the arguments in the order brand, model, ID. Passing them in a different order
     * silently swaps the fields, because all three are Strings.
     */
    public UserZxingBean(String userBrand, String userModel, String userID) {
        this.userBrand = userBrand;
        this.userModel = userModel;
        this.userID = userID;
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
