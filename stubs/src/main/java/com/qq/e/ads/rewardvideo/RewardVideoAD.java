// Plain stand-in for the GDT (YLH) ad SDK's RewardVideoAD, not the real service: loading reports
// a cached video at once; showing it reports it shown, watched to the end (rewarded) and closed,
// on the main thread.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private static final String TAG = "RewardVideoAD";
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions mOptions;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        mOptions = options;
    }

    public void loadAD() {
        Log.d(TAG, "loadAD (stand-in) posId=" + mPosId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADLoad();
                mListener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onADShow();
                mListener.onADExpose();
                mListener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", mPosId + "-" + System.currentTimeMillis());
                mListener.onReward(reward);
                mListener.onADClose();
            }
        });
    }
}
