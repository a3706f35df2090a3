/*
 * Shows and drives a floating voice-assistant panel drawn over other apps. setVoiceFloat builds
 * the window once and keeps its views in static fields, and the other methods reuse those fields.
 * Work posted to the main looper updates a status line that animates trailing dots. A timed colour
 * cycle tints the header while recognition is pending, and a numbered option list can be shown.
 * showVoiceFloat builds the window first if needed, but the other view methods expect the window
 * to exist already.
 */
package com.android.anzhu.Util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.VoiceAssistantSettingActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.R;
import com.android.anzhu.View.VoiceView;
import com.android.anzhu.View.XCRoundImageView;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.yhao.floatwindow.FloatWindow;

import java.util.List;
import java.util.UUID;

public class VoiceFloatUtil {
    private static String TAG = "VoiceFloatUtil";
    private static Context mContext;
    private static VoiceView voiceView;
    private static LinearLayout voiceHeadAnZhu;
    private static LinearLayout voiceConfigAnZhu;
    private static XCRoundImageView voiceSetHeadAnZhu;
    private static TextView voiceUserText;
    private static TextView receptionText;
    private static RecyclerView mIdRecyclerviewAnZhu;
    private static ListAdapter adapter;

    private static Handler receptionHandler;
    private static View mFloatVoice;
    private static boolean isShowing = false;
    private static Intent mIntent;
    private static boolean isReception = false;
    private static String initialReceptionText;

    /**
     * Builds the floating window and caches every child view that later calls touch. It must run
     * before setVoiceText, setReceptionInstruct, waitNetConnect, waitListing and hideOption, which
     * use those cached views directly.
     */
    public static void setVoiceFloat(Context context) {
        LogUtil.d(TAG, "setVoiceFloat: 调用了");
        mContext = context;
        receptionHandler = new Handler();
        // Removes any earlier window with the same tag first, so calling this again replaces the
        // old window instead of clashing with it.
        FloatWindow.destroy("floatViewVoice");
        FloatWindow.B builder;
        mFloatVoice = View.inflate(mContext, R.layout.layout_float_voice, null);
        // Inside a running accessibility service the window uses the accessibility overlay type.
        // Otherwise it falls back to the app overlay type, or to the phone window type before
        // Android O.
        if (Accessibility.getInstance() != null) {
            builder = FloatWindow.with(Accessibility.getInstance());
            builder.setView(mFloatVoice).setTag("floatViewVoice");
            builder.setWindowType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
        } else {
            builder = FloatWindow.with(mContext);
            builder.setView(mFloatVoice).setTag("floatViewVoice");
            builder.setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        int startX = 0;
        // The window is 30% of the real screen height and starts at 70% minus the navigation bar.
        // For example, with a 2000 px screen and a 100 px bar, height=600 and startY=1300, so the
        // bottom edge sits at 1900, just above the bar.
        int height = (int) (DpUtil.realScreenHeight() * 0.3);
        int startY = (int) (DpUtil.realScreenHeight() * 0.7) - DpUtil.getNavigationHeight();
        builder.setMoveType(1)//位置变换方式
                .setWidth(0, 1)   //设置悬浮控件宽高
                .setHeight(height)
                .setX(startX)   //设置悬浮控件位置
                .setY(startY)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())//位置变换过程中的动画
                .build();
        voiceView = mFloatVoice.findViewById(R.id.IdVoiceView);
        voiceHeadAnZhu = mFloatVoice.findViewById(R.id.IdVoiceHeadAnZhu);
        voiceConfigAnZhu = mFloatVoice.findViewById(R.id.IdVoiceConfigAnZhu);
        voiceSetHeadAnZhu = mFloatVoice.findViewById(R.id.IdVoiceSetHeadAnZhu);
        voiceUserText = mFloatVoice.findViewById(R.id.IdVoiceText);
        receptionText = mFloatVoice.findViewById(R.id.IdReceptionText);
        mIdRecyclerviewAnZhu = mFloatVoice.findViewById(R.id.IdRecyclerviewAnZhu);
        mIdRecyclerviewAnZhu.setVisibility(View.GONE);
        // The header and the config area both open the same settings screen. NEW_TASK is required
        // because mContext may not be an Activity.
        voiceHeadAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, VoiceAssistantSettingActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                mContext.startActivity(mIntent);
            }
        });
        voiceConfigAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, VoiceAssistantSettingActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Builds the window lazily from the application context on first use. It then restarts the
     * voice animation, reloads the avatar and shows the window through FloatManager. Any option
     * list left from an earlier round is hidden again.
     */
    public static void showVoiceFloat() {
        if (mFloatVoice == null) {
            setVoiceFloat(MyApp.getContext());
        }
        voiceView.startAnim();
        setVoiceHead();
        isShowing = true;
        FloatManager.show(InitFloatBean.FloatType.voice);
        mIdRecyclerviewAnZhu.setVisibility(View.GONE);
    }

    /**
     * Clears every pending dot-animation step on receptionHandler, so the status text stops
     * updating while the window is hidden.
     */
    public static void hideVoiceFloat() {
        isShowing = false;
        if (receptionHandler != null) {
            receptionHandler.removeCallbacksAndMessages(null);
        }
        FloatManager.hide(InitFloatBean.FloatType.voice);
    }

    /**
     * Loads the saved custom avatar if its path is non-empty, otherwise the default icon. A fresh
     * random UUID signature makes each load miss Glide's cache, so a file replaced at the same
     * path still shows its new image.
     */
    public static void setVoiceHead() {
        String voice_temp = FileUtils.getAutoIconPathByAutoID("voice_temp");
        if (!TextUtils.isEmpty(voice_temp)) {
            Glide.with(mContext)
                    .load(voice_temp)
                    .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(voiceSetHeadAnZhu);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.icon)
                    .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(voiceSetHeadAnZhu);
        }
    }

    public static boolean isShowing() {
        return isShowing;
    }

    /**
     * Switches from the animated status line to the recognised user text. It touches views
     * directly, so the caller must already be on the main thread. Setting isReception to false
     * stops the dot loop at its next step.
     */
    public static void setVoiceText(String text) {
        voiceUserText.setVisibility(View.VISIBLE);
        receptionText.setVisibility(View.GONE);
        voiceUserText.setText(text);
        isReception = false;
    }

    /**
     * Posts to the main thread so any thread can call it. Removing queued callbacks first keeps
     * exactly one dot loop running. The text is stored as initialReceptionText so the loop can
     * reset to it.
     */
    public static void setReceptionInstruct(String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            receptionHandler.removeCallbacksAndMessages(null);
            isReception = true;
            initialReceptionText = text;
            voiceUserText.setVisibility(View.GONE);
            receptionText.setVisibility(View.VISIBLE);
            setReceptionMove(text, 0);
        });


    }

    /**
     * Shared between waitNetConnect and waitListing. Null means no waiting animation is in
     * progress.
     */
    static ValueAnimator waitAnimator;

    /**
     * Cycles the header tint red, green and blue while recognition is pending. A ValueAnimator
     * from 0 to 3 over 200 ms gives values 0, 1 and 2 to the switch, and the end value 3 hits the
     * default case and leaves the colour as it is.
     */
    public static void waitNetConnect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // If the animator is already running, it is restarted rather than rebuilt, and the
            // status text is not set again.
            if (waitAnimator != null && waitAnimator.isRunning()) {
                LogUtil.d(TAG, "waitNetConnect: 已开始，不再新设");
                waitAnimator.cancel();
                waitAnimator.start();
            } else {
                waitAnimator = ValueAnimator.ofInt(0, 3);
                waitAnimator.setDuration(200);
                // This posts its own main-thread task, so the text change happens after this block
                // finishes.
                setReceptionInstruct("正在识别语音，请稍后");
                waitAnimator.setRepeatMode(ValueAnimator.RESTART);
                waitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    String TAG = "内部动画";

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (int) valueAnimator.getAnimatedValue();
                        voiceHeadAnZhu.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
                        switch (value) {
                            case 1:
                                voiceHeadAnZhu.setBackgroundTintList(ColorStateList.valueOf(Color.GREEN));
                                break;
                            case 2:
                                voiceHeadAnZhu.setBackgroundTintList(ColorStateList.valueOf(Color.BLUE));
                                break;
                            case 0:
                                voiceHeadAnZhu.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                                break;
                            default:
                                break;
                        }
                    }
                });
                // 给ValueAnimator添加监听器，监听动画是否已经执行完毕
                waitAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animator) {
                        animator.start();
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animator) {

                    }
                });
                waitAnimator.start();
            }
        });
    }

    /**
     * Ends the waiting state only if waitNetConnect started it. It drops the animator so the next
     * waitNetConnect builds a new one, sets the status to the listening prompt and tints the
     * header gray.
     */
    public static void waitListing() {
        LogUtil.d(TAG, "waitListing: ");
        if (waitAnimator != null) {
            waitAnimator.cancel();
            waitAnimator.removeAllUpdateListeners();
            waitAnimator.removeAllListeners();
            waitAnimator = null;
            setReceptionInstruct("请讲");
            voiceHeadAnZhu.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
            voiceHeadAnZhu.setBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
        }
    }

    /**
     * Appends " ." once a second to the previous output, and after three steps starts again from
     * initialReceptionText. For example, "请讲" becomes "请讲 .", then "请讲 . .", then "请讲 . . .", and
     * on the call with i=3 it resets to "请讲 .". The chain goes on only while isReception is true.
     */
    public static void setReceptionMove(String text, int i) {
        if (i >= 3) {
            i = 0;
            text = initialReceptionText;
        }
        String text_str = text + " .";
        receptionText.setText(text_str);
        i++;
        if (isReception) {
            // The lambda needs an effectively final copy because i changes above.
            int finalI = i;
            receptionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setReceptionMove(text_str, finalI);
                }
            }, 1000);
        }
    }

    /**
     * An empty list is ignored. Otherwise, on the main thread, it shows the window and replaces
     * the adapter with a single-column list built from the new data.
     */
    public static void setOption(List<List<String>> list) {
        if (list.size() > 0) {
            new Handler(Looper.getMainLooper()).post(() -> {
                showVoiceFloat();
                mIdRecyclerviewAnZhu.setVisibility(View.VISIBLE);
                mIdRecyclerviewAnZhu.setLayoutManager(new GridLayoutManager(mContext, 1));
                adapter = new ListAdapter(mContext, list);
                mIdRecyclerviewAnZhu.setAdapter(adapter);
            });
        }
    }

    public static void hideOption() {
        mIdRecyclerviewAnZhu.setVisibility(View.GONE);
    }

    /**
     * Binds each inner list as one row. Only the first string is shown, prefixed by its 1-based
     * position, so a list like [["打开相册", ...]] gives "1.打开相册". Every inner list needs at least one
     * entry, or the get(0) call fails.
     */
    public static class ListAdapter extends RecyclerView.Adapter {
        private List<List<String>> data;
        private Context context;

        public ListAdapter(Context context, List<List<String>> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(context, R.layout.voice_tab, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            //显示赋值控件
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            autoViewHolder.itemTextT.setText((position + 1) + "." + data.get(position).get(0));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            private TextView itemTextT;

            public AutoViewHolder(View itemView) {
                super(itemView);
                itemTextT = itemView.findViewById(R.id.IdItemTextTAnZhu);
            }
        }

    }
}
