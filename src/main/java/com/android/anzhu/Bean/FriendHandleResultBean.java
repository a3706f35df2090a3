/*
 * Mutable holder for one result row: three text fields, an image string, a status int and four
 * long values. It is populated by setters after the empty constructor and read by getters, with no
 * checks or derived values.
 */
package com.android.anzhu.Bean;

public class FriendHandleResultBean {
    /**
     * String fields start as null and numeric fields as zero, so a caller reading a partly
     * populated bean must handle null text.
     */
    private String execute_result;
    private int execute_status;
    private long friend_handle_id;
    private String h_img;
    /**
     * handle_type is a long here, whereas FriendHandleLogBean keeps its handle_type as an int, so
     * code copying a value between the two must narrow it.
     */
    private long handle_type;
    private long result_id;
    private long updated_at;
    private String username;
    private String uuid;

    public FriendHandleResultBean() {
    }

    public void setExecute_result(String execute_result) {
        this.execute_result = execute_result;
    }

    public void setExecute_status(int execute_status) {
        this.execute_status = execute_status;
    }

    public void setFriend_handle_id(long friend_handle_id) {
        this.friend_handle_id = friend_handle_id;
    }

    public void setH_img(String h_img) {
        this.h_img = h_img;
    }

    public void setHandle_type(long handle_type) {
        this.handle_type = handle_type;
    }

    public void setResult_id(long result_id) {
        this.result_id = result_id;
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

    public long getHandle_type() {
        return handle_type;
    }

    public long getResult_id() {
        return result_id;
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

    public long getFriend_handle_id() {
        return friend_handle_id;
    }


    public long getUpdated_at() {
        return updated_at;
    }

    public int getExecute_status() {
        return execute_status;
    }

    public String getExecute_result() {
        return execute_result;
    }
}
