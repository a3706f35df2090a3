// Replacement for the TakePhoto library's CropOptions (not served by any registry): whether
// TakePhoto.onCrop uses its own cropper (uCrop replacement) or a system crop activity.
package org.devio.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {
    private boolean mWithOwnCrop;

    private CropOptions() {
    }

    public boolean isWithOwnCrop() {
        return mWithOwnCrop;
    }

    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        /** false: a system "com.android.camera.action.CROP" activity, if one exists, crops. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mOptions.mWithOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
