/*
 * Pairs a work item's identifier with a finished flag; the constructor sets both, and plain
 * setters can change them later.
 */
package com.android.anzhu.intentsdklibrary.Bean;

public class WorkBean {
    private String workID;
    private boolean isfinish;

    public WorkBean(String workID, boolean isfinish) {
        this.workID = workID;
        this.isfinish = isfinish;
    }

    public String getWorkID() {
        return workID;
    }

    public void setWorkID(String workID) {
        this.workID = workID;
    }

    public boolean isIsfinish() {
        return isfinish;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
