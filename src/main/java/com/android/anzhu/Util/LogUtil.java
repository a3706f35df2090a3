package com.android.anzhu.Util;

import android.util.Log;

/**
 * Debug logging through android.util.Log. Long messages are split into 3000-char pieces, since
 * logcat cuts a single entry at about 4 KB. A null tag or message is logged as "null".
 */
public class LogUtil {
    private static final int MAX_LEN = 3000;

    public static void d(String tag, String msg) {
        String text = String.valueOf(msg);
        int i = 0;
        do {
            Log.d(String.valueOf(tag), text.substring(i, Math.min(text.length(), i + MAX_LEN)));
            i += MAX_LEN;
        } while (i < text.length());
    }
}
