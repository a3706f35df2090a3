/*
 * Runs one screen-capture session whose mode, cached permission and result listeners are all
 * static fields of ShortCutSDK. onCreate records the real display size and status-bar height. For
 * the region modes it shows the marking view and waits for the user to confirm a rectangle; for
 * the by-data and full modes it starts capturing at once. A cached projection grant is reused;
 * otherwise the system permission dialog is requested and onActivityResult caches the grant.
 * cutMethod hands the grant to ScreenShotHelper, and the returned bitmap goes to resloveBitMap,
 * which scales it, crops it when needed, saves it and reports the path to the listener for the
 * current mode.
 */
package com.android.anzhu.screenshortlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anzhu.Activity.BaseActivity;
import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ScreenShortActivity extends BaseActivity {

    private MarkSizeView mMarkSizeView;
    private TextView mTip;
    /**
     * Pairs the permission request in startCapture with its reply in onActivityResult.
     */
    private static int REQUEST_MEDIA_PROJECTION = 8543;
    private DisplayMetrics mMetrics;
    private long exitTime = 0L;
    private String TAG = "ScreenShortActivity";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_short);

        //初始化必要数据
        LogUtil.d(TAG, "onCreate: 1 " + getCallingActivity());
        LogUtil.d(TAG, "onCreate: 2 " + savedInstanceState);
        LogUtil.d(TAG, "onCreate: 3 " + getIntent());
        LogUtil.d(TAG, "onCreate: 4 " + getIntent().getFlags());
        LogUtil.d(TAG, "onCreate: 5 " + getIntent().getComponent());

        // A launch from the recent-apps list does not start a capture. It opens the main screen
        // and closes this one before any other setup runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        mMetrics = new DisplayMetrics();
        // getRealMetrics includes the system bars and gives the full panel size. resloveBitMap
        // later scales every capture to these stored values, so marked coordinates match bitmap
        // pixels.
        getWindowManager().getDefaultDisplay().getRealMetrics(mMetrics);
        ShortCutSDK.PixWidth = mMetrics.widthPixels;
        ShortCutSDK.PixHeight = mMetrics.heightPixels;
        ShortCutSDK.StarBarHeight = getStatusBarHeight(ScreenShortActivity.this);

        //获取资源ID
        mMarkSizeView = findViewById(R.id.IdMarkViewAnZhu);
        mTip = findViewById(R.id.IdCaptureTipsAnZhu);

        // Modes other than by-data and full need a user-drawn rectangle first. Here only the tip
        // and the marking view are shown, and the capture waits for onConfirm.
        if (ShortCutSDK.mCutType != ShortCutSDK.CutType.CutByData && ShortCutSDK.mCutType != ShortCutSDK.CutType.CutFull) {
            mTip.setVisibility(View.VISIBLE);
            mMarkSizeView.setVisibility(View.VISIBLE);
        } else {
            mTip.setVisibility(View.GONE);
            // The by-data mode keeps the marking view visible while its capture starts, and the
            // full mode hides it.
            if (ShortCutSDK.mCutType != ShortCutSDK.CutType.CutFull) {
                mMarkSizeView.setVisibility(View.VISIBLE);
            } else {
                mMarkSizeView.setVisibility(View.GONE);
            }
            //没有截图权限和数据的时候
            if (!ShortCutSDK.hasPermission) {
                startCapture();
            } else {
                //有权限和数据
                cutMethod(ShortCutSDK.resultCode, ShortCutSDK.data);
            }
        }
        mMarkSizeView.setmOnClickListener(new MarkSizeView.onClickListener() {
            @Override
            public void onConfirm(Rect markedArea) {
                // The rectangle is copied, so later changes to the view's own Rect object do not
                // alter the stored region.
                ShortCutSDK.mRect = new Rect(markedArea);
                // The overlay and tip are hidden, reset and disabled before any capture for
                // CutByRect is started below.
                mMarkSizeView.setVisibility(View.GONE);
                mTip.setVisibility(View.GONE);
                mMarkSizeView.reset();
                mMarkSizeView.setUnmarkedColor(0);
                mMarkSizeView.setEnabled(false);
                LogUtil.d(TAG, "onConfirm: " + ShortCutSDK.CutType.values()[ShortCutSDK.mCutType.ordinal()]);
                LogUtil.d(TAG, "onConfirm: " + ShortCutSDK.mCutType.ordinal());
                switch (ShortCutSDK.mCutType) {
                    case CutByRect://按区域截屏
                        if (!ShortCutSDK.hasPermission) {
                            startCapture();
                        } else {
                            cutMethod(ShortCutSDK.resultCode, ShortCutSDK.data);
                        }
                        break;
                    // In the by-data mode, confirming only reports the rectangle as a success and
                    // closes the screen, because its capture was already started from onCreate.
                    case CutByData:
                    case GetRectData://只获取区域边框信息
                        if (ShortCutSDK.mOnGetRectDataListener != null) {
                            ShortCutSDK.mOnGetRectDataListener.result(true, ShortCutSDK.mRect);
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTouch() {
                mTip.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                mTip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onConfirm(MarkSizeView.GraphicPath path) {

            }
        });


    }

    /**
     * 请求截图权限
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startCapture() {
        // The intent opens the system dialog asking the user to allow screen capture. The reply
        // arrives in onActivityResult with REQUEST_MEDIA_PROJECTION.
        MediaProjectionManager mpManager =
                (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent permissionIntent = mpManager.createScreenCaptureIntent();

        startActivityForResult(permissionIntent, REQUEST_MEDIA_PROJECTION);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult: i=" + requestCode + ",i2=" + resultCode + ",intent=" + data);
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // On a grant, the result is cached for reuse and the capture starts straight away. A
            // denial clears the cached flag, reports failure to the full-screen, by-data and
            // rectangle-cut listeners, and closes the screen.
            if (resultCode == RESULT_OK && data != null) {
                mMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getRealMetrics(mMetrics);

                ShortCutSDK.hasPermission = true;
                ShortCutSDK.resultCode = resultCode;
                ShortCutSDK.data = data;
                cutMethod(resultCode, data);
            } else {
                ShortCutSDK.hasPermission = false;
                if (ShortCutSDK.mOnFullCutListener != null) {
                    ShortCutSDK.mOnFullCutListener.result(false, null);
                }

                if (ShortCutSDK.mOnCutByDataListener != null) {
                    ShortCutSDK.mOnCutByDataListener.result(false, "");
                }
                if (ShortCutSDK.mOnCutRectListener != null) {
                    ShortCutSDK.mOnCutRectListener.result(false, "");
                }
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. Then only the listener for the current
        // mode gets a failure. The rectangle query receives null and the other modes receive an
        // empty path.
        super.onBackPressed();
        LogUtil.d(TAG, "onBackPressed: " + ShortCutSDK.mCutType);
        switch (ShortCutSDK.mCutType) {
            case CutByRect://返回截取的本地图片地址
                if (ShortCutSDK.mOnCutRectListener != null) {
                    ShortCutSDK.mOnCutRectListener.result(false, "");
                }
                break;
            case GetRectData://返回截取的截图区域数据
                if (ShortCutSDK.mOnGetRectDataListener != null) {
                    ShortCutSDK.mOnGetRectDataListener.result(false, null);
                }
                break;
            case CutByData:
                if (ShortCutSDK.mOnCutByDataListener != null) {
                    ShortCutSDK.mOnCutByDataListener.result(false, "");
                }
                break;
            case CutFull://全屏截图
                if (ShortCutSDK.mOnFullCutListener != null) {
                    ShortCutSDK.mOnFullCutListener.result(false, "");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 执行截图部分代码
     *
     * @param resultCode
     * @param data
     */
    private void cutMethod(int resultCode, @NonNull Intent data) {

        LogUtil.d(TAG, "onFinish: " + resultCode);
        // A new helper is built with the cached grant for every capture. onFinish is called from
        // the task's onPostExecute, so resloveBitMap runs on the main thread.
        new ScreenShotHelper(getApplicationContext(), resultCode, data, new ScreenShotHelper.OnScreenShotListener() {
            @Override
            public void onFinish(final Bitmap bitmap) {
                LogUtil.d(TAG, "onFinish: ");
                resloveBitMap(bitmap);
            }
        }).startScreenShot();
    }


    /**
     * Scales the capture to the stored screen size so marked coordinates line up with pixels. For
     * example, a 1080x2220 frame scaled to 1080x2340 grows by a factor of about 1.054 in height,
     * and a rectangle at left 100, top 200, 500 wide and 300 tall is then cut from the scaled
     * bitmap. On every path, finishAffinity then closes this activity and the activities below it
     * in the task that share its affinity.
     */
    private void resloveBitMap(Bitmap bitmap) {
        try {
            Bitmap bitmap2 = zoomImg(bitmap, ShortCutSDK.PixWidth, ShortCutSDK.PixHeight);

            String path = "";
            switch (ShortCutSDK.mCutType) {
                case CutFull://全屏截图
                    // A full capture is saved only when its listener is registered; otherwise no
                    // file is written.
                    if (ShortCutSDK.mOnFullCutListener != null) {
                        path = saveBitmpToFile(bitmap2, ShortCutSDK.FolderName, ShortCutSDK.ImgName);
                        ShortCutSDK.mOnFullCutListener.result(!path.isEmpty(), path);
                    }
                    break;
                case CutByRect://返回截取的本地图片地址
                    // A region whose right or bottom edge goes past the scaled bitmap is rejected
                    // with a toast and a failure report, because createBitmap would throw for it.
                    // For example, left 900 with width 300 on a 1080-wide bitmap ends at 1200 and
                    // fails.
                    if (ShortCutSDK.mRect.left + ShortCutSDK.mRect.width() > bitmap2.getWidth() ||
                            ShortCutSDK.mRect.top + ShortCutSDK.mRect.height() > bitmap2.getHeight()) {
                        Toast.makeText(this, "截取区域超出屏幕范围", Toast.LENGTH_LONG).show();
                        if (ShortCutSDK.mOnCutRectListener != null) {
                            ShortCutSDK.mOnCutRectListener.result(false, "");
                        }
                        break;
                    }
                    bitmap2 = Bitmap.createBitmap(bitmap2, ShortCutSDK.mRect.left, ShortCutSDK.mRect.top,
                            ShortCutSDK.mRect.width(), ShortCutSDK.mRect.height());
                    // An empty path means saving failed, and the listener sees that as a false
                    // success flag.
                    path = saveBitmpToFile(bitmap2, ShortCutSDK.FolderName, ShortCutSDK.ImgName);
                    if (ShortCutSDK.mOnCutRectListener != null) {
                        ShortCutSDK.mOnCutRectListener.result(!path.isEmpty(), path);
                    }
                    break;
                case CutByData:
                    // As with CutByRect, an out-of-range region shows the toast and reports
                    // failure, so a waiting caller is released.
                    if (ShortCutSDK.mRect.left + ShortCutSDK.mRect.width() > bitmap2.getWidth() ||
                            ShortCutSDK.mRect.top + ShortCutSDK.mRect.height() > bitmap2.getHeight()) {
                        Toast.makeText(this, "截取区域超出屏幕范围", Toast.LENGTH_LONG).show();
                        if (ShortCutSDK.mOnCutByDataListener != null) {
                            ShortCutSDK.mOnCutByDataListener.result(false, "");
                        }
                        break;
                    }
                    bitmap2 = Bitmap.createBitmap(bitmap2, ShortCutSDK.mRect.left, ShortCutSDK.mRect.top,
                            ShortCutSDK.mRect.width(), ShortCutSDK.mRect.height());
                    path = saveBitmpToFile(bitmap2, ShortCutSDK.FolderName, ShortCutSDK.ImgName);
                    if (ShortCutSDK.mOnCutByDataListener != null) {
                        ShortCutSDK.mOnCutByDataListener.result(!path.isEmpty(), path);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception reports failure to all three capture listeners and clears the cached
            // grant, so the next session asks the user for permission again.
            e.printStackTrace();
            ShortCutSDK.hasPermission = false;
            if (ShortCutSDK.mOnFullCutListener != null) {
                ShortCutSDK.mOnFullCutListener.result(false, "");
            }
            if (ShortCutSDK.mOnCutRectListener != null) {
                ShortCutSDK.mOnCutRectListener.result(false, "");
            }
            if (ShortCutSDK.mOnCutByDataListener != null) {
                ShortCutSDK.mOnCutByDataListener.result(false, "");
            }
            finishAffinity();
        }
        finishAffinity();
    }

    /**
     * 保存Bitmap到文件路径文件
     *
     * @param mBitmap
     * @param folderName
     * @param imgName
     * @return
     */
    public String saveBitmpToFile(Bitmap mBitmap, String folderName, String imgName) {
        // Compresses the bitmap as JPEG at quality 50 and copies those bytes through memory into
        // the app's private files directory under folderName. The file is named imgName plus
        // ".png". Returns the absolute path, or an empty string when any step throws.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());
            File dirFile = this.getFilesDir();
            String targerDir = dirFile + File.separator + folderName + File.separatorChar + imgName + ".png";
            File TarFile = new File(targerDir);
            // Parent folders are created only when the file is missing, and an existing file is
            // overwritten by the stream below.
            if (!TarFile.exists()) {
                File tarDirFile = new File(TarFile.getParent());
                tarDirFile.mkdirs();
                TarFile.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(TarFile);
            try {
                ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
                byte[] buff = new byte[10];
                int rc = 0;
                while ((rc = isBm.read(buff)) != -1) {
                    swapStream.write(buff, 0, rc);
                }
                byte[] byteStream = swapStream.toByteArray();
                fileOutputStream.write(byteStream);
                swapStream.close();
                isBm.close();
                fileOutputStream.flush();
            } finally {
                // Runs even when the copy throws, so the output stream is always closed.
                fileOutputStream.close();
            }
            return TarFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / (float) width;
        float scaleHeight = ((float) newHeight) / (float) height;
        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio is not kept. For example, 720x1480
        // scaled to 1080x2220 uses 1.5 on both axes, while 1080x2220 scaled to 1080x2340 stretches
        // only the height.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片.
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * 判断是否是竖屏
     *
     * @param mContext
     * @return
     */
    public boolean isScreenOriatationPortrait(final Context mContext) {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 获取状态栏高度
     *
     * @param mActivity
     * @return
     */
    public static int getStatusBarHeight(Context mActivity) {
        // Reads the platform status_bar_height dimension. If that resource is missing, it falls
        // back to 24dp converted with the system density, which is 72 pixels at density 3.
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
        }
        return result;
    }

}
