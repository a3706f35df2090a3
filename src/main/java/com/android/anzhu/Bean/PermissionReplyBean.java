/*
 * Mutable holder for one reply record with snake_case fields. There is only the implicit
 * constructor, so ints start at 0 and Strings at null until they are set.
 */
package com.android.anzhu.Bean;

public class PermissionReplyBean {

    private int id;
    private String desc;
    /**
     * A plain int with no constants defined here; any value is accepted.
     */
    private int type;
    private int created_time;
    /**
     * oa_id is a String while id and user_id are ints, so these identifiers cannot be swapped
     * without conversion.
     */
    private String oa_id;
    private int user_id;
    private String h_img;
    private String username;
    private String accounts;

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public void setCreated_time(int created_time) {
        this.created_time = created_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setH_img(String h_img) {
        this.h_img = h_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOa_id(String oa_id) {
        this.oa_id = oa_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public int getCreated_time() {
        return created_time;
    }

    public String getOa_id() {
        return oa_id;
    }

    public int getUser_id() {
        return user_id;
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
}
