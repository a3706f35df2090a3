/*
 * Draws a Path for a limited time on an overlay window that ignores touch and focus. initView()
 * must run first; it adds the hidden PathView once. show() shifts the path into window
 * coordinates, shows it, and posts a Runnable that hides it after duration milliseconds, first
 * cancelling any earlier pending hide. hide() only sets the view to GONE, and the window stays
 * attached.
 */
package com.syvolin.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.android.anzhu.Util.StateBarUtil;

public class PathViewSDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();
    private WindowManager mWindowManager;
    private PathView mPathView;
    private WindowManager.LayoutParams mParams;
    private Handler mHandler;
    private Runnable mR;

    public static PathViewSDK getInstance() {
        return ourInstance;
    }

    private PathViewSDK() {
    }

    //初始化路径覆盖层
    public void initView(Context context) {
        try {
            if(mWindowManager == null){
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mPathView = new PathView(context);
                mParams = new WindowManager.LayoutParams();
                // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and key input pass through
                // to the windows below while the path is drawn.
                mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                mParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mParams.gravity = Gravity.START | Gravity.TOP;
                mWindowManager.addView(mPathView, mParams);
                if(mPathView != null){
                    mPathView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Resetting to null makes the next initView() call try to add the overlay again.
            mWindowManager = null;
            e.printStackTrace();
        }
    }

    public void show(Context context, Path path, final int duration) {
        hide();
        try {
            //减去状态栏高度的偏移
            if(ActionNormalSDK.getInstance().isScreenPortrait(context)){
                path.offset(0,StateBarUtil.getStatusBarHeight(context)*-1);
            }else {
                path.offset(StateBarUtil.getStatusBarHeight(context)*-1,0);
            }

            mPathView.setPath(path);
            mWindowManager.updateViewLayout(mPathView, mParams);
            mPathView.setVisibility(View.VISIBLE);
            // Cancels the previous hide timer so that an earlier, shorter duration cannot hide
            // this new path early.
            mPathView.removeCallbacks(mR);
            mR = new Runnable() {
                @Override
                public void run() {
                    mPathView.setVisibility(View.GONE);
                }
            };
            mPathView.postDelayed(mR, duration);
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
