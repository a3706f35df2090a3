package com.android.anzhu.Util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 麦克风音量监听：在子线程里读取麦克风，约每 100 毫秒回调一次当前的分贝值，直到 stopGet。
 */
public class AudioRecordUtil {
    private static final String TAG = "AudioRecordUtil";
    private static final int SAMPLE_RATE_IN_HZ = 8000;
    private final Object mLock = new Object();
    private volatile boolean isGetVoiceRun = false;
    private volatile Object mSession;

    public interface audioRecordCallback {
        void audioVolume(double volume);
    }

    /**
     * 开始监听，已在监听时不再重复开启
     */
    public void getNoiseLevel(final audioRecordCallback callback) {
        if (isGetVoiceRun) {
            LogUtil.d(TAG, "还在录着呢");
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                    AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            LogUtil.d(TAG, "麦克风打开失败：" + e.getMessage());
            return;
        }
        final Object session = new Object();
        mSession = session;
        isGetVoiceRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                audioRecord.startRecording();
                short[] buffer = new short[bufferSize];
                while (isGetVoiceRun && mSession == session) {
                    int r = audioRecord.read(buffer, 0, bufferSize);
                    if (r > 0) {
                        // 平方和除以长度，再取 10 倍常用对数得到分贝值
                        long v = 0;
                        for (int i = 0; i < r; i++) {
                            v += buffer[i] * buffer[i];
                        }
                        double volume = 10 * Math.log10(v / (double) r);
                        callback.audioVolume(volume);
                    }
                    synchronized (mLock) {
                        try {
                            mLock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                audioRecord.stop();
                audioRecord.release();
            }
        }).start();
    }

    /**
     * 停止监听
     */
    public void stopGet() {
        isGetVoiceRun = false;
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }
}
