/*
 * Mutable holder for one record with snake_case fields: an id, text such as edition, model, brand,
 * description and user names, and integer counters and flags. It has only the implicit
 * constructor, so every int starts at 0 and every String at null until its setter runs. The
 * getters return the stored values unchanged.
 */
package com.android.anzhu.Bean;

public class PermissionBean {

    private int id;
    private String edition;
    private String model;
    private String phone_edition;
    /**
     * Kept as an int, and this class applies no conversion to it.
     */
    private int created_time;
    private String des;
    private String brand;
    /**
     * reply_num and new_reply are independent counters; neither setter looks at the other or
     * rejects negative values.
     */
    private int reply_num;
    private int new_reply;
    private String h_img;
    private String username;
    private String accounts;
    /**
     * An int rather than a boolean, so any value can be stored; this class gives no meaning to
     * particular values.
     */
    private int is_my;

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setH_img(String h_img) {
        this.h_img = h_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNew_reply(int new_reply) {
        this.new_reply = new_reply;
    }

    public void setPhone_edition(String phone_edition) {
        this.phone_edition = phone_edition;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public String getEdition() {
        return edition;
    }

    public String getModel() {
        return model;
    }

    public String getPhone_edition() {
        return phone_edition;
    }

    public int getCreated_time() {
        return created_time;
    }

    public String getDes() {
        return des;
    }

    public String getBrand() {
        return brand;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getNew_reply() {
        return new_reply;
    }

    public String getH_img() {
        return h_img;
    }

    public String getUsername() {
        return username;
    }

    public String getAccounts() {
        return accounts;
    }

    public int getIs_my() {
        return is_my;
    }
}
