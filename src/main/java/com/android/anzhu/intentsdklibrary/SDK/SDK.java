package com.android.anzhu.intentsdklibrary.SDK;

import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.run.AddExecuteFloat;

/**
 * Shared run state of the step engine: the global pause, the current step and step count shown by
 * the run bars, and the plug-in being debugged from the editor.
 */
public class SDK {
    /** Set before gestures are sent on the user's behalf (float ball, voice, step threads). */
    public static boolean isRunning;
    /** Global pause; the step threads wait between steps while it is set. */
    public static boolean pause;
    /** Current step, 0-based. */
    public static int nowNum;
    /** Step count of the current run. */
    public static int allNum;
    /** Auto ID of the plug-in started from the editor for debugging. */
    public static String debuggingAutoID;

    public static boolean isRunning(AutoBean autoBean) {
        return autoBean != null && isRunning(autoBean.getAutoID());
    }

    /**
     * True while the plug-in's step thread is alive and not paused.
     */
    public static boolean isRunning(String autoID) {
        if (autoID == null) {
            return false;
        }
        AddExecuteFloat executeFloat = StartAutoUtil.getInstance().getRunExecuteFloat(autoID);
        if (executeFloat == null) {
            return false;
        }
        AutoThread thread = executeFloat.mAutoThread;
        return thread != null && thread.isAlive() && !thread.pause;
    }
}
