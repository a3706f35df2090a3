// Replacement for the Baidu OCR SDK's OCRError (not served by any registry): the failure handed to
// OnResultListener.onError by the local Tesseract stand-in.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private static final long serialVersionUID = 1L;

    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
