// Replacement for the Baidu OCR SDK's GeneralParams (not served by any registry): the same parameters as
// GeneralBasicParams, for recognizeGeneral, whose result carries each line's location.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
}
