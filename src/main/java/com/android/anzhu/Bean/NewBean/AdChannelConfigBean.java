/*
 * Ten private fields with no accessors, so only reflection-based code such as JSON mapping can
 * fill or read them.
 */
package com.android.anzhu.Bean.NewBean;

public class AdChannelConfigBean {
    private int id;
    private String appid;
    private String app_key;
    private String site;
    private int type;
    private int min_show_time;
    private int max_show_time;
    private int max_show_day;
    private int is_click_add;
    private int pid;

}
