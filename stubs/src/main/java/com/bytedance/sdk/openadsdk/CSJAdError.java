// Plain stand-in for the Pangle (CSJ) ad SDK's CSJAdError, not the real service: the error a
// failed CSJ splash load or render carries.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
