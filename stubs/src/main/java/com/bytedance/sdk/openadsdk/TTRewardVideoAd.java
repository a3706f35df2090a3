// Plain stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd, not the real service: showing it
// reports the video shown and watched to the end (reward verified), then closed, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTRewardVideoAd {
    private static final String TAG = "TTRewardVideoAd";
    private RewardAdInteractionListener mListener;
    private TTAppDownloadListener mDownloadListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        Log.d(TAG, "showRewardVideoAd (stand-in) scene=" + scenes + " " + scenesName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDownloadListener != null) {
                    mDownloadListener.onIdle();
                }
                RewardAdInteractionListener l = mListener;
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onRewardVerify(true, 1, "reward", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
                l.onVideoComplete();
                l.onAdClose();
            }
        });
    }
}
