/*
 * Singleton that draws a given Path in a full-screen, pass-through overlay window for a set time.
 * initView creates the PathView window once and hides it. show hides any current drawing, shifts
 * the path into overlay coordinates, hands it to the PathView, shows it and schedules a hide after
 * time milliseconds. hide makes the view gone immediately.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.Util.StateBarUtil;

public class PathViewSDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();
    private WindowManager.LayoutParams mParams;
    private PathView mPathView;
    private WindowManager mWindowManager;
    private Handler mHandler;
    private Runnable mHideRunnable;

    public static PathViewSDK getInstance() {
        return ourInstance;
    }

    private PathViewSDK() {
    }

    public void initView(final Context context) {
        try {
            // The null check stops a second window from being added. A failure resets
            // mWindowManager, so initView can be retried.
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mPathView = new PathView(context);
                mParams = new WindowManager.LayoutParams();
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                mParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                // No size or position is set, so the window keeps the LayoutParams defaults:
                // MATCH_PARENT in both directions, at (0, 0).
                mParams.gravity = Gravity.START | Gravity.TOP;
                mWindowManager.addView(mPathView, mParams);
                if (mPathView != null) {
                    mPathView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWindowManager = null;
        }
    }


    public void show(Context context, Path path, int time) {
        // The previous drawing is hidden while the new path is set up.
        hide();
        try {
            // Shift the path by the status bar height to match the overlay's coordinates
            if (PluginNormal.getInstance().isScreenPortrait(context)) {
                // Path.offset changes the caller's Path object itself, so passing the same Path to
                // show twice shifts it twice.
                path.offset(0, StateBarUtil.getStatusBarHeight(context) * (-1));
            } else {
                path.offset(StateBarUtil.getStatusBarHeight(context) * (-1), 0);
            }
            mPathView.setPath(path);
            // This needs a successful initView; otherwise the null fields throw and the catch only
            // prints the trace.
            mWindowManager.updateViewLayout(mPathView, mParams);
            mPathView.setVisibility(View.VISIBLE);
            // A hide left pending from an earlier show is cancelled so it cannot end this one early.
            if (mHideRunnable != null) {
                mPathView.removeCallbacks(mHideRunnable);
            }
            mHideRunnable = new Runnable() {
                @Override
                public void run() {
                    mPathView.setVisibility(View.GONE);
                }
            };
            // time is in milliseconds.
            mPathView.postDelayed(mHideRunnable, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            mPathView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
