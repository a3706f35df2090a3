// Replacement for the Baidu OCR SDK's OCR client (not served by any registry): recognises on the device with Tesseract
// (TesseractEngine) on a background thread, and calls the listener on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OCR {
    private static OCR instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ocr-tesseract");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    /** One client for the app; recognition needs no context. */
    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** No cloud account here: reports a local token once the Tesseract engine is found, else an error. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        worker.execute(() -> {
            if (TesseractEngine.isAvailable()) {
                deliver(listener, new AccessToken("local-tesseract-" + UUID.randomUUID()), null);
            } else {
                deliver(listener, null, new OCRError("local OCR engine (Tesseract with chi_sim/eng data) not available", null));
            }
        });
    }

    /** Lines of text in params' image file. */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, false, listener);
    }

    /** Lines of text with their locations (in getJsonRes). */
    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, true, listener);
    }

    private void recognize(GeneralBasicParams params, boolean withLocation, OnResultListener<GeneralResult> listener) {
        worker.execute(() -> {
            try {
                List<TesseractEngine.Line> lines = TesseractEngine.recognize(params.getImageFile(), params.isDetectDirection());
                List<WordSimple> words = new ArrayList<>();
                JSONArray wordsResult = new JSONArray();
                for (TesseractEngine.Line line : lines) {
                    words.add(new WordSimple(line.text));
                    JSONObject item = new JSONObject().put("words", line.text);
                    if (withLocation) {
                        item.put("location", new JSONObject().put("left", line.left).put("top", line.top)
                                .put("width", line.width).put("height", line.height));
                    }
                    wordsResult.put(item);
                }
                String json = new JSONObject().put("words_result_num", lines.size())
                        .put("words_result", wordsResult).toString();
                deliver(listener, new GeneralResult(words, json), null);
            } catch (Throwable e) {
                deliver(listener, null, new OCRError(e.getMessage(), e));
            }
        });
    }

    private <T> void deliver(OnResultListener<T> listener, T result, OCRError error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResult(result);
            }
        });
    }
}
