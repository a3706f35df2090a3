package com.android.anzhu.Bean.SQL;

/**
 * One entry of the gold (earnings) record list, parsed with Gson from each element of "list" in
 * the getGoldsRecord reply. isAd is local only: 1 marks a feed-ad row and 2 a video-ad row that
 * mGoldRecordActivity inserts itself; server rows leave it 0.
 */
public class GoldRecordBean {

    private int id;
    private String username;
    private String h_img;
    private String amount;
    private int type_id;
    private int get_status;
    private String created_at;
    private int isAd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Accessors are named Himg for the h_img field, as in SiteBean.
     */
    public String getHimg() {
        return h_img;
    }

    public void setHimg(String himg) {
        this.h_img = himg;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 1 video, 2 splash, 3 reward video, 4 and 5 feed ads; other values are shown as plain earnings.
     */
    public int getTypeId() {
        return type_id;
    }

    public void setTypeId(int typeId) {
        this.type_id = typeId;
    }

    /**
     * 2 and 3 are shown as not claimable / claimed; any other value shows the claim button.
     */
    public int getGetStatus() {
        return get_status;
    }

    public void setGetStatus(int getStatus) {
        this.get_status = getStatus;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    public int getIsAd() {
        return isAd;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }
}
