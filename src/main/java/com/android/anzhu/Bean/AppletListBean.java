/*
 * Mutable holder for a shorter record of eight strings and three ints, with plain setters and
 * getters that store and return values unchanged. Nine of its fields share names and types with
 * AppletDetailBean's; from_name and isAd appear only here.
 */
package com.android.anzhu.Bean;

/**
 * Without a declared constructor every string starts as null and every int as 0.
 */
public class AppletListBean {

    private String type;
    private String title;
    private String created_at;
    private String updated_at;
    private String request_url;
    private String from_name;
    private String sourcedisplayname;
    private String weappiconurl;
    /**
     * The isAd flag is an int rather than a boolean, so the field accepts any integer and defaults
     * to 0.
     */
    private int isAd;
    private int status;
    private int record_id;

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    /**
     * Setters copy the argument straight into the field with no range or null checks.
     */
    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeappiconurl(String weappiconurl) {
        this.weappiconurl = weappiconurl;
    }

    /**
     * The getters only return the stored values, so a field that was never set reads back as null
     * or 0.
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

    public String getFrom_name() {
        return from_name;
    }

    public int getIsAd() {
        return isAd;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getStatus() {
        return status;
    }
}
