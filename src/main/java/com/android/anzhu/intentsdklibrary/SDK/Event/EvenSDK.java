package com.android.anzhu.intentsdklibrary.SDK.Event;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.KeyClickBean;
import com.android.anzhu.intentsdklibrary.KeyClickBean.KeyClickType;

/**
 * Device events for the app: key presses filtered by the accessibility service (passed in through
 * onKeyEvent) and screen on / unlock / off broadcasts.
 */
public class EvenSDK {
    private static final String TAG = "EvenSDK";
    private static EvenSDK instance;

    private OnKeyClickListener mOnKeyClickListener;
    private onScreenEventListener mOnScreenEventListener;
    private BroadcastReceiver mScreenReceiver;
    private Context mScreenContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mLongPressRunnable;

    public interface OnKeyClickListener {
        void onResult(KeyClickBean bean);
    }

    public interface onScreenEventListener {
        void onResult(ScreenType type);
    }

    /**
     * The declaration order is used: MyApp treats ordinal 3 as the screen going off.
     */
    public enum ScreenType {
        Screen_On,          //亮屏，无锁屏
        Screen_On_Locked,   //亮屏，停在锁屏界面
        Screen_Unlock,      //解锁
        Screen_Off          //灭屏
    }

    public static EvenSDK getInstance() {
        if (instance == null) {
            instance = new EvenSDK();
        }
        return instance;
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }

    /**
     * Registers (once, replacing an earlier registration) a receiver for screen on, unlock and off.
     */
    public void setOnScreenListener(Context context, onScreenEventListener listener) {
        mOnScreenEventListener = listener;
        if (mScreenReceiver != null) {
            try {
                mScreenContext.unregisterReceiver(mScreenReceiver);
            } catch (Exception e) {
                LogUtil.d(TAG, "unregisterReceiver: " + e);
            }
        }
        mScreenContext = context.getApplicationContext();
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ScreenType type;
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    type = ScreenType.Screen_Off;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    type = ScreenType.Screen_Unlock;
                } else {
                    KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
                    type = km != null && km.isKeyguardLocked() ? ScreenType.Screen_On_Locked : ScreenType.Screen_On;
                }
                LogUtil.d(TAG, "screen: " + type);
                if (mOnScreenEventListener != null) {
                    mOnScreenEventListener.onResult(type);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mScreenContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * Called by the accessibility service for each filtered key event. Reports press and release
     * of volume, home, back and recent keys, and a long press of home, back and recent once the
     * key is held for the long-press timeout. Always returns false so the key keeps working.
     */
    public boolean onKeyEvent(KeyEvent event) {
        KeyClickType down;
        KeyClickType up;
        KeyClickType longPress = null;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                down = KeyClickType.Volume_Down_Action_Down;
                up = KeyClickType.Volume_Down_Action_Up;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                down = KeyClickType.Volume_Up_Action_Down;
                up = KeyClickType.Volume_Up_Action_Up;
                break;
            case KeyEvent.KEYCODE_HOME:
                down = KeyClickType.Home_Action_Down;
                up = KeyClickType.Home_Action_Up;
                longPress = KeyClickType.Home_Long_Press;
                break;
            case KeyEvent.KEYCODE_BACK:
                down = KeyClickType.Back_Action_Down;
                up = KeyClickType.Back_Action_Up;
                longPress = KeyClickType.Back_Long_Press;
                break;
            case KeyEvent.KEYCODE_APP_SWITCH:
                down = KeyClickType.Recent_Action_Down;
                up = KeyClickType.Recent_Action_Up;
                longPress = KeyClickType.Recent_Long_Press;
                break;
            default:
                down = null;
                up = KeyClickType.Other_Key;
                break;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            cancelLongPress();
            if (down != null) {
                post(down);
            }
            if (longPress != null) {
                final KeyClickType type = longPress;
                mLongPressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mLongPressRunnable = null;
                        post(type);
                    }
                };
                mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            cancelLongPress();
            post(up);
        }
        return false;
    }

    private void cancelLongPress() {
        if (mLongPressRunnable != null) {
            mHandler.removeCallbacks(mLongPressRunnable);
            mLongPressRunnable = null;
        }
    }

    private void post(KeyClickType type) {
        if (mOnKeyClickListener != null) {
            mOnKeyClickListener.onResult(new KeyClickBean(type));
        }
    }
}
