/*
 * Singleton that shows a translucent red strip, as high as the status bar, across the top of the
 * screen. The strip holds bold white text followed by a step counter read from SDK.nowNum and
 * SDK.allNum. initView creates and adds the hidden window once, show sets the text and makes it
 * visible, and hide makes it gone. The window takes no focus or touches, so it only displays.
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

import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.android.anzhu.Util.StateBarUtil;

public class NormalTopViewSDK {
    private static final NormalTopViewSDK ourInstance = new NormalTopViewSDK();
    private WindowManager.LayoutParams mParams;
    private TextView mTopView;
    private WindowManager mWindowManager;
    private Handler mHandler;
    private Runnable mR;

    public static NormalTopViewSDK getInstance() {
        return ourInstance;
    }

    private NormalTopViewSDK() {
    }

    public void initView(final Context context) {
        try {
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mTopView = new TextView(context);
                mTopView.setTextColor(Color.WHITE);
                mTopView.setTextSize(10.0f);
                mTopView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTopView.setGravity(Gravity.CENTER);
                // The leading B0 byte is the alpha, so the red is partly see-through.
                mTopView.setBackgroundColor(Color.parseColor("#B0FF0000"));
                mParams = new WindowManager.LayoutParams();
                // FLAG_LAYOUT_IN_SCREEN lets y = 0 mean the top edge of the screen rather than a
                // point below the status bar.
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
                // The height equals the status bar height. The width keeps the LayoutParams
                // default of MATCH_PARENT, so the strip spans the screen.
                mParams.height = StateBarUtil.getStatusBarHeight(context);
                mWindowManager.addView(mTopView, mParams);
                if (mTopView != null) {
                    mTopView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            mWindowManager = null;
            e.printStackTrace();
        }
    }


    public void show(Context context, final String string) {
        try {
            // One is added to nowNum for display, and the shown step is capped at allNum. With
            // nowNum 2 and allNum 5 the counter reads "（3/5）"; with nowNum 4 or more it reads
            // "（5/5）".
            int nowNumAnZhu = SDK.nowNum + 1;
            int allNumAnZhu = SDK.allNum;
            String text;
            if (nowNumAnZhu >= allNumAnZhu) {
                text = string + "（" + allNumAnZhu + "/" + allNumAnZhu + "）";
            } else {
                text = string + "（" + nowNumAnZhu + "/" + allNumAnZhu + "）";
            }

            mTopView.setVisibility(View.VISIBLE);
            mTopView.setText(text);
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
