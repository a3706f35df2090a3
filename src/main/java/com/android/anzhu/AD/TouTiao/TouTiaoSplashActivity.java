/*
 * Shows a TT splash ad in a full-screen container, then closes and reports success through
 * ADSDK.mOnADResultListener. onCreate sets up the window and container and requests the ad with a
 * 5-second timeout. The load callback adds the ad view or exits, and the skip, countdown-end,
 * error and timeout paths all lead to goToMainActivity. onStop and onResume together close the
 * activity when the user comes back after leaving it, for example after opening the ad.
 */
package com.android.anzhu.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.anzhu.AD.SDK.ADSDK;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TouTiaoSplashActivity extends Activity{
    private static final String TAG = "TouTiaoSplashActivity";
    // 开屏广告加载发生超时，默认设置为5秒
    private static final int AD_TIME_OUT = 5000;
    /**
     * Set in onStop and checked in onResume, so returning to this screen after it was hidden goes
     * straight to goToMainActivity instead of showing the ad again.
     */
    private boolean mForceGoMain;   //是否强制跳转到主页面
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the window is
        // set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(R.layout.activity_splash_toutiao);
        mSplashContainer = (FrameLayout) findViewById(R.id.IdSplashContainerAnZhu);


        //step2:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //step3:执行广告请求操作
        loadSplashAd();
    }

    @Override
    public void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mForceGoMain = true;//回到此页面时直接跳转到主页面
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // step3---创建开屏广告请求参数AdSlot
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSpashID())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)  //期望的开屏图片尺寸
                .build();

        //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                showToast(message);
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Reached when no ad arrives within AD_TIME_OUT, 5000 ms, which is passed as the
                // last argument of loadSplashAd.
                showToast("开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    goToMainActivity();
                    return;
                }

                //获取SplashView
                View view = ad.getSplashView();
                // The view is added only if the container exists and the activity is not already
                // finishing; otherwise the activity closes straight away.
                if (view != null && mSplashContainer != null && !TouTiaoSplashActivity.this.isFinishing()) {
                    // Clearing first keeps only one ad view in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.addView(view);
                }else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        showToast("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        showToast("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        showToast("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        showToast("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction type is
                // download. Its hasShow flag limits the in-progress message to the first active
                // callback.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }

        }, AD_TIME_OUT);
    }

    /**
     * Reports success with an empty message to the shared listener, whatever the reason for
     * leaving, then clears the ad view before finishing.
     */
    private void goToMainActivity() {
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(true, "");
        }
        mSplashContainer.removeAllViews();
        finish();
    }

    private void showToast(String msg){
    }

    /**
     * Reads the splash slot ID straight from ADSDK.T_SPLASH_ID rather than from DataUtil, and logs
     * the choice on every call.
     */
    public static String getSpashID(){
        LogUtil.d(TAG, "AD类型———————————TT开屏");
        return ADSDK.T_SPLASH_ID;
    }
}
