/*
 * Builds and shows a draggable floating ball that stands in for the hidden action controls.
 * setFloatHideAction must run first: it inflates the layout, registers the window under
 * FloatManager.hideActionFloatView and stores the image view used by the other methods.
 * showHideAction attaches move or click monitoring to that image, so a tap hides the ball and
 * calls ActionUtils.choseActionH, and then asks FloatManager to show the ball. The context, root
 * view and image view are static fields shared by all calls, and each setFloatHideAction call
 * replaces them.
 */
package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.R;
import com.android.anzhu.View.XCRoundImageView;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.FloatWindowMove;
import com.yhao.floatwindow.IFloatWindow;

public class HideActionFloatUtil {
    //悬浮窗
    @SuppressLint("StaticFieldLeak")
    private static View mHideActionControl;
    //悬浮窗 上下文和TAG
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static String TAG = "TranscribeControlFloat";



    /**
     * Destroys any existing window under the tag first, so repeated calls replace the ball rather
     * than stacking a second one. From Android O onward the window uses TYPE_APPLICATION_OVERLAY,
     * because TYPE_SYSTEM_ALERT is not allowed for app overlays there. The flags keep the ball
     * unfocusable and let touches outside it reach the app underneath.
     */
    public static void setFloatHideAction(Context mContext){
        HideActionFloatUtil.mContext = mContext;

        FloatWindow.destroy(FloatManager.hideActionFloatView);
        mHideActionControl = null;

        //控制球
        mHideActionControl = View.inflate(mContext, R.layout.layout_float_hide_action, null);

        FloatWindow
                .with(mContext)
                .setView(mHideActionControl)
                .setTag(FloatManager.hideActionFloatView)
                .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                .setMoveType(3)
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();

        // setOnTouch and showHideAction both use this view, so setFloatHideAction has to be called
        // before either of them.
        IdUserHImgAnZhu = mHideActionControl.findViewById(R.id.IdUserHImgAnZhu);
    }

    @SuppressLint("StaticFieldLeak")
    private static XCRoundImageView IdUserHImgAnZhu;

    /**
     * Returns without doing anything if setFloatHideAction has not run. Otherwise it registers the
     * monitoring callback again on each call, then shows the ball.
     */
    public static void showHideAction(Context context){

        if (mHideActionControl == null) return;
        IFloatWindow thisWindow = FloatWindow.get(FloatManager.hideActionFloatView);
        FloatWindowMove.moveOrClickMonitoring(IdUserHImgAnZhu, thisWindow, new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnClickCallBack(View view) {
                // The ball is hidden before the action controls are restored, so the two are not
                // on screen together.
                hideHideAction();
                ActionUtils.getInstance().choseActionH();
                LogUtil.d(TAG,"OnClickCallBack: 应恢复弹窗");
            }

            @Override
            public void OnDoubleClickCallBack(View view) {

            }

            @Override
            public void OnLongClickCallBack(View view) {

            }

            @Override
            public void OnMoveCallBack(View view) {

            }
        });

        // Through FloatManager this also sets the hideAction flag. If the window is missing, an
        // InitFloatBean is posted instead.
        FloatManager.show(InitFloatBean.FloatType.hideAction);
    }
    public static void hideHideAction(){
        FloatManager.hide(InitFloatBean.FloatType.hideAction);
    }


    /**
     * 点击监听
     * */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnTouch(FloatWindowOnTouchListenerUtil onTouchListenerUtil){
        // Forwards down, move and up events to the callback, and ignores other actions such as
        // cancel. Returning false leaves each event unconsumed, so the view's own touch handling
        // still runs.
        IdUserHImgAnZhu.setOnTouchListener(new View.OnTouchListener() {
            //点击屏幕移动判断
            boolean is_slide =false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    is_slide =false;
                    onTouchListenerUtil.onTouch(v, event);
                }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    onTouchListenerUtil.onTouch(v, event);
                    is_slide =true;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTouchListenerUtil.onTouch(v, event);
                }
                return false;
            }
        });
    }
}
