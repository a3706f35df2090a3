package com.android.anzhu.Bean;

/**
 * Holds one friend entry: uuid, avatar, name, two long timestamps and three int codes, each with a
 * plain setter and getter. It shares uuid, h_img, username and created_at, with the same types,
 * with FriendApplyBean.
 */
public class FriendBean {

    private String uuid;
    private String h_img;
    private String username;
    private long created_at;
    private long updated_at;
    /**
     * relation and the two permission codes are ints that default to 0, and the class gives no
     * meaning to any value, so readers must apply their own interpretation.
     */
    private int relation;
    private int start_plugin_permission;
    private int screen_permission;

    /**
     * created_at and updated_at are independent; no code here keeps updated_at at or after
     * created_at.
     */
    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setH_img(String h_img) {
        this.h_img = h_img;
    }

    /**
     * Setters store codes as given without range checks.
     */
    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setScreen_permission(int screen_permission) {
        this.screen_permission = screen_permission;
    }

    public void setStart_plugin_permission(int start_plugin_permission) {
        this.start_plugin_permission = start_plugin_permission;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getH_img() {
        return h_img;
    }

    public String getUsername() {
        return username;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getRelation() {
        return relation;
    }

    public int getStart_plugin_permission() {
        return start_plugin_permission;
    }

    public int getScreen_permission() {
        return screen_permission;
    }
}
