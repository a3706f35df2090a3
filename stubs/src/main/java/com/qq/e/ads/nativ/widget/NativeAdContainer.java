// Plain stand-in for the GDT (YLH) ad SDK's NativeAdContainer, not the real service: the frame a
// self-rendered ad is bound into.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
