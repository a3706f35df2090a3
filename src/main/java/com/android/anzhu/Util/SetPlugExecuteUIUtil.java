/*
 * Drives the floating control panel shown over other apps while an automation script runs, along
 * with the full-screen masking overlay and the run timer. setPlugExecuteUI must run first: it
 * pulls every control out of the pause view inflated in StartAutoUtil into static fields, then
 * wires their gestures, and every later method reads those fields. Taps on play, pause, stop and
 * exit are not acted on here; they are posted on the default EventBus as TopClickTypeBean
 * commands. The pause, resume, stop, exit and show UiUpdate methods redraw the panel for each
 * state. updateUI applies the saved size and transparency settings, and setFloatOverallColor
 * paints text and borders green for type 1 and red otherwise.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.TranscribeControlFloatBean;
import com.android.anzhu.R;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.View.XCRoundImageView;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.maple.filepickerlibrary.util.ConvertUtils;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.FloatWindowMove;
import com.yhao.floatwindow.IFloatWindow;

import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SetPlugExecuteUIUtil {
    /**
     * Base sizes in dp for the panel at the neutral controlSize of 50; updateUI converts them to
     * pixels and scales them by the size setting.
     */
    public static final int headPhoneSizeDp = 30;
    public static final int textSizeDp = 10;
    public static final int plugFloatWidthDp = 250;
    public static final int plugFloatHeightDp = 40;
    /**
     * Views of the inflated pause panel, filled by setPlugExecuteUI; they stay null until it runs,
     * which is why several methods check mFrameLayout or a single view before using it.
     */
    public static LinearLayout mFrameLayout, mIdUserHImgBorderAnZhu, mIdUserIconBorderAnZhu, mIdCirculationNumLayout, mIdStepNumLayout;
    public static ImageView mExitButton, mPauseButton, mPlayButton, mStopButton;
    public static TextView mStepText, mPauseStep;
    public static RelativeLayout mIdPackUp;
    /**
     * Defaults used until a saved "plug_float_config" is found; updateUI overwrites all three from
     * it, and the values then persist across calls. controlSize 50 means unscaled, and the two
     * transparencies are alpha values from 0 to 255.
     */
    public static int controlSize = 50;
    public static int controlTransparency = 150;
    public static int writingTransparency = 150;
    private static TextView mIdCirculationNum;
    private static Chronometer mIdTimer;
    /**
     * Elapsed run time in seconds shown by the timer; it is kept across pauses and cleared by
     * ChronometerControl(3).
     */
    private static int miss;
    /**
     * Cleared by resetTransitionTime at the start of most UI updates.
     */
    private static int transitionTime;
    /**
     * Context saved by setPlugExecuteUI and used for preferences, Glide loads and activity starts.
     */
    private static Context mContext;
    private static XCRoundImageView mIdUserHImgAnZhu, mIdUserIconAnZhu;
    /**
     * Pixel sizes recomputed from the dp constants on each updateUI call.
     */
    private static int headPhoneSizePx;
    private static int plugFloatHeightPx;
    private static int plugFloatWidthPx;
    private static String TAG = "SetPlugExecuteUIUtil";
    /**
     * Panel mode checked by updateUI: 2 collapses the panel to its icon and keeps the window
     * shown, 3 hides the window's view, any other value changes neither. It is also logged when
     * the panel is tapped.
     */
    private static int controlType;
    /**
     * True while the Chronometer is counting; lets ChronometerControl ignore a resume while
     * already running and a pause while already stopped.
     */
    private static boolean timerRunning;

    /**
     * Each call builds a new object, but all state is static, so every instance shares the same
     * panel.
     */
    public static SetPlugExecuteUIUtil getInstance() {
        return new SetPlugExecuteUIUtil();
    }

    /**
     * Entry point once the pause view is inflated. It returns without touching anything when no
     * script is current, because the double-tap handlers bound later read that script's autoID.
     */
    public static void setPlugExecuteUI(Context context) {
        LogUtil.d(TAG,"eventBinding");
        if(StartAutoUtil.mAutoBeanNow == null){
            LogUtil.d(TAG,"mAutoBeanNow IS null");
            return;
        }
        // The lookups below need StartAutoUtil.mPauseInflate to be inflated already; an id not
        // found in it leaves its field null.
        mContext = context;
        //初始化获取到需要操作的控件
        mPauseButton = StartAutoUtil.mPauseInflate.findViewById(R.id.IdPauseButton);
        mPlayButton = StartAutoUtil.mPauseInflate.findViewById(R.id.IdPlayButton);
        mExitButton = StartAutoUtil.mPauseInflate.findViewById(R.id.IdExitButton);
        mFrameLayout = StartAutoUtil.mPauseInflate.findViewById(R.id.IdFrameLayout);
        mStopButton = StartAutoUtil.mPauseInflate.findViewById(R.id.IdStopButton);
        mIdUserHImgAnZhu = StartAutoUtil.mPauseInflate.findViewById(R.id.IdUserHImgAnZhu);
        mIdCirculationNum = StartAutoUtil.mPauseInflate.findViewById(R.id.IdCirculationNum);
        mIdTimer = StartAutoUtil.mPauseInflate.findViewById(R.id.IdTimer);
        mPauseStep = StartAutoUtil.mPauseInflate.findViewById(R.id.IdStepAnZhu);
        mStepText = StartAutoUtil.mPauseInflate.findViewById(R.id.IdStepText);
        mIdPackUp = StartAutoUtil.mPauseInflate.findViewById(R.id.IdPackUp);
        mIdUserIconAnZhu = StartAutoUtil.mPauseInflate.findViewById(R.id.IdUserIconAnZhu);
        mIdUserHImgBorderAnZhu = StartAutoUtil.mPauseInflate.findViewById(R.id.IdUserHImgBorderAnZhu);
        mIdUserIconBorderAnZhu = StartAutoUtil.mPauseInflate.findViewById(R.id.IdUserIconBorderAnZhu);
        mIdCirculationNumLayout = StartAutoUtil.mPauseInflate.findViewById(R.id.IdCirculationNumLayout);
        mIdStepNumLayout = StartAutoUtil.mPauseInflate.findViewById(R.id.IdStepNumLayout);
        // Binding must come after the lookups, since the listeners are attached to these fields.
        eventBinding();
    }

    /**
     * Attaches FloatWindowMove gesture callbacks to views inside the "floatViewPause" window,
     * passing the same window handle to each, so every view reports click, double click and long
     * press separately. Info views show a hint toast on a single tap and open AddPlugInActivity
     * for the current script on a double tap. Control buttons turn taps into EventBus commands.
     */
    public static void eventBinding() {
        LogUtil.d(TAG, "数据更样和触发的事件绑定");
        IFloatWindow iFloatWindow = FloatWindow.get("floatViewPause");
        //        循环次数设置
        FloatWindowMove.moveOrClickMonitoring(mIdCirculationNumLayout,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                ToastUtil.success("已运行/预期运行次数！双击设置");
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
                //双击跳转到UI编写配置循环
                Intent intent = new Intent(mContext, AddPlugInActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because mContext may be a service or
                // application context, and starting an activity from a non-activity context
                // without it throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("autoID", StartAutoUtil.mAutoBeanNow.getAutoID());
                // Only this entry passes setRequestFocusType 1; the other double-tap and
                // long-press entries send just autoID.
                intent.putExtra("setRequestFocusType", 1);
                mContext.startActivity(intent);
            }

            @Override
            public void OnLongClickCallBack(View view) {

            }
        });
        //        步骤数显示
        FloatWindowMove.moveOrClickMonitoring(mIdStepNumLayout,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                ToastUtil.success("当前运行/总计步骤！双击配置");
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
                //双击跳转到UI编写界面
                Intent intent = new Intent(mContext, AddPlugInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("autoID", StartAutoUtil.mAutoBeanNow.getAutoID());
                mContext.startActivity(intent);
            }

            @Override
            public void OnLongClickCallBack(View view) {

            }
        });
        //        步骤文本mStepText
        FloatWindowMove.moveOrClickMonitoring(mStepText,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                ToastUtil.success("当前运行步骤描述！双击配置");
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
                //跳转到UI编写界面
                Intent intent = new Intent(mContext, AddPlugInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("autoID", StartAutoUtil.mAutoBeanNow.getAutoID());
                mContext.startActivity(intent);
            }

            @Override
            public void OnLongClickCallBack(View view) {

            }
        });
        //        点击弹出窗口事件绑定
        StartAutoUtil.mPauseInflate.setOnClickListener(new View.OnClickListener() {
            // A plain tap on the panel root expands it: the full frame appears and the collapsed
            // icon border is hidden, the reverse of the pack-up tap below.
            @Override
            public void onClick(View view) {
                mFrameLayout.setVisibility(View.VISIBLE);
                mIdUserIconBorderAnZhu.setVisibility(View.GONE);
                LogUtil.d(TAG, "controlType:" + controlType);
            }
        });
        //        收缩
        FloatWindowMove.moveOrClickMonitoring(mIdPackUp,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                // Collapses the panel to the bordered icon; a long press on the same view opens
                // the editor instead.
                mFrameLayout.setVisibility(View.GONE);
                mIdUserIconBorderAnZhu.setVisibility(View.VISIBLE);
                ToastUtil.success("缩小悬浮成功！长按进入插件");

            }

            @Override
            public void OnDoubleClickCallBack(View view) {
            }

            @Override
            public void OnLongClickCallBack(View view){
                //跳转到UI编写界面
                Intent intent = new Intent(mContext, AddPlugInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("autoID", StartAutoUtil.mAutoBeanNow.getAutoID());
                mContext.startActivity(intent);
            }
        });
        //        运行时间设置UI编写界面
        FloatWindowMove.moveOrClickMonitoring(mIdTimer,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                ToastUtil.success("运行总计时长！双击编写配置");
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
                //跳转到编写界面
                Intent intent = new Intent(mContext, AddPlugInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("autoID", StartAutoUtil.mAutoBeanNow.getAutoID());
                mContext.startActivity(intent);
            }

            @Override
            public void OnLongClickCallBack(View view) {

            }
        });
        //        暂停控制
        FloatWindowMove.moveOrClickMonitoring(mPauseButton,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                // Single tap and long press on each control button post the same command with an
                // empty message; the action itself is left to whichever EventBus subscriber
                // receives TopClickTypeBean.
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
            }

            @Override
            public void OnDoubleClickCallBack(View view) {

            }

            @Override
            public void OnLongClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
            }
        });
        //        停止控制
        FloatWindowMove.moveOrClickMonitoring(mStopButton,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.STOP, ""));

            }

            @Override
            public void OnDoubleClickCallBack(View view) {

            }

            @Override
            public void OnLongClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.STOP, ""));

            }
        });
        //        启动控制
        FloatWindowMove.moveOrClickMonitoring(mPlayButton,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));

            }

            @Override
            public void OnDoubleClickCallBack(View view) {

            }

            @Override
            public void OnLongClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));

            }
        });
        //        退出控制
        FloatWindowMove.moveOrClickMonitoring(mExitButton,iFloatWindow,new FloatWindowMove.MoveOrClickMonitoringCallback() {

            @Override
            public void OnMoveCallBack(View view) {

            }

            @Override
            public void OnClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));

            }

            @Override
            public void OnDoubleClickCallBack(View view) {

            }

            @Override
            public void OnLongClickCallBack(View view) {
                EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));

            }
        });

    }

    /**
     * Re-applies the saved look settings to the panel and reloads the script icon; it returns
     * early if setPlugExecuteUI has not yet filled the views. type is passed to
     * setFloatOverallColor, so 1 gives the green look and other values the red look.
     */
    public static void updateUI(int type, AutoBean autoBean) {
        if (mFrameLayout == null) {
            return;
        }
        LogUtil.d(TAG, "updateUI");
        resetTransitionTime();
        String config = SPUtils.getStringData(mContext, "plug_float_config", "");
        LogUtil.d(TAG, "config:" + config);
        // An empty or missing config keeps the current static values, so the defaults or the last
        // loaded config stay in force.
        if (!Objects.equals(config, "")) {
            TranscribeControlFloatBean transcribeControlFloatBean = new Gson().fromJson(config, TranscribeControlFloatBean.class);
            controlTransparency = transcribeControlFloatBean.getControlTransparency();
            controlSize = transcribeControlFloatBean.getControlSize();
            writingTransparency = transcribeControlFloatBean.getWritingTransparency();
            LogUtil.d(TAG, "updateUI: " + writingTransparency);
        }
        setFloatOverallColor(type);
        plugFloatWidthPx = ConvertUtils.toPx(mContext, plugFloatWidthDp);
        plugFloatHeightPx = ConvertUtils.toPx(mContext, plugFloatHeightDp);
        // Every dimension below has the factor (50 - controlSize) / 100 of itself subtracted: with
        // controlSize 30 the factor is 0.2, so the 250dp width drops to 80 percent of its pixel
        // size; with controlSize 70 the factor is -0.2 and sizes grow by 20 percent. The (int)
        // casts truncate toward zero.
        headPhoneSizePx = ConvertUtils.toPx(mContext, headPhoneSizeDp);
        //设置控制透明度
        mFrameLayout.getBackground().setAlpha(controlTransparency);
        //根据 设置的控件尺寸大小对mFrameLayout设置布局（针对未展开的状态） 默认50
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(plugFloatWidthPx - (int) (plugFloatWidthPx * ((50 - controlSize) / 100.0)), plugFloatHeightPx - (int) (plugFloatHeightPx * (((50 - controlSize) / 100.0))));
        mFrameLayout.setLayoutParams(layoutParams);
        final int headPhoneSize = headPhoneSizePx - (int) (headPhoneSizePx * (((50 - controlSize) / 100.0)));
        // Both round images share one square size, so the expanded avatar and the collapsed icon
        // match.
        final LinearLayout.LayoutParams headPhoneLayoutParams = new LinearLayout.LayoutParams(headPhoneSize, headPhoneSize);
        // 根据 设置的控件尺寸大小对小圆头像（左右，右边为图标） 做调整
        mIdUserHImgAnZhu.setLayoutParams(headPhoneLayoutParams);
        mIdUserIconAnZhu.setLayoutParams(headPhoneLayoutParams);
        //同时对摊平时的textSize进行设置以及num文本框
        mIdCirculationNum.setTextSize(textSizeDp - (int) ((50 - controlSize) / 100.0 * 10.0));
        mIdTimer.setTextSize(textSizeDp - (int) ((50 - controlSize) / 100.0 * 10.0));
        mPauseStep.setTextSize(textSizeDp - (int) ((50 - controlSize) / 100.0 * 10.0));
        mStepText.setTextSize(textSizeDp - (int) ((50 - controlSize) / 100.0 * 10.0));
        if (autoBean != null) {
            String iconPath = FileUtils.getAutoIconPath(autoBean);
            if (!TextUtils.isEmpty(iconPath)) {
                // A fresh random signature gives every load a new cache key, so Glide does not
                // reuse a cached bitmap, and an icon file replaced at the same path is shown anew.
                Glide.with(mContext).load(iconPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdUserHImgAnZhu);
            } else {
                // Without an icon path the app's own icon drawable is loaded; a null autoBean
                // skips image loading and keeps whatever was shown.
                Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdUserHImgAnZhu);
            }
        }
        if (controlType == 2) {
            resetTransitionTime();
            mFrameLayout.setVisibility(View.GONE);
            mIdUserIconBorderAnZhu.setVisibility(View.VISIBLE);
            setFloatViewPauseConceal(false);
        } else if (controlType == 3) {

            setFloatViewPauseConceal(true);

        }

    }

    /**
     * Switches the panel to its paused look: the timer is frozen, colors turn green, play and exit
     * are shown, pause and stop are hidden, the step counter is visible, and msgBean's message
     * becomes the step text. Any exception is printed and skips the remaining steps.
     */
    public static void pauseClickUiUpdate(TopClickTypeBean msgBean) {
        try {
            ChronometerControl(2);
            setFloatOverallColor(1);
            resetTransitionTime();
            if (mPauseButton != null) {
                mPauseButton.setVisibility(View.GONE);
            }
            if (mPlayButton != null) {
                mPlayButton.setVisibility(View.VISIBLE);
            }
            if (mPauseStep != null) {
                mPauseStep.setVisibility(View.VISIBLE);
            }
            mStopButton.setVisibility(View.GONE);
            mExitButton.setVisibility(View.VISIBLE);
            if (mStepText != null) {
                mStepText.setText(msgBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of the paused look: the timer resumes, colors turn red, pause and stop are shown, and
     * play and exit are hidden; the step text is left unchanged.
     */
    public static void resumeClickUiUpdate(TopClickTypeBean msgBean) {
        try {
            ChronometerControl(1);
            setFloatOverallColor(2);
            resetTransitionTime();
            if (mPlayButton != null) {
                mPlayButton.setVisibility(View.GONE);
            }
            if (mPauseButton != null) {
                mPauseButton.setVisibility(View.VISIBLE);
            }
            if (mStopButton != null) {
                mStopButton.setVisibility(View.VISIBLE);
            }
            mExitButton.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the panel to its idle state after a stop. The timer reads 00:00:00, the step text
     * falls back to the script name, the step counter reads 0 of SDK.allNum and the repeat counter
     * 0 of the script's repeat count, for example "0/5" and "0/3". It reads
     * StartAutoUtil.mAutoBeanNow; if that throws, the exception is printed and the later lines are
     * skipped.
     */
    public static void stopClickUiUpdate() {
        try {
            if (mPlayButton != null) {
                mPlayButton.setVisibility(View.VISIBLE);
            }
            if (mPauseButton != null) {
                mPauseButton.setVisibility(View.GONE);
            }
            if (mStepText != null) {
                mStepText.setText(StartAutoUtil.mAutoBeanNow.getAutoName());
            }

            if (mExitButton != null) {
                mExitButton.setVisibility(View.VISIBLE);
            }
            if (mStopButton != null) {
                mStopButton.setVisibility(View.GONE);
            }
            if (mIdTimer != null) {
                // Stop clears the seconds counter and the Chronometer base before the text is
                // overwritten, so the next resume counts from zero.
                ChronometerControl(3);
                mIdTimer.setText("00:00:00");
            }
            mStepText.setText(StartAutoUtil.mAutoBeanNow.getAutoName());
            mPauseStep.setText(String.format("%d/%d", 0, SDK.allNum));
            setFloatOverallColor(1);
            mIdCirculationNum.setText(String.format("%d/%d", 0, StartAutoUtil.mAutoBeanNow.getRepeatNum()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On exit the panel view is hidden and the masking overlay is hidden through FloatManager;
     * only when the view was never inflated is the whole "floatViewPause" window destroyed
     * instead.
     */
    public static void exitClickUiUpdate(TopClickTypeBean msgBean) {
        resetTransitionTime();
        try {
            if (StartAutoUtil.mPauseInflate != null) {
                StartAutoUtil.mPauseInflate.setVisibility(View.GONE);
                LogUtil.d("关闭大悬浮2", "关闭大悬浮2");
                FloatManager.hide(InitFloatBean.FloatType.masking);
            } else {
                LogUtil.d(TAG, "onMessageEvent:  this.mPauseInflate = " + StartAutoUtil.mPauseInflate);
                FloatWindow.destroy("floatViewPause");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records the given script as current; no views change.
     */
    public static void pauseDoneUiUpdate(AutoBean autoBean) {
        StartAutoUtil.mAutoBeanNow = autoBean;
    }

    /**
     * Called for each step while running. It restores panel visibility, shows play or pause
     * according to SDK.pause, writes msgBean's message as the step text and updates both counters.
     * It then re-shows the pause window and, on the first step, the masking overlay. At the end
     * the window's view is hidden again when the hidden-overlay preference or
     * StartAutoUtil.voiceCallback asks for it.
     */
    public static void showClickUiUpdate(TopClickTypeBean msgBean) {
        LogUtil.d(TAG, "onMessageEvent: this.mStepText.setText this.mStepText = " + FloatWindow.get("floatViewPause").getView());
        // Read once, so the visibility step below and the final hide agree.
        final boolean idRunningHiddenOverlay = SPUtils.getBoolean(MyApp.getContext(), "id_running_hidden_overlay", false);
        try {
            LogUtil.d(TAG, "onMessageEvent:  SDK.pause = " + SDK.pause);
            if (StartAutoUtil.mPauseInflate != null && !idRunningHiddenOverlay) {
                StartAutoUtil.mPauseInflate.setVisibility(View.VISIBLE);
            }

            // SDK.pause false means the script is running, so pause is offered; otherwise play is.
            if (!SDK.pause) {
                if (mPlayButton != null) {
                    mPlayButton.setVisibility(View.GONE);
                }
                if (mPauseButton != null) {
                    mPauseButton.setVisibility(View.VISIBLE);
                }

            } else {
                if (mPlayButton != null) {
                    mPlayButton.setVisibility(View.VISIBLE);
                }
                if (mPauseButton != null) {
                    mPauseButton.setVisibility(View.GONE);
                }
            }
            if (mStepText != null) {
                mStepText.setText(msgBean.getMsg());
            }
            if (mPauseStep != null) {
                // The counter shows nowNum + 1, clamped to the total: with allNum 5, nowNum 0
                // shows "1/5", nowNum 2 shows "3/5", and nowNum 4 or more shows "5/5".
                int number = SDK.nowNum;
                number += 1;
                int total = SDK.allNum;
                if (number >= total) {
                    mPauseStep.setText(String.format("%d/%d", total, total));
                } else {
                    mPauseStep.setText(String.format("%d/%d", number, total));
                }
            }
            // The repeat counter shows AutoThread.startRepeatNum over the configured repeat count,
            // for example "2/3".
            mIdCirculationNum.setText(String.format("%d/%d", AutoThread.startRepeatNum, StartAutoUtil.mAutoBeanNow.getRepeatNum()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d("mPauseStep", String.valueOf(SDK.nowNum));
        //以防悬浮窗被隐藏
        FloatManager.show(InitFloatBean.FloatType.pause);
        // The masking overlay is set up only when nowNum is 0 and either cover-screen or ordinate
        // display is enabled. With cover-screen on, a saved picture path shows that picture,
        // otherwise the default cover; with only ordinate display on, both cover views are hidden.
        // IdPointviewAnZhu is hidden in every case here.
        if (SDK.nowNum == 0 && (SPUtils.getBoolean(mContext, "id_running_cover_screen", false)
                || SPUtils.getBoolean(mContext, "id_running_show_ordinate", false))) {
            LogUtil.d("显示大悬浮", "显示大悬浮");
            if (SPUtils.getBoolean(mContext, "id_running_cover_screen", false)) {
                if (!Objects.equals(SPUtils.getStringData(mContext, "id_running_cover_screen_pic_path", ""), "")) {
                    StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingPicAnZhu).setVisibility(View.VISIBLE);
                    StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingDefAnZhu).setVisibility(View.GONE);
                    Glide.with(mContext).load(SPUtils.getStringData(mContext, "id_running_cover_screen_pic_path", "")).into((ImageView) StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingPicAnZhu));
                } else {
                    StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingDefAnZhu).setVisibility(View.VISIBLE);
                    StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingPicAnZhu).setVisibility(View.GONE);
                }
            } else {
                StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingPicAnZhu).setVisibility(View.GONE);
                StartAutoUtil.mPauseMasking.findViewById(R.id.IdMaskingDefAnZhu).setVisibility(View.GONE);
            }
            StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu).setVisibility(View.GONE);
            LogUtil.d("VoiceService", "显示那个悬浮窗了--md");
            FloatManager.show(InitFloatBean.FloatType.masking);
        }
        //是否隐藏第一个窗
        if (idRunningHiddenOverlay || StartAutoUtil.voiceCallback) {
            // Runs after FloatManager.show above, so the content view ends up hidden even though
            // the window was just shown.
            FloatWindow.get("floatViewPause").getView().setVisibility(View.GONE);
        }
    }

    /**
     * 设置悬浮整体颜色
     */
    public static void setFloatOverallColor(int type) {
        // Type 1 gives green text and borders and any other value red; the repeat counter is
        // always white. All text colors use writingTransparency as alpha, and the green argb
        // values 26, 250, 41 are the same color as the "#1AFA29" border string.
        if (mFrameLayout == null) {
            return;
        }
        //type 为暂停需要为绿色 执行需要为红色
        String red = "#ff0000";
        String green = "#1AFA29";
        String colorType;
        if (type == 1) {
            mStepText.setTextColor(Color.argb(writingTransparency, 26, 250, 41));
            mIdTimer.setTextColor(Color.argb(writingTransparency, 26, 250, 41));
            mPauseStep.setTextColor(Color.argb(writingTransparency, 26, 250, 41));
            colorType = green;
        } else {

            mStepText.setTextColor(Color.argb(writingTransparency, 255, 0, 0));
            mIdTimer.setTextColor(Color.argb(writingTransparency, 255, 0, 0));
            mPauseStep.setTextColor(Color.argb(writingTransparency, 255, 0, 0));
            colorType = red;
        }
        mIdCirculationNum.setTextColor(Color.argb(writingTransparency, 255, 255, 255));
        // The border backgrounds must be GradientDrawable instances or the cast throws; each gets
        // a 1px stroke in the chosen color.
        GradientDrawable myGrad = (GradientDrawable) mIdUserHImgBorderAnZhu.getBackground();
        myGrad.setStroke(1, Color.parseColor(colorType));
        GradientDrawable myGrad1 = (GradientDrawable) mIdUserIconBorderAnZhu.getBackground();
        myGrad1.setStroke(1, Color.parseColor(colorType));
    }

    //——————————计时器函数——————————————————————
    public static void resetTransitionTime() {
        // Only sets transitionTime to 0.
        transitionTime = 0;
    }

    /**
     * 计时器用作显示运行时长
     *
     * @param type 1 resume 2 pause 3 stop
     */
    public static void ChronometerControl(int type) {
        LogUtil.d(TAG, "ChronometerControl type:" + type);
        switch (type) {
            case 1:
                //启动
                if (!timerRunning) {
                    // Each tick adds one to miss and writes it through FormatMiss, replacing the
                    // Chronometer's own base-derived text, so the shown time accumulates across
                    // pauses. The listener is installed again on every start.
                    timerRunning = true;
                    mIdTimer.start();
                    miss--;
                    mIdTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer cArg) {
                            miss++;
                            cArg.setText(FormatMiss(miss));
                        }
                    });
                }
                break;
            case 2:
                //暂停
                if (timerRunning) {
                    // Pausing keeps miss, so the next start continues from the same count.
                    timerRunning = false;
                    mIdTimer.stop();
                }
                break;
            case 3:
                //停止
                mIdTimer.stop();  //计时器停止的方法
                // Unlike pause, stop runs even if the timer is already stopped, and it clears miss
                // so the next start counts from zero.
                mIdTimer.setBase(SystemClock.elapsedRealtime());  //计时器清零
                miss = 0;
                timerRunning = false;
                break;
        }

    }

    /**
     * @param miss 秒数
     * @return 00:00:00
     */
    public static String FormatMiss(int miss) {
        // Splits seconds into hours, minutes and seconds, padding each value below 10 with a
        // leading zero: 3725 gives "01:02:05" and 0 gives "00:00:00". Hours do not wrap, so 360000
        // gives "100:00:00".
        String hh = miss / 3600 > 9 ? miss / 3600 + "" : "0" + miss / 3600;
        String mm = (miss % 3600) / 60 > 9 ? (miss % 3600) / 60 + "" : "0" + (miss % 3600) / 60;
        String ss = (miss % 3600) % 60 > 9 ? (miss % 3600) % 60 + "" : "0" + (miss % 3600) % 60;
        return hh + ":" + mm + ":" + ss;
    }

    //——————————计时器函数——————————————————————

    /**
     * 隐藏悬浮
     */
    public static void hideSuspend() {
        // Acts only when the "id_running_show_suspend" preference is on. It posts to the main
        // thread, hides the panel and masking views, then shows both again 1000 ms later. The
        // inner Handler is created on the main thread, so the delayed show also runs there.
        if (SPUtils.getBoolean(mContext, "id_running_show_suspend", false)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    StartAutoUtil.mPauseInflate.setVisibility(View.GONE);
                    StartAutoUtil.mPauseMasking.setVisibility(View.GONE);
                    //延时1秒再次显示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StartAutoUtil.mPauseInflate.setVisibility(View.VISIBLE);
                            StartAutoUtil.mPauseMasking.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            });
        }
    }

    public static void hideEnd() {
        // Hides the panel and masking views on the main thread unless the "id_float_notify"
        // preference is on; nothing here shows them again.
        if (!SPUtils.getBoolean(mContext, "id_float_notify", false)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    StartAutoUtil.mPauseInflate.setVisibility(View.GONE);
                    StartAutoUtil.mPauseMasking.setVisibility(View.GONE);
                }
            });
        }
    }

    public static void setFloatViewPauseConceal(boolean hide) {
        // Does nothing when the "floatViewPause" window or its view is missing; otherwise only the
        // view's visibility changes, and the window itself stays registered.
        if (FloatWindow.get("floatViewPause") != null) {
            if (!(FloatWindow.get("floatViewPause").getView() == null)) {
                if (hide) {
                    FloatWindow.get("floatViewPause").getView().setVisibility(View.GONE);
                } else {
                    FloatWindow.get("floatViewPause").getView().setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
