package com.android.anzhu.ocrdk;

/**
 * General-recognition reply parsed by OCRSDK.startOCRTextLocation; no caller reads its fields yet.
 */
public class TextLocationBean {
}
