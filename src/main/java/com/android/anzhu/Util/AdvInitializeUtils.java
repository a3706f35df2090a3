package com.android.anzhu.Util;

import android.content.Context;
import android.text.TextUtils;

import com.android.anzhu.App.SaveConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Starts the three ad SDKs with the app ids of the server config: csj (Pangle), ks (Kuaishou) and
 * ylh (GDT). Each starts once per process, when its id is known; SaveConfig.csjInitialize,
 * ksInitialize and ylhInitialize record which are ready (ads are requested only when all are).
 * MyApp calls this at start with the stored config, AppConfigUtil again with a new one. "KsAdOk"
 * (SPUtils) keeps whether Kuaishou started.
 */
public class AdvInitializeUtils {
    private static final String TAG = "AdvInitializeUtils";
    private static boolean sCsjStarting;

    public static void init(Context context, String csjAppId, String ksAppId, String ylhAppId) {
        Context app = context.getApplicationContext();
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        if (!sCsjStarting && !TextUtils.isEmpty(csjAppId)) {
            sCsjStarting = true;
            TTAdSdk.init(app, new TTAdConfig.Builder()
                    .appId(csjAppId)
                    .appName(appName)
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false)
                    .supportMultiProcess(false)
                    .build(), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    SaveConfig.csjInitialize = true;
                    LogUtil.d(TAG, "csj ready");
                }

                @Override
                public void fail(int code, String msg) {
                    sCsjStarting = false;
                    LogUtil.d(TAG, "csj init failed: " + code + " " + msg);
                }
            });
        }
        if (!SaveConfig.ksInitialize && !TextUtils.isEmpty(ksAppId)) {
            SaveConfig.ksInitialize = KsAdSDK.init(app, new SdkConfig.Builder()
                    .appId(ksAppId)
                    .appName(appName)
                    .showNotification(true)
                    .debug(false)
                    .build());
            LogUtil.d(TAG, "ks ready: " + SaveConfig.ksInitialize);
            // The plug-in list shows its ad rows once Kuaishou is ready.
            SPUtils.saveBoolean(app, "KsAdOk", SaveConfig.ksInitialize);
        }
        if (!SaveConfig.ylhInitialize && !TextUtils.isEmpty(ylhAppId)) {
            GDTAdSdk.init(app, ylhAppId);
            SaveConfig.ylhInitialize = true;
            LogUtil.d(TAG, "ylh ready");
        }
    }

    /** The Pangle manager that creates the csj ad loaders. */
    public static TTAdManager getCsjManager() {
        return TTAdSdk.getAdManager();
    }
}
