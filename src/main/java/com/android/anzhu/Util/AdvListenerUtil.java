package com.android.anzhu.Util;

import android.view.View;

/**
 * Callbacks for video and ad events. Implementers must provide every method.
 */
public interface AdvListenerUtil {
    void lookVideoShow(int index);

    void lookVideoRewardVerify();

    void lookVideoPageDismiss();

    void lookVideoOutNum();

    void addAward();

    void onVideoComplete();

    void onADExposed();

    void onRendered(View view);
}
