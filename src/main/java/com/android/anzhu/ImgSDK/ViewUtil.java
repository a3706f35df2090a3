package com.android.anzhu.ImgSDK;

import android.content.Context;

/**
 * 屏幕相关的小工具
 */
public class ViewUtil {

    /**
     * 屏幕密度（1dp 对应的像素数）
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
