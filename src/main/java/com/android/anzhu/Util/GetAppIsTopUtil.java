/*
 * Checks this app's visibility in two ways through ActivityManager: whether the top activity of
 * the most recent task belongs to the fixed package name, and whether the process named after the
 * context's package has foreground or visible importance. Both methods are static, share no state
 * and can be called in any order.
 */
package com.android.anzhu.Util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class GetAppIsTopUtil {

    // 判断App是否处于启动状态的方法
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, so only its top activity is checked.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        // An empty task list gives no top activity to inspect, so the app is reported as not
        // running.
        if (list.size() <= 0) {
            return false;
        }
        // 判断正在运行的栈顶的包名
        if (list.get(0).topActivity.getPackageName().equals("com.android.anzhu")) {
            return true;
        }
        return false;
    }

    public static boolean isAppOnForeground(Context context) {

        // 获取Activity管理类
        ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);

        // Stays false when no running process has a name equal to the package name.
        boolean isOnTop = false;
        /**
         * ActivityManager：是Android系统中管理Activity的类
         * getRunningAppProcesses：Activities运行状态分类为五类：
         * 前台状态(foreground state), 可见状态(visible state), 服务状态，后台状态(background state), 空状态(empty state)
         * 故：对于isForegroundApp的实现中，只需要判断该app的状态的 importance属性是100或200
         * 其中：100  foreground state, 200 visible state
         */
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            // Only the process named exactly after the package counts, so a separately named
            // process of the same app is skipped; the loop stops at the first match.
            if (processInfo.processName.equals(context.getPackageName())) {
                isOnTop = processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfo
                        .importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                break;
            }
        }

        //获取栈顶的Activity
        if (manager.getRunningTasks(1).size() > 0){
            ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
            String name = cn.getPackageName();
        }
        return isOnTop;
    }
}
