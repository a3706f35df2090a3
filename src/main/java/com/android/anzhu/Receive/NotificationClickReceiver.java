/*
 * Handles a tapped notification: it first collapses the status bar, then hands the context and
 * intent to a new NoticeDisposeUtil for the actual response.
 */
package com.android.anzhu.Receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.anzhu.Util.NoticeDisposeUtil;
import com.android.anzhu.Util.NoticeShowUtil;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NoticeShowUtil.collapseStatusBar(context);
        NoticeDisposeUtil noticeDisposeUtil = new NoticeDisposeUtil();
        noticeDisposeUtil.notificationTouchFunction(context, intent);
    }
}
