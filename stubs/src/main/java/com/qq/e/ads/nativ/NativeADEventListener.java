// Plain stand-in for the GDT (YLH) ad SDK's NativeADEventListener, not the real service: the
// events of a bound self-rendered ad.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError adError);

    void onADStatusChanged();
}
