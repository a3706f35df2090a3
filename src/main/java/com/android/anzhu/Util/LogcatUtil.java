package com.android.anzhu.Util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the app's logcat to log/logcat_&lt;time&gt;.txt in its external files (else internal
 * files) while the process lives; MyApp starts it when the server config asks for logs.
 */
public class LogcatUtil {
    private static final String TAG = "LogcatUtil";
    private static LogcatUtil sInstance;
    private final Context mContext;
    private Thread mThread;

    public static synchronized LogcatUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogcatUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    private LogcatUtil(Context context) {
        mContext = context;
    }

    /** Starts the recorder once; later calls do nothing while it runs. */
    public synchronized void start() {
        if (mThread != null && mThread.isAlive()) {
            return;
        }
        File dir = mContext.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "log");
        }
        dir.mkdirs();
        final File file = new File(dir, "logcat_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt");
        mThread = new Thread(() -> {
            Process process = null;
            try (Writer out = new FileWriter(file)) {
                process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    out.write(line);
                    out.write('\n');
                    out.flush();
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "logcat stopped: " + e);
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        }, TAG);
        mThread.setDaemon(true);
        mThread.start();
        LogUtil.d(TAG, "recording logcat to " + file);
    }
}
