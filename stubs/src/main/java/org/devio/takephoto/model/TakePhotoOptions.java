// Replacement for the TakePhoto library's TakePhotoOptions (not served by any registry): which
// gallery intent picks images and whether EXIF rotation is applied to delivered files.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TakePhotoOptions implements Serializable {
    private boolean mWithOwnGallery;
    private boolean mCorrectImage;

    private TakePhotoOptions() {
    }

    /** true: single picks use ACTION_PICK on the image store; false: ACTION_GET_CONTENT. */
    public boolean isWithOwnGallery() {
        return mWithOwnGallery;
    }

    /** true: a picture whose EXIF says it is rotated is rewritten upright. */
    public boolean isCorrectImage() {
        return mCorrectImage;
    }

    public static class Builder {
        private final TakePhotoOptions mOptions = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            mOptions.mWithOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            mOptions.mCorrectImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return mOptions;
        }
    }
}
