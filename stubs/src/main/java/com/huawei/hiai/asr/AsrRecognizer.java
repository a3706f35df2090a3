// Stand-in for Huawei HiAI's AsrRecognizer (not served by any registry; speech recognition is the device's): hands
// listening to android.speech.SpeechRecognizer when one is available, else reports no speech (ERROR_NO_MATCH).
package com.huawei.hiai.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class AsrRecognizer {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable noSpeech = new Runnable() {
        @Override
        public void run() {
            waitingForSpeech = false;
            AsrListener l = listener;
            if (l != null) {
                l.onError(SpeechRecognizer.ERROR_NO_MATCH);
                endIfStill(l);
            }
        }
    };
    private AsrListener listener;
    private Intent initParams;
    private SpeechRecognizer speechRecognizer;
    private boolean waitingForSpeech;

    private AsrRecognizer(Context context) {
        this.context = context;
    }

    public static AsrRecognizer createAsrRecognizer(Context context) {
        return new AsrRecognizer(context);
    }

    /** Keeps the default parameters and the listener, then calls onInit on the main thread. */
    public void init(Intent params, AsrListener listener) {
        this.initParams = params;
        this.listener = listener;
        mainHandler.post(() -> {
            if (this.listener != null) {
                this.listener.onInit(new Bundle());
            }
        });
    }

    /**
     * Starts the device's recogniser (init's extras, then these; "vad_end_wait_ms" becomes the silence length).
     * Without one, onError(ERROR_NO_MATCH) follows after "vad_front_wait_ms".
     */
    public void startListening(Intent params) {
        onMain(() -> {
            if (SpeechRecognizer.isRecognitionAvailable(context)) {
                if (speechRecognizer == null) {
                    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
                    speechRecognizer.setRecognitionListener(new Forwarder());
                }
                speechRecognizer.startListening(recognizerIntent(params));
            } else {
                mainHandler.removeCallbacks(noSpeech);
                waitingForSpeech = true;
                mainHandler.postDelayed(noSpeech, Math.max(0, intExtra(params, "vad_front_wait_ms", 0)));
            }
        });
    }

    public void stopListening() {
        onMain(() -> {
            if (speechRecognizer != null) {
                speechRecognizer.stopListening();
            } else if (waitingForSpeech) {
                mainHandler.removeCallbacks(noSpeech);
                mainHandler.post(noSpeech);
            }
        });
    }

    public void cancel() {
        onMain(() -> {
            waitingForSpeech = false;
            mainHandler.removeCallbacks(noSpeech);
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
            }
        });
    }

    public void destroy() {
        onMain(() -> {
            waitingForSpeech = false;
            mainHandler.removeCallbacks(noSpeech);
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
                speechRecognizer = null;
            }
            listener = null;
        });
    }

    /** onEnd closes a recognition unless the listener has destroyed the recogniser meanwhile. */
    private void endIfStill(AsrListener l) {
        if (listener == l) {
            l.onEnd();
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private int intExtra(Intent params, String name, int fallback) {
        if (params != null && params.hasExtra(name)) {
            return params.getIntExtra(name, fallback);
        }
        return initParams != null ? initParams.getIntExtra(name, fallback) : fallback;
    }

    private Intent recognizerIntent(Intent params) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        if (initParams != null) {
            intent.putExtras(initParams);
        }
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        int endWait = intExtra(params, "vad_end_wait_ms", -1);
        if (endWait > 0) {
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, (long) endWait);
        }
        return intent;
    }

    /**
     * The Android results with their candidates (and scores) repacked under `key` as the JSON text
     * {"result": [{"word", "confidence"}]} that HiAI listeners parse; null when there is no candidate.
     */
    static Bundle toAsrBundle(Bundle results, String key) {
        ArrayList<String> words = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (words == null || words.isEmpty()) {
            return null;
        }
        float[] scores = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < words.size(); i++) {
                // float's shortest decimal (0.9f -> 0.9), 0.0 when the recogniser gives no score
                double confidence = scores != null && i < scores.length
                        ? Double.parseDouble(Float.toString(scores[i])) : 0.0;
                array.put(new JSONObject().put("word", words.get(i)).put("confidence", confidence));
            }
            Bundle bundle = new Bundle(results);
            bundle.remove(SpeechRecognizer.RESULTS_RECOGNITION);
            bundle.putString(key, new JSONObject().put("result", array).toString());
            return bundle;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Passes the device recogniser's callbacks on to the AsrListener. */
    private class Forwarder implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            if (listener != null) {
                listener.onRecordStart();
            }
        }

        @Override
        public void onBeginningOfSpeech() {
            if (listener != null) {
                listener.onBeginningOfSpeech();
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            if (listener != null) {
                listener.onRmsChanged(rmsdB);
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (listener != null) {
                listener.onBufferReceived(buffer);
            }
        }

        @Override
        public void onEndOfSpeech() {
            AsrListener l = listener;
            if (l != null) {
                l.onEndOfSpeech();
                l.onRecordEnd();
            }
        }

        @Override
        public void onError(int error) {
            AsrListener l = listener;
            if (l != null) {
                l.onError(error);
                endIfStill(l);
            }
        }

        @Override
        public void onResults(Bundle results) {
            AsrListener l = listener;
            if (l == null) {
                return;
            }
            Bundle bundle = toAsrBundle(results, SpeechRecognizer.RESULTS_RECOGNITION);
            if (bundle != null) {
                l.onResults(bundle);
            } else {
                l.onError(SpeechRecognizer.ERROR_NO_MATCH);
            }
            endIfStill(l);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            Bundle bundle = toAsrBundle(partialResults, "results_partial");
            if (listener != null && bundle != null) {
                listener.onPartialResults(bundle);
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            if (listener != null) {
                listener.onEvent(eventType, params);
            }
        }
    }
}
