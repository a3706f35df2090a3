package com.android.anzhu.inteface;

/**
 * Outcome of a simple HttpUtil request: success flag and a text (a time, a redirect location or
 * an error message).
 */
public interface OnBasicListener {
    void result(boolean isSuccess, String msg);
}
