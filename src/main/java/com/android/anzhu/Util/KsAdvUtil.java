package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kuaishou ("ks") ads for AdvRequestAdminUtil: reward videos and feed ads (template or
 * self-rendered), reported through AdvListenerUtil. A failed request reports lookVideoOutNum, so
 * the caller tries the next network.
 */
public class KsAdvUtil {
    private static final String TAG = "KsAdvUtil";
    private static final KsAdvUtil ourInstance = new KsAdvUtil(null, null);
    /** The feed ad shown last; itemClick passes a click of its list row on to it. */
    private static View sClickView;
    private Context mContext;
    private Activity mActivity;

    public static KsAdvUtil getInstance(Context context, Activity activity) {
        ourInstance.mContext = context;
        ourInstance.mActivity = activity;
        return ourInstance;
    }

    public KsAdvUtil(Context context, Activity activity) {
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
        Long posId = posId(appid, listener);
        if (posId == null) {
            return;
        }
        final Activity activity = mActivity;
        Map<String, String> extra = new HashMap<>();
        extra.put("user_r_code", userRCode);
        extra.put("extra", penetrateParameter);
        KsScene scene = new KsScene.Builder(posId).adNum(1).setRewardCallbackExtraData(extra).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "reward video failed: " + code + " " + msg);
                listener.lookVideoOutNum();
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                if (ads == null || ads.isEmpty() || activity == null || activity.isFinishing()) {
                    listener.lookVideoOutNum();
                    return;
                }
                KsRewardVideoAd ad = ads.get(0);
                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.addAward();
                    }

                    @Override
                    public void onPageDismiss() {
                        listener.lookVideoPageDismiss();
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        LogUtil.d(TAG, "reward video play error: " + code + " " + extra);
                        listener.lookVideoOutNum();
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        listener.lookVideoShow(0);
                        listener.onADExposed();
                    }

                    @Override
                    public void onRewardVerify() {
                        listener.lookVideoRewardVerify();
                    }
                });
                ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
            }
        });
    }

    /** Template feed ad: the SDK renders the view. */
    public void getKsTemplateStreamData(String appid, String adv_site, final FrameLayout container, final AdvListenerUtil listener, final boolean isReturnView) {
        Long posId = posId(appid, listener);
        if (posId == null) {
            return;
        }
        final Context context = mContext;
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "feed ad failed (" + adv_site + "): " + code + " " + msg);
                listener.lookVideoOutNum();
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.lookVideoOutNum();
                    return;
                }
                KsFeedAd ad = ads.get(0);
                final View[] view = new View[1];
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.addAward();
                    }

                    @Override
                    public void onAdShow() {
                        listener.lookVideoShow(0);
                        listener.onADExposed();
                    }

                    @Override
                    public void onDislikeClicked() {
                        removeFromParent(view[0]);
                        listener.lookVideoPageDismiss();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });
                view[0] = ad.getFeedView(context);
                sClickView = view[0];
                show(view[0], container, listener, isReturnView);
            }
        });
    }

    /** Self-rendered feed ad: the app builds the view from the ad's texts. */
    public void getKsInformationStreamData(String appid, String adv_site, final FrameLayout container, final AdvListenerUtil listener, final boolean isReturnView) {
        Long posId = posId(appid, listener);
        if (posId == null) {
            return;
        }
        final Context context = mContext;
        KsScene scene = new KsScene.Builder(posId).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "native ad failed (" + adv_site + "): " + code + " " + msg);
                listener.lookVideoOutNum();
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.lookVideoOutNum();
                    return;
                }
                KsNativeAd ad = ads.get(0);
                LinearLayout view = nativeView(context, ad.getAppName(), ad.getAdDescription(), ad.getActionDescription());
                ad.registerViewForInteraction(view, Collections.<View>singletonList(view), new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View v, KsNativeAd ad) {
                        listener.addAward();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ad) {
                        listener.lookVideoShow(0);
                        listener.onADExposed();
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener l) {
                        return false;
                    }
                });
                sClickView = view;
                show(view, container, listener, isReturnView);
            }
        });
    }

    /** The numeric ks slot id, or null (reported as no ad) when the config holds no number. */
    private static Long posId(String appid, AdvListenerUtil listener) {
        try {
            return Long.parseLong(appid);
        } catch (NumberFormatException e) {
            LogUtil.d(TAG, "bad ks slot id: " + appid);
            listener.lookVideoOutNum();
            return null;
        }
    }

    /** The view goes to the caller (isReturnView) or into the container. */
    static void show(View view, FrameLayout container, AdvListenerUtil listener, boolean isReturnView) {
        if (isReturnView) {
            listener.onRendered(view);
        } else {
            container.removeAllViews();
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Title, description and action of a self-rendered ad, one line each. */
    static LinearLayout nativeView(Context context, String... lines) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        int pad = DpUtil.dip2px(context, 8);
        view.setPadding(pad, pad, pad, pad);
        for (String line : lines) {
            if (line == null || line.isEmpty()) {
                continue;
            }
            TextView text = new TextView(context);
            text.setText(line);
            text.setTextColor(Color.DKGRAY);
            view.addView(text);
        }
        return view;
    }
}
