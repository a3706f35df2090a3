package com.android.anzhu.Util;

/**
 * Converts a screen point in pixels to its position as a percentage (0 to 100) of the whole
 * display, so a click point can be replayed on another screen size.
 */
public class CalcPointPercentUtil {

    public static float getPercentX(int x) {
        return toPercent(x, DpUtil.realScreenWidth());
    }

    public static float getPercentY(int y) {
        return toPercent(y, DpUtil.realScreenHeight());
    }

    /**
     * Rounded to two decimals, e.g. 540 of 1080 gives 50.0.
     */
    private static float toPercent(int px, int total) {
        if (total <= 0) {
            return 0;
        }
        return Math.round(px * 10000f / total) / 100f;
    }
}
