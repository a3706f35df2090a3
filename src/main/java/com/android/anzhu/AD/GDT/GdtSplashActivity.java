package com.android.anzhu.AD.GDT;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.anzhu.AD.SDK.ADSDK;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Shows a GDT splash ad full screen (ADSDK.G_SPLASH_ID). It reports to ADSDK.mOnADResultListener
 * and closes once: when the ad is dismissed or fails, or when the user comes back after leaving.
 */
public class GdtSplashActivity extends Activity {
    private static final String TAG = "GdtSplashActivity";
    // 开屏广告拉取超时
    private static final int AD_TIME_OUT = 5000;
    private FrameLayout mSplashContainer;
    private boolean mForceGoMain;
    private boolean mDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_gdt);
        mSplashContainer = (FrameLayout) findViewById(R.id.IdSplashContainerAnZhu);
        LogUtil.d(TAG, "AD类型———————————GDT开屏");
        new SplashAD(this, ADSDK.G_SPLASH_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity(true, "");
            }

            @Override
            public void onNoAD(AdError adError) {
                goToMainActivity(false, adError.getErrorCode() + ":" + adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                LogUtil.d(TAG, "onADPresent");
            }

            @Override
            public void onADClicked() {
                LogUtil.d(TAG, "onADClicked");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                LogUtil.d(TAG, "onADExposure");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.d(TAG, "onADLoaded");
            }
        }, AD_TIME_OUT).fetchFullScreenAndShowIn(mSplashContainer);
    }

    /** Coming back from the ad's landing page leaves the splash at once. */
    @Override
    public void onResume() {
        super.onResume();
        if (mForceGoMain) {
            goToMainActivity(true, "");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void goToMainActivity(boolean adSuccess, String msg) {
        if (mDone) {
            return;
        }
        mDone = true;
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(adSuccess, msg);
        }
        mSplashContainer.removeAllViews();
        finish();
    }
}
