// Replacement for the lib_zxing library's CaptureFragment (not served by any registry): a scanner
// fragment that decodes the frames its host hands to decode(Bitmap); it does not drive the camera.
package com.uuzuche.lib_zxing.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private static final String TAG = "CaptureFragment";

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            try {
                inflater.inflate(layoutId, frame, true);
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "scanner layout not found: " + layoutId);
            }
        }
        return frame;
    }

    /**
     * Decodes one frame and reports the result to the callback on the main thread.
     *
     * @return true when a code was found
     */
    public boolean decode(final Bitmap frame) {
        final String result = CodeUtils.decode(frame);
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (analyzeCallback == null) {
                    return;
                }
                if (result != null) {
                    analyzeCallback.onAnalyzeSuccess(frame, result);
                } else {
                    analyzeCallback.onAnalyzeFailed();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            new Handler(Looper.getMainLooper()).post(report);
        }
        return result != null;
    }
}
