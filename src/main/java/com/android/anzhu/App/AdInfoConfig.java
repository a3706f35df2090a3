/*
 * Static string keys for ad display styles and applet tipping placements.
 */
package com.android.anzhu.App;

public class AdInfoConfig {

    //  广告显示类型
    static public String bigImg = "big_img";// 大图
    static public String newToast = "new_toast";// 弹框

    /**
     * 小程序打赏配置
     */
    static public String appletTranscoding = "applet_transcoding";// 小程序打赏
    /**
     * Not final, so any class may reassign these keys.
     */
    static public String appletTranscodingDown = "applet_transcoding_down";// 页面底部
    static public String appletTranscodingList = "applet_transcoding_list";// 打赏列表
}
