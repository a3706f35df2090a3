// Replacement for Huawei HiAI's TextDetector (not served by any registry): the frame's bitmap goes to a temp PNG and
// through the local Tesseract (com.baidu.ocr.sdk.TesseractEngine); the result is HiAI-style JSON.
package com.huawei.hiai.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.ocr.sdk.TesseractEngine;
import com.huawei.hiai.vision.common.VisionCallback;
import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.text.config.TextConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class TextDetector {
    private static final String TAG = "TextDetector";
    /** resultCode for a frame without a bitmap, or a recognition that failed. */
    private static final int RESULT_FAILED = -1;

    private final Context context;
    private TextConfiguration configuration = new TextConfiguration();

    public TextDetector(Context context) {
        this.context = context;
    }

    public void setTextConfiguration(TextConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Synchronous. Returns {"resultCode": 0, "common_text": "<JSON text>"}, where the text is
     * {"value", "blocks": [{"value", "textLines": [{"value", "lineRect": {left, top, right, bottom, width, height}}]}]};
     * on failure {"resultCode": RESULT_FAILED}. The callback, if any, gets the same object or the code.
     */
    public JSONObject detect(Frame frame, VisionCallback<JSONObject> callback) {
        JSONObject result = new JSONObject();
        int code = RESULT_FAILED;
        File image = null;
        try {
            Bitmap bitmap = frame == null ? null : frame.getBitmap();
            if (bitmap == null) {
                throw new IOException("frame has no bitmap");
            }
            image = File.createTempFile("hiai-frame", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result.put("common_text", toCommonText(TesseractEngine.recognize(image, false)).toString());
            code = 0;
        } catch (Throwable e) {
            Log.w(TAG, "text detection failed (engine type " + configuration.getEngineType() + ")", e);
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        try {
            result.put("resultCode", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            if (code == 0) {
                callback.onResult(result);
            } else {
                callback.onError(code);
            }
        }
        return result;
    }

    /** Lines grouped by their Tesseract layout block; a block's value is its lines joined with "\n". */
    private static JSONObject toCommonText(List<TesseractEngine.Line> lines) throws JSONException {
        JSONArray blocks = new JSONArray();
        JSONObject block = null;
        int blockIndex = Integer.MIN_VALUE;
        StringBuilder all = new StringBuilder();
        for (TesseractEngine.Line line : lines) {
            if (block == null || line.block != blockIndex || line.block < 0) {
                block = new JSONObject().put("value", "").put("textLines", new JSONArray());
                blocks.put(block);
                blockIndex = line.block;
            }
            JSONObject rect = new JSONObject().put("left", line.left).put("top", line.top)
                    .put("right", line.left + line.width).put("bottom", line.top + line.height)
                    .put("width", line.width).put("height", line.height);
            block.getJSONArray("textLines").put(new JSONObject().put("value", line.text).put("lineRect", rect));
            String value = block.getString("value");
            block.put("value", value.isEmpty() ? line.text : value + "\n" + line.text);
            all.append(all.length() == 0 ? "" : "\n").append(line.text);
        }
        return new JSONObject().put("value", all.toString()).put("blocks", blocks);
    }
}
