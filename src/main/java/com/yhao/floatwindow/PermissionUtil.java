package com.yhao.floatwindow;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.ToastUtil;

import java.util.List;

/**
 * Permission checks used around the floating windows: runtime permissions, the accessibility
 * service, the overlay permission, and a watcher that brings the app back once the user has
 * granted a permission in the system settings.
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    /** Watcher types of returnUpActivityThread. */
    private static final int TYPE_ACCESSIBILITY = 1;
    private static final int TYPE_BACKGROUND_POP_UP = 2;
    private static final int TYPE_NOTIFICATION_LISTENER = 3;
    private static final int TYPE_OVERLAY = 4;
    private static final int TYPE_POST_NOTIFICATIONS = 6;
    /** How long a watcher waits for the permission, in 1 s steps. */
    private static final int WATCH_SECONDS = 120;

    private static Thread watcher;

    /** True when every one of the runtime permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * "as": the accessibility service, "op": the overlay permission. Returns true when granted;
     * otherwise opens the matching settings page and returns false.
     */
    public static boolean checkPermissionToSetting(String type) {
        Context context = MyApp.getContext();
        Intent intent;
        if ("as".equals(type)) {
            if (granted(context, TYPE_ACCESSIBILITY)) {
                return true;
            }
            ToastUtil.warning("请先开启无障碍权限");
            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        } else {
            if (granted(context, TYPE_OVERLAY)) {
                return true;
            }
            ToastUtil.warning("请先开启悬浮窗权限");
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        returnUpActivityThread(context, null, "as".equals(type) ? TYPE_ACCESSIBILITY : TYPE_OVERLAY);
        return false;
    }

    /**
     * Starts a watcher (stopping thread and any earlier watcher) that checks once a second, for
     * up to two minutes, whether the permission of the given type is granted, and then brings the
     * app's task back to the front. Types: 1 accessibility, 2 background pop-up (MIUI/EMUI),
     * 3 notification listener, 4 overlay, 6 post notifications.
     */
    public static void returnUpActivityThread(Context context, Thread thread, int type) {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        if (watcher != null && watcher.isAlive()) {
            watcher.interrupt();
        }
        final Context appContext = context.getApplicationContext();
        watcher = new Thread(() -> {
            try {
                for (int i = 0; i < WATCH_SECONDS; i++) {
                    Thread.sleep(1000);
                    if (granted(appContext, type)) {
                        LogUtil.d(TAG, "permission " + type + " granted, back to the app");
                        bringAppToFront(appContext);
                        return;
                    }
                }
            } catch (InterruptedException e) {
                LogUtil.d(TAG, "watcher " + type + " stopped");
            }
        });
        watcher.start();
    }

    private static boolean granted(Context context, int type) {
        switch (type) {
            case TYPE_ACCESSIBILITY:
                String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                return services != null && services.contains(context.getPackageName() + "/");
            case TYPE_BACKGROUND_POP_UP:
                return PermissionCheckUtil.checkBackgroundPopUp(context, true);
            case TYPE_NOTIFICATION_LISTENER:
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
            case TYPE_OVERLAY:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case TYPE_POST_NOTIFICATIONS:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                return false;
        }
    }

    private static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (!tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
