// Plain stand-in for the Kuaishou ad SDK's KsNativeAd (self-rendered ad), not the real service: a
// blank ad (empty texts) that reports itself shown once registered and clicked when a registered
// view is clicked, on the main thread.
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    KsNativeAd() {
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(KsNativeAd.this);
            }
        });
    }
}
