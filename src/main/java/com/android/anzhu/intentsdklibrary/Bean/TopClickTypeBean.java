/*
 * Carries a TopClickType action together with a message string. The constructor fills only those
 * two fields; autoID and doAutoBeanJson start as null and are set separately through their
 * setters. No field is validated, so any of them may be null when read.
 */
package com.android.anzhu.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private TopClickType mTopClickType;
    private String msg;
    /**
     * Stays null until setAutoID is called.
     */
    private String autoID;
    /**
     * Holds a JSON string as passed in; it is never parsed here and stays null until
     * setDoAutoBeanJson is called.
     */
    private String doAutoBeanJson;

    public TopClickTypeBean(TopClickType mTopClickType, String msg) {
        this.mTopClickType = mTopClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return mTopClickType;
    }

    public void setTopClickType(TopClickType mTopClickType) {
        this.mTopClickType = mTopClickType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getDoAutoBeanJson() {
        return doAutoBeanJson;
    }

    public void setDoAutoBeanJson(String doAutoBeanJson) {
        this.doAutoBeanJson = doAutoBeanJson;
    }
}
