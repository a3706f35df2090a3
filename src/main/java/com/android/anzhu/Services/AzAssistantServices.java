/*
 * Runs a single voice assistant that starts listening either when the microphone gets loud or when
 * a configured key is long-pressed. It hears speech through the platform SpeechRecognizer, or
 * through an AsrRecognizer when no recognizer component is resolved. Recognized text is matched by
 * pinyin against a wake-up name, quit words and configured keyword commands. Replies are spoken
 * through PluginNormal, and commands run through VoiceExecuteMethodUtil. Flags shared across these
 * steps track whether the assistant is awake, waiting for follow-up words, waiting for a numbered
 * choice, or quitting. Config must be loaded before startVoice, setupService must run before
 * startListening, and every recognizer call is posted to the main thread.
 */
package com.android.anzhu.Services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.Bean.SQL.VoiceKeywordBean;
import com.android.anzhu.Bean.SQL.VoicePlugBean;
import com.android.anzhu.Services.assistant.CommonRecognitionListener;
import com.android.anzhu.Util.AudioRecordUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.VoiceDataUtil;
import com.android.anzhu.Util.VoiceExecuteMethodUtil;
import com.android.anzhu.Util.VoiceFloatUtil;
import com.android.anzhu.Util.VoicePlugUtil;
import com.android.anzhu.inteface.AzListeners;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hiai.asr.AsrRecognizer;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 安助语音助手服务
 */
public class AzAssistantServices {

    final String TAG = getClass().getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static AzAssistantServices azAssistantServices = null;//android中的单例模式

    /**
     * Static, so it is shared by every instance. In voice mode startVoice replaces it after
     * stopping the old one, and stopVoice or a switched-off config stops it and sets it to null.
     */
    public static AudioRecordUtil audioVolumeListener;//声音分贝监听
    /**
     * In runCommand, the first occurrence of this number's decimal text is removed from a spoken
     * selection number when the phrase contains 第几个.
     */
    public static int matchingNum;

    /**
     * setupService fills at most one of the two engine fields: this one when a component name is
     * resolved, and mAsrRecognizer otherwise. cancel and startListening try this one first.
     */
    private SpeechRecognizer mSpeechRecognizer;//系统语音识别器

    private AsrRecognizer mAsrRecognizer;//华为语音识别器

    /**
     * Stays null until initAssistantConfig finds saved JSON. startVoice returns early while it is
     * null. getStartMode and getListenKeyCode dereference it without a check, so they may only be
     * reached after that guard.
     */
    private VoiceBean mVoiceConfigBean;

    /**
     * One listener serves both engines. setupService builds a new one each time it runs.
     */
    private CommonRecognitionListener mRecognitionListener;

    /**
     * Set in setupService when the system has no default recognition service. startVoice then
     * stops before any listening begins.
     */
    private boolean isNotHaveRecognizer = false;

    private boolean isUsePinYinCompareModel = true;

    private String mAzAsterName = "";
    /**
     * Each default is a space-separated list. initAssistantConfig splits it on single spaces, and
     * one random entry is spoken each time.
     */
    private final String mAzAsterWakeUpReplyDefault = "奴才在 在呢 在";//读取不到配置时的默认值
    private final String mAzAsterExecuteReplyDefault = "喳 好的 收到";
    private final String mAzAsterQuitReplyDefault = "时间过得很快，舍不得说再见 再见，为了再见 奴才告退 不要太想我，以致失眠呢 主人我会想你的";
    private List<String> replyWakeUpMessage = new ArrayList<>();//唤醒回复
    private List<String> replyExecuteMessage = new ArrayList<>();//执行回复
    private List<String> replyQuitMessage = new ArrayList<>();//退出回复
    private final String mAzAsterQuitCommandDefault = "退出 退下 跪安 拜拜 再见";//读取不到配置时的默认值
    private List<String> mAzAsterQuitCommandList = new ArrayList<>();//退出指令
    /**
     * searchOrderCommand returns an index into this list, and processMessageResult reads the
     * command's VoiceEnum from that index.
     */
    private List<VoiceKeywordBean> mAzAsterKeywordCommandList = new ArrayList<>();//普通关键词指令
    private List<VoicePlugBean> mAzAsterPluginCommandList = new ArrayList<>();//插件指令

    /**
     * Both stay 0 until a config is loaded. initAssistantConfig derives them from the tone and
     * speed settings.
     */
    private float mAzAsterSpeedRate = 0;//语速
    private float mAzAsterSpeakPitch = 0;//音调

    /**
     * Gates the matchers. Keyword and quit matching need it true, and wake-up matching needs it
     * false.
     */
    private boolean isAzAsterWakeUp = false;//是否唤醒的标志位
    /**
     * Reused by every startListening call. destroy sets it to null, so setupService builds it
     * again.
     */
    private Intent mRecognitionIntent = null;//语音识别的意图信息

    /**
     * getStartMode maps the config's rouse way 1 to press mode and every other value to voice
     * mode.
     */
    private final int START_MODE_PRESS = 0;//长按唤醒模式
    private final int START_MODE_VOICE = 1;//语音唤醒模式
    /**
     * Set when a matched keyword's enum asks to keep waiting. While it is set, searchOrderCommand
     * returns -2, so later text is treated as that command's argument.
     */
    private boolean isContinueListening = false;//是否要持续监听
    /**
     * Wall-clock millis at which the current keyword matched, and 0 when none is pending. The
     * recognition callbacks compare the time since then with expireTime.
     */
    private long firstCommandTime = 0;//第一次接收指令的时间
    private VoiceDataUtil.VoiceEnum firstCommandEnum = null;//第一次指令的类型枚举
    private VoiceDataUtil.VoiceEnum secondCommandEnum = null;//二次询问时上一条指令的枚举
    /**
     * Holds the matched keyword text, which processMessageResult strips from later results so only
     * the words after it remain. With 打电话 stored, 打电话张三 becomes 张三.
     */
    private String historyMessage = "";//二次询问的匹配词
    /**
     * Text from a recognition session that ended before expireTime. onStepResult puts it in front
     * of the next partial results, so speech split over two sessions is joined.
     */
    private String pauseListenHistory = "";//停顿一次的词汇
    private boolean isSecondAskChoose = false;//是否已经属于二次询问状态
    /**
     * Counts empty or unchanged results while waiting. Reaching 2 forces the pending command to
     * run.
     */
    private int emptyNumber = 0;//属于空命令的次数
    /**
     * The latest joined partial text. The runnable submits it again as a final result when
     * recognition goes quiet.
     */
    private String newestMessage = "";
    /**
     * Blocks wake-up matching while the farewell is spoken and for 1 s after it, so the
     * assistant's own voice cannot wake it again.
     */
    private boolean underwayQuit = false;//正在退出
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * instance.
     */
    Handler handler = new Handler();
    /**
     * Timestamp of the last processMessageResult or showFloat. It is used for the runnable's 1 s
     * gap and onStepResult's 3 s empty-result timeout.
     */
    public static long startNumber = 0;
    /**
     * Ticks once a second while in the waiting (-2) or second-ask (-3) state, and stops in any
     * other state. If more than 1000 ms have passed since the last processing, it submits
     * newestMessage as final. searchOrderCommand("") is used only for its state code, because -2
     * and -3 come from flags before any keyword compare.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            d("searchOrderCommand==" + searchOrderCommand("") + "---间隔时间" + (TimeUtils.getSystemTime() - startNumber));
            if (searchOrderCommand("") == -2 && TimeUtils.getSystemTime() - startNumber > 1000) {
                // processMessageResult resets startNumber, so the next submission needs another
                // full second of silence.
                processMessageResult(newestMessage, true);
                handler.postDelayed(this, 1000);
            } else if (searchOrderCommand("") == -2) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            } else if (searchOrderCommand("") == -3 && TimeUtils.getSystemTime() - startNumber > 1000) {
                d("小于1000，走调用processMessageResult"+newestMessage);
                // Posting before processing lets processMessageResult's removeCallbacks cancel
                // this tick when it runs the command.
                handler.postDelayed(this, 1000);
                processMessageResult(newestMessage, true);
            } else if (searchOrderCommand("") == -3) {
                d("重复调起runnable");
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };
    /**
     * Starts at 3000 ms and rises to 10000 for four command types. Wake-up, noFind and commandFail
     * set it back to 3000.
     */
    private int expireTime = 3000;//超过一定的等待时间就需要进行命令的执行(仅适用于二次命令)

    /**
     * Maps each Chinese digit character to its digits, then keeps only the digit characters in
     * order. "第三个" gives "3" and then 3. "十" counts as a ten, so "十二" gives 12 and "二十" gives 20.
     * Input with no digits returns 0. More than 19 digits makes Long.parseLong throw
     * NumberFormatException.
     */
    public static long chineseNumberToInt(String strInput) {
        // The ten rules must run in this order. 三十五 first becomes 3十5, and the first regex then
        // gives 35. Running the lone-十 replacement first would produce 3105.
        String str = strInput.replace("零", "0").replace("幺", "1").replace("一", "1").replace("二", "2").replace("三", "3").replace("四", "4").replace("五", "5").replace("六", "6").replace("七", "7").replace("八", "8").replace("九", "9").replaceAll("(\\d)十(\\d)", "$1$2").replaceAll("(\\d)十", "$10").replaceAll("十(\\d)", "1$1").replace("十", "10");
        // Splits into single characters. parseInt then keeps only the digit characters, in order.
        String[] chars = str.split("");
        StringBuilder result_str = new StringBuilder();
        for (String ch : chars) {
            try {
                Integer.parseInt(ch);
                result_str.append(ch);
            } catch (Exception ignored) {
                // 非数字字符直接跳过
            }
        }
        return Long.parseLong(result_str.toString().equals("") ? "0" : result_str.toString());
    }

    /**
     * Uses the given context. Without one, it uses the accessibility context when the
     * accessibility check passes, and the app context otherwise. The main handler, key listener
     * and config are set before the instance is returned.
     */
    public AzAssistantServices(@Nullable Context context) {
        d("初始化");

        if (context != null) {
            mContext = context;
        } else {
            if (PluginAction.getInstance().checkAs(MyApp.getContext())) {//如果是true，通过无障碍获取上下文
                mContext = Accessibility.getInstance().getContext();//获取无障碍的上下文
            } else {//如果是false，那么就正常获取应用上下文
                mContext = MyApp.getContext();
            }
        }

        azMainHandle = new Handler(Looper.getMainLooper());

        // Static and overwritten by every construction. Back only acts while the float is showing.
        // It always stops speech and hides the float, and it resets the awake flags only when
        // awake. Recognition is cancelled only in press mode.
        onKeyPressListen = new AzListeners.AzKeyPressListen() {
            @Override
            public void onHomePress() {
            }

            @Override
            public void onBackPress() {
                if (VoiceFloatUtil.isShowing()) {
                    stopSpeak();
                    hideFloat();
                    if (isAzAsterWakeUp) {
                        isAzAsterWakeUp = false;
                        underwayQuit = false;
                        if (getStartMode() == START_MODE_PRESS) {
                            cancel();
                        }
                    }
                }
            }

            @Override
            public void onRecentPress() {
            }
        };

        initAssistantConfig();
    }

    /**
     * Lazy creation is synchronized on the class, so concurrent first calls build one instance.
     * Logging happens outside the lock.
     */
    public static AzAssistantServices getInstance() {
        LogUtil.d("TAG", "getInstance: 获取失败？");
        synchronized (AzAssistantServices.class) {
            if (azAssistantServices == null) {
                azAssistantServices = new AzAssistantServices(MyApp.getContext());
            }
        }
        LogUtil.d("TAG", "getInstance: 获取失败2？");
        return azAssistantServices;
    }

    /**
     * Key codes compared with the keyCode given to longPressListen. getListenKeyCode picks one of
     * these three from the config.
     */
    public static final int LISTEN_KEY_HOME = 0;
    public static final int LISTEN_KEY_BACK = 1;
    public static final int LISTEN_KEY_RECENT = 2;

    /**
     * Set by startVoice. It is null in voice mode, a wake-up handler in press mode, and a
     * permission re-request while recording permission is missing.
     */
    public static AzListeners.AzLongPressListen longPressListen;
    public static AzListeners.AzKeyPressListen onKeyPressListen;
    public static Handler azMainHandle;

    /**
     * 开启语音助手监听
     */
    public void startVoice() {
        // With no saved config, nothing starts and no listener is set.
        if (mVoiceConfigBean == null) {
            LogUtil.d(TAG, "未找到语音助手服务配置，暂不开启服务！");
            return;
        }
        if (!mVoiceConfigBean.isWhetherOpen()) {
            d("当前助手设置为关闭状态");
            if (audioVolumeListener != null) {
                audioVolumeListener.stopGet();
                audioVolumeListener = null;
            }
            return;
        }
        if (!PluginAction.getInstance().checkAs(MyApp.getContext())) {
            d("未开启辅助功能，安助助手功能禁用！");
            return;
        }

        // Until permission is granted, any long press asks for it again. A grant calls startVoice
        // again through onGranted.
        if (!checkRadioRecordPermission()) {   //无论是否开启语音监听都必须获取录音权限
            d("无录音权限！");
            longPressListen = (keyCode) -> {
                d("error");
                checkRadioRecordPermission();
            };
            return;
        }

        VoiceFloatUtil.setVoiceFloat(Accessibility.getInstance());//设置默认全屏悬浮窗上下文
        // Must run before the isNotHaveRecognizer check, because setupService is where that flag
        // is set.
        setupService();//配置助手服务
        if (isNotHaveRecognizer) {//没有语音识别服务就不使用语音助手，可能是模拟器
            d("没有可用的语音引擎助手禁用！");
            return;
        }

        if (getStartMode() == START_MODE_VOICE) {//使用语音唤醒的方式
            d("语音唤醒模式");
            longPressListen = null;

            //开启声音监听
            if (audioVolumeListener != null) { // a second start stops the microphone thread of the first
                audioVolumeListener.stopGet();
            }
            audioVolumeListener = new AudioRecordUtil();
            // Volume readings arrive continuously. Only a reading above 30 while not listening
            // starts a session.
            audioVolumeListener.getNoiseLevel(new AudioRecordUtil.audioRecordCallback() {
                @Override
                public void audioVolume(double volume) {
                    // Checked on every reading, so a config switched off or a mode change stops
                    // triggering without removing the callback.
                    if (mVoiceConfigBean != null && mVoiceConfigBean.isWhetherOpen() && getStartMode() == START_MODE_VOICE) {//判断是否是开启的，且监听模式没有切换才回去监听
                        if (!isListening && volume > 30) {
                            // Set at once, not in the posted task, so readings during the 100 ms
                            // delay do not queue more sessions. cancel, stopListening, onError and
                            // onEndResults clear it again.
                            isListening = true;
                            d("声音分贝" + volume);
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startListening();
                                }
                            }, 100);
                        }
                    }
                }
            });
        } else {
            d("当前长按触发模式");

            // Stops any session and microphone use left over from voice mode before the key
            // handler takes over.
            cancel();
            stopListening();

            if (audioVolumeListener != null) { // 关闭声音监听
                audioVolumeListener.stopGet();
            }

            longPressListen=(keyCode)->{

                // Any other key's long press is ignored.
                if(keyCode==getListenKeyCode()){
                    d("监听到了长按");
                    cancel();
                    stopListening();
                    // 唤醒助手
                    isAzAsterWakeUp=true;
                    // A long press starts a fresh conversation, so follow-up and second-ask state
                    // are cleared.
                    historyMessage="";
                    pauseListenHistory="";
                    isContinueListening=false;
                    isSecondAskChoose=false;
                    List<String> replyWakeUpMessage=this.replyWakeUpMessage;
                    String reply=replyWakeUpMessage.get(MathUtils.getRandom(0,replyWakeUpMessage.size()));

                    showFloat();
                    VoiceFloatUtil.setReceptionInstruct(reply);

                    stopSpeak();

                    // Both are null after destroy, for example after reloadAssistantService, so
                    // the engine is rebuilt before listening.
                    if (mSpeechRecognizer == null&&mAsrRecognizer == null) {//如果当前没有识别器，那么就重新配置
                        setupService();
                    }

                    // Listening starts only after the reply finishes, so the reply itself is not
                    // recognized.
                    speakText(reply, new PluginNormal.speechCallback() {
                        @Override
                        public void onStart(String msg) {
                            d("开始播放：" + msg);
                        }

                        @Override
                        public void onDone(String msg) {
                            d("播放完毕:" + msg);
                            azMainHandle.post(()->startListening());
                        }
                    });
                }
            };
        }

    }

    /**
     * 关闭服务
     */
    public void stopVoice() {
        // cancel and destroy are posted to the main handler, so they run after any startListening
        // posted earlier.
        d("关闭安助助手！");
        if (audioVolumeListener != null) {
            audioVolumeListener.stopGet();
            audioVolumeListener = null;
        }
        stopListening();
        cancel();
        destroy();
        longPressListen = null;
        isAzAsterWakeUp = false;
        underwayQuit = false;
        isListening = false;
    }

    /**
     * 重新加载服务(不改变监听方式设置状态)
     */
    public void reloadAssistantService() {
        // destroy is posted, and startVoice is posted after it, so the new engine is built only
        // after the old one is released. The start mode comes from the reloaded config.
        d("重载助手");
        hideFloat();
        cancel();
        destroy();
        isAzAsterWakeUp = false;
        underwayQuit = false;
        longPressListen = null;

        initAssistantConfig();//重新获取配置
        azMainHandle.post(this::startVoice);//重新开启服务
    }

    /**
     * Holds the last unmatched final text of an awake session for VoicePlugUtil.startVoicePlug to
     * read.
     */
    public static String voiceVar;

    /**
     * 初始化语音助手配置信息
     */
    private void initAssistantConfig() {//获取助手配置
        d("取信息");
        // An empty string means nothing is saved. In that case every field keeps its current
        // value, including a config loaded earlier.
        String voiceConfig = SPUtils.getStringData(mContext, "voice_config", "");
        d("助手配置信息：" + voiceConfig);
        if (!"".equals(voiceConfig)) {//如果取出来的本地配置的json串不为空，那就重新进行赋值
            // Blank config strings fall back to the defaults above. The pitch is tone × 2 / 100,
            // so tone 50 gives 1.0 and tone 100 gives 2.0.
            Gson gson = new Gson();
            //noinspection ConstantConditions
            mVoiceConfigBean = gson.fromJson(voiceConfig, VoiceBean.class);
            //唤醒名称
            mAzAsterName = TextUtils.isEmpty(mVoiceConfigBean.getRouseName()) ? "安助安助" : mVoiceConfigBean.getRouseName();
            //回复唤醒
            replyWakeUpMessage = Arrays.asList((TextUtils.isEmpty(mVoiceConfigBean.getReplyRouse()) ? mAzAsterWakeUpReplyDefault : mVoiceConfigBean.getReplyRouse()).split(" "));
            //执行回复
            replyExecuteMessage = Arrays.asList((TextUtils.isEmpty(mVoiceConfigBean.getExecuteReply()) ? mAzAsterExecuteReplyDefault : mVoiceConfigBean.getExecuteReply()).split(" "));
            //退出回复
            replyQuitMessage = (mVoiceConfigBean.getQuitHintList() == null || mVoiceConfigBean.getQuitHintList().size() == 0) ? Arrays.asList(mAzAsterQuitReplyDefault.split(" ")) : mVoiceConfigBean.getQuitHintList();
            //退出指令
            mAzAsterQuitCommandList = Arrays.asList((TextUtils.isEmpty(mVoiceConfigBean.getQuitInstruct()) ? mAzAsterQuitCommandDefault : mVoiceConfigBean.getQuitInstruct()).split(" "));
            //普通指令
            mAzAsterKeywordCommandList = mVoiceConfigBean.getKeywordList();
            //插件指令
            mAzAsterPluginCommandList = mVoiceConfigBean.getPlugList();
            //音调
            mAzAsterSpeakPitch = (float) mVoiceConfigBean.getTone() * 2 / 100;
            //语速
            if (mVoiceConfigBean.getSpeed() >= 50) {
                // Speed 50 or above maps to speed * 2 / 100, as the pitch does, so 50 gives 1.0
                // and 100 gives 2.0. Below 50 it maps to speed / 100, so 25 gives 0.25.
                mAzAsterSpeedRate = (float) mVoiceConfigBean.getSpeed() * 2 / 100;
            } else {
                mAzAsterSpeedRate = (float) mVoiceConfigBean.getSpeed() / 100;
                // A speed of 0 or below is raised to 0.01 instead of being passed as zero.
                if (mAzAsterSpeedRate <= 0) {
                    mAzAsterSpeedRate = (float) 1 / 100;
                }
            }
        }

    }

    /**
     * 监听模式:需使用常量修饰
     */
    private int getStartMode() {
        // Requires a loaded config. Rouse way 1 means a long press, and anything else means voice.
        if (mVoiceConfigBean.getRouseWay() == 1) {//如果是按压唤醒
            return START_MODE_PRESS;
        } else {
            return START_MODE_VOICE;
        }
    }

    /**
     * 获取监听键
     */
    private int getListenKeyCode() {
        // Long press 1 gives back, 2 gives recent, and any other value gives home.
        switch (mVoiceConfigBean.getLongPress()) {
            case 1:
                return AzAssistantServices.LISTEN_KEY_BACK;
            case 2:
                return AzAssistantServices.LISTEN_KEY_RECENT;
            default:
                return AzAssistantServices.LISTEN_KEY_HOME;
        }
    }


    private Context mContext;

    /**
     * 检查录音权限
     */
    private boolean checkRadioRecordPermission() {
        // Asks the package manager for this package's recording permission. Only a denied result
        // starts a request.
        PackageManager pm = mContext.getPackageManager();
        int flag = pm.checkPermission(Manifest.permission.RECORD_AUDIO, mContext.getPackageName());
        LogUtil.d(TAG, "checkRadioRecordPermission: " + flag);
        // The request is asynchronous, so this returns false at once. onGranted re-enters
        // startVoice.
        if (flag == PackageManager.PERMISSION_DENIED) {
            d("没有语音权限，去开启！");
            AcpOptions.Builder builder = new AcpOptions.Builder();//设置权限
            builder.setPermissions(Manifest.permission.RECORD_AUDIO);
            Acp.getInstance(mContext).request(builder.build(), new AcpListener() {
                @Override
                public void onGranted() {
                    LogUtil.d(TAG, "onGranted: 已授予");
                    startVoice();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    // A denial only logs. The service stays off until a long press or another
                    // startVoice asks again.
                    LogUtil.d(TAG, "onDenied: 拒绝");
                    for (String permission : permissions) {
                        LogUtil.d(TAG, "onDenied: 拒绝 = " + permission);
                    }
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Static. True from the moment a session is requested until cancel, stopListening, onError or
     * onEndResults. The volume callback and quitVoice's delayed restart read it so they do not
     * start a second session.
     */
    private static boolean isListening;

    /**
     * 语音助手服务初始化
     */
    private void setupService() {
        d("setupService 配置助手服务");
        //获取当前系统默认的语音识别服务
        String package_name = Settings.Secure.getString(mContext.getContentResolver(), "voice_recognition_service");
        if (package_name == null) {//没有语音识别服务
            d("模拟器？没有语音识别服务，不能使用");
            isNotHaveRecognizer = true;
            return;
        }

        ComponentName component_name = null;

        //根据系统默认的语音识别服务选择组件，华为手机使用华为自己的识别引擎

        if (package_name.contains("com.xiaomi.mibrain.speech")) {//小米
            d("小米手机");
            component_name = new ComponentName("com.xiaomi.mibrain.speech", "com.xiaomi.mibrain.speech.asr.AsrService");//小米的组件
        } else if (package_name.contains("com.huawei.vassistant")) {//华为
            d("华为手机");
        } else if (package_name.contains("XunfeiRecognitionService")) {//讯飞
            d("讯飞");
            component_name = ComponentName.unflattenFromString(package_name);
        } else {//其他的
            d("使用安装国际服");
            component_name = ComponentName.unflattenFromString(package_name);
        }

        d(package_name, "设置助手监听器");

        mRecognitionListener = new CommonRecognitionListener() {

            @Override
            public void onReadySpeech(Bundle bundle) {
                LogUtil.d(TAG, "onReadySpeech: ");

            }

            @Override
            public void onBeginning() {
                LogUtil.d(TAG, "onBeginning: ");

            }

            @Override
            public void onRmsChang(float v) {

            }

            // Called for errors such as no match. While waiting for follow-up words past
            // expireTime, the buffered text is submitted as final. Otherwise the session restarts,
            // which keeps the loop alive.
            @Override
            public void onError(int error, String msg) {
                d("onError: code = " + error + ", msg = " + msg);
                isListening = false;
                // For example, with firstCommandTime at T and expireTime 3000, an error at T+3500
                // submits pauseListenHistory, and one at T+2000 restarts listening.
                if (isContinueListening && firstCommandTime != 0 && (System.currentTimeMillis() - firstCommandTime) > expireTime) {
                    d("onError结果提交");
                    processMessageResult(pauseListenHistory, true);
                } else {

                    cancel();
                    VoiceFloatUtil.waitNetConnect();
                    startListening();
                }
            }

            @Override
            public void onEndResults(String result) {
                d("onEndResults message = " + result);
                isListening = false;
                // A session that ends within expireTime of a matched keyword is not final yet. Its
                // text is kept in pauseListenHistory and listening restarts, so the next partial
                // results are appended to it.
                if ((isContinueListening || isSecondAskChoose) && firstCommandTime != 0 && (System.currentTimeMillis() - firstCommandTime) < expireTime) {
                    d("时间没到，停休想！");
                    String message = result;
                    // AsrRecognizer results are JSON. The first entry's word, with spaces removed,
                    // is the text, and a parse failure counts as empty.
                    if (mAsrRecognizer != null) { // 华为手机专属，需要先解析字符串
                        try {
                            message = (new Gson()).fromJson(result, JsonObject.class).getAsJsonArray("result").get(0).getAsJsonObject().get("word").getAsString().replace(" ", "");
                        } catch (Exception e) {
                            message = "";// 解析失败时按空结果处理
                        }
                    }
                    pauseListenHistory = message;
                    d("message" + result);
                    startListening();
                    return;
                }
                // The platform engine's text is used as received. The AsrRecognizer JSON is
                // unpacked the same way as above.
                if (mSpeechRecognizer != null) { // 非华为手机
                    d("onEndResults第一个");
                    processMessageResult(result, true);
                } else { // 华为手机专属
                    String result_str = "";
                    try {
                        String str = new Gson().fromJson(result, JsonObject.class).getAsJsonArray("result").get(0).getAsJsonObject().get("word").getAsString();
                        result_str = str.replace(" ", "");
                    } catch (Exception e) {
                        // 解析失败时按空结果处理
                    }
                    d("onEndResults: result_str = " + result_str);


                    d("onEndResults第二个");
                    processMessageResult(result_str, true);
                }
            }

            @Override
            public void onStepResult(String results) {
                VoiceFloatUtil.waitListing();
                d("number=" + (TimeUtils.getSystemTime() - startNumber), "startNumber" + startNumber);
                // Quits when awake and the partial result is empty more than 3 s after the last
                // processing. startNumber is reset so the quit does not repeat on the next
                // callback.
                if (isAzAsterWakeUp && startNumber != 0 && TimeUtils.getSystemTime() - startNumber > 3000 && Objects.equals(results, "")) {
                    //退出悬浮窗
                    quitVoice("主人，没有识别到指令，已退出");
                    startNumber = TimeUtils.getSystemTime();
                    return;
                }
                d("onStepResult结果提交", pauseListenHistory, results);
                // Kept for the runnable, which submits it again as final if recognition goes
                // quiet.
                newestMessage = pauseListenHistory + results;
                processMessageResult(pauseListenHistory + results, false);
            }

            @Override
            public void onEndSpeech() {

            }
        };

        if (component_name != null) {//非华为手机，使用系统语音识别服务
            d("setupService: 使用的服务 " + component_name.toString());

            // The old engine is destroyed before a new one replaces it.
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.destroy();
            }
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext, component_name);
            // The intent is built once and kept. Partial results feed onStepResult, and offline
            // recognition is preferred from API 23 on.
            if (mRecognitionIntent == null) {
                mRecognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                mRecognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);   //自由语言模式
                mRecognitionIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);//返回部分识别结果
                mRecognitionIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3000);   //最大结果数
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 及以上优先离线识别
                    mRecognitionIntent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
                }
            }

            mSpeechRecognizer.setRecognitionListener(mRecognitionListener);//设置语音识别监听器，监听识别结果
        } else {//为华为手机
            d("setupService: 华为手机专用");
            // The AsrRecognizer is created and initialized once, with its intent, while this field
            // is null. Later calls reuse it.
            if (mAsrRecognizer == null) {
                mAsrRecognizer = AsrRecognizer.createAsrRecognizer(mContext);
                mRecognitionIntent = new Intent();
                mRecognitionIntent.putExtra("vad_front_wait_ms", 4000);
                mRecognitionIntent.putExtra("vad_end_wait_ms", 5000);
                mRecognitionIntent.putExtra("timeout_threshold_ms", 20000);
                mAsrRecognizer.init(mRecognitionIntent, mRecognitionListener);
            }
        }
    }

    /**
     * 处理结果的方法
     */

    private void processMessageResult(String result_message, boolean isFinalResult) {//判断命令，是可以退出、唤醒、识别命令、第一次接收指令、第二次接收指令
        // Every call restarts the runnable's 1 s gap and onStepResult's 3 s timeout.
        startNumber = TimeUtils.getSystemTime();
        d("processMessageResult : result_message = " + result_message + " , isFinalResult = " + isFinalResult);
        // Removes Chinese commas and periods, spaces and the matched keyword. For example, 打电话，张三。
        // with history 打电话 becomes 张三.
        String message = result_message.replace("，", "").replace("。", "").replaceAll(" ", "").replace(historyMessage, "");
        VoiceFloatUtil.setReceptionInstruct(result_message);

        // Empty partial results are dropped, but empty final results go on so the empty counters
        // can advance.
        if (TextUtils.isEmpty(message) && !isFinalResult) {
            return;
        }

        int index = searchOrderCommand(message);

        if (index == -3) {//进入二次询问监听
            long firstTime = firstCommandTime;
            long now = System.currentTimeMillis();
            long elapsed = now - firstTime;
            // In second-ask state, an empty result or one equal to the buffered text counts as
            // empty. The second such result stops the tick and runs the pending command with the
            // current text.
            if (message.equals("") ||
                    Objects.equals(pauseListenHistory, message)) {
                emptyNumber++;
            }
            d("二次询问监听 = firstCommandEnum = " + firstCommandEnum + ",history = " + historyMessage + " , message = " + message + " , f = " + firstTime + " , c = " + now + " , c - f = " + elapsed);
            if (emptyNumber >= 2) {//空结果达到两次，那就执行
                d("超过等待时长，进行执行！");
                handler.removeCallbacks(runnable);
                cancel();
                runCommand(firstCommandEnum, message);
            }

        } else if (index == -2) {//进入继续听你说啥监听
            d("继续听你说啥？" + message);
            // In waiting state the command runs on a final result or after two empty ones. For a
            // command that waits, with 打电话 matched, a final 打电话张三 runs it with 张三.
            if (message.equals("")) {
                emptyNumber++;
            }
            if (emptyNumber >= 2 || isFinalResult) {//空结果达到两次或为最终结果时直接执行
                cancel();
                isContinueListening = false;
                message.replace(historyMessage, "");
                runCommand(firstCommandEnum, message.replace(historyMessage, ""));
            }
        } else if (index != -1) {//普通关键词
            // A keyword match records the enum, the time and the history. A command that runs at
            // once gets the whole unstripped text, while one that waits keeps listening. Either
            // way the runnable tick restarts.
            VoiceDataUtil.VoiceEnum voiceEnum = mAzAsterKeywordCommandList.get(index).getVoiceEnum();
            historyMessage = message;
            firstCommandEnum = voiceEnum;//设置第一次指令的枚举
            firstCommandTime = System.currentTimeMillis();
            emptyNumber = 0;
            if (!voiceEnum.isContinueWait()) {//如果不需要持续听你说啥，那就可以直接执行了
                cancel();
                runCommand(voiceEnum, result_message);
            } else {//反之就需要持续听你说什么
                isContinueListening = true;//把持续监听状态设置成true
                if (voiceEnum == VoiceDataUtil.VoiceEnum.Ring_up || voiceEnum == VoiceDataUtil.VoiceEnum.Execute_plug || voiceEnum == VoiceDataUtil.VoiceEnum.Click_character || voiceEnum == VoiceDataUtil.VoiceEnum.Text_import) {
                    expireTime = 10000;//设置为10秒
                }
            }
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        } else {
            // Wake-up needs the assistant asleep and not quitting, and quit needs it awake, so at
            // most one of them matches. Unmatched final text while awake goes to the voice plugin,
            // and listening continues.
            if (isWakeUpCommand(message)) {//非关键词,判断是否可以唤醒
                isAzAsterWakeUp = true;

                isContinueListening = false;

                historyMessage = "";
                pauseListenHistory = "";
                LogUtil.d(TAG, "1 processMessageResult: 这里设置NULL");
                firstCommandEnum = null;

                firstCommandTime = 0;

                // Waking clears every follow-up and second-ask field, so earlier commands cannot
                // leak into the new conversation.
                expireTime = 3000;//恢复默认状态

                isSecondAskChoose = false;

                cancel();//停止语音识别

                List<String> replyWakeUpMessage = this.replyWakeUpMessage;
                String reply = replyWakeUpMessage.get(MathUtils.getRandom(0, replyWakeUpMessage.size()));

                VoiceFloatUtil.setReceptionInstruct(reply);//设置悬浮窗指令显示
                VoiceFloatUtil.showVoiceFloat();//展示悬浮窗
                stopSpeak();//终止上一次文字转语音的播放
                // As with long-press wake-up, listening resumes only after the reply has been
                // spoken.
                speakText(reply, new PluginNormal.speechCallback() {
                    @Override
                    public void onStart(String msg) {
                        d("开始播放：" + msg);
                    }

                    @Override
                    public void onDone(String msg) {
                        d("播放完毕:" + msg);
                        startListening();
                    }
                });
            } else if (isQuitCommand(message)) {//可以退出
                this.quitVoice("");
            } else if (isAzAsterWakeUp && isFinalResult) {//已唤醒但不是指令时交给语音插件处理
                d("进这里了？");
                voiceVar = message;
                VoicePlugUtil.startVoicePlug();
                cancel();
                startListening();
            }
        }
    }

    /**
     * A non-empty s is spoken instead of the composed reply, while the float still shows the
     * composed reply. In voice mode with the name 安助安助, a composed reply reads like 再见
     * 主人，下次可以直接喊安助安助 叫醒我.
     */
    public void quitVoice(String s) {
        isAzAsterWakeUp = false;
        newestMessage = "";
        // Stays true until 1 s after the farewell ends, which blocks wake-up matching.
        underwayQuit = true;
        stopListening();
        cancel();
        List<String> replyQuitMessage = this.replyQuitMessage;
        String reply = replyQuitMessage.get(MathUtils.getRandom(0, replyQuitMessage.size()));
        if (getStartMode() == START_MODE_VOICE) {//语音唤醒模式
            reply += " 主人，下次可以直接喊" + mAzAsterName + " 叫醒我";
        } else {//长按触发的模式
            reply += " 主人，下次可以长按";
            // There is no default case, because getListenKeyCode only returns these three codes.
            switch (getListenKeyCode()) {
                case LISTEN_KEY_BACK:
                    reply += "返回键";
                    break;
                case LISTEN_KEY_HOME:
                    reply += "HOME键";
                    break;
                case LISTEN_KEY_RECENT:
                    reply += "菜单键";
                    break;
            }
            reply += " 叫醒我";
        }
        VoiceFloatUtil.setReceptionInstruct(reply);//设置悬浮窗指令显示
        VoiceFloatUtil.showVoiceFloat();//展示悬浮窗
        speakText(Objects.equals(s, "") ? reply : s, new PluginNormal.speechCallback() {
            @Override
            public void onStart(String msg) {
                d("开始播放：" + msg);
            }

            @Override
            public void onDone(String msg) {
                d("播放完毕:" + msg);
                hideFloat();
                if (getStartMode() == START_MODE_VOICE) {
                    startListening();
                }
                pauseListenHistory = "";//清空检测历史纪录，防止多次命令识别出问题
                // Clears underwayQuit after a delay, so the echo of the farewell is not taken as a
                // wake-up phrase, and in voice mode listens again unless already listening.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        underwayQuit = false;
                        if (getStartMode() == START_MODE_VOICE && !isListening) {
                            startListening();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * 执行命令
     *
     * @param voiceEnum     命令枚举
     * @param over_str_orin 该命令后续的语音消息
     */
    private void runCommand(VoiceDataUtil.VoiceEnum voiceEnum, String over_str_orin) {
        // Resets the counters and speaks a random confirmation. The command only runs after that
        // speech finishes, and the float is hidden first.
        List<String> replyExecuteMessage = this.replyExecuteMessage;
        String reply = replyExecuteMessage.get(MathUtils.getRandom(0, replyExecuteMessage.size()));

        emptyNumber = 0;

        pauseListenHistory = "";
        speakText(reply, new PluginNormal.speechCallback() {
            @Override
            public void onStart(String msg) {
                d("开始播放");
            }

            @Override
            public void onDone(String msg) {
                d("播放完毕");
                hideFloat();

                String user_want_message = "";
                long select_number = 0;


                // In second-ask state the spoken text is a choice, so it is read as a number.
                // Otherwise the command's hint is joined with the spoken words.
                if (isSecondAskChoose) {
                    try {
                        d("二次询问说的话：" + over_str_orin);
                        select_number = chineseNumberToInt(over_str_orin);
                        d("select_number = " + select_number);
                        // If the phrase's pinyin contains that of 第几个, the first occurrence of
                        // matchingNum's digits is removed. With 53 and matchingNum 5 the choice is
                        // 3. With 5 and 5 nothing remains, so the timer is refreshed and the
                        // method returns while second-ask state stays on.
                        if (Pinyin.toPinyin(over_str_orin, "").indexOf(Pinyin.toPinyin("第几个", "")) != -1) {
                            d("进入替换第几个逻辑");
                            String replace_integer = (select_number + "").replaceFirst(matchingNum + "", "");
                            if (replace_integer.equals("")) {
                                firstCommandTime = System.currentTimeMillis();
                                return;
                            }
                            select_number = Long.parseLong(Objects.equals(replace_integer, "") ? "0" : replace_integer);
                        }
                        d("替换后最终的select_number = " + select_number);
                        user_want_message = secondCommandEnum.getHint();
                    } catch (Exception e) {
                        e.printStackTrace();
                        select_number = 1;
                    }
                } else {
                    //拼接后续语音作为用户想要的内容
                    user_want_message = voiceEnum.getHint() + over_str_orin;
                }
                d("user_want_message = " + user_want_message, "select_number = " + select_number + " , voiceEnum = " + voiceEnum);
                // The callbacks decide what happens next: a follow-up question, a not-found
                // message, a single result, or a failure.
                VoiceExecuteMethodUtil.startVoiceMethod(voiceEnum, user_want_message, voiceEnum.getHint(), select_number, new VoiceExecuteMethodUtil.methodCallback() {
                    @Override
                    public void receptionOptionNum(String result, boolean isStartListening) {
                        showFloat();
                        d("触发二次询问回调！并停止监听");
                        // Enters second-ask state. It listens for the choice, starts the runnable
                        // tick and speaks the options in result.
                        if (isStartListening) {//需要继续监听用户的选择
                            startListening();
                            isContinueListening = false;
                            firstCommandTime = System.currentTimeMillis();
                            secondCommandEnum = voiceEnum;
                            isSecondAskChoose = true;

                            handler.postDelayed(runnable, 1000);

                            emptyNumber = 0;

                            pauseListenHistory = "";
                            speakText(result, new PluginNormal.speechCallback() {
                                @Override
                                public void onStart(String msg) {

                                }

                                @Override
                                public void onDone(String msg) {

                                }
                            });
                        }
                    }


                    @Override
                    public void noFind(String noFindMessage) {//索引结束以后恢复初始状态
                        showFloat();
                        // Only a non-empty message is spoken, and the full reset waits until that
                        // speech has finished.
                        if (!Objects.equals(noFindMessage, "")) {
                            speakText(noFindMessage, new PluginNormal.speechCallback() {
                                @Override
                                public void onStart(String msg) {

                                }

                                @Override
                                public void onDone(String msg2) {
                                    if (getStartMode() == START_MODE_VOICE) {
                                        startListening();
                                    }
                                    hideFloat();
                                    d("停止语音助手findSole");
                                    isAzAsterWakeUp = false;

                                    underwayQuit = false;
                                    isSecondAskChoose = false;
                                    isContinueListening = false;
                                    firstCommandEnum = null;

                                    firstCommandTime = 0;

                                    expireTime = 3000;//恢复默认状态

                                }
                            });
                        }
                    }

                    @Override
                    public void findSole(String findSoleMessage) {//索引结束以后恢复初始状态

                        d("findSole : replyText = " + findSoleMessage);
                        if (!Objects.equals(findSoleMessage, "")) {
                            speakText(findSoleMessage, new PluginNormal.speechCallback() {
                                @Override
                                public void onStart(String message) {
                                }

                                @Override
                                public void onDone(String message_finish) {
                                    findSole("");    // once spoken, the same reset as without a reply
                                }
                            });
                        } else {
                            // This reset clears the awake, second-ask and quitting flags. It does
                            // not touch the follow-up fields or expireTime.
                            if (getStartMode() == START_MODE_VOICE) {
                                startListening();
                            }
                            d("停止语音助手findSole");
                            hideFloat();
                            isAzAsterWakeUp = false;

                            isSecondAskChoose = false;

                            underwayQuit = false;

                        }
                    }

                    @Override
                    public void commandFail() {//索引结束以后恢复初始状态
                        // Resets state without speaking and without restarting listening, even in
                        // voice mode.
                        hideFloat();
                        isAzAsterWakeUp = false;

                        underwayQuit = false;
                        isSecondAskChoose = false;
                        isContinueListening = false;
                        firstCommandEnum = null;

                        firstCommandTime = 0;

                        expireTime = 3000;//恢复默认状态
                    }
                });
            }
        });
    }

    /**
     * 取消识别
     */
    private void cancel() {
        // Posted to the main thread, so it runs after earlier posted calls. isListening is cleared
        // so the volume trigger can start a new session.
        azMainHandle.post(() -> {
            isListening = false;
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.cancel();
            } else if (mAsrRecognizer != null) {
                mAsrRecognizer.cancel();
            }
            isListening = false;
        });
    }

    /**
     * 销毁识别器
     */
    private void destroy() {
        // Sets the engine and intent to null, so setupService rebuilds both on the next startVoice
        // or long press.
        azMainHandle.post(() -> {
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.cancel();
                mSpeechRecognizer.destroy();
                mSpeechRecognizer = null;
                mRecognitionIntent = null;
            } else if (mAsrRecognizer != null) {
                mAsrRecognizer.cancel();
                mAsrRecognizer.destroy();
                mAsrRecognizer = null;
                mRecognitionIntent = null;
            }
            isListening = false;
        });

    }

    /**
     * 开始监听
     */
    final void startListening() {
        // With no engine ready, it calls startVoice. That runs setupService again, subject to the
        // config, accessibility and permission checks.
        azMainHandle.post(() -> {
            d("开始监听" + (mSpeechRecognizer == null) + "----" + (mAsrRecognizer == null));
            if (mSpeechRecognizer != null) {
                d("普通");
                isListening = true;
                mSpeechRecognizer.startListening(mRecognitionIntent);//开始识别
            } else if (mAsrRecognizer != null) {
                d("华为");
                isListening = true;
                mAsrRecognizer.startListening(mRecognitionIntent);
            } else {
                isListening = false;
                d("没有已准备好的引擎,是否进行后续操作？ setupServices() ！");
                startVoice();
            }
        });

    }


    /**
     * 暂停监听
     */
    private void stopListening() {
        // Unlike cancel, this ends capture without discarding the session. With the platform
        // SpeechRecognizer, results can still be delivered.
        azMainHandle.post(() -> {
            d("停止监听");
            if (mSpeechRecognizer != null) {
                d("普通");
                mSpeechRecognizer.stopListening();
            } else if (mAsrRecognizer != null) {
                d("华为");
                mAsrRecognizer.stopListening();
            }
            isListening = false;
        });
    }

    /**
     * Joins all parts into one log entry, one per line. A call with no arguments logs nothing.
     */
    public void d(String... str) {
        if (str.length > 0) {
            StringBuilder new_str = new StringBuilder();
            for (int i = 0; i < str.length; i++) {
                new_str.append(str[i] + "\n");
            }
            LogUtil.d(TAG, new_str.toString());
        }
    }

    /**
     * 搜索关键词指令
     *
     * @return int 为-1表示未匹配，-2表示继续监听状态，-3表示二次询问状态，其他大于-1的整数为匹配到的指令下标
     */
    private int searchOrderCommand(String source_str_orin) {

        // The state checks come before the keyword compare, so in waiting or second-ask state no
        // text can match a new keyword.
        if (!isAzAsterWakeUp) {
            d("当前不是唤醒状态，请先唤醒再说");
            return -1;
        }
        if (isContinueListening) {
            d("继续监听状态，请说后续的话！");
            return -2;
        }
        if(isSecondAskChoose){
            d("二次询问！");
            return -3;
        }
        boolean hasEquals = false;
        int contains_index = -1;
        // A keyword matches only if the whole text's pinyin equals that keyword's pinyin, so the
        // text is matched by reading rather than by characters. An empty text content falls back
        // to the enum's hint, and the first match wins.
        String compare_source_str = Pinyin.toPinyin(source_str_orin, "");
        for (int i = 0; i < mAzAsterKeywordCommandList.size(); i++) {
            String compare_keyword = TextUtils.isEmpty(mAzAsterKeywordCommandList.get(i).getTextContent()) ? mAzAsterKeywordCommandList.get(i).getVoiceEnum().getHint() : mAzAsterKeywordCommandList.get(i).getTextContent();
            String compare_target_str = Pinyin.toPinyin(compare_keyword, "");
            d("对比：compare_keyword = " + compare_keyword + ", compare_source_str = " + compare_source_str + " , compare_target_str = " + compare_target_str);
            if (compare_source_str.equals(compare_target_str)) {
                hasEquals = true;
                contains_index = i;
                break;
            }
        }
        d("配置结果：hasEquals = " + hasEquals + " ,hasContains = false");
        return hasEquals ? contains_index : -1;
    }

    /**
     * 检测是否为退出命令
     *
     * @param source_str_orin 源字符串
     * @return boolean
     */
    private boolean isQuitCommand(String source_str_orin) {
        if (!isAzAsterWakeUp) {
            d("当前不是唤醒状态不监听");
            return false;
        }
        String source_str = Pinyin.toPinyin(source_str_orin, "");
        List<String> quitCommandList = mAzAsterQuitCommandList;
        for (String quit : quitCommandList) {
            String quitCommand = Pinyin.toPinyin(quit, "");
            // Both the text and its pinyin must contain the quit word. For example, 好了再见吧 contains
            // 再见 and returns true.
            if (source_str_orin.contains(quit) && source_str.contains(quitCommand)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测是否为唤醒命令
     *
     * @param source_str_orin 源字符串
     * @return boolean   返回true的话说明要唤醒
     */

    private boolean isWakeUpCommand(String source_str_orin) {
        d("走到退出这里了" + source_str_orin + "---------isAzAsterWakeUp：" + isAzAsterWakeUp + "-----underwayQuit：" + underwayQuit);
        if (!isAzAsterWakeUp && !underwayQuit) {
            // The wake name may appear anywhere, so 嗨安助安助 wakes the assistant when the name is
            // 安助安助.
            String source_str = Pinyin.toPinyin(source_str_orin, "");
            String wake_name = Pinyin.toPinyin(mAzAsterName, "");
            return (source_str.contains(wake_name) && !isAzAsterWakeUp);
        } else {
            d("当前是唤醒状态或当前正在退出，不监听！");
            return false;
        }
    }

    private void speakText(String text, PluginNormal.speechCallback callback) {
        d("speakText = " + text + "--音调：" + mAzAsterSpeakPitch + "----语速：" + mAzAsterSpeedRate);
        // Each call passes the pitch and rate from the current config.
        PluginNormal.getInstance().speakText(mContext, text, mAzAsterSpeakPitch, mAzAsterSpeedRate, callback);
    }

    /**
     * 终止语音播报
     */
    private void stopSpeak() {
        // Stops the shared text-to-speech engine only when one exists. A null engine is skipped.
        TextToSpeech textToSpeech = PluginNormal.getInstance().getTextToSpeech();
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * 展示悬浮窗
     */
    private void showFloat() {

        // Restarts the 3 s empty-result timeout, so it counts from when the float appears.
        startNumber = TimeUtils.getSystemTime();
        azMainHandle.post(VoiceFloatUtil::showVoiceFloat);
    }

    /**
     * 隐藏悬浮窗
     */
    private void hideFloat() {
        azMainHandle.post(VoiceFloatUtil::hideVoiceFloat);
    }

}
