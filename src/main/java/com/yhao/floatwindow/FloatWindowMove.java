/*
 * Turns raw touch events on a floating-window view into drags, taps, long presses and double taps.
 * moveOrClickMonitoring installs a listener that passes every event to onTouchCheck. On down it
 * records the start point and time; on move it shifts the window through IFloatWindow by the
 * pointer's change since the previous event; on release it picks the callback. All tracking state
 * is in public static fields shared by every watched view, so overlapping touches on two views
 * overwrite each other's start point.
 */
package com.yhao.floatwindow;

import android.view.MotionEvent;
import android.view.View;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.TimeUtils;

public abstract class FloatWindowMove {

    /**
     * Last raw pointer position, updated after every move so that each move applies only the
     * latest step.
     */
    public static int x;
    public static int y;
    public static String TAG = FloatWindowMove.class.toString();


    /**
     * Start time and position, fixed at ACTION_DOWN and compared with the release to tell a tap
     * from a long press or a drag.
     */
    public static long downTime;
    public static int downX;
    public static int downY;

    /**
     * view.toString() of the last view tapped, with the tap's release time in upClickDownTime; an
     * empty string means no tap is waiting for a second one.
     */
    public static String downSting="";
    public static long upClickDownTime=0;


    /**
     * 控制浮窗的移动或点击事件的回调
     */
    public interface MoveOrClickMonitoringCallback{
        void OnMoveCallBack(View menuView);
        void OnLongClickCallBack(View menuView);
        void OnClickCallBack(View menuView);
        void OnDoubleClickCallBack(View menuView);
    }

    /**
     * 点击事件和移动事件的检测
     * @param view 浮窗view
     * @param event 触摸事件
     * @param menuView 被触摸的view
     */
    public static  void onTouchCheck(final View view, final IFloatWindow window, final View menuView, MotionEvent event, MoveOrClickMonitoringCallback mMoveOrClickMonitoringCallback) {
        // getAction is not masked, so ACTION_CANCEL and secondary-pointer actions match no case
        // and leave the state unchanged.
        int action = event.getAction();
        LogUtil.d(TAG, " event.getAction():" + event.getAction());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = TimeUtils.getSystemTime();
                x = (int)event.getRawX();
                y = (int)event.getRawY();
                downX = x;
                downY = y;
                LogUtil.d(TAG, " 手指按下" + "  x:" + x + " y:" +y);
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                // Example: previous position (100,200), now (130,260); the window moves by
                // (30,60), and (130,260) becomes the new reference.
                int movedX = nowX - x;
                int movedY = nowY - y;
                window.updateX(window.getX() + movedX);
                window.updateY(window.getY() + movedY);
                x = nowX;
                y = nowY;
                LogUtil.d(TAG, " 挪动" + "  x:" + x + " y:" +y + " dx:" +movedX +" dy:"+movedY
                + " iw.getX()+dx:" + (window.getX() + movedX) + " iw.getY()+dy:" + (window.getY() + movedY));
                mMoveOrClickMonitoringCallback.OnMoveCallBack(view);
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.d(TAG, "downSting:"+ downSting +" view.toString():"+ view.toString() +" upClickDownTime"+upClickDownTime +" TimeUtils.getSystemTime() - upClickDownTime:"+String.valueOf(TimeUtils.getSystemTime() - upClickDownTime));
                // A release within 300 ms of the last single tap on the same view counts as a
                // double tap. That earlier tap has already fired OnClickCallBack, so a double tap
                // delivers a click followed by a double click. The tap record is cleared here.
                if (downSting.equals(view.toString()) && (TimeUtils.getSystemTime() - upClickDownTime < 300)) {
                    //双击事件
                    mMoveOrClickMonitoringCallback.OnDoubleClickCallBack(view);
                    downSting = "";
                } else {
                    // Reuses variables declared in the move case; they share the switch block's
                    // scope but must be assigned here before use.
                    nowX = (int) event.getRawX();
                    nowY = (int) event.getRawY();
                    movedX = nowX - downX;
                    movedY = nowY - downY;
                    LogUtil.d(TAG, " 抬起" + "TimeUtils.getSystemTime() - downTime:" +(TimeUtils.getSystemTime() - downTime) +" dx:" +movedX +" dy:"+movedY
                            + " iw.getX()+dx:" + (window.getX() + movedX) + " iw.getY()+dy:" + (window.getY() + movedY));
                    // Measured from the down point: down at (100,200) and up at (120,230) is
                    // within 50 px on both axes. After 150 ms that is a click; after 400 ms it is
                    // a long press, fired only on release. A larger move is a drag and fires no
                    // callback.
                    if (Math.abs(movedX)<50 && Math.abs(movedY)<50) {
                        if ((TimeUtils.getSystemTime() - downTime) < 300) {
                            //点击事件
                            LogUtil.d(TAG, " 点击事件");
                            mMoveOrClickMonitoringCallback.OnClickCallBack(view);
                            downSting = view.toString();
                            upClickDownTime = TimeUtils.getSystemTime(); //赋值双击监测时间
                        } else {
                            LogUtil.d(TAG, " 长按事件");
                            mMoveOrClickMonitoringCallback.OnLongClickCallBack(view);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 设置控制浮窗移动或者点击事件监听
     * @param view 浮窗view
     */
    public static  void moveOrClickMonitoring(final View view, final IFloatWindow window, final MoveOrClickMonitoringCallback mMoveOrClickMonitoringCallback){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchCheck(view, window, v, event, mMoveOrClickMonitoringCallback);
                // Returning true consumes the down event, which keeps the move and up events of
                // the same gesture coming to this listener.
                return true;
            }
        });
    }
}
