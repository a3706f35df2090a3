// Replacement for the TakePhoto library's TakePhoto interface (not served by any registry): pick,
// capture, crop and compress pictures; results go to a TakeResultListener.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    /** Picks up to limit images from the gallery. */
    void onPickMultiple(int limit);

    /** Takes a photo with the camera app into outPutUri (a file:// or content:// Uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Crops imageUri into outPutUri; the cropped file is then delivered like a pick. */
    void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException;

    /** Every later delivery is compressed with config; showCompressDialog shows a progress dialog. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
