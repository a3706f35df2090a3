/*
 * Process-wide static flag that starts false and is read or set directly by other code.
 */
package com.android.anzhu.Util;

public class GDTUtil {
    /*
     * 目前正在跳转应用商店的布尔值
     * */
    public static boolean isOnStoreUpdate=false;
}
