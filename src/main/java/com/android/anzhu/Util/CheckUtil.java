/*
 * Answers whether the app holds various permissions and settings: storage access, the overlay op,
 * write access to system settings, the notification op, app op 10021 and exemption from battery
 * optimization. The three app-op checks reach AppOpsManager methods and fields by reflection. They
 * report any reflective failure as not granted. checkOp and checkXiaoMiOP can be forced to true by
 * boolean flags read through SPUtils, so a stored choice to skip detection wins over the system.
 * All methods are static, share no state and may be called in any order.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.android.anzhu.App.MyApp;
import com.yhao.floatwindow.PermissionUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 存储检测
     */
    public static boolean checkSave(Context context){
        // Both permissions must be held; if either is missing the check fails.
        if (!PermissionUtil.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        return true;
    }
    /**
     * 悬浮窗权限检测
     */
    public static boolean checkOp(Context context) {
        LogUtil.d("checkOp","记录记录--------"+SPUtils.getBoolean(context,"no_detection_suspend_permission",false));
        // When the stored flag is true the system is not consulted at all; the log line above
        // reads the same key with the same default.
        if(SPUtils.getBoolean(context,"no_detection_suspend_permission",false)){
            return true;
        }
        // Below KitKat the op is not queried and the check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class appOpsClass = Class.forName(appOpsManager.getClass().getName());
                Method method = appOpsClass.getDeclaredMethod("checkOp",
                        Integer.TYPE, Integer.TYPE, String.class);
                // AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                int OP_SYSTEM_ALERT_WINDOW = 24;
                // Outside an incoming binder transaction Binder.getCallingUid returns this
                // process's own uid, so the op is checked for the app itself.
                Object result = method.invoke(appOpsManager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
                int mode = (Integer) result;
                // Only MODE_ALLOWED passes; ignored, errored and default modes all return false.
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    public static boolean checkSystemSetting(Context context){
        // Write access to settings became a runtime grant in Marshmallow, so older releases pass.
        // This check reads MyApp.getContext() rather than its argument.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(MyApp.getContext());
    }

    public static boolean checkNotic(Context context){
        int mode = -1;
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uidNew = ai.uid;
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE, Integer.TYPE, String.class);
            AppOpsManager mAppOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to getInt is ignored and the constant's
            // value is read.
            int value = opPostNotificationValue.getInt(Integer.class);
            mode = (Integer)checkOpNoThrowMethod.invoke(mAppOpsManager, value, uidNew,
                    pkg);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Any exception has already returned false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
    /**
     * 小米后台弹出界面权限检测
     */
    public static boolean checkXiaoMiOP(Context context){
        LogUtil.d("checkXiaoMiOP","记录记录---"+SPUtils.getBoolean(context,"no_detection_interface_permission",false));
        if(SPUtils.getBoolean(context,"no_detection_interface_permission",false)){
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int op = 10021;
        // ops.checkOpNoThrow(op, uid, packageName)
        Method method = null;
        try {
            // getMethod finds public methods, inherited ones included, unlike the
            // getDeclaredMethod lookup in checkOp.
            method = ops.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            Object result = method.invoke(ops, op, android.os.Process.myUid(), context.getPackageName());
            int mode = (Integer) result;
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        // Before Marshmallow nothing is queried, so the result stays false; a null PowerManager
        // also leaves it false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
            }
        }
        return isIgnoring;
    }
}
