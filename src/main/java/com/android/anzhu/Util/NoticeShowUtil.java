package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.android.anzhu.R;

import java.lang.reflect.Method;

/**
 * Shows and removes the app's ongoing notifications built from RemoteViews. Each notification
 * gets its own id (addNotificationId), kept across restarts so ids never repeat.
 */
public class NoticeShowUtil {
    private static final String TAG = "NoticeShowUtil";
    private static final String CHANNEL_ID = "anzhu_plug";
    private static NoticeShowUtil instance;
    private int notificationId;

    public static synchronized NoticeShowUtil getInstance() {
        if (instance == null) {
            instance = new NoticeShowUtil();
        }
        return instance;
    }

    /** Takes a fresh notification id for this object and returns it. */
    public NoticeShowUtil addNotificationId() {
        Context context = com.android.anzhu.App.MyApp.getContext();
        int next = SPUtils.getIntData(context, "notice_id_seq", 1000) + 1;
        SPUtils.saveIntData(context, "notice_id_seq", next);
        notificationId = next;
        return this;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /** Shows (or replaces) the ongoing notification with this id. */
    public static void notificationMyShow(Context context, RemoteViews remoteViews, int notificationId) {
        notificationMyShow(context, remoteViews, notificationId, null);
    }

    /** As above; deleteIntent (may be null) is sent when the user swipes it away (Android 14 allows it). */
    static void notificationMyShow(Context context, RemoteViews remoteViews, int notificationId, PendingIntent deleteIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "插件通知", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setCustomContentView(remoteViews)
                .setOngoing(true)
                .setDeleteIntent(deleteIntent)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        try {
            manager.notify(notificationId, builder.build());
        } catch (SecurityException e) {
            LogUtil.d(TAG, "通知权限未开启:" + e);
        }
    }

    public static void delNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /** Folds the notification shade away after a tap on a notification button or a tile. */
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            return;
        }
        try {
            Object statusBar = context.getSystemService("statusbar");
            Method collapse = statusBar.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBar);
        } catch (Exception e) {
            LogUtil.d(TAG, "收起状态栏失败:" + e);
        }
    }
}
