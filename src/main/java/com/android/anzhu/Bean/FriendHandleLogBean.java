/*
 * Mutable record of one logged handling run: a creation time, a log id, a type code and three
 * counts. It is filled through setters after the no-argument constructor and read back through
 * getters, and nothing is validated or computed.
 */
package com.android.anzhu.Bean;

public class FriendHandleLogBean {

    /**
     * The timestamp and id are long, while the type and the three counts are int. All of them stay
     * zero until a setter runs, so an unset bean reads as all zeros.
     */
    private long created_at;
    private long handle_log_id;
    private int handle_type;
    private int no_num;
    private int ok_num;
    private int send_num;

    public FriendHandleLogBean() {
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setHandle_log_id(long handle_log_id) {
        this.handle_log_id = handle_log_id;
    }

    public void setHandle_type(int handle_type) {
        this.handle_type = handle_type;
    }

    public void setNo_num(int no_num) {
        this.no_num = no_num;
    }

    public void setOk_num(int ok_num) {
        this.ok_num = ok_num;
    }

    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }

    public long getHandle_log_id() {
        return handle_log_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getHandle_type() {
        return handle_type;
    }

    public int getSend_num() {
        return send_num;
    }

    public int getOk_num() {
        return ok_num;
    }

    public int getNo_num() {
        return no_num;
    }
}
