package com.android.anzhu.Util;

import android.util.Log;

import com.android.anzhu.App.MyApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug logging through android.util.Log. Long messages are split into 3000-char pieces, since
 * logcat cuts a single entry at about 4 KB. A null tag or message is logged as "null".
 * <p>
 * Each plug-in also has a run log, one line per entry, in files/autoLog/&lt;autoID&gt;.log, kept while
 * "save run log" is on (the log viewer is LogRecordList).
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

    /** Appends one line to the plug-in's run log. */
    public static synchronized void saveAutoLog(String autoID, String line) {
        File file = autoLogFile(autoID);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            d("LogUtil", "run log not written: " + e);
        }
    }

    /** The plug-in's run log, "" when there is none. */
    public static synchronized String getAutoLog(String autoID) {
        File file = autoLogFile(autoID);
        return file.exists() ? FileUtils.readFileToString(file) : "";
    }

    public static synchronized void delAutoLog(String autoID) {
        autoLogFile(autoID).delete();
    }

    private static File autoLogFile(String autoID) {
        return new File(new File(MyApp.getContext().getFilesDir(), "autoLog"), autoID + ".log");
    }
}
