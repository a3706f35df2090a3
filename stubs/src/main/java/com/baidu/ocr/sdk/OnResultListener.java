// Replacement for the Baidu OCR SDK's result callback (not served by any registry): the OCR stand-in calls it on the
// main thread with the result or the error.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
