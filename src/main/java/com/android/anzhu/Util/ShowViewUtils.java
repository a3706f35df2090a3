/*
 * Shows a half-transparent app icon as a system overlay at a given screen position, through one
 * shared instance. show builds the ImageView and its layout parameters and adds them to the
 * WindowManager. hide removes that view and clears the fields, so each show is meant to be
 * followed by one hide.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.anzhu.R;
import com.bumptech.glide.Glide;

public class ShowViewUtils {
    private WindowManager.LayoutParams mParams;
    private ImageView ivCursor;
    private WindowManager mWM;
    private int x=0;
    private int y=0;
    private static final ShowViewUtils ourInstance = new ShowViewUtils();

    public static ShowViewUtils getInstance() {
        return ourInstance;
    }

    private ShowViewUtils() {
    }

    public void show(Context context,int x,int y){
        // 窗口管理者
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ivCursor = new ImageView(context);
        ivCursor.setAlpha(0.5f);
        Glide.with(context).load(R.drawable.icon).into(ivCursor);
        mParams = new WindowManager.LayoutParams();
        // Top-left gravity makes x and y pixel offsets from the screen's top-left corner.
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
        mParams.x = x;
        mParams.y = y;
        // 设置布局的大小
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The overlay takes no focus or touches, so input reaches the windows beneath it, and it
        // keeps the screen on while shown.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        // 类型: 系统悬浮窗
        mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // 给布局设置透明模式
        mParams.format = PixelFormat.TRANSLUCENT; //透明
        // 通过wm将布局加载到屏幕上
        mWM.addView(ivCursor, mParams);
    }

    public void hide(Context context){
        // If nothing is shown, the failure is printed and the fields stay as they are.
        try {
            mWM.removeView(ivCursor); // 移除悬浮窗
            mWM = null;
            ivCursor = null;
            mParams = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
