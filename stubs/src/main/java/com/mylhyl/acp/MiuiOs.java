// Replacement for the Acp library's MiuiOs (not served by any registry): tells whether the
// device runs Xiaomi's MIUI.
package com.mylhyl.acp;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class MiuiOs {
    /** True when the MIUI version property is set, or, if it cannot be read, on Xiaomi hardware. */
    public static boolean isMIUI() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name", "");
            return !TextUtils.isEmpty(version);
        } catch (Exception e) {
            return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        }
    }
}
