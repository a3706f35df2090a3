// Replacement for the Baidu OCR SDK's AccessToken (not served by any registry): the stand-in token that the local
// Tesseract OCR reports from initAccessTokenWithAkSk.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
