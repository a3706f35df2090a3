package com.android.anzhu.Util;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a crash log for every uncaught exception (crash/crash_&lt;time&gt;.log in the app's
 * external files, else internal files), then hands the exception on to the handler that was
 * there before, so the app still ends as Android ends it. checkUpCrash tells the user once about
 * a log left by an earlier run.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler ourInstance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    public static CrashHandler getInstance() {
        return ourInstance;
    }

    private CrashHandler() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File log = new File(crashDir(mContext), "crash_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log");
            PrintWriter out = new PrintWriter(new FileWriter(log));
            try {
                out.println("time: " + new Date());
                out.println("app: " + PhoneUtil.getAPPVersion() + " (" + PhoneUtil.getAPPVersionCode() + ")");
                out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                        + " (" + Build.VERSION.SDK_INT + ")");
                out.println("thread: " + thread.getName());
                out.println();
                ex.printStackTrace(out);
            } finally {
                out.close();
            }
            LogUtil.d(TAG, "crash log written: " + log);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            thread.getThreadGroup().uncaughtException(thread, ex);
        }
    }

    /**
     * If an earlier run left a crash log the user has not been told about, shows where it is and
     * offers to copy it.
     */
    public void checkUpCrash(Context context) {
        if (context == null) {
            return;
        }
        File newest = null;
        File[] logs = crashDir(context).listFiles();
        if (logs != null) {
            for (File log : logs) {
                if (newest == null || log.lastModified() > newest.lastModified()) {
                    newest = log;
                }
            }
        }
        long checked = SPUtils.getLongData(context, "crash_checked_time", 0L);
        if (newest == null || newest.lastModified() <= checked) {
            return;
        }
        SPUtils.saveLongData(context, "crash_checked_time", newest.lastModified());
        final String text = FileUtils.readFileToString(newest);
        new AlertDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("安助上次运行时异常退出，错误日志已保存到：\n" + newest.getAbsolutePath())
                .setPositiveButton("复制日志", (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("crash", text));
                    ToastUtil.success("日志已复制");
                })
                .setNegativeButton("知道了", null)
                .show();
    }

    private static File crashDir(Context context) {
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash");
        }
        dir.mkdirs();
        return dir;
    }
}
