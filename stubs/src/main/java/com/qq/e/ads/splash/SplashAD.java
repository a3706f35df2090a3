// Plain stand-in for the GDT (YLH) ad SDK's SplashAD, not the real service: shows a blank view in
// the given container and reports loaded, shown and dismissed on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAD {
    private static final String TAG = "SplashAD";
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    private final Activity mActivity;
    private final String mPosId;
    private final SplashADListener mListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        Log.d(TAG, "fetchFullScreenAndShowIn (stand-in) posId=" + mPosId);
        if (container != null) {
            container.removeAllViews();
            container.addView(new FrameLayout(mActivity), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MS);
                mListener.onADPresent();
                mListener.onADExposure();
                mListener.onADTick(0);
                mListener.onADDismissed();
            }
        });
    }
}
