package com.android.anzhu.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.VoiceFloatUtil;
import com.android.anzhu.VoiceAidlInterface;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;

/**
 * 语音识别服务：VoiceListenUtil 按 action "android.service.voice.VoiceService" 绑定并在前台启动，
 * 收到的配置和指令交给 AzAssistantServices 去监听和执行。
 */
public class VoiceService extends Service {
    private static final String TAG = "VoiceService";
    private static final String CHANNEL_ID = "anzhu_voice";
    private static final int NOTIFICATION_ID = 0x766f;

    private final VoiceAidlInterface.Stub mBinder = new VoiceAidlInterface.Stub() {
        @Override
        public void startVoice(String content) {
            LogUtil.d(TAG, "开启语音助手：" + content);
            AzAssistantServices.getInstance().reloadAssistantService();
        }

        @Override
        public void setVoiceFloatOptionData(boolean isShow, int type) {
            LogUtil.d(TAG, "选项列表显示：" + isShow + "，类型：" + type);
            if (!isShow) {
                VoiceFloatUtil.hideOption();
            }
        }

        @Override
        public void voiceBroadcastGoOnListen(String text) {
            PluginNormal.getInstance().speakText(VoiceService.this, text, 1.0f, 1.0f, new PluginNormal.speechCallback() {
                @Override
                public void onStart(String msg) {
                }

                @Override
                public void onDone(String msg) {
                    AzAssistantServices.getInstance().startListening();
                }
            });
        }

        @Override
        public void longPressReply() {
            AzAssistantServices.getInstance().startListening();
        }

        @Override
        public void updateConfig(String content) {
            LogUtil.d(TAG, "更新语音助手配置：" + content);
            AzAssistantServices.getInstance().reloadAssistantService();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "语音助手", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("安助语音助手")
                .setContentText("我一直都在等您的差遣。。。")
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "语音识别服务结束");
        AzAssistantServices.getInstance().stopVoice();
        if (AzAssistantServices.audioVolumeListener != null) {
            AzAssistantServices.audioVolumeListener.stopGet();
            AzAssistantServices.audioVolumeListener = null;
        }
        super.onDestroy();
    }
}
