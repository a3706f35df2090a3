package com.android.anzhu.Util.run;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.LogRecordList;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.App.StartPlusConfig;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.ExecutePauseBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.TranscribeControlFloatBean;
import com.android.anzhu.R;
import com.android.anzhu.Services.assistant.AzAssistantRunHelper;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.NoticeDisposeUtil;
import com.android.anzhu.Util.NoticeShowUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SetPlugExecuteUIUtil;
import com.android.anzhu.Util.StartAutoHelper;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.XCRoundImageView;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.maple.filepickerlibrary.util.ConvertUtils;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.FloatWindowMove;
import com.yhao.floatwindow.IFloatWindow;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;
import java.util.UUID;

/**
 * The control bar ("floatViewPause") of one run, and the owner of its step thread. Each run gets
 * its own window, tagged "floatViewPause" + autoID, so several plug-ins can run at once. Its
 * buttons post TopClickTypeBean events carrying this run's autoID, which StartAutoUtil routes
 * back here. Sizes and transparency follow the "plug_float_config" setting.
 */
public class AddExecuteFloat {
    private static final String TAG = "AddExecuteFloat";

    /** True while the bar is on screen; StartAutoUtil counts these against the run limit. */
    public boolean executeIsShowFloat;
    public AutoThread mAutoThread;

    private Context mContext;
    private DoAutoBean mDoAutoBean;
    public boolean isShowToPlugExecuteComplette;
    public boolean isVoice;
    private int startMode;
    private String floatTag;
    private View mPauseInflate;
    private LinearLayout mFrameLayout, mIdUserHImgBorderAnZhu, mIdUserIconBorderAnZhu, mIdCirculationNumLayout, mIdStepNumLayout;
    private ImageView mExitButton, mPauseButton, mPlayButton, mStopButton, mLogButton;
    private TextView mStepText, mPauseStep, mIdCirculationNum;
    private RelativeLayout mIdPackUp;
    private Chronometer mIdTimer;
    private XCRoundImageView mIdUserHImgAnZhu, mIdUserIconAnZhu;
    private int controlSize = 50;
    private int controlTransparency = 150;
    private int writingTransparency = 150;
    private int controlType;
    private long elapsedMs;
    private boolean timerRunning;

    public String getAutoID() {
        return mDoAutoBean.getAutoBean().getAutoID();
    }

    /** Builds and shows this run's bar. The step thread is started separately by startThread(). */
    public void setFloatViewPause(Context context, DoAutoBean doAutoBean, boolean isShowToPlugExecuteComplette, int startMode, boolean isVoice) {
        mContext = context;
        mDoAutoBean = doAutoBean;
        this.isShowToPlugExecuteComplette = isShowToPlugExecuteComplette;
        this.startMode = startMode;
        this.isVoice = isVoice;
        floatTag = FloatManager.startPluginFloatView + getAutoID();
        LogUtil.d(TAG, "setFloatViewPause:" + floatTag + " startMode:" + startMode + " isVoice:" + isVoice);
        FloatWindow.destroy(floatTag);
        mPauseInflate = View.inflate(context, R.layout.layout_float_pause, null);
        FloatWindow.with(context)
                .setView(mPauseInflate)
                .setTag(floatTag)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setX(0)
                .setY(DpUtil.realScreenHeight() / 4 + 60 * (StartAutoUtil.getInstance().executeFloatMap.size() % 5))
                .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                .setMoveType(1)
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();
        mPauseButton = mPauseInflate.findViewById(R.id.IdPauseButton);
        mPlayButton = mPauseInflate.findViewById(R.id.IdPlayButton);
        mExitButton = mPauseInflate.findViewById(R.id.IdExitButton);
        mFrameLayout = mPauseInflate.findViewById(R.id.IdFrameLayout);
        mStopButton = mPauseInflate.findViewById(R.id.IdStopButton);
        mIdUserHImgAnZhu = mPauseInflate.findViewById(R.id.IdUserHImgAnZhu);
        mIdCirculationNum = mPauseInflate.findViewById(R.id.IdCirculationNum);
        mIdTimer = mPauseInflate.findViewById(R.id.IdTimer);
        mPauseStep = mPauseInflate.findViewById(R.id.IdStepAnZhu);
        mStepText = mPauseInflate.findViewById(R.id.IdStepText);
        mIdPackUp = mPauseInflate.findViewById(R.id.IdPackUp);
        mIdUserIconAnZhu = mPauseInflate.findViewById(R.id.IdUserIconAnZhu);
        mIdUserHImgBorderAnZhu = mPauseInflate.findViewById(R.id.IdUserHImgBorderAnZhu);
        mIdUserIconBorderAnZhu = mPauseInflate.findViewById(R.id.IdUserIconBorderAnZhu);
        mIdCirculationNumLayout = mPauseInflate.findViewById(R.id.IdCirculationNumLayout);
        mIdStepNumLayout = mPauseInflate.findViewById(R.id.IdStepNumLayout);
        mLogButton = mPauseInflate.findViewById(R.id.IdLogRecordAnZhu);
        mIdTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long ms = SystemClock.elapsedRealtime() - chronometer.getBase();
                chronometer.setText(SetPlugExecuteUIUtil.FormatMiss((int) (ms / 1000)));
            }
        });
        mIdTimer.setText("00:00:00");
        mStepText.setText(doAutoBean.getAutoBean().getAutoName());
        mPauseStep.setText(String.format("%d/%d", 0, enabledStepCount()));
        mIdCirculationNum.setText(String.format("%d/%d", 0, doAutoBean.getAutoBean().getRepeatNum()));
        eventBinding();
        updateUI(1);
        updateLog();
        executeIsShowFloat = true;
        if (SPUtils.getBoolean(MyApp.getContext(), "id_running_hidden_overlay", false) || (isVoice && StartAutoUtil.voiceCallback)) {
            mPauseInflate.setVisibility(View.GONE);
        }
    }

    private int enabledStepCount() {
        int n = 0;
        if (mDoAutoBean.getAutoBean().getActionList() != null) {
            for (com.android.anzhu.Bean.SQL.ActionBean step : mDoAutoBean.getAutoBean().getActionList()) {
                if (step.isEnable()) {
                    n++;
                }
            }
        }
        return n;
    }

    private TopClickTypeBean event(TopClickType type, String msg) {
        TopClickTypeBean bean = new TopClickTypeBean(type, msg);
        bean.setAutoID(getAutoID());
        bean.setDoAutoBeanJson(new Gson().toJson(mDoAutoBean));
        return bean;
    }

    private void openEditor(boolean focusRepeat) {
        Intent intent = new Intent(mContext, AddPlugInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("autoID", getAutoID());
        if (focusRepeat) {
            intent.putExtra("setRequestFocusType", 1);
        }
        mContext.startActivity(intent);
    }

    /** A tap callback for a bar view: click shows a hint, double click opens the editor. */
    private FloatWindowMove.MoveOrClickMonitoringCallback hintAndEdit(final String hint, final boolean focusRepeat) {
        return new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnMoveCallBack(View view) {
            }

            @Override
            public void OnClickCallBack(View view) {
                ToastUtil.success(hint);
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
                openEditor(focusRepeat);
            }

            @Override
            public void OnLongClickCallBack(View view) {
            }
        };
    }

    /** A callback for a bar button: click and long press post the event, double click is ignored. */
    private FloatWindowMove.MoveOrClickMonitoringCallback button(final TopClickType type) {
        return new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnMoveCallBack(View view) {
            }

            @Override
            public void OnClickCallBack(View view) {
                EventBus.getDefault().post(event(type, ""));
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
            }

            @Override
            public void OnLongClickCallBack(View view) {
                EventBus.getDefault().post(event(type, ""));
            }
        };
    }

    private void eventBinding() {
        IFloatWindow window = FloatWindow.get(floatTag);
        FloatWindowMove.moveOrClickMonitoring(mIdCirculationNumLayout, window, hintAndEdit("已运行/预期运行次数！双击设置", true));
        FloatWindowMove.moveOrClickMonitoring(mIdStepNumLayout, window, hintAndEdit("当前运行/总计步骤！双击配置", false));
        FloatWindowMove.moveOrClickMonitoring(mStepText, window, hintAndEdit("当前运行步骤描述！双击配置", false));
        FloatWindowMove.moveOrClickMonitoring(mIdTimer, window, hintAndEdit("运行总计时长！双击编写配置", false));
        FloatWindowMove.moveOrClickMonitoring(mPauseButton, window, button(TopClickType.PAUSE));
        FloatWindowMove.moveOrClickMonitoring(mStopButton, window, button(TopClickType.STOP));
        FloatWindowMove.moveOrClickMonitoring(mPlayButton, window, button(TopClickType.RESUME));
        FloatWindowMove.moveOrClickMonitoring(mExitButton, window, button(TopClickType.EXIT));
        // The collapsed head expands the bar again.
        FloatWindowMove.moveOrClickMonitoring(mIdUserIconBorderAnZhu, window, new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnMoveCallBack(View view) {
            }

            @Override
            public void OnClickCallBack(View view) {
                mFrameLayout.setVisibility(View.VISIBLE);
                mIdUserIconBorderAnZhu.setVisibility(View.GONE);
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
            }

            @Override
            public void OnLongClickCallBack(View view) {
                openEditor(false);
            }
        });
        FloatWindowMove.moveOrClickMonitoring(mIdPackUp, window, new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnMoveCallBack(View view) {
            }

            @Override
            public void OnClickCallBack(View view) {
                mFrameLayout.setVisibility(View.GONE);
                mIdUserIconBorderAnZhu.setVisibility(View.VISIBLE);
                ToastUtil.success("缩小悬浮成功！长按进入插件");
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
            }

            @Override
            public void OnLongClickCallBack(View view) {
                openEditor(false);
            }
        });
        FloatWindowMove.moveOrClickMonitoring(mLogButton, window, new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnMoveCallBack(View view) {
            }

            @Override
            public void OnClickCallBack(View view) {
                Intent intent = new Intent(mContext, LogRecordList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("auto_id", getAutoID());
                mContext.startActivity(intent);
            }

            @Override
            public void OnDoubleClickCallBack(View view) {
            }

            @Override
            public void OnLongClickCallBack(View view) {
            }
        });
    }

    // ------------------------------------------------------------------ thread

    public void startThread() {
        mAutoThread = new AutoThread(mDoAutoBean);
        mAutoThread.start();
    }

    public void pauseThread() {
        if (mAutoThread != null) {
            mAutoThread.pause = true;
        }
    }

    /** Resumes a paused run (a run that has ended is started anew by StartAutoUtil). */
    public void resumeThread(DoAutoBean doAutoBean) {
        if (mAutoThread != null) {
            mAutoThread.pause = false;
        }
    }

    public void stopThread() {
        if (mAutoThread != null) {
            mAutoThread.stopRun();
        }
    }

    /** Stops the run but keeps the bar, which then offers start and exit. */
    public void stopExecute() {
        stopThread();
        ChronometerControl(2);
        setStoppedButtons();
        mStepText.setText("已停止：" + mDoAutoBean.getAutoBean().getAutoName());
        setFloatOverallColor(1);
        new NoticeDisposeUtil().notificationMyShowUpdate(mContext, mDoAutoBean.getAutoBean(), "id_stop");
    }

    /** Stops the run and removes its bar for good. */
    public void closeExecute() {
        stopThread();
        ChronometerControl(2);
        executeIsShowFloat = false;
        FloatWindow.destroy(floatTag);
        StartAutoUtil startAutoUtil = StartAutoUtil.getInstance();
        if (startAutoUtil.getRunExecuteFloat(getAutoID()) == this) {
            startAutoUtil.delRunExecuteFloat(mDoAutoBean);
            StartAutoHelper.getInstance().clearDoAutoBean(getAutoID());
        }
        hideMaskingWhenIdle();
        new NoticeDisposeUtil().notificationMyShowUpdate(mContext, mDoAutoBean.getAutoBean(), "id_stop");
    }

    /**
     * The run has ended by itself: the bar shows the finished state, the configured completion
     * notices follow (toast, vibration, speech, system notification), and the bar closes unless
     * "id_float_notify" keeps it.
     */
    public void executionIsCompleted() {
        AutoBean autoBean = mDoAutoBean.getAutoBean();
        ChronometerControl(2);
        setStoppedButtons();
        setFloatOverallColor(1);
        mStepText.setText("执行完成：" + autoBean.getAutoName());
        if (isShowToPlugExecuteComplette && !isVoice) {
            if (Constants.id_toast_notify && SPUtils.getBoolean(mContext, "id_pop_notify", true)) {
                ToastUtil.success("【" + autoBean.getAutoName() + "】执行完成");
            }
            if (SPUtils.getBoolean(mContext, "id_shake_notify", false)) {
                PluginNormal.getInstance().starVibrate(mContext, new long[]{0, 300, 200, 300}, false);
            }
            if (SPUtils.getBoolean(mContext, "id_voice_notify", false)) {
                PluginNormal.getInstance().speakText(mContext, autoBean.getAutoName() + "执行完成");
            }
            if (SPUtils.getBoolean(mContext, "id_system_notify", false)) {
                NoticeShowUtil noticeShowUtil = new NoticeShowUtil().addNotificationId();
                RemoteViews views = NoticeDisposeUtil.defaultRemoteView(mContext, null, R.layout.notice_plug, noticeShowUtil.getNotificationId(), 0, 0);
                views.setTextViewText(R.id.IdNameAnZhu, autoBean.getAutoName());
                views.setTextViewText(R.id.IdDetailAnZhu, "插件执行完成");
                NoticeShowUtil.notificationMyShow(mContext, views, noticeShowUtil.getNotificationId());
            }
        }
        if (!SPUtils.getBoolean(mContext, "id_float_notify", true)) {
            closeExecute();
        }
        if (isVoice) {
            // The assistant's plug-ins run one after another: the next one starts when this one ends.
            AzAssistantRunHelper.executePlug();
        }
    }

    private void hideMaskingWhenIdle() {
        for (AddExecuteFloat other : StartAutoUtil.getInstance().getAllRunExecuteFloat()) {
            if (other != this && other.executeIsShowFloat) {
                return;
            }
        }
        FloatManager.hide(InitFloatBean.FloatType.masking);
    }

    // ------------------------------------------------------------------ UI

    private void setStoppedButtons() {
        mPlayButton.setVisibility(View.VISIBLE);
        mPauseButton.setVisibility(View.GONE);
        mStopButton.setVisibility(View.GONE);
        mExitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the "plug_float_config" sizes and transparency and the colour of the state: type 1
     * green (paused or stopped), any other red (running).
     */
    public void updateUI(int type) {
        String config = SPUtils.getStringData(mContext, "plug_float_config", "");
        if (!Objects.equals(config, "")) {
            TranscribeControlFloatBean bean = new Gson().fromJson(config, TranscribeControlFloatBean.class);
            controlTransparency = bean.getControlTransparency();
            controlSize = bean.getControlSize();
            writingTransparency = bean.getWritingTransparency();
            controlType = bean.getControlType();
        }
        setFloatOverallColor(type);
        double shrink = (50 - controlSize) / 100.0;
        int width = ConvertUtils.toPx(mContext, SetPlugExecuteUIUtil.plugFloatWidthDp);
        int height = ConvertUtils.toPx(mContext, SetPlugExecuteUIUtil.plugFloatHeightDp);
        int head = ConvertUtils.toPx(mContext, SetPlugExecuteUIUtil.headPhoneSizeDp);
        mFrameLayout.getBackground().setAlpha(controlTransparency);
        mFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(width - (int) (width * shrink), height - (int) (height * shrink)));
        int headSize = head - (int) (head * shrink);
        mIdUserHImgAnZhu.setLayoutParams(new LinearLayout.LayoutParams(headSize, headSize));
        mIdUserIconAnZhu.setLayoutParams(new LinearLayout.LayoutParams(headSize, headSize));
        float textSize = SetPlugExecuteUIUtil.textSizeDp - (int) (shrink * 10.0);
        mIdCirculationNum.setTextSize(textSize);
        mIdTimer.setTextSize(textSize);
        mPauseStep.setTextSize(textSize);
        mStepText.setTextSize(textSize);
        String iconPath = FileUtils.getAutoIconPath(mDoAutoBean.getAutoBean());
        RequestOptions options = new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()));
        if (!TextUtils.isEmpty(iconPath)) {
            Glide.with(mContext).load(iconPath).apply(options).into(mIdUserHImgAnZhu);
            Glide.with(mContext).load(iconPath).apply(options).into(mIdUserIconAnZhu);
        } else {
            Glide.with(mContext).load(R.drawable.icon).apply(options).into(mIdUserHImgAnZhu);
            Glide.with(mContext).load(R.drawable.icon).apply(options).into(mIdUserIconAnZhu);
        }
        // 2 shows the bar collapsed to the head icon, 3 hides it.
        if (controlType == 2) {
            mFrameLayout.setVisibility(View.GONE);
            mIdUserIconBorderAnZhu.setVisibility(View.VISIBLE);
        } else if (controlType == 3) {
            mPauseInflate.setVisibility(View.GONE);
        }
    }

    private void setFloatOverallColor(int type) {
        int color;
        if (type == 1) {
            color = Color.argb(writingTransparency, 26, 250, 41);
        } else {
            color = Color.argb(writingTransparency, 255, 0, 0);
        }
        mStepText.setTextColor(color);
        mIdTimer.setTextColor(color);
        mPauseStep.setTextColor(color);
        mIdCirculationNum.setTextColor(Color.argb(writingTransparency, 255, 255, 255));
        int stroke = type == 1 ? Color.parseColor("#1AFA29") : Color.parseColor("#ff0000");
        ((GradientDrawable) mIdUserHImgBorderAnZhu.getBackground().mutate()).setStroke(2, stroke);
        ((GradientDrawable) mIdUserIconBorderAnZhu.getBackground().mutate()).setStroke(2, stroke);
    }

    /** Shows the log button while run logs are being kept or written. */
    public void updateLog() {
        boolean logOn = SaveConfig.getIsShowLog() > 0 || StartPlusConfig.getSavePlusStartLogSet();
        mLogButton.setVisibility(logOn ? View.VISIBLE : View.GONE);
    }

    /** The "keep run logs" setting changed. */
    public void savePlusLogUiUpdate() {
        updateLog();
    }

    /**
     * The run timer: 1 starts or resumes, 2 pauses, 3 stops and resets to zero.
     */
    public void ChronometerControl(int type) {
        switch (type) {
            case 1:
                if (!timerRunning) {
                    timerRunning = true;
                    mIdTimer.setBase(SystemClock.elapsedRealtime() - elapsedMs);
                    mIdTimer.start();
                }
                break;
            case 2:
                if (timerRunning) {
                    timerRunning = false;
                    elapsedMs = SystemClock.elapsedRealtime() - mIdTimer.getBase();
                    mIdTimer.stop();
                }
                break;
            case 3:
                timerRunning = false;
                elapsedMs = 0;
                mIdTimer.stop();
                mIdTimer.setBase(SystemClock.elapsedRealtime());
                mIdTimer.setText("00:00:00");
                break;
        }
    }

    public void pauseClickUiUpdate(TopClickTypeBean msgBean) {
        ChronometerControl(2);
        setFloatOverallColor(1);
        mPauseButton.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.VISIBLE);
        mStopButton.setVisibility(View.GONE);
        mExitButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msgBean.getMsg())) {
            mStepText.setText(msgBean.getMsg());
        }
    }

    public void resumeClickUiUpdate(TopClickTypeBean msgBean) {
        ChronometerControl(1);
        setFloatOverallColor(2);
        mPlayButton.setVisibility(View.GONE);
        mPauseButton.setVisibility(View.VISIBLE);
        mStopButton.setVisibility(View.VISIBLE);
        mExitButton.setVisibility(View.GONE);
    }

    /** A step started (or the state changed): step text, step and round counters, buttons. */
    public void showClickUiUpdate(TopClickTypeBean msgBean) {
        if (mAutoThread != null && mAutoThread.isStopped()) {
            return; // a step's update that arrives after 停止
        }
        boolean hidden = SPUtils.getBoolean(MyApp.getContext(), "id_running_hidden_overlay", false)
                || (isVoice && StartAutoUtil.voiceCallback) || controlType == 3;
        mPauseInflate.setVisibility(hidden ? View.GONE : View.VISIBLE);
        boolean paused = SDK.pause || (mAutoThread != null && mAutoThread.pause);
        mPlayButton.setVisibility(paused ? View.VISIBLE : View.GONE);
        mPauseButton.setVisibility(paused ? View.GONE : View.VISIBLE);
        if (paused) {
            mStopButton.setVisibility(View.GONE);
            mExitButton.setVisibility(View.VISIBLE);
            ChronometerControl(2);
            setFloatOverallColor(1);
        }
        mStepText.setText(msgBean.getMsg());
        int nowNum = 0;
        int allNum = enabledStepCount();
        int round = 0;
        if (mAutoThread != null) {
            ExecutePauseBean progress = mAutoThread.getExecutePauseBean();
            nowNum = progress.getNowNum() + 1;
            allNum = progress.getAllNum();
            round = mAutoThread.getNowRepeat();
        }
        mPauseStep.setText(String.format("%d/%d", Math.min(nowNum, allNum), allNum));
        mIdCirculationNum.setText(String.format("%d/%d", round, mDoAutoBean.getAutoBean().getRepeatNum()));
        if (nowNum == 1) {
            showMasking();
        }
    }

    /** On the first step, the masking layer shows the cover picture or the tap markers if set. */
    private void showMasking() {
        boolean cover = SPUtils.getBoolean(mContext, "id_running_cover_screen", false);
        boolean ordinate = SPUtils.getBoolean(mContext, "id_running_show_ordinate", false);
        View masking = StartAutoUtil.mPauseMasking;
        if (masking == null || (!cover && !ordinate)) {
            return;
        }
        String picPath = SPUtils.getStringData(mContext, "id_running_cover_screen_pic_path", "");
        masking.findViewById(R.id.IdMaskingPicAnZhu).setVisibility(cover && !picPath.isEmpty() ? View.VISIBLE : View.GONE);
        masking.findViewById(R.id.IdMaskingDefAnZhu).setVisibility(cover && picPath.isEmpty() ? View.VISIBLE : View.GONE);
        if (cover && !picPath.isEmpty()) {
            Glide.with(mContext).load(picPath).into((ImageView) masking.findViewById(R.id.IdMaskingPicAnZhu));
        }
        masking.findViewById(R.id.IdPointviewAnZhu).setVisibility(View.GONE);
        FloatManager.show(InitFloatBean.FloatType.masking);
    }

    /** Hides the bar (the run itself is stopped by the caller). */
    public void exitClickUiUpdate() {
        executeIsShowFloat = false;
        if (mPauseInflate != null) {
            mPauseInflate.setVisibility(View.GONE);
        }
        if (FloatWindow.get(floatTag) != null) {
            FloatWindow.get(floatTag).hide();
        }
        FloatManager.hide(InitFloatBean.FloatType.masking);
    }
}
