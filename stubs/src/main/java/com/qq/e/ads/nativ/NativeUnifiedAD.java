// Plain stand-in for the GDT (YLH) ad SDK's NativeUnifiedAD (self-rendered ads), not the real
// service: a request fills its count with blank ads at once, reported on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private static final String TAG = "NativeUnifiedAD";
    private final String mPosId;
    private final NativeADUnifiedListener mListener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadData(int count) {
        Log.d(TAG, "loadData (stand-in) posId=" + mPosId);
        final List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onADLoaded(ads);
            }
        });
    }
}
