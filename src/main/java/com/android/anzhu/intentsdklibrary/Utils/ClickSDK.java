/*
 * Gives an 80 ms vibration as click feedback, caching the system Vibrator in a static field after
 * the first lookup.
 */
package com.android.anzhu.intentsdklibrary.Utils;

import android.content.Context;
import android.os.Vibrator;

public class ClickSDK {
    private static Vibrator mVibrator;

    public static void  onlyVibrate(Context context) {
        try {
            if(mVibrator==null){
                mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            // If the lookup yielded null or vibrating is refused, the exception is printed and
            // ignored.
            mVibrator.vibrate(80);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
