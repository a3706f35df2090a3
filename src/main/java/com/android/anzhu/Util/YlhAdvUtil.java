package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * GDT / Youlianghui ("ylh") ads for AdvRequestAdminUtil: reward videos and feed ads (template or
 * self-rendered), reported through AdvListenerUtil. A failed request reports lookVideoOutNum, so
 * the caller tries the next network.
 */
public class YlhAdvUtil {
    private static final String TAG = "YlhAdvUtil";
    private static final YlhAdvUtil ourInstance = new YlhAdvUtil(null, null);
    /** The feed ad shown last; itemClick passes a click of its list row on to it. */
    private static View sClickView;
    private Context mContext;
    private Activity mActivity;

    public static YlhAdvUtil getInstance(Context context, Activity activity) {
        ourInstance.mContext = context;
        ourInstance.mActivity = activity;
        return ourInstance;
    }

    public YlhAdvUtil(Context context, Activity activity) {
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
        final RewardVideoAD[] ad = new RewardVideoAD[1];
        ad[0] = new RewardVideoAD(mContext, appid, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                if (activity == null || activity.isFinishing()) {
                    listener.lookVideoOutNum();
                    return;
                }
                ad[0].showAD(activity);
            }

            @Override
            public void onADShow() {
                listener.lookVideoShow(0);
            }

            @Override
            public void onADExpose() {
                listener.onADExposed();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                listener.lookVideoRewardVerify();
            }

            @Override
            public void onADClick() {
                listener.addAward();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                listener.lookVideoPageDismiss();
            }

            @Override
            public void onError(AdError adError) {
                LogUtil.d(TAG, "reward video failed: " + adError.getErrorCode() + " " + adError.getErrorMsg());
                listener.lookVideoOutNum();
            }
        });
        ad[0].setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(userRCode)
                .setCustomData(penetrateParameter)
                .build());
        ad[0].loadAD();
    }

    /** Template feed ad: the SDK renders the view at full width. */
    public void getYlhTemplateStreamData(String appid, String adv_site, final FrameLayout container, final AdvListenerUtil listener, final boolean isReturnView) {
        new NativeExpressAD(mContext, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appid, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                if (views == null || views.isEmpty()) {
                    listener.lookVideoOutNum();
                    return;
                }
                views.get(0).render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                listener.lookVideoOutNum();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                KsAdvUtil.show(view, container, listener, isReturnView);
                sClickView = view;
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                listener.lookVideoShow(0);
                listener.onADExposed();
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                listener.addAward();
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                KsAdvUtil.removeFromParent(view);
                view.destroy();
                listener.lookVideoPageDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.d(TAG, "feed ad failed (" + adv_site + "): " + adError.getErrorCode() + " " + adError.getErrorMsg());
                listener.lookVideoOutNum();
            }
        }).loadAD(1);
    }

    /** Self-rendered feed ad: the app builds the view from the ad's texts. */
    public void getYlhInformationStreamData(String appid, String adv_site, final FrameLayout container, final AdvListenerUtil listener, final boolean isReturnView) {
        new NativeUnifiedAD(mContext, appid, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.lookVideoOutNum();
                    return;
                }
                NativeUnifiedADData ad = ads.get(0);
                NativeAdContainer view = new NativeAdContainer(mContext);
                LinearLayout texts = KsAdvUtil.nativeView(mContext, ad.getTitle(), ad.getDesc());
                view.addView(texts);
                ad.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        listener.lookVideoShow(0);
                        listener.onADExposed();
                    }

                    @Override
                    public void onADClicked() {
                        listener.addAward();
                    }

                    @Override
                    public void onADError(AdError adError) {
                        LogUtil.d(TAG, "native ad error: " + adError.getErrorCode() + " " + adError.getErrorMsg());
                        listener.lookVideoOutNum();
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                ad.bindAdToView(mContext, view, null, Collections.<View>singletonList(texts));
                KsAdvUtil.show(view, container, listener, isReturnView);
                sClickView = texts;
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.d(TAG, "native ad failed (" + adv_site + "): " + adError.getErrorCode() + " " + adError.getErrorMsg());
                listener.lookVideoOutNum();
            }
        }).loadData(1);
    }
}
