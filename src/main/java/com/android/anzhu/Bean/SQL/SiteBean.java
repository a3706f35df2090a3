/*
 * Holds one user's site record: a name, a type, two timestamp strings, an image string, a profit
 * string, a uuid, a site_per value and an invite count. It is built either empty, with strings
 * null and numbers 0, or with all nine values at once.
 */
package com.android.anzhu.Bean.SQL;

public class SiteBean {

    private String username;
    private int user_type;
    private String created_at;
    private String updated_at;
    private String h_img;
    private String site_profit;
    private String uuid;
    private int site_per;
    private int invitation_user_one_num;

    /**
     * The argument order differs from the field order: user_type comes last, after site_per and
     * invitation_user_one_num, so positional calls must follow this signature.
     */
    public SiteBean(String username, String created_at, String updated_at, String h_img, String site_profit, String uuid, int site_per, int invitation_user_one_num, int user_type) {
        this.username = username;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.uuid = uuid;
        this.site_profit = site_profit;
        this.h_img = h_img;
        this.site_per = site_per;
        this.invitation_user_one_num = invitation_user_one_num;
        this.user_type = user_type;
    }

    public SiteBean() {

    }

    public String getUsername() {
        return username;
    }

    /**
     * Accessor names do not always follow the field names: site_per is reached through getSitePer,
     * h_img through getHimg, and site_profit through getSiteprofit.
     */
    public int getSitePer() {
        return site_per;
    }

    public int getInvitation_user_one_num() {
        return invitation_user_one_num;
    }

    public void setSitePer(int site_per) {
        this.site_per = site_per;
    }

    public void setInvitation_user_one_num(int invitation_user_one_num) {
        this.invitation_user_one_num = invitation_user_one_num;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getHimg() {
        return h_img;
    }

    /**
     * Assigning without "this." works here because the parameter is named himg, not h_img.
     */
    public void setHimg(String himg) {
        h_img = himg;
    }

    public String getSiteprofit() {
        return site_profit;
    }

    public void setSiteprofit(String siteprofit) {
        site_profit = siteprofit;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
