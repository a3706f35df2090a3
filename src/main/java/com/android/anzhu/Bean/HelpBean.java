package com.android.anzhu.Bean;

/**
 * One tutorial/FAQ entry, parsed with Gson from each element of "list" in the helpList reply.
 * updated_time is in seconds since the epoch; 0 means never updated.
 */
public class HelpBean {

    private int id;
    private String name;
    private String video_url;
    private long updated_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null, "" or "0" mean the entry has no video.
     */
    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public long getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }
}
