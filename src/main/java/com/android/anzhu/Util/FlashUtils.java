/*
 * Turns the device torch on and off, tracking the state in status so that open and close act only
 * on a change. From Android M on, the torch is switched through CameraManager on camera id "0"; on
 * older versions the legacy Camera is opened, set to torch flash mode and previewed, then released
 * again on close. converse toggles between the two states.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {
    /**
     * Obtained only from Lollipop on, but used only on M and later, so it is set whenever it is
     * used.
     */
    private CameraManager manager;
    private Camera mCamera = null;
    private boolean status = false;
    private Context context;

    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    public void open() {
        if (!status) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", true);//打开手电筒
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure status stays false, so a later open() tries again.
                    return;
                }
            } else {
                PackageManager pm = context.getPackageManager();
                FeatureInfo[] features = pm.getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    // The camera is opened only when the system lists flash support; status
                    // becomes true after this loop either way.
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { //判断设备是否支持闪光灯
                        if (null == mCamera) {
                            mCamera = Camera.open();
                        }
                        Camera.Parameters parameters = mCamera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(parameters);
                        mCamera.startPreview();
                    }
                }
            }
            status = true;
        }
    }

    public void close() {
        if (status) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Only CameraAccessException is caught; other exceptions propagate with status
                    // still true.
                    manager.setTorchMode("0", false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
            }
            status = false;
        }
    }



    public void converse(){
        if(status){
            close();
        }else{
            open();
        }
    }
}
