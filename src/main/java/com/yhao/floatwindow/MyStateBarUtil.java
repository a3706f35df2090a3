package com.yhao.floatwindow;

import android.content.Context;
import android.content.res.Resources;

/**
 * Heights of the system bars in px, read from the platform dimensions (0 when one is not declared).
 */
public class MyStateBarUtil {

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
