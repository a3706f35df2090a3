package com.android.anzhu.ImgSDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.screenshortlibrary.ShortCutSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * 录屏方式截图：取得 MediaProjection 授权后一直把屏幕镜像到 ImageReader，
 * getNowFull 随时取最新一帧保存到 filesDir/文件夹/文件名.png，不用每次都弹授权框。
 * 授权由 TrackPermissionActivity 申请。
 */
public class TrackSDK {
    private static final String TAG = "TrackSDK";
    private static final TrackSDK ourInstance = new TrackSDK();

    /**
     * 正在录屏时不为空，destroy 或授权被拒后为空
     */
    public static MediaProjectionManager projectionManager;
    /**
     * 是否已有可用的录屏授权（为 false 时 startRecording 会重新申请）
     */
    public static boolean hasPermission = false;

    private static int mResultCode;
    private static Intent mData;
    private static Context mContext;
    private static String mFolderName;
    private static String mImgName;
    private static MediaProjection mMediaProjection;
    private static VirtualDisplay mVirtualDisplay;
    private static ImageReader mImageReader;
    private static HandlerThread mImageThread;
    private static Image mLatestImage;
    private static final Object LOCK = new Object();

    public interface OnCutFullListener {
        void result(boolean b, String path);
    }

    public static TrackSDK getInstance() {
        return ourInstance;
    }

    private TrackSDK() {
    }

    /**
     * 开始录屏；截图保存到 filesDir/folderName/imgName.png
     */
    public void startRecording(Context context, String folderName, String imgName) {
        mContext = context.getApplicationContext();
        mFolderName = folderName;
        mImgName = imgName;
        projectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (hasPermission && mData != null) {
            new Handler(Looper.getMainLooper()).post(TrackSDK::startProjection);
            return;
        }
        Intent intent = new Intent(mContext, TrackPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * TrackPermissionActivity 拿到授权结果后调用（主线程）
     */
    static void onPermissionResult(int resultCode, Intent data) {
        LogUtil.d(TAG, "onPermissionResult: " + resultCode);
        if (resultCode == Activity.RESULT_OK && data != null && projectionManager != null) {
            hasPermission = true;
            mResultCode = resultCode;
            mData = data;
            startProjection();
        } else {
            hasPermission = false;
            projectionManager = null;
        }
    }

    private static void startProjection() {
        try {
            MediaProjection old = mMediaProjection;
            release();
            if (old != null) {
                old.stop();
            }
            final MediaProjection projection = projectionManager.getMediaProjection(mResultCode, mData);
            mMediaProjection = projection;
            // Android 14 起授权只能用一次
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                hasPermission = false;
                mData = null;
            }
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // 只处理当前这一次录屏被停止（如用户在通知栏停止），旧的录屏停止时不管
                    if (mMediaProjection == projection) {
                        LogUtil.d(TAG, "录屏被停止");
                        release();
                        projectionManager = null;
                    }
                }
            }, new Handler(Looper.getMainLooper()));
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            int format = ShortCutSDK.getYunPhoneAPP(mContext) ? PixelFormat.RGBX_8888 : PixelFormat.RGBA_8888;
            mImageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, format, 2);
            mImageThread = new HandlerThread("TrackSDK");
            mImageThread.start();
            // 一直只留最新的一帧，画面不变时也能取到
            mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    synchronized (LOCK) {
                        Image image = reader.acquireLatestImage();
                        if (image != null) {
                            if (mLatestImage != null) {
                                mLatestImage.close();
                            }
                            mLatestImage = image;
                        }
                    }
                }
            }, new Handler(mImageThread.getLooper()));
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-track",
                    metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
            LogUtil.d(TAG, "录屏开始");
        } catch (Exception e) {
            e.printStackTrace();
            release();
            hasPermission = false;
            projectionManager = null;
        }
    }

    /**
     * 取当前屏幕画面并保存，最多等 waitSecond 秒拿到第一帧；失败时回调 (false, "")。
     * 回调在后台线程。
     */
    public static void getNowFull(int waitSecond, OnCutFullListener listener) {
        new Thread() {
            @Override
            public void run() {
                long end = SystemClock.uptimeMillis() + waitSecond * 1000L;
                Bitmap bitmap = latestBitmap();
                while (bitmap == null && SystemClock.uptimeMillis() < end) {
                    SystemClock.sleep(100);
                    bitmap = latestBitmap();
                }
                String path = bitmap == null ? "" : save(bitmap);
                LogUtil.d(TAG, "getNowFull: " + path);
                if (listener != null) {
                    listener.result(!path.isEmpty(), path);
                }
            }
        }.start();
    }

    private static Bitmap latestBitmap() {
        synchronized (LOCK) {
            if (mLatestImage == null) {
                return null;
            }
            int width = mLatestImage.getWidth();
            int height = mLatestImage.getHeight();
            Image.Plane plane = mLatestImage.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            buffer.rewind();
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * width;
            Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
    }

    private static String save(Bitmap bitmap) {
        File file = new File(mContext.getFilesDir(), mFolderName + File.separator + mImgName + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 停止录屏并释放资源
     */
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        MediaProjection projection = mMediaProjection;
        release();
        if (projection != null) {
            projection.stop();
        }
        projectionManager = null;
    }

    private static void release() {
        synchronized (LOCK) {
            if (mLatestImage != null) {
                mLatestImage.close();
                mLatestImage = null;
            }
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mImageThread != null) {
            mImageThread.quitSafely();
            mImageThread = null;
        }
        mMediaProjection = null;
    }
}
