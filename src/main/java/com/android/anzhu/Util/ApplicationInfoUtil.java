package com.android.anzhu.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AppBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Installed and running apps, as the app pickers and the app steps read them.
 */
public class ApplicationInfoUtil {
    private static final String TAG = "ApplicationInfoUtil";
    public static final int APP_TYPE_ALL = 0;

    /** Every installed app (APP_TYPE_ALL). */
    public static List<ApplicationInfo> getInstallApp(int type) {
        return MyApp.getContext().getPackageManager().getInstalledApplications(0);
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /** Installed apps that can be launched, with name, package and version. */
    public static List<AppBean> getAllApp(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppBean> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            apps.add(toAppBean(pm, info));
        }
        return apps;
    }

    /** Third-party apps with a running process. */
    public static ArrayList<AppBean> getRunning3rdApp(Context context) {
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<AppBean> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return apps;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            for (String pkg : process.pkgList) {
                try {
                    PackageInfo info = pm.getPackageInfo(pkg, 0);
                    if (!isSystemApp(info.applicationInfo) && seen.add(pkg)) {
                        apps.add(toAppBean(pm, info));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.d(TAG, "not installed: " + pkg);
                }
            }
        }
        return apps;
    }

    public static Drawable findAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static AppBean toAppBean(PackageManager pm, PackageInfo info) {
        AppBean bean = new AppBean();
        bean.setAppName(info.applicationInfo.loadLabel(pm).toString());
        bean.setPackageName(info.packageName);
        bean.setVersionCode(info.versionCode);
        bean.setVersionName(info.versionName);
        return bean;
    }
}
