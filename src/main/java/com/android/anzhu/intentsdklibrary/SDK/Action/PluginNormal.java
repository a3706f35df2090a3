package com.android.anzhu.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Device actions that need no accessibility: clipboard, settings pages, opening apps, links and
 * WeChat mini-programs, calls, speech, vibration, waking the screen.
 */
public class PluginNormal {
    private static final String TAG = "PluginNormal";
    private static PluginNormal instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTextToSpeech;
    private boolean mTtsReady;
    private final List<Runnable> mPendingSpeech = new ArrayList<>();
    private final Map<String, String> mSpeechText = new HashMap<>();
    private final Map<String, speechCallback> mSpeechCallbacks = new HashMap<>();

    /** Start and end of one spoken text, called on the main thread with that text. */
    public interface speechCallback {
        void onStart(String msg);

        void onDone(String msg);
    }

    public static PluginNormal getInstance() {
        if (instance == null) {
            instance = new PluginNormal();
        }
        return instance;
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // ---------------------------------------------------------------- settings pages

    /** Asks for the missing overlay permission and opens its settings page. */
    public void gotoFloatPermissionSetting(Context context) {
        ToastUtil.warning("请开启悬浮窗权限");
        gotoFloatSetting(context);
    }

    /** The overlay ("display over other apps") permission page of this app. */
    public void gotoFloatSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
        } else {
            gotoSelfSetting(context);
        }
    }

    /** This app's details page in the system settings. */
    public void gotoSelfSetting(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    /** The accessibility settings, where the service is switched on. */
    public void gotoAsSetting(Context context) {
        start(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.d(TAG, "startActivity: " + e);
            return false;
        }
    }

    // ---------------------------------------------------------------- apps and links

    /**
     * Opens a WeChat mini-program through WeChat's plain URL scheme
     * (weixin://dl/business/?appid=..&path=..&query=..). A query in path ("pages/a?x=1") is moved
     * into the query part; query, when given, is added to it.
     */
    public void appOpenApplet(String appId, String path, String query) {
        String page = path == null ? "" : path;
        String pageQuery = "";
        int mark = page.indexOf('?');
        if (mark >= 0) {
            pageQuery = page.substring(mark + 1);
            page = page.substring(0, mark);
        }
        if (!TextUtils.isEmpty(query)) {
            pageQuery = pageQuery.isEmpty() ? query : pageQuery + "&" + query;
        }
        if (page.startsWith("/")) {
            page = page.substring(1);
        }
        StringBuilder url = new StringBuilder("weixin://dl/business/?appid=").append(appId);
        if (!page.isEmpty()) {
            url.append("&path=").append(page);
        }
        if (!pageQuery.isEmpty()) {
            url.append("&query=").append(Uri.encode(pageQuery));
        }
        LogUtil.d(TAG, "appOpenApplet: " + url);
        openUrlScheme(MyApp.getContext(), url.toString());
    }

    /** Opens a link (URL scheme or web address) in the app that handles it. */
    public void openUrlScheme(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!start(context, intent)) {
            ToastUtil.warning("未找到可以打开该链接的应用");
        }
    }

    /**
     * Starts an installed app at its launcher page (or brings its task to the front).
     *
     * @param showToast tell the user when the app is not installed
     */
    public void openAPp(Context context, String packageName, boolean showToast) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LogUtil.d(TAG, "openAPp: 未安装 " + packageName);
            if (showToast) {
                ToastUtil.warning("未安装该应用");
            }
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        start(context, intent);
    }

    /** Opens the QQ page for joining the group with this key. */
    public void talkQQqun(Context context, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        if (!start(context, intent)) {
            ToastUtil.warning("未安装手机QQ或当前版本不支持");
        }
    }

    /** Dials the number at once (needs the CALL_PHONE permission). */
    public void call(Context context, String number) {
        start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /** Collapses the notification shade. */
    public void closeNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 no longer lets apps send ACTION_CLOSE_SYSTEM_DIALOGS.
            Accessibility accessibility = Accessibility.getInstance();
            if (accessibility != null) {
                accessibility.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
            }
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * Shuts the app down: switches the accessibility service off (so the system does not restart
     * the app for it), kills the app's other processes, then this one after a second.
     */
    public void killAppProcess(Context context) {
        Accessibility accessibility = Accessibility.getInstance();
        if (accessibility != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            accessibility.disableSelf();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                    Process.killProcess(info.pid);
                }
            }
        }
        // The delay lets the caller's toast show first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Process.killProcess(Process.myPid());
            }
        }, 1000);
    }

    // ---------------------------------------------------------------- speech

    public void speakText(Context context, String text) {
        speakText(context, text, 1.0f, 1.0f, null);
    }

    /**
     * Speaks text after any text still being spoken. pitch and rate: 1.0 is normal; 0 or less
     * keeps normal. The engine is created on first use.
     */
    public void speakText(Context context, final String text, final float pitch, final float rate, final speechCallback callback) {
        Runnable speak = new Runnable() {
            @Override
            public void run() {
                mTextToSpeech.setPitch(pitch > 0 ? pitch : 1.0f);
                mTextToSpeech.setSpeechRate(rate > 0 ? rate : 1.0f);
                String id = UUID.randomUUID().toString();
                mSpeechText.put(id, text);
                if (callback != null) {
                    mSpeechCallbacks.put(id, callback);
                }
                if (mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, id) == TextToSpeech.ERROR) {
                    new SpeechListener().onDone(id);
                }
            }
        };
        if (mTextToSpeech != null && mTtsReady) {
            speak.run();
            return;
        }
        mPendingSpeech.add(speak);
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.SUCCESS) {
                        LogUtil.d(TAG, "TextToSpeech init failed: " + status);
                        ToastUtil.warning("语音播报初始化失败，请检查系统的文字转语音设置");
                        // Posted: a failing engine may report from inside the constructor, before
                        // mTextToSpeech is assigned. The next speakText creates a new engine.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mTextToSpeech != null) {
                                    // Each queued text fails at once, so its callback still hears onDone.
                                    for (Runnable r : mPendingSpeech) {
                                        r.run();
                                    }
                                    mTextToSpeech.shutdown();
                                }
                                mTextToSpeech = null;
                                mPendingSpeech.clear();
                            }
                        });
                        return;
                    }
                    mTextToSpeech.setLanguage(Locale.CHINA);
                    mTextToSpeech.setOnUtteranceProgressListener(new SpeechListener());
                    mTtsReady = true;
                    for (Runnable r : mPendingSpeech) {
                        r.run();
                    }
                    mPendingSpeech.clear();
                }
            });
        }
    }

    /** The speech engine (null until speakText first ran), e.g. to stop() it. */
    public TextToSpeech getTextToSpeech() {
        return mTextToSpeech;
    }

    /** Moves engine callbacks to the main thread; an error also ends the text. */
    private class SpeechListener extends UtteranceProgressListener {
        @Override
        public void onStart(final String id) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    speechCallback callback = mSpeechCallbacks.get(id);
                    if (callback != null) {
                        callback.onStart(mSpeechText.get(id));
                    }
                }
            });
        }

        @Override
        public void onDone(final String id) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String text = mSpeechText.remove(id);
                    speechCallback callback = mSpeechCallbacks.remove(id);
                    if (callback != null) {
                        callback.onDone(text);
                    }
                }
            });
        }

        @Override
        public void onError(String id) {
            LogUtil.d(TAG, "speak error: " + mSpeechText.get(id));
            onDone(id);
        }
    }

    // ---------------------------------------------------------------- vibration, screen

    /** Vibrates with pattern (off/on times in ms), over and over when repeat. */
    public void starVibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, repeat ? 0 : -1);
    }

    public void stopVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
    }

    /** Turns the screen on when it is off (held for 10 s, then the normal timeout applies). */
    public void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isInteractive()) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "anzhu:wakeUp");
        wakeLock.acquire(10000);
    }
}
