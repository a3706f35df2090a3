/*
 * Chooses which ad activity to launch, TT or GDT, splash or reward video, from the stored ad type,
 * and passes the outcome back to the caller. chosADShow is the entry point. It skips ads when
 * DataUtil.isGDT is set or the build is a debug build. Otherwise adMethod stores a result listener
 * in the static mOnADResultListener and starts the chosen activity, which calls that listener when
 * it closes. In mixed mode, persisted flags make GDT and TT take turns across calls.
 */
package com.android.anzhu.AD.SDK;

import android.content.Context;
import android.content.Intent;

import com.android.anzhu.AD.GDT.GdtRewardVideoActivity;
import com.android.anzhu.AD.GDT.GdtSplashActivity;
import com.android.anzhu.AD.TouTiao.TTAdManagerHolder;
import com.android.anzhu.AD.TouTiao.TouTiaoRewardVideoActivity;
import com.android.anzhu.AD.TouTiao.TouTiaoSplashActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.DebugUtli;
import com.android.anzhu.Util.LogUtil;

/**
 * TT SDK管理类
 * GDT SDK管理类
 */
public class ADSDK {
    private static final String TAG = "ADSDK";
    /**
     * App and slot IDs for both SDKs. init receives its TT app ID as an argument, and
     * TouTiaoSplashActivity reads T_SPLASH_ID directly, while the TT reward activity gets its slot
     * IDs from DataUtil instead.
     */
    public static String T_APPID = "YOUR_TT_APP_ID";
    public static String G_APPID = "YOUR_GDT_APP_ID";

    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";
    public static String T_SPLASH_ID        = "YOUR_TT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID1";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID5";
    public static String G_SPLASH_ID        = "YOUR_GDT_SPLASH_ID";

    private static final ADSDK ourInstance = new ADSDK();
    /**
     * Shared hand-off between adMethod and the launched ad activities. Each adMethod call
     * overwrites it, and an activity calls whatever listener is stored when it closes, so only the
     * most recent request gets an answer.
     */
    public static OnADResultListener mOnADResultListener;
    public static final int ADTYPE_GDT = 0;   //使用GDT广告
    public static final int ADTYPE_TT = 1;   //使用TT广告
    public static final int ADTYPE_TTAndGDT = 2;   //使用TT广告和GDT广告

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Only the TT SDK is set up here. The appid goes to TTAdManagerHolder, and this must run
     * before any TT activity calls TTAdManagerHolder.get().
     */
    public void init(Context context, String appid) {
        //加载tt广告
        TTAdManagerHolder.init(context, appid);
    }



    private Intent mIntent;
    /**
     * Builds the intent for the chosen SDK and ad kind, then starts it. FLAG_ACTIVITY_NEW_TASK is
     * added because context may not be an Activity, and starting an activity from a non-Activity
     * context requires that flag.
     */
    private void adMethod(Context context, final boolean isSplash, OnADResultListener onADResultListener) {
        mOnADResultListener=onADResultListener;
        switch (DataUtil.getADType(MyApp.getContext())) {
            case ADTYPE_GDT://gdt广告
                if (!isSplash) {
                    LogUtil.d(TAG, "AD类型：GDT激励视频");
                    mIntent = new Intent(context, GdtRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LogUtil.d(TAG, "AD类型：GDT开屏");
                    mIntent = new Intent(context, GdtSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case ADTYPE_TT://tt广告
                if (!isSplash) {
                    mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, TouTiaoSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case ADTYPE_TTAndGDT://tt和gdt交替展示
                if (!isSplash) {
                    // Alternation uses a persisted flag. With the reward flag false, this call
                    // shows GDT and sets the flag true; the next call sees true, shows TT and
                    // resets it, so rewards go GDT, TT, GDT. Splash uses its own flag, so the two
                    // sequences do not affect each other.
                    if (!DataUtil.getShowGDTReword(MyApp.getContext())) {//上次未展示GDT激励视频，本次展示GDT
                        DataUtil.setShowGDTReword(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                        mIntent = new Intent(context, GdtRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {//上次已展示GDT激励视频，本次展示TT
                        DataUtil.setShowGDTReword(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TouTiaoRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    if (!DataUtil.getShowGDT(MyApp.getContext())) {//上次未展示GDT开屏广告，本次展示GDT
                        DataUtil.setShowGDT(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                        mIntent = new Intent(context, GdtSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {//上次已展示GDT开屏广告，本次展示TT
                        DataUtil.setShowGDT(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TouTiaoSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                break;
            default:
                break;
        }
        context.startActivity(mIntent);
    }

    /**
     * 选择广告
     *
     * @param context
     * @param isSplash
     * @param onADFinishListener
     */
    public void chosADShow(Context context, final boolean isSplash, final OnADFinishListener onADFinishListener) {
        // Ads are skipped when DataUtil.isGDT is set or the app is a debug build. In both cases
        // the finish listener gets true at once, and no activity is started.
        if (DataUtil.isGDT) {//GDT不用广告
            if (onADFinishListener != null) {
                onADFinishListener.result(true);
            }
        } else {
            if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
                // The wrapper only logs adSuccess and msg and always reports true, so callers
                // cannot tell a shown ad from a failed one.
                adMethod(context, isSplash, new OnADResultListener() {
                    @Override
                    public void result(boolean adSuccess, String msg) {
                        LogUtil.d(TAG, "测试结果：" + adSuccess + "：" + msg);
                        if (onADFinishListener != null) {
                            onADFinishListener.result(true);
                        }
                    }
                });
            } else {
                if (onADFinishListener != null) {
                    onADFinishListener.result(true);
                }
            }
        }
    }

    /**
     * 广告结果回调接口
     */
    public interface OnADResultListener {
        public void result(boolean adSuccess, String msg);
    }



    /**
     * 广告结果激励证书回调接口
     */
    public interface OnADPermissionListener {
        public void result(boolean adSuccess, String msg);
    }


    /**
     * ad加载结果接口
     */
    public interface OnADFinishListener {
        public void result(boolean finshAD);//true:结束
    }

}
