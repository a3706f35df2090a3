// Plain stand-in for the Pangle (CSJ) ad SDK's TTSplashAd, not the real service: a blank splash
// view that reports shown and then its countdown over, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    /** Landing-page ad, not a download ad: the stand-in never downloads anything. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final View mView;
    private TTAppDownloadListener mDownloadListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        mView = new FrameLayout(context);
    }

    public View getSplashView() {
        return mView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(mView, getInteractionType());
                listener.onAdTimeOver();
            }
        });
    }
}
