/*
 * Tracks whether the screen is portrait or landscape by listening for display changes through
 * DisplayManager and comparing the real screen size from DpUtil. One process-wide instance keeps
 * the last seen width and height and registers its listener at most once. It publishes the result
 * in the static screenDirection field and, at most once per 500 ms, to one stored callback.
 * Callers use screenRotateCallback, which registers the listener before it stores the callback.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.OrientationEventListener;

import com.android.anzhu.App.MyApp;

public class ListenScreenRotateUtil {
    private static String TAG = "ListenScreenRotateUtil";
    /**
     * Read once when the singleton is built, these dimensions are the baseline that later display
     * changes are compared against.
     */
    private int screenWidth = DpUtil.realScreenWidth();
    private int screenHeight = DpUtil.realScreenHeight();
    private long time = 0;
    public Context mContext;

    public static final int VERTICAL_SCREEN = 0;
    public static final int ACROSS_SCREEN = 1;
    /**
     * Static so it can be read without the instance; it stays at vertical until the first detected
     * size change, whatever the real orientation.
     */
    public static int screenDirection = VERTICAL_SCREEN;
    private OrientationEventListener orientationEventListener;
    private Callback screenRotateCallback;

    private DisplayManager.DisplayListener mDisplayListener;

    private static final ListenScreenRotateUtil ourInstance = new ListenScreenRotateUtil();

    /**
     * One instance, so its display listener is registered once for the process.
     */
    public static ListenScreenRotateUtil getInstance(){
        return ourInstance;
    }

    // 监听屏幕尺寸变化
    public void listenScreenRotate(){
        mContext = MyApp.getContext();
        // Guards against registering a second listener when this method is called again.
        if (mDisplayListener != null)
            return;
        mDisplayListener = new DisplayManager.DisplayListener() {

            @Override
            public void onDisplayRemoved(int displayId) {
            }

            @Override
            public void onDisplayChanged(int displayId) {
                // Both dimensions must differ, as in a rotation from 1080x2340 to 2340x1080; a
                // change in only one dimension is ignored and the stored size is left as is.
                if (screenWidth != DpUtil.realScreenWidth() && screenHeight != DpUtil.realScreenHeight()) {
                    screenWidth = DpUtil.realScreenWidth();
                    screenHeight = DpUtil.realScreenHeight();
                    if (screenWidth > screenHeight) {
                        screenDirection = ACROSS_SCREEN;
                    } else {
                        screenDirection = VERTICAL_SCREEN;
                    }
                    // 两次回调间隔需超过500毫秒
                    if (screenRotateCallback != null && (TimeUtils.getSystemTime() -  time) > 500){
                        time = TimeUtils.getSystemTime();
                        screenRotateCallback.screenRotateChange(screenDirection);
                    }
                    LogUtil.d(TAG, "screenWidth:" + screenWidth + "---screenHeight:" + screenHeight);
                }
            }

            @Override
            public void onDisplayAdded(int displayId) {

            }
        };
        DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        dm.registerDisplayListener(mDisplayListener,new Handler());
    }

    public void screenRotateCallback(Callback screenRotateCallback){
        listenScreenRotate();
        // Only one callback is kept, so a later call replaces the earlier one.
        this.screenRotateCallback = screenRotateCallback;
    }

    public interface Callback{
        void screenRotateChange(int screenDirection);
    }
}
