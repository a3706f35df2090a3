// Replacement for the TakePhoto library's TakePhotoInvocationHandler (not served by any registry):
// a proxy around TakePhoto that asks for the CAMERA permission before a capture is started.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class TakePhotoInvocationHandler implements InvocationHandler {
    public static final int REQUEST_CODE_PERMISSION = 2000;
    /** The one call waiting for a permission answer (only one request can be on screen). */
    private static Object sPendingTarget;
    private static Method sPendingMethod;
    private static Object[] sPendingArgs;

    private final Activity mActivity;
    private Object mDelegate;

    private TakePhotoInvocationHandler(Activity activity) {
        mActivity = activity;
    }

    public static TakePhotoInvocationHandler of(Activity activity) {
        return new TakePhotoInvocationHandler(activity);
    }

    /** Returns a proxy implementing every interface of delegate (a TakePhoto). */
    public Object bind(Object delegate) {
        mDelegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(),
                delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onPickFromCapture".equals(method.getName()) && cameraPermissionMissing()) {
            sPendingTarget = mDelegate;
            sPendingMethod = method;
            sPendingArgs = args;
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
            return null;
        }
        return call(mDelegate, method, args);
    }

    /** Called by TakePhotoActivity: runs the waiting call when granted, else reports takeFail. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION || sPendingMethod == null) {
            return;
        }
        Object target = sPendingTarget;
        Method method = sPendingMethod;
        Object[] args = sPendingArgs;
        sPendingTarget = null;
        sPendingMethod = null;
        sPendingArgs = null;
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            try {
                call(target, method, args);
            } catch (Throwable t) {
                fail(activity, "capture failed: " + t);
            }
        } else {
            fail(activity, "camera permission denied");
        }
    }

    private static void fail(Activity activity, String msg) {
        if (activity instanceof TakePhoto.TakeResultListener) {
            ((TakePhoto.TakeResultListener) activity).takeFail(new TResult(null), msg);
        }
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The camera app can only be started when CAMERA is granted, if the manifest asks for it. */
    private boolean cameraPermissionMissing() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
