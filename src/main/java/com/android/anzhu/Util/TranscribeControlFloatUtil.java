/*
 * Shows a floating recording control bar with a project name, an elapsed-time label, a flickering
 * indicator and buttons for pause, resume, stop and undo-step, each passed on to a callback
 * supplied by the caller. setFloatTranscribeControl builds the dialog through the Accessibility
 * helper, binds every view into static fields and then calls setFloatConfig, which resizes and
 * restyles those views from a JSON config in shared preferences and picks a collapsed display
 * mode. Two Handler loops share this static state: one counts recording seconds into miss and
 * reports them, and the other folds an expanded bar back to its head icon after about eleven
 * seconds with no button press. All state is static, so a new setup call replaces the previous
 * view references.
 */
package com.android.anzhu.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.Bean.SQL.TranscribeControlFloatBean;
import com.android.anzhu.R;
import com.android.anzhu.View.TranscribeIndicator;
import com.android.anzhu.View.XCRoundImageView;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.maple.filepickerlibrary.util.ConvertUtils;

import java.util.Objects;
import java.util.UUID;

/**
 * 录制控制栏
 * 显示录制测试的悬浮窗
 */
public class TranscribeControlFloatUtil {

    private static String TAG = "TranscribeControlFloat";

    private static final int floatHeightDp = 40;        //基础对话框高度
    /**
     * Pixel sizes converted from the dp bases on each setup call; they are the full-size reference
     * that the config scales from.
     */
    private static int floatHeightPx;

    private static final int textSizeDp = 10;          //基础文字大小
    private static int newTextSizePx;

    private static final int floatWidthDp = 220;        //基础对话框宽度
    private static int floatWidthPx;

    /**
     * Only setFloatConfig writes the scaled sizes, so they stay 0 until a stored config has been
     * applied.
     */
    private static int newFloatHeightPx;               //新对话框高度
    private static int newFloatWidthPx;                //新对话框宽度

    private static final int headPhotoDp = 35;          //基础头像大小
    private static int headPhotoPx;
    private static int newHeadPhotoPx;                 //新头像大小

    /**
     * Read from the stored config: 2 collapses the bar to the round head icon, 3 collapses it to a
     * thin vertical strip, and any other value keeps the full panel shown.
     */
    private static int controlType;                    //控制栏类型

    private static Dialog mFloatTranscribeControl;                   //录制对话框

    private static TranscribeControlFloatBean transcribeConfigBean;   //录制悬浮窗控件大小参数

    private static XCRoundImageView mIdUserHImgIconAnZhu;     //美化头像（缩小使用）
    private static LinearLayout mIdPauseLayoutAnZhu;          //录制面板
    private static LinearLayout mIdWeltAnZhu;                 //竖条（缩小使用）
    private static XCRoundImageView IdUserHImgAnZhu;          //录制头像

    //悬浮弹窗控件大小控制
    public static int controlSize = 50;

    /**
     * Used as an alpha value from 0 to 255 for the panel background.
     */
    public static int controlTransparency = 150; //控件透明度控制

    /**
     * Used as the alpha of the white text colour, from 0 to 255.
     */
    public static int writingTransparency = 150; //文字透明度

    private static TranscribeIndicator indicator;

    private static Context mContext;

    private static transcribeControlFloatCallback mCallback;

    private static Chronometer ContinueTime;                 //录制时间显示
    /**
     * Elapsed recording seconds, counted up by runnableTime and formatted by FormatMiss.
     */
    private static int miss = 0;                             //此次录制时间

    /**
    * @Note 展开第二栏的计时变量
    */
    private static int transitionTime = 0;
    /**
    * @Note 展开第二栏的runnable
    */
    static Handler handler = new Handler();
    /**
     * Auto-collapse loop for display type 2. Once the icon is tapped open, it runs every second,
     * and on the 11th run without a button press (each button click resets transitionTime) it
     * hides the panel and shrinks the dialog back to the head icon. It stops reposting itself only
     * at that collapse.
     */
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            transitionTime++;
            if (transitionTime > 10) {
                transitionTime = 0;
                mIdUserHImgIconAnZhu.setVisibility(View.VISIBLE);
                mIdPauseLayoutAnZhu.setVisibility(View.GONE);
                Accessibility.getInstance().setDialogSize(newHeadPhotoPx, newHeadPhotoPx);
            } else {
                // Removing first keeps a single pending run, even if a tap on the icon has already
                // posted one.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
    * @Note 计时器
    */
    private static boolean timerRunning;
    static Handler handlerTime = new Handler();
    /**
     * One-second tick of the recording timer. It reposts itself until ChronometerControl pauses or
     * resets it, so timerRunning must match whether a post is pending, and ContinueTime must be
     * bound before the first tick.
     */
    static Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            miss = miss + 1;
            // The Chronometer is only used as a text label here; the time it shows comes from
            // miss, not from its own clock.
            ContinueTime.setText(FormatMiss(miss));
            if (mCallback != null) {
                mCallback.missChange(miss);
            }
            handlerTime.removeCallbacks(runnableTime);
            handlerTime.postDelayed(runnableTime, 1000);
        }
    };

    /**
     * @Note 录制悬浮控件
     */
    public static void setFloatTranscribeControl(Context context, String AutoId, String ProjectName, transcribeControlFloatCallback callback) {
        LogUtil.d(TAG, "setFloatTranscribeControl: " + AutoId);
        mContext = context;
        mCallback = callback;
        floatHeightPx = ConvertUtils.toPx(mContext, floatHeightDp);
        floatWidthPx = ConvertUtils.toPx(mContext, floatWidthDp);
        headPhotoPx = ConvertUtils.toPx(mContext, headPhotoDp);

        //重置窗口位置
        Accessibility.getInstance().mX = 0;
        Accessibility.getInstance().mY = 0;
        mFloatTranscribeControl = Accessibility.getInstance().getDialog(R.layout.layout_float_transcribe, floatWidthPx, floatHeightPx,
                false, true, true, 0, 0, new Accessibility.DialogCallback() {
                    @Override
                    public void touchLetGo() {
                        // In type 3 the bar folds back to the 10 dp strip whenever this callback
                        // fires; the null checks cover a call that arrives before the views below
                        // are bound.
                        if (controlType == 3 && mIdWeltAnZhu != null && mIdPauseLayoutAnZhu != null) {
                            mIdWeltAnZhu.setVisibility(View.VISIBLE);
                            mIdPauseLayoutAnZhu.setVisibility(View.GONE);
                            Accessibility.getInstance().setDialogSize(ConvertUtils.toPx(mContext, 10), newFloatHeightPx);
                        }
                    }
                    @Override
                    public void clickDialogOuter() {

                    }
                    @Override
                    public void onTOuch(View v, MotionEvent event) {

                    }
                });

        IdUserHImgAnZhu = (XCRoundImageView) mFloatTranscribeControl.findViewById(R.id.IdUserHImgAnZhu);
        mIdUserHImgIconAnZhu = (XCRoundImageView) mFloatTranscribeControl.findViewById(R.id.IdUserHImgIconAnZhu);
        mIdWeltAnZhu = (LinearLayout) mFloatTranscribeControl.findViewById(R.id.IdWeltAnZhu);

        //设置头像
        String autoIcon = FileUtils.getAutoIconPathByAutoID(AutoId + "_temp");
        if (TextUtils.isEmpty(autoIcon)) {
            autoIcon = FileUtils.getAutoIconPathByAutoID(AutoId);
        }

        if (!TextUtils.isEmpty(autoIcon)) {
            // Each load gets a random UUID signature, so Glide's cache key differs every time and
            // an icon rewritten at the same path is read again instead of being served from the
            // cache. Both image views, the panel one and the collapsed head icon, show the same
            // picture.
            Glide.with(mContext)
                    .load(autoIcon)
                    .apply(new RequestOptions()
                            .signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(IdUserHImgAnZhu);

            Glide.with(mContext)
                    .load(autoIcon)
                    .apply(new RequestOptions()
                            .signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(mIdUserHImgIconAnZhu);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.icon)
                    .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(IdUserHImgAnZhu);

            Glide.with(mContext)
                    .load(R.drawable.icon)
                    .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(mIdUserHImgIconAnZhu);
        }

        ((TextView) mFloatTranscribeControl.findViewById(R.id.id_project_name)).setText(ProjectName);

        indicator = (TranscribeIndicator) mFloatTranscribeControl.findViewById(R.id.IdIndicatorAnZhu);
        ContinueTime = (Chronometer) mFloatTranscribeControl.findViewById(R.id.IdContinueTimeAnZhu);

        //将局部变量置为公共变量，用于后期调整参数
        mIdPauseLayoutAnZhu = (LinearLayout) mFloatTranscribeControl.findViewById(R.id.IdPauseLayoutAnZhu);

        //参数设置
        setFloatConfig();

        //设置暂停监听
        mFloatTranscribeControl.findViewById(R.id.IdPauseAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause stops the indicator, swaps to the play button, stops the second counter,
                // tells the caller and restarts the auto-collapse count.
                indicator.stopFlickering();
                mFloatTranscribeControl.findViewById(R.id.IdPlayAnZhu).setVisibility(View.VISIBLE);
                mFloatTranscribeControl.findViewById(R.id.IdPauseAnZhu).setVisibility(View.GONE);
                ChronometerControl(2);
                callback.pauseTranscribe();
                transitionTime = 0;
            }
        });
        mFloatTranscribeControl.findViewById(R.id.IdPauseAnZhu).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches on each button are forwarded so the bar can be dragged from any of them;
                // returning false lets the button still receive its click.
                Accessibility.getInstance().dialogFollowFingerMove(motionEvent,
                        mFloatTranscribeControl.getWindow().getAttributes(), true);
                return false;
            }
        });

        mFloatTranscribeControl.findViewById(R.id.IdPlayAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indicator.restartFlickering();
                mFloatTranscribeControl.findViewById(R.id.IdPlayAnZhu).setVisibility(View.GONE);
                mFloatTranscribeControl.findViewById(R.id.IdPauseAnZhu).setVisibility(View.VISIBLE);
                ChronometerControl(1);
                callback.startTranscribe();
                transitionTime = 0;
            }
        });
        mFloatTranscribeControl.findViewById(R.id.IdPlayAnZhu).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Accessibility.getInstance().dialogFollowFingerMove(motionEvent,
                        mFloatTranscribeControl.getWindow().getAttributes(), true);
                return false;
            }
        });

        mFloatTranscribeControl.findViewById(R.id.IdStopTranscribeAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop only halts the indicator and notifies the caller; the timer and the play
                // and pause buttons are left as they are.
                indicator.stopFlickering();
                callback.stopTranscribe();
                transitionTime = 0;
            }
        });
        mFloatTranscribeControl.findViewById(R.id.IdStopTranscribeAnZhu).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Accessibility.getInstance().dialogFollowFingerMove(motionEvent,
                        mFloatTranscribeControl.getWindow().getAttributes(), true);
                return false;
            }
        });

        mFloatTranscribeControl.findViewById(R.id.IdRevocationTranscribeAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo-step leaves the timer and the indicator untouched.
                callback.cancelStep();
                transitionTime = 0;
            }
        });
        mFloatTranscribeControl.findViewById(R.id.IdRevocationTranscribeAnZhu).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Accessibility.getInstance().dialogFollowFingerMove(motionEvent,
                        mFloatTranscribeControl.getWindow().getAttributes(), true);
                return false;
            }
        });

        // The bar opens in the recording state: the indicator flickers, the pause button is
        // visible and the play button is hidden.
        indicator.restartFlickering();
        mFloatTranscribeControl.show();
        mFloatTranscribeControl.findViewById(R.id.IdPlayAnZhu).setVisibility(View.GONE);
        mFloatTranscribeControl.findViewById(R.id.IdPauseAnZhu).setVisibility(View.VISIBLE);
        // Reset before start. Reset clears timerRunning, so start always posts a fresh tick even if an
        // earlier session left timerRunning set.
        ChronometerControl(3);
        ChronometerControl(1);
    }
    /**
     * Needs mContext and every view field set by setFloatTranscribeControl, because it resizes,
     * recolours and re-listens those views directly.
     */
    public static void setFloatConfig(){
        String StringFloatConfig = SPUtils.getStringData(mContext, "transcribe_float_config", "");
        // With no stored config nothing changes: the layout defaults stay, and the scaled size
        // fields and controlType keep their earlier values.
        if (Objects.equals(StringFloatConfig, "")) {
            return;
        }
        transcribeConfigBean = new Gson().fromJson(StringFloatConfig, TranscribeControlFloatBean.class);

        //设置透明度
        controlTransparency=transcribeConfigBean.getControlTransparency();
        //直接设置大小参数，进行悬浮框的大小参数变化
        controlSize = transcribeConfigBean.getControlSize();

        writingTransparency = transcribeConfigBean.getWritingTransparency();

        //设置对话框大小
        newFloatHeightPx = floatHeightPx - (int) (floatHeightPx * ((50 - controlSize) / 100.0));
        newFloatWidthPx = floatWidthPx - (int) (floatWidthPx * ((50 - controlSize) / 100.0));
        newHeadPhotoPx = headPhotoPx - (int) (headPhotoPx * ((50 - controlSize) / 100.0));
        //设置文字大小
        newTextSizePx = textSizeDp - (int) ((50 - controlSize) / 100.0 * textSizeDp);

        // The dialog window and the panel get the same scaled size; the strip keeps a fixed 10 dp
        // width and only follows the scaled height.
        Accessibility.getInstance().setDialogSize(newFloatWidthPx,newFloatHeightPx);
        mIdPauseLayoutAnZhu.setLayoutParams(new LinearLayout.LayoutParams(newFloatWidthPx, newFloatHeightPx));
        IdUserHImgAnZhu.setLayoutParams(new LinearLayout.LayoutParams(newHeadPhotoPx, newHeadPhotoPx));
        mIdUserHImgIconAnZhu.setLayoutParams(new LinearLayout.LayoutParams(newHeadPhotoPx, newHeadPhotoPx));
        mIdWeltAnZhu.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.toPx(mContext, 10), newFloatHeightPx));

        //设置文字大小
        ((TextView) mFloatTranscribeControl.findViewById(R.id.id_project_name)).setTextSize(newTextSizePx);
        ((Chronometer) mFloatTranscribeControl.findViewById(R.id.IdContinueTimeAnZhu)).setTextSize(newTextSizePx);

        //设置背面透明度大小
        mIdPauseLayoutAnZhu.getBackground().setAlpha(transcribeConfigBean.getControlTransparency());

        //设置文字透明度
        ((TextView) mFloatTranscribeControl.findViewById(R.id.id_project_name)).setTextColor(Color.argb(transcribeConfigBean.getWritingTransparency(), 255 ,255, 255));
        ((Chronometer) mFloatTranscribeControl.findViewById(R.id.IdContinueTimeAnZhu)).setTextColor(Color.argb(transcribeConfigBean.getWritingTransparency(), 255 ,255, 255));

        //设置显示类型
        controlType = transcribeConfigBean.getControlType();
        // Type 2 opens collapsed to a square of the scaled head size. Tapping the icon expands the
        // full panel and starts the auto-collapse loop.
        if (controlType == 2) {
            mIdUserHImgIconAnZhu.setVisibility(View.VISIBLE);
            mIdPauseLayoutAnZhu.setVisibility(View.GONE);
            Accessibility.getInstance().setDialogSize(newHeadPhotoPx, newHeadPhotoPx);

            mIdUserHImgIconAnZhu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Accessibility.getInstance().dialogFollowFingerMove(motionEvent,
                            mFloatTranscribeControl.getWindow().getAttributes(), true);
                    return false;
                }
            });
            mIdUserHImgIconAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIdUserHImgIconAnZhu.setVisibility(View.GONE);
                    mIdPauseLayoutAnZhu.setVisibility(View.VISIBLE);
                    Accessibility.getInstance().setDialogSize(newFloatWidthPx, newFloatHeightPx);
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }
            });
        } else if (controlType == 3) {
            // Type 3 opens as a strip 10 dp wide. A tap expands the panel, and touchLetGo in the
            // dialog callback folds it back; there is no timed collapse in this mode.
            mIdWeltAnZhu.setVisibility(View.VISIBLE);
            mIdPauseLayoutAnZhu.setVisibility(View.GONE);
            Accessibility.getInstance().setDialogSize(ConvertUtils.toPx(mContext, 10), newFloatHeightPx);

            mIdWeltAnZhu.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Accessibility.getInstance().dialogFollowFingerMove(motionEvent,
                            mFloatTranscribeControl.getWindow().getAttributes(), true);
                    return false;
                }
            });
            mIdWeltAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIdWeltAnZhu.setVisibility(View.GONE);
                    mIdPauseLayoutAnZhu.setVisibility(View.VISIBLE);
                    Accessibility.getInstance().setDialogSize(newFloatWidthPx, newFloatHeightPx);
                }
            });
        }
    }

    /**
     * @Note 显示录制悬浮窗
     */
    public static void showTranscribeControlFloat(){
        // Both methods do nothing before the first setup call. Hiding does not stop either Handler
        // loop, so show brings back the same running state.
        if (mFloatTranscribeControl != null) {
            mFloatTranscribeControl.show();
        }
    }

    /**
     * @Note 隐藏录制悬浮窗
     */
    public static void hideTranscribeControlFloat(){
        if (mFloatTranscribeControl != null) {
            mFloatTranscribeControl.hide();
        }
    }

    /**
     * 控制计时器
     * @param operation 1:开始，2：暂停，3：重置
     */
    public static void ChronometerControl(int operation) {
        // 1 starts, 2 pauses and 3 resets. timerRunning records whether a tick is pending, so a repeated
        // start or pause does nothing. Reset needs ContinueTime to be bound and reports 0 to the
        // callback.
        switch (operation) {
            case 1:
                if (!timerRunning) {
                    timerRunning = true;
                    // The first tick comes one second later; runnableTime then reposts itself.
                    handlerTime.postDelayed(runnableTime, 1000);
                }
                break;
            case 2:
                if (timerRunning) {
                    timerRunning = false;
                    handlerTime.removeCallbacks(runnableTime);
                }
                break;
            case 3:
                handlerTime.removeCallbacks(runnableTime);
                miss = 0;
                ContinueTime.setText(FormatMiss(miss));
                if (mCallback != null) {
                    mCallback.missChange(miss);
                }
                timerRunning = false;
                break;
        }
    }

    /**
     * Note 格式化时，分，秒的位数
     */
    public static String FormatMiss(int miss) {
        String hh, mm, ss;
        int h, m, s;
        // Splits the seconds into hours, minutes and seconds and pads each to two digits: 3725
        // gives 1, 2 and 5, formatted as "01:02:05". Hours above 99 print in full, so 360000 gives
        // "100:00:00".
        h = miss / 3600;
        m = miss % 3600 / 60;
        s = miss % 3600 % 60;
        if (h > 9) hh = h + "";
        else hh = "0" + h;
        if (m > 9) mm = m + "";
        else mm = "0" + m;
        if (s > 9) ss = s + "";
        else ss = "0" + s;
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * Implemented by the caller of setFloatTranscribeControl. The button handlers call the first
     * four methods; missChange receives the elapsed seconds on each tick and 0 on reset.
     */
    public interface transcribeControlFloatCallback {
        public void startTranscribe();
        public void pauseTranscribe();
        public void stopTranscribe();
        public void cancelStep();
        public void missChange(int second);
    }

}
