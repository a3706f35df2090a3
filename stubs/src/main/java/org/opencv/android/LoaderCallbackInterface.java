// Replacement for OpenCV's Android loader callback (org.opencv.android is not in the served org.openpnp:opencv jar):
// told whether the OpenCV natives loaded.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
