// Replacement for Huawei HiAI's VisionCallback (not served by any registry): optional receiver of a detect() result,
// called on the detecting thread.
package com.huawei.hiai.vision.common;

public interface VisionCallback<T> {
    void onResult(T result);

    void onError(int resultCode);
}
