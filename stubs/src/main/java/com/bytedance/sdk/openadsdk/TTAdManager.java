// Plain stand-in for the Pangle (CSJ) ad SDK's TTAdManager, not the real service: creates the
// TTAdNative loaders; asks for no permissions.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    private static final String TAG = "TTAdManager";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.d(TAG, "requestPermissionIfNecessary: stand-in needs no permission");
    }
}
