package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.anzhu.App.MyApp;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

/**
 * Facts about the phone and the installed app.
 */
public class PhoneUtil {
    private static final String TAG = "PhoneUtil";
    private static String deviceId;

    /** versionName of this app, "" if unknown. */
    public static String getAPPVersion() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** versionCode of this app, 0 if unknown. */
    @SuppressWarnings("deprecation")
    public static int getAPPVersionCode() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** Android release, e.g. "13". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Maker in lower case, e.g. "xiaomi", "huawei". */
    public static String getPhoneCompany() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    /**
     * The device's ID, used as the owner of local plans. Apps can no longer read the IMEI, so this
     * is ANDROID_ID; without one a random ID is made once and kept in SPUtils.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getIMEI(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if (context == null) {
            context = MyApp.getContext();
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getStringData(context, "device_uuid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.saveStringData(context, "device_uuid", id);
            }
        }
        deviceId = id;
        return id;
    }

    /** True on Huawei HarmonyOS. */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }

    /** HarmonyOS version, e.g. "2.0.0", or "" elsewhere. */
    public static String getHarmonyVersion() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            return (String) get.invoke(props, "hw_sc.build.platform.version", "");
        } catch (Throwable e) {
            return "";
        }
    }

    private static PackageInfo packageInfo() {
        Context context = MyApp.getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "packageInfo: " + e.getMessage());
            return null;
        }
    }
}
