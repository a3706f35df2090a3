/*
 * Holds shared constants: two string type tags and int codes 101–104 for start, pause, resume and
 * stop.
 */
package com.android.anzhu.Util;

public class Constants {
    public final static String ZXING_TYPE_USER = "ZXING_TYPE_USER";
    public final static String ZXING_TYPE_AUTO = "ZXING_TYPE_AUTO";

    public static final int DOAUTO_TYPE_START = 101;
    public static final int DOAUTO_TYPE_PAUSE = 102;
    public static final int DOAUTO_TYPE_RESUME = 103;
    public static final int DOAUTO_TYPE_STOP = 104;
}
