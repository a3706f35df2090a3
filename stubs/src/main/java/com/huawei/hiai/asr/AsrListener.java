// Replacement for Huawei HiAI's AsrListener (not served by any registry): the callbacks of the AsrRecognizer
// stand-in, called on the main thread.
package com.huawei.hiai.asr;

import android.os.Bundle;

public interface AsrListener {
    void onInit(Bundle params);

    void onBeginningOfSpeech();

    void onRmsChanged(float rmsdB);

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onError(int error);

    /** "results_recognition": JSON text {"result": [{"word", "confidence"}, ...]}. */
    void onResults(Bundle results);

    /** "results_partial": JSON text {"result": [{"word", "confidence"}, ...]}. */
    void onPartialResults(Bundle partialResults);

    void onEnd();

    void onEvent(int eventType, Bundle params);

    void onLexiconUpdated(String name, int error);

    void onRecordStart();

    void onRecordEnd();

    default void onServiceConnected() {
    }

    default void onServiceDisconnected() {
    }
}
