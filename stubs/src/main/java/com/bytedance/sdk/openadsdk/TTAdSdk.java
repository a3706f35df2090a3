// Plain stand-in for the Pangle (CSJ) ad SDK's TTAdSdk, not the real service: init always
// succeeds (reported on the main thread) and hands out one shared TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    private static final TTAdManager sManager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        Log.d(TAG, "init (stand-in) appId=" + config.getAppId());
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        }
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
