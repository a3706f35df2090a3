package com.android.anzhu.ImgSDK;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

/**
 * 无界面的透明页面：替 TrackSDK 申请录屏（MediaProjection）授权，把结果交回 TrackSDK 后关闭。
 */
public class TrackPermissionActivity extends Activity {
    private static final int REQUEST_MEDIA_PROJECTION = 8544;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            TrackSDK.onPermissionResult(resultCode, data);
            finish();
        }
    }
}
