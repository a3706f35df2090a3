package com.android.anzhu.Bean;

/**
 * Holds one friend-request log entry: ids, the other user's name and avatar, a creation time, the
 * type and status codes, and two free-text strings. Accessors only store and return values, so the
 * codes listed in the field comments are not enforced.
 */
public class FriendApplyBean {

    /**
     * friend_log_id and created_at are longs, unlike the int codes, so they hold values beyond the
     * int range without truncation.
     */
    private long friend_log_id;
    private String uuid;
    private String h_img;
    private String username;
    private long created_at;
    //apply 1收到的好友申请  2精灵机器人申请我为好友   3对方申请我为好友时自动同意

    //invitation 4我申请对方为好友  5对方已经同意，可以开始聊天

    //confirm  6好友关系确认，通过权限协商

    //relationgap  7好友已删除，需重新建立（申请消息直接删掉，好友表关系改为删除）

    private int type;
    private int status;//-1被解除好友，1同意，0等待对方同意，2等待我同意

    /**
     * permission_json is raw text; this class does not parse it or check that it is valid JSON.
     */
    private String permission_json;
    private String add_friend_content;

    public void setAdd_friend_content(String add_friend_content) {
        this.add_friend_content = add_friend_content;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setFriend_log_id(long friend_log_id) {
        this.friend_log_id = friend_log_id;
    }

    public void setH_img(String h_img) {
        this.h_img = h_img;
    }

    public void setPermission_json(String permission_json) {
        this.permission_json = permission_json;
    }

    /**
     * An unset status reads 0, which the field comment maps to waiting for the other side to
     * agree, so a new bean looks like a pending request unless status is set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An unset type reads 0, which is outside the 1 to 7 codes listed above the field; setType
     * also accepts values outside that list.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getFriend_log_id() {
        return friend_log_id;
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

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getPermission_json() {
        return permission_json;
    }

    public String getAdd_friend_content() {
        return add_friend_content;
    }
}
