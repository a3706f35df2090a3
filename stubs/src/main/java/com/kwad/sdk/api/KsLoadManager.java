// Plain stand-in for the Kuaishou ad SDK's KsLoadManager, not the real service: a splash request
// fills one blank ad at once, reported on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class KsLoadManager {
    private static final String TAG = "KsLoadManager";

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        Log.d(TAG, "loadSplashScreenAd (stand-in) posId=" + scene.getPosId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            }
        });
    }
}
