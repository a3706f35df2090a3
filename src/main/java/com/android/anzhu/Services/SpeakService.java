package com.android.anzhu.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.android.anzhu.SpeakAidlInterface;
import com.android.anzhu.SpeakCallbackAidlInterface;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * 文字转语音服务：VoiceListenUtil 按 action "android.service.speak.SpeakService" 绑定，
 * 按给定的语速和音量朗读文字，开始和读完时回调。
 */
public class SpeakService extends Service {
    private static final String TAG = "SpeakService";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTextToSpeech;
    private boolean mTtsReady = false;
    private final List<Runnable> mPendingSpeech = new ArrayList<>();
    private final Map<String, String> mSpeechText = new HashMap<>();
    private final Map<String, SpeakCallbackAidlInterface> mSpeechCallbacks = new HashMap<>();

    private final SpeakAidlInterface.Stub mBinder = new SpeakAidlInterface.Stub() {
        @Override
        public void speakText(String content, float speed, float volume, SpeakCallbackAidlInterface callback) {
            mHandler.post(() -> {
                Runnable speak = () -> {
                    mTextToSpeech.setSpeechRate(speed > 0 ? speed : 1.0f);
                    Bundle params = new Bundle();
                    params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
                    String id = UUID.randomUUID().toString();
                    mSpeechText.put(id, content);
                    if (callback != null) {
                        mSpeechCallbacks.put(id, callback);
                    }
                    if (mTextToSpeech.speak(content, TextToSpeech.QUEUE_ADD, params, id) == TextToSpeech.ERROR) {
                        callBack(id, true);
                    }
                };
                // 引擎初始化完成前的朗读先排队
                if (mTtsReady) {
                    speak.run();
                } else {
                    mPendingSpeech.add(speak);
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mTextToSpeech = new TextToSpeech(this, status -> mHandler.post(() -> {
            if (status != TextToSpeech.SUCCESS) {
                LogUtil.d(TAG, "TextToSpeech init failed: " + status);
                ToastUtil.warning("语音播报初始化失败，请检查系统的文字转语音设置");
                mTtsReady = true;
                for (Runnable r : mPendingSpeech) {
                    r.run();
                }
                mPendingSpeech.clear();
                return;
            }
            mTextToSpeech.setLanguage(Locale.CHINA);
            mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String id) {
                    mHandler.post(() -> callBack(id, false));
                }

                @Override
                public void onDone(String id) {
                    mHandler.post(() -> callBack(id, true));
                }

                @Override
                public void onError(String id) {
                    mHandler.post(() -> callBack(id, true));
                }
            });
            mTtsReady = true;
            for (Runnable r : mPendingSpeech) {
                r.run();
            }
            mPendingSpeech.clear();
        }));
    }

    private void callBack(String id, boolean isDone) {
        SpeakCallbackAidlInterface callback = isDone ? mSpeechCallbacks.remove(id) : mSpeechCallbacks.get(id);
        String text = isDone ? mSpeechText.remove(id) : mSpeechText.get(id);
        if (callback == null) {
            return;
        }
        try {
            if (isDone) {
                callback.onDone(text);
            } else {
                callback.onStart(text);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mTextToSpeech.shutdown();
        super.onDestroy();
    }
}
