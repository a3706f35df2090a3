/*
 * Holds a single process-wide setup of the TT ad SDK and hands out its manager. init stores the
 * app ID and starts SDK setup once, and get returns the manager only after that, otherwise null.
 */
package com.android.anzhu.AD.TouTiao;

import android.content.Context;

import com.android.anzhu.Util.LogUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    /**
     * Set as soon as TTAdSdk.init is called, before the success or fail callback, so a failed
     * setup still counts as done. Later init calls never re-run setup, though they still overwrite
     * mAPPID.
     */
    private static boolean sInit;
    private static String mAPPID = "";

    public static TTAdManager get() {
        if (!sInit) {
            return null;
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appid) {
        // mAPPID must be assigned before doInit because buildConfig reads it when it builds the
        // config.
        mAPPID = appid;
        doInit(context);
    }

    //step1:接入网盟广告sdk的初始化操作，详情见接入文档和穿山甲平台说明
    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    LogUtil.d(TAG, "穿山甲SDK加载成功");
                }

                @Override
                public void fail(int code, String msg) {
                    LogUtil.d(TAG, "穿山甲SDK加载失败："+code+":"+msg);
                }
            });
            sInit = true;
        }
    }

    /**
     * Direct downloads are allowed only on Wi-Fi and 3G, and the package name is used as the app
     * name.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(mAPPID)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getPackageName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

}
