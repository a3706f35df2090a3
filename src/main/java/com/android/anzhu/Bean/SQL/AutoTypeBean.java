/*
 * Holds a string id, a string name and a boolean check flag, which are read and changed only
 * through plain getters and setters.
 */
package com.android.anzhu.Bean.SQL;

public class AutoTypeBean {

    private String titleID;
    private String titleName;
    private boolean titleCheck;

    public AutoTypeBean(String titleID, String titleName, boolean titleCheck) {
        this.titleID = titleID;
        this.titleName = titleName;
        this.titleCheck = titleCheck;
    }

    /**
     * The empty constructor leaves both strings null and titleCheck false until the setters fill
     * them in.
     */
    public AutoTypeBean() {
    }

    public String gettitleID() {
        return titleID;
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

    public void settitleName(String titleName) {
        this.titleName = titleName;
    }

    public void settitleCheck(boolean titleCheck) {
        this.titleCheck = titleCheck;
    }
}
