/*
 * Converts an Android packed ARGB color int into an uppercase hex string with a leading '#',
 * either as #AARRGGBB or, without alpha, as #RRGGBB. Each channel goes through the private padding
 * helper so it takes exactly two digits.
 */
package com.android.anzhu.Util;

import android.graphics.Color;

public class ColorTransUtil {

    /**
     * Color色值格式转换为16进制色值
     */
    public static String ColorToHexFormat(int color){

        return new StringBuilder().append("#")
                .append(append(Integer.toHexString(Color.alpha(color))))
                .append(append(Integer.toHexString(Color.red(color))))
                .append(append(Integer.toHexString(Color.green(color))))
                .append(append(Integer.toHexString(Color.blue(color))))
                .toString().toUpperCase();
    }

    /**
     * Color色值格式转换为16进制色值,不带alpha值
     */
    public static String ColorToHexFormatNoAlpha(int color){
        return new StringBuilder().append("#")
                .append(append(Integer.toHexString(Color.red(color))))
                .append(append(Integer.toHexString(Color.green(color))))
                .append(append(Integer.toHexString(Color.blue(color))))
                .toString().toUpperCase();
    }
    /**
     * Left-pads a one-digit hex channel with '0', so a channel of 10 becomes "a" and then "0a";
     * channels run 0 to 255, so the input never has more than two digits.
     */
    private static String append(String str){
        if (str.length() < 2){
            return "0"+ str;
        }
        return str;
    }
}
