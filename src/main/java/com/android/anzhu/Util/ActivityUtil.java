package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.anzhu.Activity.MainActivity;

/**
 * Where Back goes from a screen that can also be opened from outside the app (a notification, a
 * push, a desktop shortcut).
 */
public class ActivityUtil {

    /**
     * Called as the screen closes, with the intent that opened it. A screen that was started in a
     * new task and is its root has nothing of the app behind it, so the main screen is opened;
     * otherwise Back returns to the screen below and nothing is started.
     */
    public static void backActivity(Context context, Intent launchIntent) {
        if (launchIntent == null || (launchIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
            return;
        }
        if (context instanceof Activity && !((Activity) context).isTaskRoot()) {
            return;
        }
        LogUtil.d("ActivityUtil", "backActivity: MainActivity");
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
