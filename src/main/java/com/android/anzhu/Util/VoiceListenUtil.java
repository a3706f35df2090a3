/*
 * Connects the app to two background services in its own package, one for speech recognition and
 * one for text-to-speech, and forwards commands to them through their AIDL interfaces. Whether
 * they run is decided by the "voice_config" JSON stored with SPUtils. Proxies become usable only
 * after the ServiceConnection callbacks fire. Until then every forwarding method silently does
 * nothing. It also shows and removes the assistant's persistent notification, keeping its id in
 * NotificationConfig and in SPUtils.
 */
package com.android.anzhu.Util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.NotificationConfig;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.R;
import com.android.anzhu.SpeakAidlInterface;
import com.android.anzhu.VoiceAidlInterface;
import com.android.anzhu.intentsdklibrary.SDK.Action.NotificationSdk;
import com.google.gson.Gson;

import java.util.Objects;

public class VoiceListenUtil {
    private static String TAG = "VoiceListenUtil";
    private static VoiceAidlInterface proxy;
    private static SpeakAidlInterface speak;
    private static Intent intentVoice;
    private static Intent intentSpeak;
    private static String voice_config;
    private static Context mContext;

    /**
     * Reads the stored config and does nothing if there is none, because Gson returns null for an
     * empty string. With the assistant enabled, isOpen=true only runs the permission check, and on
     * refusal it saves the config as disabled. isOpen=false starts and binds both services. With
     * the assistant disabled, it stops whichever services were started before.
     */
    public static void startVoice(Context context, boolean isOpen) {
        mContext = context;
        voice_config = SPUtils.getStringData(mContext, "voice_config", "");
        VoiceBean voiceBean = new Gson().fromJson(voice_config, VoiceBean.class);
        if (voiceBean == null) {
            return;
        }
        if (voiceBean.isWhetherOpen()) {
            if (isOpen) {
                PermissionCheckUtil.getInstance().checkToolPermission(mContext, "语音助手",
                        new PermissionBean(true, true, true, false, false), new PermissionCheckUtil.checkToolPermissionCallback() {
                    @Override
                    public void userSelectResult(boolean whetherOpen) {
                        if (!whetherOpen) {
                            voiceBean.setWhetherOpen(false);
                            SPUtils.saveStringData(mContext, "voice_config", new Gson().toJson(voiceBean));
                            ToastUtil.success("语音助手已关闭，如想开启请前往工具箱开启");
                        }
                    }
                });
            } else {
                startVoiceService(mContext);
                startSpeakService(mContext);
            }

        } else {
            if (intentVoice != null) {
                mContext.stopService(intentVoice);
            }
            if (intentSpeak != null) {
                // intentSpeak is set to null so a second disable call does not try to unbind the
                // speak connection again.
                mContext.unbindService(connSpeak);
                mContext.stopService(intentSpeak);
                intentSpeak = null;
            }
        }
    }

    /**
     * BIND_ALLOW_OOM_MANAGEMENT does not create the service by itself, so the start call below is
     * what brings it up. The binding then delivers connVoice. On Android O and later the service
     * must promote itself to the foreground soon after startForegroundService.
     */
    public static void startVoiceService(Context context) {
        mContext = context;
        intentVoice = new Intent();
        intentVoice.setAction("android.service.voice.VoiceService");
        intentVoice.setPackage("com.android.anzhu");
        mContext.bindService(intentVoice, connVoice, Context.BIND_ALLOW_OOM_MANAGEMENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intentVoice);
        } else {
            mContext.startService(intentVoice);
        }
    }

    /**
     * Uses BIND_AUTO_CREATE and an ordinary start, so the service can exist through the binding
     * alone. The explicit start keeps it alive after an unbind.
     */
    public static void startSpeakService(Context context) {
        mContext = context;
        intentSpeak = new Intent();
        intentSpeak.setAction("android.service.speak.SpeakService");
        intentSpeak.setPackage("com.android.anzhu");
        mContext.bindService(intentSpeak, connSpeak, Context.BIND_AUTO_CREATE);
        mContext.startService(intentSpeak);

    }

    /**
     * Once connected, it re-reads the config and hands it to the service's startVoice. Recognition
     * therefore starts with whatever config is current at connect time, not when the bind was
     * requested.
     */
    private static ServiceConnection connVoice = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "------Service DisConnected-------");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("VoiceService", "连上语音识别服务了");
            String voiceConfig = SPUtils.getStringData(mContext, "voice_config", "");
            proxy = VoiceAidlInterface.Stub.asInterface(service);
            try {
                proxy.startVoice(voiceConfig);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Only stores the text-to-speech proxy. Nothing in this class calls it.
     */
    private static ServiceConnection connSpeak = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("VoiceService", "------Service DisConnected-------");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("VoiceService", "成功连接文字转语音服务");
            speak = SpeakAidlInterface.Stub.asInterface(service);
        }
    };

    /**
     * 将请求到的数据传递过来
     *
     * @param methodReceptionNumPar
     * @param methodOptionReceptionNumPar
     */
    public static void setVoiceFloatOptionData(boolean methodReceptionNumPar, int methodOptionReceptionNumPar) throws RemoteException {
        if (proxy != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        proxy.setVoiceFloatOptionData(methodReceptionNumPar, methodOptionReceptionNumPar);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 播报后继续监听
     *
     * @throws RemoteException
     */
    public static void voiceStartBroadcast(String text) throws RemoteException {
        if (proxy != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        proxy.voiceBroadcastGoOnListen(text);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 长按恢复暂停语音
     *
     * @throws RemoteException
     */
    public static void longPressReply() throws RemoteException {
        if (proxy != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        proxy.longPressReply();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 更新语音助手信息
     *
     * @throws RemoteException
     */
    public static void updateConfigSet(Context context) throws RemoteException {
        mContext = context;
        voice_config = SPUtils.getStringData(mContext, "voice_config", "");
        LogUtil.d(TAG, "调用更新语音助手信息---" + voice_config);
        if (proxy != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        proxy.updateConfig(voice_config);
                    } catch (RemoteException e) {
                        LogUtil.d("VoiceService", "主进程更新信息报错了---" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startVoice(mContext, false);
        }
        if (!Objects.equals(voice_config, "")) {
            VoiceBean voiceBean = new Gson().fromJson(voice_config, VoiceBean.class);
            LogUtil.d(TAG, "主进程语音助手状态---" + voiceBean.isWhetherOpen());
        }
    }

    /**
     * 显示语音助手通知
     */
    public static void voiceNotificationShow() {
        NoticeShowUtil noticeUtil = new NoticeShowUtil();
        if (!NotificationSdk.isNotifyEnabled(MyApp.getContext())) {
            NotificationSdk.goPackageSetting(MyApp.getContext());
            ToastUtil.warning("通知权限未开启，请先开启通知权限");
        } else {
            noticeUtil = noticeUtil.addNotificationId();
            RemoteViews remoteViews = NoticeDisposeUtil.defaultRemoteView(MyApp.getContext(), null,
                    R.layout.notice_plug, noticeUtil.getNotificationId(), 0, 0);
            remoteViews.setViewVisibility(R.id.IdCloseAnZhu, View.GONE);
            remoteViews.setTextViewText(R.id.IdNameAnZhu, "安助语音助手");
            remoteViews.setTextViewText(R.id.IdDetailAnZhu, "我一直都在等您的差遣。。。");
            NoticeShowUtil.notificationMyShow(MyApp.getContext(), remoteViews, noticeUtil.getNotificationId());
            NotificationConfig.noticeVoiceId = noticeUtil.getNotificationId();
            SPUtils.saveIntData(MyApp.getContext(), "noticeVoiceId", NotificationConfig.noticeVoiceId);
            ToastUtil.warning(SPUtils.getIntData(MyApp.getContext(), "noticeVoiceId", 0) + "");
            LogUtil.d("11111111111", "noticeVoiceId:" + SPUtils.getIntData(MyApp.getContext(), "noticeVoiceId", 0));
        }

    }

    /**
     * 删除并关闭语音助手通知
     */
    public static void delAndCloseNoticeVoiceId() {
        Integer noticeId = NotificationConfig.getNoticeVoiceId();
        ToastUtil.warning(noticeId + "");
        ToastUtil.warning(SPUtils.getIntData(MyApp.getContext(), "noticeVoiceId", 0) + "");
        if (noticeId != 0) {
            NoticeShowUtil.delNotification(MyApp.getContext(), noticeId);
            NotificationConfig.noticeVoiceId = 0;
            SPUtils.remove(MyApp.getContext(), "noticeVoiceId");
        }
        ToastUtil.warning(SPUtils.getIntData(MyApp.getContext(), "noticeVoiceId", 0) + "");
    }


}
