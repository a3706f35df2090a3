/*
 * Singleton that shows a 100 px circle image in a system overlay window at a given screen point
 * and hides it after a delay. initView must run first to create and add the hidden window. show
 * moves the window, makes it visible and schedules its own hide, while hide makes it gone at once.
 * The window is neither focusable nor touchable, so taps pass through to whatever is beneath.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.Util.StateBarUtil;

public class CirCleViewSDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();
    private WindowManager.LayoutParams mParams;
    private ImageView mCirclView;
    private WindowManager mWindowManager;
    private Handler mHandler;
    private Runnable mHideRunnable;

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    private CirCleViewSDK() {
    }

    public void initView(final Context context) {
        try {
            // The null check makes initView run only once. After a failure the catch resets
            // mWindowManager, so a later call retries.
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mCirclView = new ImageView(context);
                mCirclView.setImageResource(R.drawable.wave);
                mParams = new WindowManager.LayoutParams();
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                mParams.format = PixelFormat.TRANSLUCENT;
                // API 26 and above need TYPE_APPLICATION_OVERLAY for app overlays; older releases
                // use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mParams.gravity = Gravity.START | Gravity.TOP;
                mParams.x = 0;
                mParams.y = 0;
                mParams.width = 100;
                mParams.height = 100;
                // The window is added once and afterwards only hidden and shown, so show relies on
                // it already being attached.
                mWindowManager.addView(mCirclView, mParams);
                if (mCirclView != null) {
                    mCirclView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWindowManager = null;
        }
    }

    public void show(Context context, int x, int y, final int time) {
        try {
            if (PluginNormal.getInstance().isScreenPortrait(context)) {
                // Subtracting half of the 100 px size centres the circle on the point, and the
                // status bar height maps screen coordinates into overlay coordinates. In portrait,
                // a point at (300, 800) with a 60 px status bar puts the window at (250, 690). In
                // landscape the status bar offset is taken from x instead.
                mParams.x = x - 50;
                mParams.y = y - 50 - StateBarUtil.getStatusBarHeight(context);
            } else {
                mParams.x = x - 50 - StateBarUtil.getStatusBarHeight(context);
                mParams.y = y - 50;
            }
            mParams.width = 100;
            mParams.height = 100;
            // If initView never succeeded, mParams or mWindowManager is null; the call throws and
            // the catch only prints the trace.
            mWindowManager.updateViewLayout(mCirclView, mParams);
            mCirclView.setVisibility(View.VISIBLE);
            // Each show cancels the hide left pending from an earlier show and posts its own.
            mCirclView.removeCallbacks(mHideRunnable);
            mHideRunnable = new Runnable() {
                @Override
                public void run() {
                    mCirclView.setVisibility(View.GONE);
                }
            };
            // time is in milliseconds, and the runnable runs on the UI thread of the view.
            mCirclView.postDelayed(mHideRunnable, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hide() {
        try {
            mCirclView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
