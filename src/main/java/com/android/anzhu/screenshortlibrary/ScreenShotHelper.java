/*
 * Captures one still image of the screen from a projection grant. The constructor turns the
 * grant's result code and intent into a MediaProjection and builds an ImageReader at the system
 * screen size that holds one image. startScreenShot mirrors the display into that reader, waits
 * one second, then runs CreateBitmapTask. The task copies the newest frame into a bitmap, trims
 * borders of zero-valued pixels and, in landscape on full-screen devices, trims the status-bar
 * strip. onPostExecute releases the display, projection and reader, so each instance serves one
 * shot only.
 */
package com.android.anzhu.screenshortlibrary;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;

/**
 * 截屏帮助类
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenShotHelper {

    /**
     * Because this is a soft reference, getContext can return null once the reference has been
     * cleared.
     */
    private final SoftReference<Context> mRefContext;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;
    private MediaProjection mMediaProjection;
    private OnScreenShotListener mOnScreenShotListener;

    public interface OnScreenShotListener {
        void onFinish(Bitmap mBitmap);
    }

    public ScreenShotHelper(Context context, int resultCode, Intent data,OnScreenShotListener mOnScreenShotListener) {

        this.mOnScreenShotListener=mOnScreenShotListener;
        mRefContext = new SoftReference<>(context);
        mMediaProjection = getMediaProjectionManager().getMediaProjection(resultCode, data);
        // A different pixel format is chosen when getYunPhoneAPP returns true. maxImages of 1
        // means the reader keeps a single frame, which acquireLatestImage reads later.
        if (ShortCutSDK.getYunPhoneAPP(getContext())) {
            mImageReader = ImageReader.newInstance(getScreenWidth(), getScreenHeight(), PixelFormat.RGBX_8888, 1);
        } else {
            mImageReader = ImageReader.newInstance(getScreenWidth(), getScreenHeight(), PixelFormat.RGBA_8888, 1);
        }
    }

    /**
     * 开始截屏
     */
    public void startScreenShot() {
        createVirtualDisplay();
        // The one-second delay lets the mirror write a frame into the reader first. The
        // no-argument Handler binds to the calling thread's looper, so startScreenShot must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startScreenShot();
            }

            private void startScreenShot() {
                new CreateBitmapTask().execute();
            }
        }, 1000);
    }

    @SuppressLint("WrongConstant")
    private MediaProjectionManager getMediaProjectionManager() {
        return (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private void createVirtualDisplay() {
        // AUTO_MIRROR copies the default display into the reader's surface at full system screen
        // size and density.
        // Android 14 requires a registered callback before a capture starts.
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror",
                getScreenWidth(), getScreenHeight(), Resources.getSystem().getDisplayMetrics().densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.getSurface(), null, null);
    }

    public class CreateBitmapTask extends AsyncTask<Image, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(Image... image) {
            Bitmap bitmap = null;

            // Returns null when no frame has arrived, and that null reaches the listener as a null
            // bitmap.
            Image latestImage = mImageReader.acquireLatestImage();
            if (latestImage == null) {
                return null;
            }
            int width = latestImage.getWidth();
            int height = latestImage.getHeight();
            final Image.Plane[] planes = latestImage.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows in the buffer can be wider than the image. For example, width 1080 with
            // pixelStride 4 and rowStride 4352 gives 32 padding bytes, which is 8 pixels. The
            // bitmap is first built 1088 wide to match the buffer layout and then cropped back to
            // 1080.
            int rowPadding = rowStride - pixelStride * width;

            //create bitmap
            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            // The frame is closed after its pixels are copied, which frees the reader's only slot.
            latestImage.close();

            if (isScreenOriatationPortrait(getContext())) {
                //得到更新后的total图像
                int[] totalbuffer = new int[bitmap.getWidth() * bitmap.getHeight()];//申请存放像素数据的数组空间
                // In portrait only the first pixel row is read. The index of its first non-zero
                // pixel is taken as the width of a symmetric side border, so a width of 1080 with
                // edge 60 keeps 960 pixels starting at x 60. A row of all zeros leaves edge at 0
                // and no crop.
                bitmap.getPixels(totalbuffer, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), 1);

                //去掉两边黑边
                int edge = 0;
                for (int i = 0; i < totalbuffer.length; i++) {
                    if (totalbuffer[i] != 0) {
                        edge = i;
                        break;
                    }
                }
                int Pwidth = width - 2 * edge;
                try {
                    // If the crop is out of range, the exception is printed and the uncropped
                    // bitmap is kept.
                    bitmap = Bitmap.createBitmap(bitmap, edge, 0, Pwidth, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //得到更新后的total图像
                int[] totalbuffer = new int[bitmap.getWidth() * bitmap.getHeight()];//申请存放像素数据的数组空间
                // In landscape the first pixel column is written into the start of the buffer with
                // stride 1. The same scan then finds a symmetric top and bottom border to crop.
                bitmap.getPixels(totalbuffer, 0, 1, 0, 0, 1, bitmap.getHeight());

                //去掉两边黑边
                int edge = 0;
                for (int i = 0; i < totalbuffer.length; i++) {
                    if (totalbuffer[i] != 0) {
                        edge = i;
                        break;
                    }
                }
                int Pheight = height - 2 * edge;
                try {
                    bitmap = Bitmap.createBitmap(bitmap, 0, edge, width, Pheight);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //如果正在使用全面屏
                if (ShortCutSDK.getInstance().isAllScreenDevice(getContext())) {
                    // The left StarBarHeight pixels are dropped. width is still the frame width
                    // here, because the landscape crop above trims only the height.
                    bitmap = Bitmap.createBitmap(bitmap, ShortCutSDK.StarBarHeight, 0, width - ShortCutSDK.StarBarHeight, bitmap.getHeight());
                }
            }

            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            try {
                // Releases the virtual display that writes into the reader, then the projection,
                // then the reader. If any of these throws, the exception is printed and the
                // listener is not called.
                mVirtualDisplay.release();
                mMediaProjection.stop();
                mImageReader.close();
                if (mOnScreenShotListener != null) {
                    mOnScreenShotListener.onFinish(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Context getContext() {
        return mRefContext.get();
    }

    public static int getScreenWidth() {
        // These are the system resources' display metrics, which may be smaller than the
        // activity's getRealMetrics values. The activity scales every result to its own stored
        // size afterwards.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * @Title: isScreenOriatationPortrait
     * @Description: 判断当前方向是否是竖屏
     */
    public boolean isScreenOriatationPortrait(final Context mContext) {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
