// Plain billing stand-in for the app's Alipay payment service (not the real service): every
// payment answers unpaid through onError, unless a test set a paid result with setTestResult.
package com.android.anzhu.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

public class AliPayTool {
    private static final String TAG = "AliPayTool";
    public static final String APP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String RSA_KEY = "YOUR_ALIPAY_RSA_KEY";

    private static volatile AliPaySuccesBean sTestResult;

    public interface OnSuccessAndErrorListener {
        void onSuccess(String result, AliPaySuccesBean bean);

        void onError(String message);
    }

    /** For tests only: a non-null bean makes the next payments answer paid with it; null restores unpaid. */
    public static void setTestResult(AliPaySuccesBean bean) {
        sTestResult = bean;
    }

    public static void aliPay(Activity activity, String appId, boolean isRsa2, String rsaKey,
                              final AliPayModel model, final OnSuccessAndErrorListener listener) {
        Log.d(TAG, "aliPay (stand-in) order=" + model.getOutTradeNo() + " amount=" + model.getTotalAmount());
        final AliPaySuccesBean bean = sTestResult;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (bean != null) {
                    listener.onSuccess(new Gson().toJson(bean), bean);
                } else {
                    listener.onError("payment service not available: order " + model.getOutTradeNo() + " unpaid");
                }
            }
        });
    }
}
