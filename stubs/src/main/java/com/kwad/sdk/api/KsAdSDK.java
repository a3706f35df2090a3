// Plain stand-in for the Kuaishou ad SDK's KsAdSDK, not the real service: init accepts any app id
// and hands out the one shared KsLoadManager.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {
    private static final String TAG = "KsAdSDK";
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        Log.d(TAG, "init (stand-in) appId=" + config.getAppId());
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
