// Plain stand-in for the GDT (YLH) ad SDK's GDTAdSdk, not the real service: init accepts any app
// id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    private static final String TAG = "GDTAdSdk";

    public static void init(Context context, String appId) {
        Log.d(TAG, "init (stand-in) appId=" + appId);
    }
}
