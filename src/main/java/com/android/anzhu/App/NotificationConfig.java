package com.android.anzhu.App;

import com.android.anzhu.Util.SPUtils;

/**
 * 常驻通知的编号
 */
public class NotificationConfig {
    /**
     * 语音助手通知的编号，0 表示没有；同时存在 SP 的 noticeVoiceId 里
     */
    public static int noticeVoiceId = 0;

    /**
     * 进程重启后从 SP 取回编号
     */
    public static int getNoticeVoiceId() {
        if (noticeVoiceId == 0) {
            noticeVoiceId = SPUtils.getIntData(MyApp.getContext(), "noticeVoiceId", 0);
        }
        return noticeVoiceId;
    }
}
