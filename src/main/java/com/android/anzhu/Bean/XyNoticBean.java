/*
 * Holds one notice: its ID, time and message as strings, an int level, a URL, a share flag, an int
 * ad type, an upload version string, and four extra string settings. It has only getters and
 * setters, with no parsing, so time, level and version stay exactly as set.
 */
package com.android.anzhu.Bean;

public class XyNoticBean {
    private String noticID;
    private String noticTime;
    private String noticMsg;
    /**
     * noticLevel and AdType default to 0, and showShare defaults to false, when their setters are
     * never called.
     */
    private int noticLevel;
    private String noticUrl;
    private boolean showShare;
    private int AdType;
    private String uploadVersion;
    /**
     * Both the fields and their accessors keep the all-capital spelling, as in getTTAPPID. Unlike
     * the other getters, these four read the field through this, which has the same effect.
     */
    private String TTAPPID;
    private String TTSP01;
    private String GDTAPPID;
    private String GDTSP01;

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }


    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getAdType() {
        return AdType;
    }

    public void setAdType(int adType) {
        AdType = adType;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public String getTTAPPID() {
        return this.TTAPPID;
    }

    public void setTTAPPID(String TTAPPID) {
        this.TTAPPID = TTAPPID;
    }

    public String getGDTSP01() {
        return this.GDTSP01;
    }

    public void setGDTSP01(String GDTSP01) {
        this.GDTSP01 = GDTSP01;
    }

    public String getGDTAPPID() {
        return this.GDTAPPID;
    }

    public void setGDTAPPID(String GDTAPPID) {
        this.GDTAPPID = GDTAPPID;
    }

    public String getTTSP01() {
        return this.TTSP01;
    }

    public void setTTSP01(String TTSP01) {
        this.TTSP01 = TTSP01;
    }
}
