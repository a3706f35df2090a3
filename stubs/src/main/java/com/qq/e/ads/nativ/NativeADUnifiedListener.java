// Plain stand-in for the GDT (YLH) ad SDK's NativeADUnifiedListener, not the real service: the
// result of a self-rendered ad request.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError adError);
}
