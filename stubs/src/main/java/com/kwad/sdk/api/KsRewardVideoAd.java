// Plain stand-in for the Kuaishou ad SDK's KsRewardVideoAd, not the real service: showing it
// reports the video started, the reward verified, the video ended and the page closed, on the
// main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class KsRewardVideoAd {
    private static final String TAG = "KsRewardVideoAd";
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        Log.d(TAG, "showRewardVideoAd (stand-in)");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = mListener;
                if (l != null) {
                    l.onVideoPlayStart();
                    l.onRewardVerify();
                    l.onVideoPlayEnd();
                    l.onPageDismiss();
                }
            }
        });
    }
}
