package com.android.anzhu.inteface;

import android.content.Intent;

/**
 * Receives onActivityResult of a BaseActivity (BaseActivity.setActivityResultListener) or the
 * result of ImgSetActivity.setAutoImg.
 */
public interface OnActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent data);
}
