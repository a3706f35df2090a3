package com.android.anzhu.Util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.anzhu.App.MyApp;

/**
 * dp/px conversion and screen sizes in px. screenWidth/Height are the app's usable area (display
 * metrics, without system bars that take space); realScreenWidth/Height are the whole physical
 * display. All follow the current orientation.
 */
public class DpUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same as dip2px, with the system density (equal to the app's).
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth() {
        return metrics().widthPixels;
    }

    public static int screenHeight() {
        return metrics().heightPixels;
    }

    public static int realScreenWidth() {
        return realSize().x;
    }

    public static int realScreenHeight() {
        return realSize().y;
    }

    /**
     * Height of the navigation bar in px, or 0 when the system declares none.
     */
    public static int getNavigationHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics() {
        Context context = MyApp.getContext();
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    private static Point realSize() {
        Point size = new Point();
        Context context = MyApp.getContext();
        WindowManager wm = context == null ? null
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        } else {
            wm.getDefaultDisplay().getRealSize(size);
        }
        return size;
    }
}
