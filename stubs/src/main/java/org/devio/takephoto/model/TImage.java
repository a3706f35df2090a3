// Replacement for the TakePhoto library's TImage (not served by any registry): one delivered
// picture, as the file it was read into and the file its compressed copy was written to.
package org.devio.takephoto.model;

public class TImage {
    private final String mOriginalPath;
    private final String mCompressPath;

    /** compressPath is null when no compression was configured. */
    public TImage(String originalPath, String compressPath) {
        mOriginalPath = originalPath;
        mCompressPath = compressPath;
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
