/*
 * Holds a string id, an int image value, a name, a check flag and hint text, with getters and
 * setters and no other logic. Each of the four constructors fills a different subset of fields,
 * and any field a constructor skips keeps its Java default of null, 0 or false until a setter
 * changes it.
 */
package com.android.anzhu.Bean.SQL;

public class AutoTitleBean {

    private String titleID;
    private int titleImg;
    private String titleName;
    private boolean titleCheck;
    private String hintText;

    public AutoTitleBean(String titleID, int titleImg, String titleName, boolean titleCheck) {
        this.titleID = titleID;
        this.titleImg = titleImg;
        this.titleName = titleName;
        this.titleCheck = titleCheck;
    }

    /**
     * With no check argument, titleCheck starts false and hintText stays null.
     */
    public AutoTitleBean(String titleID, int titleImg, String titleName) {
        this.titleID = titleID;
        this.titleImg = titleImg;
        this.titleName = titleName;
    }

    /**
     * This is the only constructor that sets hintText; titleImg stays 0 and titleCheck stays
     * false.
     */
    public AutoTitleBean(String titleID, String titleName, String hintText) {
        this.titleID = titleID;
        this.titleName = titleName;
        this.hintText = hintText;
    }

    /**
     * Leaves titleImg at 0 and hintText null.
     */
    public AutoTitleBean(String titleID, String titleName, boolean titleCheck) {
        this.titleID = titleID;
        this.titleName = titleName;
        this.titleCheck = titleCheck;
    }

    public String gettitleID() {
        return titleID;
    }

    public int gettitleImg() {
        return titleImg;
    }

    public String gettitleName() {
        return titleName;
    }

    public boolean gettitleCheck() {
        return titleCheck;
    }

    public void settitleID(String titleID) {
        this.titleID = titleID;
    }

    public void settitleImg(int titleImg) {
        this.titleImg = titleImg;
    }

    public void settitleName(String titleName) {
        this.titleName = titleName;
    }

    public void settitleCheck(boolean titleCheck) {
        this.titleCheck = titleCheck;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getHintText() {
        return hintText;
    }
}
