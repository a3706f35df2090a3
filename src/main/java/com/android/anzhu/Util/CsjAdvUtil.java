package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * Pangle ("csj") ads for AdvRequestAdminUtil: reward videos and template feed ads, reported
 * through AdvListenerUtil. A failed request reports lookVideoOutNum, so the caller tries the next
 * network.
 */
public class CsjAdvUtil {
    private static final String TAG = "CsjAdvUtil";
    private static final CsjAdvUtil ourInstance = new CsjAdvUtil(null, null);
    /** The feed ad shown last; itemClick passes a click of its list row on to it. */
    private static View sClickView;
    private Context mContext;
    private Activity mActivity;

    public static CsjAdvUtil getInstance(Context context, Activity activity) {
        ourInstance.mContext = context;
        ourInstance.mActivity = activity;
        return ourInstance;
    }

    public CsjAdvUtil(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void itemClick() {
        if (sClickView != null) {
            sClickView.performClick();
        }
    }

    /** Reward video of slot appid; user and pass-through parameter go to the reward callback. */
    public void getVideoData(String appid, String userRCode, String penetrateParameter, final AdvListenerUtil listener) {
        final Activity activity = mActivity;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setUserID(userRCode)
                .setMediaExtra(penetrateParameter)
                .build();
        final TTRewardVideoAd[] loaded = new TTRewardVideoAd[1];
        adNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "reward video failed: " + code + " " + message);
                listener.lookVideoOutNum();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                loaded[0] = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.lookVideoShow(0);
                        listener.onADExposed();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.addAward();
                    }

                    @Override
                    public void onAdClose() {
                        listener.lookVideoPageDismiss();
                    }

                    @Override
                    public void onVideoComplete() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        listener.lookVideoOutNum();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        if (rewardVerify) {
                            listener.lookVideoRewardVerify();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Shown once, when its video is cached.
                if (loaded[0] == null) {
                    return;
                }
                loaded[0] = null;
                if (activity == null || activity.isFinishing()) {
                    listener.lookVideoOutNum();
                    return;
                }
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
            }
        });
    }

    /** Template feed ad of width x height dp (0 x 0 lets the slot decide). */
    public void getCsjInformationStreamData(String appid, int width, int height, final FrameLayout container, final AdvListenerUtil listener, final boolean isReturnView) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appid)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "feed ad failed: " + code + " " + message);
                listener.lookVideoOutNum();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.lookVideoOutNum();
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.addAward();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.lookVideoShow(0);
                        listener.onADExposed();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtil.d(TAG, "feed ad render failed: " + code + " " + msg);
                        listener.lookVideoOutNum();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        sClickView = view;
                        KsAdvUtil.show(view, container, listener, isReturnView);
                    }
                });
                ad.render();
            }
        });
    }

    private TTAdNative adNative() {
        return AdvInitializeUtils.getCsjManager().createAdNative(mContext);
    }
}
