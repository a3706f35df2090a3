/*
 * One adapter implements both the Android RecognitionListener and AsrListener, so one object can
 * be registered with either recognizer. Overlapping events fold together: onEndOfSpeech, onEnd and
 * onRecordEnd all call onEndSpeech, and onReadyForSpeech and onInit both call onReadySpeech. A
 * subclass cannot tell which source or event triggered them. Connection, record-start, buffer,
 * event and lexicon callbacks are accepted and ignored.
 */
package com.android.anzhu.Services.assistant;

import android.os.Bundle;
import android.speech.RecognitionListener;

import com.huawei.hiai.asr.AsrListener;

/**
 * 合并 RecognitionListener 与 AsrListener 两套回调，统一转发到下面的抽象方法
 */
public abstract class MergeRecognitionListeners implements RecognitionListener, AsrListener {

    /**
     * 开始说话
     */
    @Override
    public void onBeginningOfSpeech() {
        onBeginning();
    }

    /**
     * 麦克风就绪的时候
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
        onReadySpeech(params);
    }

    @Override
    public void onEndOfSpeech() {
        onEndSpeech();
    }

    @Override
    public void onRmsChanged(float rms) {
        onRmsChang(rms);
    }

    /**
     * 最终识别结果
     */
    @Override
    public void onResults(Bundle bundle) {
        onResult(bundle);
    }

    /**
     * 中途识别结果
     */
    @Override
    public void onPartialResults(Bundle bundle) {
        onPartialResult(bundle);
    }

    /**
     *  识别错误返回
     */
    @Override
    public abstract void onError(int error);

    @Override
    public void onServiceConnected() {}

    @Override
    public void onServiceDisconnected() {}


    @Override
    public void onEnd() {
        onEndSpeech();
    }

    // 初始化完成按麦克风就绪处理
    @Override
    public void onInit(Bundle params) {
        onReadySpeech(params);
    }

    @Override
    public void onRecordStart() {

    }

    // 录音结束按语音结束处理
    @Override
    public void onRecordEnd() {
        onEndSpeech();
    }

    @Override
    public void onLexiconUpdated(String name, int error) {}

    /**
     * 麦克风就绪的时候
     */
    public abstract void onReadySpeech(Bundle bundle);

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    /**
     * 语音结束的时候
     */
    public abstract void onEndSpeech();

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    /**
     * 只代表开始说话
     */
    public abstract void onBeginning();

    public abstract void onRmsChang(float rmsDB);

    /**
     * Results reach subclasses as raw bundles; CommonRecognitionListener implements both of these
     * methods to pull the text out.
     */
    public abstract void onResult(Bundle bundle);

    public abstract void onPartialResult(Bundle bundle);
}
