// Replacement for Huawei HiAI's TextConfiguration (not served by any registry): the engine type the caller asks for;
// the Tesseract stand-in behind TextDetector has one engine, so it only keeps the value.
package com.huawei.hiai.vision.visionkit.text.config;

public class TextConfiguration {
    private int engineType;

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public int getEngineType() {
        return engineType;
    }
}
