package com.android.anzhu.Util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * The card a csj video splash ad can leave after its countdown: when the ad reports its card
 * ready, the card is shown in the splash's activity (Callback.onStart) and the splash waits for
 * the card to close (Callback.onClose) instead of ending at the countdown.
 */
public class SplashCardManager {
    private static final String TAG = "SplashCardManager";
    private static final SplashCardManager ourInstance = new SplashCardManager();
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private boolean mCardShowing;

    public interface Callback {
        void onClose();

        void onStart();
    }

    public static SplashCardManager getInstance() {
        return ourInstance;
    }

    private SplashCardManager() {
    }

    public void init(Activity activity, CSJSplashAd splashAd, View splashView, final Callback callback) {
        mActivity = new WeakReference<>(activity);
        mCardShowing = false;
        splashAd.setSplashCardListener(new CSJSplashAd.SplashCardListener() {
            @Override
            public void onSplashCardReadyToShow(CSJSplashAd ad) {
                Activity host = mActivity.get();
                if (host == null || host.isFinishing()) {
                    return;
                }
                if (splashView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                ad.showSplashCardView((ViewGroup) host.getWindow().getDecorView(), host);
                mCardShowing = true;
                LogUtil.d(TAG, "card shown");
                callback.onStart();
            }

            @Override
            public void onSplashCardClick() {
                LogUtil.d(TAG, "card clicked");
            }

            @Override
            public void onSplashCardClose() {
                mCardShowing = false;
                callback.onClose();
            }
        });
    }

    /** True while a card is shown in the activity, so the splash must wait for it. */
    public boolean canShowInnerActivityCard() {
        Activity host = mActivity.get();
        return mCardShowing && host != null && !host.isFinishing();
    }
}
