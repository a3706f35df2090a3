/*
 * Requests one full-screen splash ad from the SDK named by advName ("ks", "csj" or "ylh"), shows
 * it in a caller-supplied FrameLayout and reports its progress through Callback. getInstance must
 * run first: it stores the Activity and Context in static fields and builds the csj TTAdNative
 * that the csj path uses. getSpreadItsGatherAdv reads the slot ids from the JSON saved under
 * "app_config" and starts a 5-second Handler timer. That timer reports onError unless an SDK
 * callback removes it first. It then hands off to the chosen SDK's request method. All state lives
 * in one shared instance, so each new request replaces the container and callback that pending
 * listeners will use.
 */
package com.android.anzhu.Util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.anzhu.AD.TouTiao.UIUtils;
import com.android.anzhu.App.MyApp;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvSpreadItsTailGather {
    private static final String TAG = "AdvSpreadItsTailGather";
    /**
     * Passed only as the timeout argument of the csj loadSplashAd call. It is separate from the
     * 5000 ms Handler timer, which runs for every SDK.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final AdvSpreadItsTailGather ourInstance = new AdvSpreadItsTailGather();
    /**
     * Static and rebuilt on every getInstance call, so the csj path uses the TTAdNative made from
     * the most recent Context.
     */
    private static TTAdNative mTTAdNative;
    private CSJSplashAd mSplashAd;
    private FrameLayout splashAdContainerAnZhu;
    /**
     * Read when a listener or the timer fires, not captured at request time, so a later
     * getSpreadItsGatherAdv call redirects the callbacks of any request still pending.
     */
    private Callback mCallback;
    /**
     * Set once a ks splash view is attached, and addView attaches nothing while it is true. This
     * class never resets it, so a later ks ad is shown only if other code clears it.
     */
    public static boolean is_show_adv = false;
    private static Activity mActivity;
    private static Context mContext;
    private SplashAD splashAD;

    /**
     * Overwrites the static Activity and Context and recreates mTTAdNative on each call, then
     * returns the single eagerly created instance. Until some call has run, those static fields
     * stay null.
     */
    public static AdvSpreadItsTailGather getInstance(Context mcontext, Activity mactivity) {
        mActivity = mactivity;
        mContext = mcontext;
        AdvSpreadItsTailGather.mTTAdNative = AdvInitializeUtils.getCsjManager().createAdNative(mContext);
        return ourInstance;
    }


    public void getSpreadItsGatherAdv(FrameLayout splashAdContainerAnZhu, String advName, Callback mCallback) {
        LogUtil.d("等待5秒开屏广告返回", "获取开屏广告");
        this.mCallback = mCallback;
//        初始化开屏五秒回调
        handler.postDelayed(runnable, 5000);
        this.splashAdContainerAnZhu = splashAdContainerAnZhu;
        try {
            // When nothing is saved, the default "" makes the JSONObject constructor throw, and
            // the catch reports onError at once.
            JSONObject appConfig = new JSONObject(SPUtils.getStringData(MyApp.getContext(), "app_config", ""));
            // All three ids are read before advName is checked. If any one of the ks, csj or ylh
            // entries is missing, getLong or getString throws, and the request fails even when the
            // chosen SDK's entry is present.
            long ks_appid = appConfig.getJSONObject("adConfig").getJSONObject("ks_start_ad").getLong("appid");
            String csj_appid = appConfig.getJSONObject("adConfig").getJSONObject("csj_start_ad").getString("appid");
            String ylh_appid = appConfig.getJSONObject("adConfig").getJSONObject("ylh_start_ad").getString("appid");
            // Objects.equals accepts a null advName. A null or unknown name starts no request,
            // leaving only the timer to report onError after 5 seconds.
            if (Objects.equals(advName, "ks")) {
                ksRequestSplashScreenAd(ks_appid);
                LogUtil.d(TAG, "请求的是 ks开屏广告");
            } else if (Objects.equals(advName, "csj")) {
                csjRequestSplashScreenAd(csj_appid);
                LogUtil.d(TAG, "请求的是 csj开屏广告");
            } else if (Objects.equals(advName, "ylh")) {
                RequestSplashScreenAd(ylh_appid);
                LogUtil.d(TAG, "请求的是 ylh开屏广告");
            }
        } catch (JSONException e) {
            handler.removeCallbacks(runnable);
            mCallback.onError();
        }
    }


    /**
     * 请求快手广告
     *
     * @param kAppid 快手开屏广告位 id
     */
    private void ksRequestSplashScreenAd(long kAppid) {
        KsScene scene = new KsScene.Builder(kAppid)
                .needShowMiniWindow(false) // 是否需要在广告顶部显示返回按钮、剩余时间和标题栏 false为不显示，此开关仅对本次请求生效
                .build();

        // Failure removes the timer and reports onError. On success the timer stays posted until
        // one of the interaction callbacks in addView removes it.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                handler.removeCallbacks(runnable);
                mCallback.onError();
                LogUtil.d("ks开屏广告返回", "开屏广告请求失败" + code + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // 请求广告填充的个数
                LogUtil.d("开屏广告返回", "开屏广告广告填充" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ad) {
                // 请求成功后，添加到ViewGroup中展示.
                mCallback.onGetSuccess();
                LogUtil.d("ks开屏广告返回", "开始数据返回成功");
                addView(ad);

            }
        });
    }

    /**
     * 显示 快手 开屏广告
     *
     * @param ad 快手开屏广告对象
     */
    private void addView(KsSplashScreenAd ad) {

        // Each interaction callback removes the 5-second timer first, so once the ad starts
        // showing, is clicked or is closed, the timer cannot add an onError. Only show start, show
        // error, show end and skip are forwarded to the caller.
        View splashView = ad.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {


            @Override
            public void onAdClicked() {
                // 广告点击
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告点击");
            }

            @Override
            public void onAdShowError(int code, String extra) {
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告显示错误 " + code + " extra " + extra);
                mCallback.onShowError();
            }


            @Override
            public void onAdShowEnd() {
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告显示结束");
                mCallback.onShowEnd();
            }

            @Override
            public void onAdShowStart() {
                // 广告展示
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告显示开始");
                mCallback.onShowStart();
            }

            @Override
            public void onSkippedAd() {
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "用户跳过开屏广告");
                mCallback.onUserSkipped();
            }

            // The download dialog callbacks only cancel the timer and log; the caller hears
            // nothing from them.
            @Override
            public void onDownloadTipsDialogShow() {
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告显示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                handler.removeCallbacks(runnable);
                LogUtil.d("开屏广告返回", "开屏广告取消下载合规弹窗");
            }
        });

        // The view is attached only while the Activity is not finishing and no ks ad has been
        // attached yet; otherwise it is built and then dropped.
        if (!mActivity.isFinishing() && !is_show_adv) {
            FrameLayout mSplashContainer = splashAdContainerAnZhu;
            // Clears whatever the container held, so the splash view, sized to match the parent,
            // is its only child.
            mSplashContainer.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            splashView.setLayoutParams(layoutParams);
            mSplashContainer.addView(splashView);
            is_show_adv = true;
        }
    }

    //    开屏广告五秒超时回调
    Handler handler = new Handler();

    /**
     * The Handler is made with the no-argument constructor when the shared instance is built, so
     * it posts to the Looper of the thread that first loads this class. This runnable calls
     * onError on the current mCallback if it is still posted 5000 ms after getSpreadItsGatherAdv.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCallback.onError();
            LogUtil.d("等待5秒开屏广告返回", "开屏广告请求失败");

        }
    };


    /**
     * The template size is the screen width in dp and the screen height converted from pixels to
     * dp. The image size is the same screen in pixels, so both ask for a full-screen creative.
     */
    private void csjRequestSplashScreenAd(String cj_appid) {

        //以屏幕宽度和实际高度来设置splash的大小，看着会舒服一点。
        float expressViewWidth = UIUtils.getScreenWidthDp(mContext);
        int imgHeight = UIUtils.getScreenHeight(mContext);
        float height = UIUtils.px2dip(mContext, imgHeight);
        int imgWidth = UIUtils.getScreenWidthInPx(mContext);

        AdSlot adSlot = new AdSlot.Builder()
                //必传参数
                .setCodeId(cj_appid)
                //模板广告需要设置期望个性化模板广告的大小,单位dp;
                .setExpressViewAcceptedSize(expressViewWidth, height)
                //图片广告期望尺寸,单位px
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
        // One listener is made per request; it forwards show, skip and end events through the
        // outer mCallback.
        CSJSplashAd.SplashAdListener splashAdListener = new AdvSpreadItsTailGather.SplashAdListener(mActivity);
        // Load success reports onGetSuccess, but the ad is shown only after render success. Either
        // failure removes the timer: load failure is mapped to onError and render failure to
        // onShowError.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                handler.removeCallbacks(runnable);
                mCallback.onGetSuccess();
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtil.d("csj开屏广告返回", csjAdError.getMsg());
                handler.removeCallbacks(runnable);
                mCallback.onError();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                handler.removeCallbacks(runnable);
                // A null render result returns after the timer is removed, so in that case the
                // caller gets no further callback from this request.
                if (csjSplashAd == null) {
                    return;
                }
                mSplashAd = csjSplashAd;
                mSplashAd.showSplashView(splashAdContainerAnZhu);
                mSplashAd.setSplashAdListener(splashAdListener);
                // SplashCardManager may show a card after the splash, and closing that card
                // reports onShowEnd. This is why onSplashAdClose holds back onShowEnd when a card
                // can be shown.
                SplashCardManager.getInstance().init(mActivity, mSplashAd, mSplashAd.getSplashView(), new SplashCardManager.Callback() {
                    @Override
                    public void onClose() {
                        /*当卡片关闭时回调 */
                        LogUtil.d("csj开屏广告返回", "当卡片关闭时回调");
                        mCallback.onShowEnd();
                    }

                    @Override
                    public void onStart() {
                        /*当卡片开始播放时回调 */
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                handler.removeCallbacks(runnable);
                LogUtil.d("csj开屏广告返回", csjAdError.getMsg());
                mCallback.onShowError();

            }
        }, AD_TIME_OUT);
    }

    public class SplashAdListener implements CSJSplashAd.SplashAdListener {

        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity activity) {
            mContextRef = new WeakReference<>(activity);
        }

        /*开屏广告展示 */
        @Override
        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            LogUtil.d(TAG, "onAdShow");
            mCallback.onShowStart();
        }

        /*开屏广告点击 */
        @Override
        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            LogUtil.d(TAG, "onAdClicked");
        }

        /*开屏广告关闭：1 点击跳过，2 倒计时结束，3 点击跳转 */
        @Override
        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
            // closeType 1 (skip) reports onUserSkipped. Type 2 (countdown over) reports onShowEnd
            // unless SplashCardManager can show a card, whose close reports it later. Type 3
            // (click-through) is only logged, so the caller gets no end event for it.
            if (closeType == 1) {
//                点击跳过
                mCallback.onUserSkipped();
                LogUtil.d("csj开屏广告返回", "点击跳过");
            } else if (closeType == 2) {
                LogUtil.d("csj开屏广告返回", "倒计时结束");
                if (SplashCardManager.getInstance().canShowInnerActivityCard()) {
                    //如果要延迟activity里的卡片展示，可以暂存下广告对象，延迟展示
                } else {
                    mCallback.onShowEnd();
                }
            } else if (closeType == 3) {
                LogUtil.d("csj开屏广告返回", "点击跳转");
            }
        }
    }

    /**
     * onError covers config failures, load failures and the 5-second timeout; onShowError covers
     * failures after a load succeeded. For a shown ad, onShowEnd or onUserSkipped ends it on most
     * paths.
     */
    public interface Callback {
        /*获取数据成功回调 */
        void onGetSuccess();

        /*广告展示开始 */
        void onShowStart();

        /*显示错误 */
        void onShowError();

        /*广告展示结束 */
        void onShowEnd();

        /*用户跳过广告 */
        void onUserSkipped();

        void onError();
    }

    /*优量汇开屏广告*/
    public void RequestSplashScreenAd(String ylh_appid) {
        // Passes a timeout of 0 to the SplashAD, while the 5-second Handler timer still applies
        // and is removed on load or on no-ad. Exposure maps to onShowStart and dismissal to
        // onShowEnd; this path has no onUserSkipped.
        splashAD = getSplashAd(ylh_appid, new SplashADListener() {
            @Override
            public void onADDismissed() {
                handler.removeCallbacks(runnable);
                mCallback.onShowEnd();
            }

            @Override
            public void onNoAD(AdError adError) {
                handler.removeCallbacks(runnable);
                mCallback.onError();
            }

            @Override
            public void onADPresent() {
                LogUtil.d("kaipingguanggao", "onADPresent");
            }

            @Override
            public void onADClicked() {
                LogUtil.d("kaipingguanggao", "onADClicked");
            }

            @Override
            public void onADTick(long l) {
                LogUtil.d("kaipingguanggao", "onADTick---" + l);
            }

            @Override
            public void onADExposure() {
                LogUtil.d("kaipingguanggao", "onADExposure");
                mCallback.onShowStart();
            }

            @Override
            public void onADLoaded(long l) {
                handler.removeCallbacks(runnable);
                LogUtil.d("kaipingguanggao", "onADLoaded");
                mCallback.onGetSuccess();
            }
        }, 0);

        // Loads and displays in one call into the shared container, so no separate show step
        // follows onADLoaded.
        splashAD.fetchFullScreenAndShowIn(splashAdContainerAnZhu);
    }

    /**
     * A null timeout becomes 0. The ad is built with the static mActivity set by getInstance.
     */
    protected SplashAD getSplashAd(String ylh_appid, SplashADListener adListener, Integer timeout) {
        return new SplashAD(mActivity, ylh_appid, adListener, timeout == null ? 0 : timeout);
    }
}
