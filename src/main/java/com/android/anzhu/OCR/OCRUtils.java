/*
 * Offers static entry points to OCR that can be called outside an activity. cutImg asks LoopUtils
 * to capture a screen region and, on success, runs the OCR SDK on the saved file and opens the
 * result screen. chosePhoto and choseCamera open ImageOcrActivity with the "type" extra that it
 * switches on. All three start activities from the application context, so each adds the new-task
 * flag.
 */
package com.android.anzhu.OCR;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.ocrdk.OCRSDK;

/**
 * 说明：OCR
 */
public class OCRUtils {
    /**
     * 通过截屏执行OCR
     */
    public static void cutImg() {
        LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
            @Override
            public void result(boolean result, String path) {
                // A failed capture ends here silently, with no OCR run and no message.
                if (!result) {
                    return;
                }
                OCRSDK.getInstance().startOCR(MyApp.getInstance(), path, new OCRSDK.OnORCResultListener() {

                    @Override
                    public void result(String s) {
                        // Stores the text in the shared field that OcrResultActivity reads on
                        // creation, and only then launches it.
                        DataUtil.OCRResult = s;
                        ToastUtil.success("识别成功！");
                        Intent intent = new Intent(MyApp.getContext(), OcrResultActivity.class);
                        // NEW_TASK is needed to start an activity from a non-activity context;
                        // CLEAR_TOP removes activities above an existing result screen in that
                        // task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * 通过从相册选择执行OCR
     */
    @SuppressLint("WrongConstant")
    public static void chosePhoto() {
        Intent intent = new Intent(MyApp.getContext(), ImageOcrActivity.class);
        intent.putExtra("type", "pic");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * 通过从相机拍照执行OCR
     */
    @SuppressLint("WrongConstant")
    public static void choseCamera() {
        Intent intent = new Intent(MyApp.getContext(), ImageOcrActivity.class);
        intent.putExtra("type", "camera");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }
}
