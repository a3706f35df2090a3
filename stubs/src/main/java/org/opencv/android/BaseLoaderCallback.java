// Replacement for OpenCV's Android BaseLoaderCallback (org.opencv.android is not in the served org.openpnp:opencv
// jar): subclasses handle SUCCESS and pass other statuses here, which logs the failure.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader";
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e(TAG, "OpenCV native library failed to load (status " + status + ") in " + mAppContext);
        }
    }
}
