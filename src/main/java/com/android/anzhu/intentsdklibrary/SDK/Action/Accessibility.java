package com.android.anzhu.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.ContextThemeWrapper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.android.anzhu.intentsdklibrary.SDK.Event.EvenSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's accessibility service ("安助自动执行"). It sends taps and swipes as gestures, runs
 * global actions for PluginAction, types into input fields, hosts the accessibility-overlay
 * dialogs of the float ball and the recording bar, passes filtered keys to EvenSDK and tracks the
 * foreground package and activity for the node list.
 */
public class Accessibility extends AccessibilityService {
    private static final String TAG = "Accessibility";
    private static Accessibility instance;

    /** Position of the overlay dialog's window, updated by drags and offsets. */
    public int mX;
    public int mY;

    private Dialog mDialog;
    private DialogCallback mDialogCallback;
    private float mTouchX;
    private float mTouchY;
    private boolean mDragged;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mNowPackageName = "";
    private String mNowActivityName = "";

    /** Global actions, run through PluginAction.performAction. */
    public enum ActionType {
        ActionBack(GLOBAL_ACTION_BACK),
        ActionHome(GLOBAL_ACTION_HOME),
        ActionRecent(GLOBAL_ACTION_RECENTS),
        ActionLongPressPower(GLOBAL_ACTION_POWER_DIALOG),
        ActionShortCut(GLOBAL_ACTION_TAKE_SCREENSHOT); // Android 9+

        final int globalAction;

        ActionType(int globalAction) {
            this.globalAction = globalAction;
        }
    }

    public interface DialogCallback {
        /** A touch landed outside the dialog's window. */
        void clickDialogOuter();

        /** Every touch inside the dialog's window, before the views get it. */
        void onTOuch(View v, MotionEvent event);

        /** The finger was lifted after dragging the dialog (dialogFollowFingerMove with true). */
        void touchLetGo();
    }

    /** The connected service, or null while it is off. */
    public static Accessibility getInstance() {
        return instance;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        LogUtil.d(TAG, "onServiceConnected");
    }

    @Override
    public void onDestroy() {
        instance = null;
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                LogUtil.d(TAG, "dismiss: " + e);
            }
            mDialog = null;
        }
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null) {
            return;
        }
        String pkg = event.getPackageName().toString();
        String cls = event.getClassName() == null ? "" : event.getClassName().toString();
        if (isActivity(pkg, cls)) {
            mNowActivityName = cls;
        } else if (!pkg.equals(mNowPackageName)) {
            mNowActivityName = "";
        }
        mNowPackageName = pkg;
    }

    private boolean isActivity(String pkg, String cls) {
        if (cls.isEmpty()) {
            return false;
        }
        try {
            getPackageManager().getActivityInfo(new ComponentName(pkg, cls), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    String getNowPackageName() {
        return mNowPackageName;
    }

    String getNowActivityName() {
        return mNowActivityName;
    }

    @Override
    public void onInterrupt() {
        LogUtil.d(TAG, "onInterrupt");
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        return EvenSDK.getInstance().onKeyEvent(event);
    }

    // ---------------------------------------------------------------- gestures

    /**
     * Presses all points at once (one finger per point, up to the system's stroke limit) for
     * duration ms. Returns whether the gesture was dispatched.
     */
    public boolean clickMultiPoint(List<PointBean> points, int duration) {
        if (points == null || points.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        GestureDescription.Builder builder = new GestureDescription.Builder();
        int count = Math.min(points.size(), GestureDescription.getMaxStrokeCount());
        for (int i = 0; i < count; i++) {
            Path path = new Path();
            path.moveTo(Math.max(points.get(i).getX(), 0), Math.max(points.get(i).getY(), 0));
            builder.addStroke(new GestureDescription.StrokeDescription(path, 0, gestureTime(duration)));
        }
        return dispatchGesture(builder.build(), null, null);
    }

    /**
     * Swipes every finger of the list at once, each from (x0,y0) to (x1,y1), over duration ms.
     * Points are mapped as x * scaleX / 100 + offsetX (likewise y); (0, 0, 100, 100) keeps them as
     * given. Returns whether the gesture was dispatched.
     */
    public boolean anyPointSwipe(List<SwipePointBean> list, int offsetX, int offsetY, int scaleX, int scaleY, int duration) {
        if (list == null || list.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        GestureDescription.Builder builder = new GestureDescription.Builder();
        int count = Math.min(list.size(), GestureDescription.getMaxStrokeCount());
        for (int i = 0; i < count; i++) {
            SwipePointBean bean = list.get(i);
            Path path = new Path();
            path.moveTo(Math.max(bean.getPointX0() * scaleX / 100f + offsetX, 0), Math.max(bean.getPointY0() * scaleY / 100f + offsetY, 0));
            path.lineTo(Math.max(bean.getPointX1() * scaleX / 100f + offsetX, 0), Math.max(bean.getPointY1() * scaleY / 100f + offsetY, 0));
            builder.addStroke(new GestureDescription.StrokeDescription(path, 0, gestureTime(duration)));
        }
        return dispatchGesture(builder.build(), null, null);
    }

    private static long gestureTime(int duration) {
        return Math.min(Math.max(duration, 1), GestureDescription.getMaxGestureDuration());
    }

    /**
     * Replaces the text of the position-th (1-based) input field of the active window. When the
     * field is not there yet, tries again every interval ms, tries times in all.
     */
    public void inputTextByPositionCover(final int position, final String text, final int tries, final int interval) {
        List<AccessibilityNodeInfo> edits = new ArrayList<>();
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root != null) {
            collectEditable(root, edits);
        }
        if (position >= 1 && position <= edits.size()) {
            AccessibilityNodeInfo node = edits.get(position - 1);
            node.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
            Bundle args = new Bundle();
            args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
            if (node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) {
                return;
            }
        }
        if (tries > 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputTextByPositionCover(position, text, tries - 1, interval);
                }
            }, interval);
        } else {
            LogUtil.d(TAG, "未找到第" + position + "个输入框，共" + edits.size() + "个");
        }
    }

    private static void collectEditable(AccessibilityNodeInfo node, List<AccessibilityNodeInfo> out) {
        if (node.isEditable()) {
            out.add(node);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                collectEditable(child, out);
            }
        }
    }

    // ---------------------------------------------------------------- overlay dialog

    /**
     * Builds an overlay dialog of layoutId, width x height px, placed at (x, y) from the top left
     * of the screen, above all apps (TYPE_ACCESSIBILITY_OVERLAY, no overlay permission needed).
     * It becomes the dialog that getDialog, setDialogSize and the drag methods act on.
     *
     * @param focusable  take key focus (keyboard input, back key); otherwise keys go to the app below
     * @param outerTouch report touches outside the window through clickDialogOuter
     * @param show       show it at once; otherwise the caller calls show()
     */
    public Dialog getDialog(int layoutId, int width, int height, boolean focusable, boolean outerTouch, boolean show,
                            int x, int y, final DialogCallback callback) {
        Context themed = new ContextThemeWrapper(this, getApplicationInfo().theme);
        final Dialog dialog = new Dialog(themed, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (callback != null) {
                    callback.onTOuch(getWindow().getDecorView(), ev);
                }
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (callback != null) {
                        callback.clickDialogOuter();
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.width = width;
        params.height = height;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (!focusable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if (outerTouch) {
            params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }
        dialog.getWindow().setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (mDialog == d) {
                    mDialog = null;
                    mDialogCallback = null;
                }
            }
        });
        mDialog = dialog;
        mDialogCallback = callback;
        mX = x;
        mY = y;
        if (show) {
            dialog.show();
        }
        return dialog;
    }

    /** The current overlay dialog, or null once it was dismissed. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** Resizes the current overlay dialog's window, in px. */
    public void setDialogSize(int width, int height) {
        if (mDialog == null) {
            return;
        }
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        mDialog.getWindow().setAttributes(params);
    }

    /** Moves the dialog's window by (dx, dy) px. */
    public void setDialogOffset(WindowManager.LayoutParams params, int dx, int dy) {
        params.x += dx;
        params.y += dy;
        mX = params.x;
        mY = params.y;
        updateDialog(params);
    }

    /**
     * Feed every touch of a view inside the dialog here to drag the dialog with the finger. A
     * touch that moves less than the touch slop stays a click. With letGo, the dialog's
     * touchLetGo is called when the finger lifts after a drag.
     */
    public void dialogFollowFingerMove(MotionEvent event, WindowManager.LayoutParams params, boolean letGo) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = event.getRawX();
                mTouchY = event.getRawY();
                mX = params.x;
                mY = params.y;
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - mTouchX);
                int dy = (int) (event.getRawY() - mTouchY);
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                if (!mDragged && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    break;
                }
                mDragged = true;
                params.x = mX + dx;
                params.y = mY + dy;
                updateDialog(params);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragged) {
                    mX = params.x;
                    mY = params.y;
                    if (letGo && mDialogCallback != null) {
                        mDialogCallback.touchLetGo();
                    }
                }
                mDragged = false;
                break;
        }
    }

    private void updateDialog(WindowManager.LayoutParams params) {
        if (mDialog != null) {
            mDialog.getWindow().setAttributes(params);
        }
    }
}
