/*
 * Singleton that outlines a screen rectangle with a bordered overlay view for one second. initView
 * adds the hidden, zero-sized window once. show moves and resizes it to the given bounds, shows it
 * and schedules the hide, while hide makes it gone at once. The window is neither focusable nor
 * touchable, so touches reach the app underneath.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.Util.StateBarUtil;

public class RectViewSDK {
    private static final RectViewSDK ourInstance = new RectViewSDK();
    private WindowManager.LayoutParams mParams;
    private View mView;
    private WindowManager mWindowManager;
    private Handler mHandler;
    private Runnable mHideRunnable;

    public static RectViewSDK getInstance() {
        return ourInstance;
    }

    private RectViewSDK() {
    }

    public void initView(final Context context) {
        try {
            // The null check keeps initView to one addView. If anything throws, mWindowManager is
            // reset so a later call retries.
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mView = new View(context);
                // The border comes from the background drawable, so it is drawn to whatever width
                // and height show gives the view.
                mView.setBackgroundResource(R.drawable.red_rect_border);
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mParams = new WindowManager.LayoutParams();
                mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                mParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mParams.gravity = Gravity.START | Gravity.TOP;
                mParams.x = 0;
                mParams.y = 0 - StateBarUtil.getStatusBarHeight(context);

                // The window starts zero-sized and hidden; show gives it its real size.
                mParams.width = 0;
                mParams.height = 0;

                mWindowManager.addView(mView, mParams);
                if (mView != null) {
                    mView.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            mWindowManager = null;
            e.printStackTrace();
        }
    }


    public void show(Context context, int left, int top, int width, int height) {
        try {
            if (PluginNormal.getInstance().isScreenPortrait(context)) {
                // The status bar height converts screen coordinates to overlay coordinates: from y
                // in portrait, from x in landscape. In portrait, left 40, top 300 and size 200x80
                // with a 60 px status bar place a 200x80 window at (40, 240).
                mParams.x = left;
                mParams.y = top - StateBarUtil.getStatusBarHeight(context);
            } else {
                mParams.x = left - StateBarUtil.getStatusBarHeight(context);
                mParams.y = top;
            }
            mParams.width = width;
            mParams.height = height;
            // This needs a successful initView; otherwise the null fields throw and the catch only
            // prints the trace.
            mWindowManager.updateViewLayout(mView, mParams);
            mView.setVisibility(View.VISIBLE);
            // The 1000 ms is fixed. A hide left pending from an earlier show is cancelled first.
            if (mHideRunnable != null) {
                mView.removeCallbacks(mHideRunnable);
            }
            mHideRunnable = new Runnable() {
                @Override
                public void run() {
                    mView.setVisibility(View.GONE);
                }
            };
            mView.postDelayed(mHideRunnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hide() {
        try {
            mView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
