package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.google.gson.Gson;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PointNoXYView;

import java.util.ArrayList;
import java.util.List;

/**
 * Records steps into a plug-in. While recording, a transparent full-screen layer
 * ("floatViewTranscribeUserDraw") takes the user's touches: a short touch becomes a
 * "界面坐标" (surfacePoints) step, a moving one a "单指滑动" (surfaceSwipeOne) step. The layer then
 * steps aside and the same tap or swipe is played through the accessibility service, so the
 * screen below reacts as if touched, while the untouchable layer "floatViewTranscribeMachineDraw"
 * shows where it went. Back / Home / Recent key presses become key steps. The time between two
 * steps becomes the delay (in seconds) of the earlier one. The recording bar
 * (TranscribeControlFloatUtil) pauses, resumes, undoes and stops.
 */
public class TranscribeUtil {
    private static final String TAG = "TranscribeUtil";
    /** A touch moving less than this (px) and shorter than CLICK_MS counts as a tap. */
    private static final int CLICK_SLOP = 20;
    private static final long CLICK_MS = 500;

    public static String mAutoID;
    public static String mIdEditName;
    /** The plug-in's steps: the editor's steps given at start plus the recorded ones. */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();

    private static Callback mCallback;
    private static Context mContext;
    private static boolean recording;
    private static int recordedCount;
    private static long lastStepTime;
    private static PointNoXYView historyView;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void stopTranscribe();

        /** A step was recorded; swipeDelayTime (s) is the wait that belongs to the step before it. */
        void addStep(String auto_id, ActionBean actionBean, int swipeDelayTime);

        /** The last recorded step was undone. */
        void delStep();
    }

    public static void setTranscribeListen(Callback callback) {
        mCallback = callback;
    }

    /** Builds the hidden layer that shows the played-back taps and swipes (called at app start). */
    public static void setFloatTranscribeHistory(Context context) {
        mContext = context;
        FloatWindow.destroy(FloatManager.transcribeHistoryDrawFloatView);
        historyView = new PointNoXYView(context, null);
        historyView.setVisibility(View.INVISIBLE);
        FloatWindow.with(context)
                .setView(historyView)
                .setTag(FloatManager.transcribeHistoryDrawFloatView)
                .setWidth(DpUtil.realScreenWidth())
                .setHeight(DpUtil.realScreenHeight())
                .setX(0)
                .setY(0)
                .setWindowType(overlayType())
                .setMoveType(1)
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
        FloatManager.hide(InitFloatBean.FloatType.transcribeMachineDraw);
    }

    private static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * Starts recording for the plug-in autoID (a new id is made when it is empty): shows the
     * recording bar and the touch layer. Returns false when the accessibility service is off.
     */
    public static boolean showAllFloat(String name, String autoID) {
        if (Accessibility.getInstance() == null) {
            ToastUtil.warning("录制需要先开启无障碍服务");
            return false;
        }
        if (mContext == null) {
            mContext = MyApp.getContext();
        }
        mAutoID = autoID == null || autoID.isEmpty() ? TimeUtils.createAutoID() : autoID;
        mIdEditName = name;
        mActionBeanList.clear();
        recordedCount = 0;
        buildUserDraw();
        if (FloatWindow.get(FloatManager.transcribeHistoryDrawFloatView) == null) {
            setFloatTranscribeHistory(mContext);
        }
        TranscribeControlFloatUtil.setFloatTranscribeControl(mContext, mAutoID, name, new TranscribeControlFloatUtil.transcribeControlFloatCallback() {
            @Override
            public void startTranscribe() {
                setRecording(true);
            }

            @Override
            public void pauseTranscribe() {
                setRecording(false);
            }

            @Override
            public void stopTranscribe() {
                hideAllFloat();
                mActionBeanList.clear();
                if (mCallback != null) {
                    mCallback.stopTranscribe();
                }
            }

            @Override
            public void cancelStep() {
                undoStep();
            }

            @Override
            public void missChange(int second) {
                // The bar shows the recording time itself.
            }
        });
        setRecording(true);
        ToastUtil.success("开始录制，直接操作屏幕即可记录步骤");
        return true;
    }

    private static void setRecording(boolean on) {
        recording = on;
        MyApp.isTranscribe = on;
        lastStepTime = System.currentTimeMillis();
        if (on) {
            FloatManager.show(InitFloatBean.FloatType.transcribeUserDraw);
            FloatManager.show(InitFloatBean.FloatType.transcribeMachineDraw);
        } else {
            FloatManager.hide(InitFloatBean.FloatType.transcribeUserDraw);
            FloatManager.hide(InitFloatBean.FloatType.transcribeMachineDraw);
        }
    }

    /** Ends recording and hides the bar and both layers. */
    public static void hideAllFloat() {
        recording = false;
        MyApp.isTranscribe = false;
        TranscribeControlFloatUtil.ChronometerControl(2);
        TranscribeControlFloatUtil.hideTranscribeControlFloat();
        FloatManager.hide(InitFloatBean.FloatType.transcribeUserDraw);
        FloatManager.hide(InitFloatBean.FloatType.transcribeMachineDraw);
    }

    /** A key pressed while recording: Back, Home and Recent become key steps. */
    public static void userOnKeyDown(String keyType) {
        if (!recording) {
            return;
        }
        ActionDataUtil.ActionEnum type;
        switch (keyType) {
            case "Back_Action_Up":
                type = ActionDataUtil.ActionEnum.Action_back;
                break;
            case "Home_Action_Up":
                type = ActionDataUtil.ActionEnum.Action_home;
                break;
            case "Recent_Action_Up":
                type = ActionDataUtil.ActionEnum.Action_recent;
                break;
            default:
                return;
        }
        addStep(type, "", new DetailBean(), System.currentTimeMillis());
    }

    /** Writes "(x,y)" and text beside a marker point. */
    public static void drawPointText(Canvas canvas, int x, int y, Paint paint, String text) {
        Paint textPaint = new Paint(paint);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.RED);
        textPaint.setAlpha(255);
        textPaint.setTextSize(DpUtil.dp2px(12));
        canvas.drawText("(" + x + "," + y + ")" + (text == null ? "" : text), x + 8, y - 8, textPaint);
    }

    // ------------------------------------------------------------------ recording

    @SuppressLint("ClickableViewAccessibility")
    private static void buildUserDraw() {
        FloatWindow.destroy(FloatManager.transcribeUserDrawFloatView);
        View layer = new View(mContext);
        layer.setBackgroundColor(Color.argb(20, 255, 0, 0));
        layer.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long duration = Math.max(System.currentTimeMillis() - downTime, 1);
                        recordTouch(Math.round(downX), Math.round(downY), Math.round(event.getRawX()), Math.round(event.getRawY()), duration, downTime);
                        break;
                }
                return true;
            }
        });
        FloatWindow.with(mContext)
                .setView(layer)
                .setTag(FloatManager.transcribeUserDrawFloatView)
                .setWidth(DpUtil.realScreenWidth())
                .setHeight(DpUtil.realScreenHeight())
                .setX(0)
                .setY(0)
                .setWindowType(overlayType())
                .setMoveType(1)
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
    }

    private static void recordTouch(int x0, int y0, int x1, int y1, long duration, long downTime) {
        if (!recording) {
            return;
        }
        boolean isClick = Math.abs(x1 - x0) < CLICK_SLOP && Math.abs(y1 - y0) < CLICK_SLOP && duration < CLICK_MS;
        DetailBean detail = new DetailBean();
        detail.setRepeat(1);
        if (isClick) {
            ClickPointBean point = new ClickPointBean();
            point.setClickType(ClickPointBean.ClickTypeByPoint);
            point.setClickX(x0);
            point.setClickY(y0);
            List<ClickPointBean> points = new ArrayList<>();
            points.add(point);
            detail.setClickPointBeanList(points);
            detail.setPoint0PressTime((int) Math.max(duration, 50));
            addStep(ActionDataUtil.ActionEnum.surfacePoints, "坐标:(" + x0 + "*" + y0 + ") ", detail, downTime);
        } else {
            detail.setPointX0(x0);
            detail.setPointY0(y0);
            detail.setPointX1(x1);
            detail.setPointY1(y1);
            detail.setDruation((int) duration);
            detail.setPoint0PressTime(100);
            detail.setPoint1PressTime(100);
            addStep(ActionDataUtil.ActionEnum.surfaceSwipeOne, "坐标:(" + x0 + "*" + y0 + ")->" + duration + "毫秒->(" + x1 + "*" + y1 + ")", detail, downTime);
        }
        playBack(isClick, x0, y0, x1, y1, (int) duration);
    }

    private static void addStep(ActionDataUtil.ActionEnum type, String remark, DetailBean detail, long stepTime) {
        int delay = (int) Math.max(Math.round((stepTime - lastStepTime) / 1000.0), 0);
        ActionBean actionBean = new ActionBean(TimeUtils.createActionID(), type.name(), type.getActionName(), remark, mAutoID,
                1, false, mActionBeanList.size(), TimeUtils.getCurrentTime(), true, true, new Gson().toJson(detail), 1, 1);
        mActionBeanList.add(actionBean);
        recordedCount++;
        lastStepTime = System.currentTimeMillis();
        LogUtil.d(TAG, "录制步骤:" + type.name() + " " + remark + " 前一步延时:" + delay);
        if (mCallback != null) {
            mCallback.addStep(mAutoID, actionBean, delay);
        }
    }

    private static void undoStep() {
        if (recordedCount <= 0 || mActionBeanList.isEmpty()) {
            ToastUtil.warning("没有可撤销的录制步骤");
            return;
        }
        mActionBeanList.remove(mActionBeanList.size() - 1);
        recordedCount--;
        if (mCallback != null) {
            mCallback.delStep();
        }
    }

    /**
     * Lets the recorded touch reach the screen: the touch layer steps aside, the gesture is played
     * through the accessibility service and drawn on the history layer, then the layer returns.
     */
    private static void playBack(final boolean isClick, final int x0, final int y0, final int x1, final int y1, final int duration) {
        final Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            return;
        }
        FloatManager.hide(InitFloatBean.FloatType.transcribeUserDraw);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyView != null) {
                    historyView.setVisibility(View.VISIBLE);
                    if (isClick) {
                        historyView.setCenterXY(x0, y0);
                    } else {
                        historyView.setSlide(x0, y0, x1, y1, duration);
                    }
                }
                if (isClick) {
                    List<PointBean> points = new ArrayList<>();
                    points.add(new PointBean(x0, y0));
                    accessibility.clickMultiPoint(points, Math.min(duration, 400));
                } else {
                    SwipePointBean swipe = new SwipePointBean();
                    swipe.setPointX0(x0);
                    swipe.setPointY0(y0);
                    swipe.setPointX1(x1);
                    swipe.setPointY1(y1);
                    List<SwipePointBean> swipes = new ArrayList<>();
                    swipes.add(swipe);
                    accessibility.anyPointSwipe(swipes, 0, 0, 100, 100, duration);
                }
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyView != null) {
                    historyView.setVisibility(View.INVISIBLE);
                }
                if (recording) {
                    FloatManager.show(InitFloatBean.FloatType.transcribeUserDraw);
                }
            }
        }, 50 + Math.min(duration, 3000) + 300L);
    }
}
