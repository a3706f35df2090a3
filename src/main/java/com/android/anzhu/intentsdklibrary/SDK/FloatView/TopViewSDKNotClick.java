/*
 * Singleton that shows plain text in a translucent red strip, as high as the status bar, across
 * the top of the screen. initView creates and adds the hidden window once, show sets the text and
 * makes it visible, and hide makes it gone. The window takes neither focus nor touches. Unlike
 * NormalTopViewSDK, it adds no step counter and uses 12 sp text.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.anzhu.Util.StateBarUtil;

public class TopViewSDKNotClick {
    private static final TopViewSDKNotClick ourInstance = new TopViewSDKNotClick();
    private WindowManager.LayoutParams mParams;
    private TextView mTopView;
    private WindowManager mWindowManager;
    private Handler mHandler;
    private Runnable mR;

    public static TopViewSDKNotClick getInstance() {
        return ourInstance;
    }

    private TopViewSDKNotClick() {
    }

    public void initView(final Context context) {
        try {
            // Setup runs once. A failure resets mWindowManager, so initView can be retried.
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mTopView = new TextView(context);
                mTopView.setTextColor(Color.WHITE);
                mTopView.setTextSize(12.0f);
                mTopView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTopView.setGravity(Gravity.CENTER);
                // The leading B0 byte is the alpha, so the strip is partly see-through.
                mTopView.setBackgroundColor(Color.parseColor("#B0FF0000"));
                mParams = new WindowManager.LayoutParams();
                // FLAG_LAYOUT_IN_SCREEN lets y = 0 place the strip at the top edge of the screen.
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                mParams.format = PixelFormat.RGBA_8888;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mParams.gravity = Gravity.START | Gravity.TOP;
                mParams.x = 0;
                mParams.y = 0;
                mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // The height is the status bar height, and the width keeps the MATCH_PARENT
                // default of LayoutParams.
                mParams.height = StateBarUtil.getStatusBarHeight(context);
                mWindowManager.addView(mTopView, mParams);
                if (mTopView != null) {
                    mTopView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWindowManager = null;
        }
    }


    public void show(Context context, final String string) {
        try {
            mTopView.setVisibility(View.VISIBLE);
            mTopView.setText(string);
            // This needs a successful initView; otherwise the null fields throw and the catch only
            // prints the trace.
            mWindowManager.updateViewLayout(mTopView, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            mTopView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
