// Plain stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd, not the real service: shows a blank
// view in the given container and reports shown, then closed at countdown end, on the main thread.
// It is no video ad, so it never offers a splash card.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd {
    /** closeType for "countdown over", as the app's listener reads it. */
    private static final int CLOSE_TYPE_COUNTDOWN_OVER = 2;
    private final View mView;
    private SplashAdListener mListener;
    private SplashCardListener mCardListener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** The small card a video splash ad can leave in the activity after its countdown. */
    public interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }

    CSJSplashAd(Context context) {
        mView = new FrameLayout(context);
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    /** Kept but never called: the blank stand-in ad has no card. */
    public void setSplashCardListener(SplashCardListener listener) {
        mCardListener = listener;
    }

    /** Puts the card into the container; only a card-ready ad has one. */
    public void showSplashCardView(ViewGroup container, Activity activity) {
        Log.d("CSJSplashAd", "showSplashCardView (stand-in): no card");
    }

    /** The listener is read when the posted show runs, so it may be set right after this call. */
    public void showSplashView(ViewGroup container) {
        if (container != null) {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            container.removeAllViews();
            container.addView(mView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SplashAdListener l = mListener;
                if (l != null) {
                    l.onSplashAdShow(CSJSplashAd.this);
                    l.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNTDOWN_OVER);
                }
            }
        });
    }
}
