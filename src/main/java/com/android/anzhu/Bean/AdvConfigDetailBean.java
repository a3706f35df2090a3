/*
 * Plain data holder for one ad config entry, the kind of value AdvConfigBean keeps in its static
 * fields. Each setter assigns its field unchanged and each getter returns it, with no checks or
 * conversions.
 */
package com.android.anzhu.Bean;

public class AdvConfigDetailBean {

    /**
     * The int fields start at 0 and the String fields at null until their setters run; of these
     * getters, AdvConfigBean.checkIsShowVideoAd calls only getMax_show_day.
     */
    private int id;
    private int pid;
    private String appid;
    private String app_key;
    private int type;
    private String site;
    private int min_show_time;
    private int max_show_time;
    private int is_click_add;
    /**
     * Daily show limit that checkIsShowVideoAd adds up over the csj_, ylh_ and ks_ entries of a
     * type; an entry of 0 adds nothing to the limit.
     */
    private int max_show_day;
    private int is_get;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_click_add(int is_click_add) {
        this.is_click_add = is_click_add;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    /**
     * Any int is accepted, including negative values, which lower the summed limit; a sum of 0 or
     * less makes checkIsShowVideoAd allow shows without limit.
     */
    public void setMax_show_day(int max_show_day) {
        this.max_show_day = max_show_day;
    }

    public void setMax_show_time(int max_show_time) {
        this.max_show_time = max_show_time;
    }

    public void setMin_show_time(int min_show_time) {
        this.min_show_time = min_show_time;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getAppid() {
        return appid;
    }

    public String getApp_key() {
        return app_key;
    }

    public int getType() {
        return type;
    }

    public String getSite() {
        return site;
    }

    public int getMin_show_time() {
        return min_show_time;
    }

    public int getMax_show_time() {
        return max_show_time;
    }

    public int getIs_click_add() {
        return is_click_add;
    }

    public int getMax_show_day() {
        return max_show_day;
    }

    public int getIs_get() {
        return is_get;
    }
}
