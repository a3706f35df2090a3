// Replacement for the TakePhoto library's CompressConfig (not served by any registry): limits on
// longest side (pixels) and file size (bytes) for the compressed copy of each picture.
package org.devio.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private int mMaxPixel = 1200;
    private int mMaxSize = 100 * 1024;
    private boolean mPixelCompress = true;
    private boolean mQualityCompress = true;
    private boolean mReserveRaw = true;

    private CompressConfig() {
    }

    public int getMaxPixel() {
        return mMaxPixel;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public boolean isEnablePixelCompress() {
        return mPixelCompress;
    }

    public boolean isEnableQualityCompress() {
        return mQualityCompress;
    }

    /** false: the compressed copy replaces the original file instead of going to a new one. */
    public boolean isEnableReserveRaw() {
        return mReserveRaw;
    }

    public static class Builder {
        private final CompressConfig mConfig = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            mConfig.mMaxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            mConfig.mMaxPixel = maxPixel;
            return this;
        }

        public Builder enablePixelCompress(boolean enable) {
            mConfig.mPixelCompress = enable;
            return this;
        }

        public Builder enableQualityCompress(boolean enable) {
            mConfig.mQualityCompress = enable;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            mConfig.mReserveRaw = enable;
            return this;
        }

        public CompressConfig create() {
            return mConfig;
        }
    }
}
