package com.android.anzhu.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 语音悬浮窗里起伏的声波条
 */
public class VoiceView extends View {
    private static final int BAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase = 0;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#4897FF"));
    }

    /**
     * 开始声波动画，已在播放时不重复开始
     */
    public void startAnim() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(animation -> {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() / (BAR_COUNT * 2f + 1);
        mPaint.setStrokeWidth(barWidth);
        for (int i = 0; i < BAR_COUNT; i++) {
            // 每条错开相位，高度在 30% 到 100% 之间起伏
            float level = 0.3f + 0.7f * (float) Math.abs(Math.sin(Math.PI * (mPhase + (float) i / BAR_COUNT)));
            float half = getHeight() * level / 2;
            float x = barWidth * (i * 2 + 1.5f);
            canvas.drawLine(x, getHeight() / 2f - half, x, getHeight() / 2f + half, mPaint);
        }
    }
}
