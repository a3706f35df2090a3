/*
 * Mutable holder for one record of sixteen fields, thirteen strings and three ints, with one plain
 * setter and one plain getter per field. Each setter only stores its argument and each getter only
 * returns the stored value, so nothing is validated, converted or derived.
 */
package com.android.anzhu.Bean;

/**
 * No constructor is declared, so a new instance has every String field null and every int field 0
 * until its setter is called; callers reading before filling must cope with both.
 */
public class AppletDetailBean {

    private String type;
    private String title;
    private String token;
    private String pagepath;
    /**
     * The created_at and updated_at values are held as strings, so any parsing, ordering or
     * time-zone handling is left to whoever reads them.
     */
    private String created_at;
    private String updated_at;
    private String request_url;
    private String applet_icon;
    private String sourcedisplayname;
    private String username;
    private String weappiconurl;
    private String appid;
    private String shareId;
    /**
     * The three int fields default to 0, so an unset status, isShare or record_id cannot be told
     * apart from a real value of 0.
     */
    private int status;
    private int isShare;
    private int record_id;

    /**
     * None of the setters rejects null or empty strings or negative ints; whatever is passed is
     * stored as given.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setApplet_icon(String applet_icon) {
        this.applet_icon = applet_icon;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setPagepath(String pagepath) {
        this.pagepath = pagepath;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSourcedisplayname(String sourcedisplayname) {
        this.sourcedisplayname = sourcedisplayname;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeappiconurl(String weappiconurl) {
        this.weappiconurl = weappiconurl;
    }

    /**
     * The getters return the stored references directly; the fields they read are private, so all
     * access outside the class goes through these methods.
     */
    public int getRecord_id() {
        return record_id;
    }

    public String getType() {
        return type;
    }

    public String getWeappiconurl() {
        return weappiconurl;
    }

    public String getSourcedisplayname() {
        return sourcedisplayname;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getRequest_url() {
        return request_url;
    }

    public String getShareId() {
        return shareId;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getToken() {
        return token;
    }

    public String getApplet_icon() {
        return applet_icon;
    }

    public String getUsername() {
        return username;
    }

    public String getAppid() {
        return appid;
    }

    public String getPagepath() {
        return pagepath;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getStatus() {
        return status;
    }
}
