// Plain stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd (template feed ad), not the real
// service: render() reports a blank clickable view rendered and shown, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    /** Landing-page ad, not a download ad: the stand-in never downloads anything. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final View mView;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        mView = new FrameLayout(context);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public View getExpressAdView() {
        return mView;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ExpressAdInteractionListener l = mListener;
                if (l != null) {
                    l.onRenderSuccess(mView, -1, -2);
                    l.onAdShow(mView, INTERACTION_TYPE_LANDING_PAGE);
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
