package com.android.anzhu.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Build checks.
 */
public class DebugUtli {

    /** True for a debuggable build (android:debuggable, as debug builds set it). */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
