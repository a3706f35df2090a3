// Replacement for the colorpicker library's ColorPickerView (not served by any registry): a
// hue/saturation wheel with brightness and alpha sliders that reports colours to ColorObservers.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout {
    private final float[] mHsv = {0f, 0f, 1f};
    private int mAlpha = 255;
    private boolean mOnlyUpdateOnTouchEventUp;
    private final List<ColorObserver> mObservers = new ArrayList<>();
    private final Wheel mWheel;
    private final Slider mBrightness;
    private final Slider mAlphaSlider;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        mWheel = new Wheel(context);
        addView(mWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBrightness = new Slider(context, false);
        mAlphaSlider = new Slider(context, true);
        for (Slider s : new Slider[]{mBrightness, mAlphaSlider}) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (32 * dp));
            lp.topMargin = (int) (12 * dp);
            addView(s, lp);
        }
    }

    /** Sets the colour without a touch; observers hear it with fromUser false. */
    public void setInitialColor(int color) {
        Color.colorToHSV(color, mHsv);
        mAlpha = Color.alpha(color);
        refresh();
        notifyObservers(false);
    }

    public void setEnabledBrightness(boolean enable) {
        mBrightness.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setEnabledAlpha(boolean enable) {
        mAlphaSlider.setVisibility(enable ? VISIBLE : GONE);
    }

    /** true: observers hear about a touch only when the finger is lifted. */
    public void setOnlyUpdateOnTouchEventUp(boolean onlyUpdateOnTouchEventUp) {
        mOnlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUp;
    }

    public void subscribe(ColorObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public int getColor() {
        return Color.HSVToColor(mAlpha, mHsv);
    }

    private void refresh() {
        mWheel.invalidate();
        mBrightness.invalidate();
        mAlphaSlider.invalidate();
    }

    private void notifyObservers(boolean fromUser) {
        int color = getColor();
        for (ColorObserver o : new ArrayList<>(mObservers)) {
            o.onColor(color, fromUser, true);
        }
    }

    private void onUserChange(MotionEvent event) {
        refresh();
        int action = event.getActionMasked();
        if (!mOnlyUpdateOnTouchEventUp || action == MotionEvent.ACTION_UP) {
            notifyObservers(true);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        }
    }

    /** Hue runs round the circle, saturation from the centre out; drawn at the current value. */
    private class Wheel extends View {
        private final Paint mHuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mSatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mDarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mCx, mCy, mRadius;

        Wheel(Context context) {
            super(context);
            mDarkPaint.setColor(Color.BLACK);
            mThumbPaint.setStyle(Paint.Style.STROKE);
            mThumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Square by default: as wide as allowed, as high as wide unless the height is fixed.
            int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? (int) (240 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, hMode == MeasureSpec.EXACTLY ? h : hMode == MeasureSpec.AT_MOST ? Math.min(w, h) : w);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mCx = w / 2f;
            mCy = h / 2f;
            mRadius = Math.max(1f, Math.min(w, h) / 2f - 8 * getResources().getDisplayMetrics().density);
            int[] hues = new int[7];
            for (int i = 0; i < 7; i++) {
                hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
            }
            mHuePaint.setShader(new SweepGradient(mCx, mCy, hues, null));
            mSatPaint.setShader(new RadialGradient(mCx, mCy, mRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawCircle(mCx, mCy, mRadius, mHuePaint);
            canvas.drawCircle(mCx, mCy, mRadius, mSatPaint);
            mDarkPaint.setAlpha((int) ((1f - mHsv[2]) * 255));
            canvas.drawCircle(mCx, mCy, mRadius, mDarkPaint);
            double angle = Math.toRadians(mHsv[0]);
            float x = mCx + (float) (Math.cos(angle) * mHsv[1] * mRadius);
            float y = mCy + (float) (Math.sin(angle) * mHsv[1] * mRadius);
            mThumbPaint.setColor(mHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(x, y, mThumbPaint.getStrokeWidth() * 3, mThumbPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - mCx;
            float dy = event.getY() - mCy;
            // Screen y points down, so atan2 grows clockwise, like the sweep gradient.
            mHsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            mHsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / mRadius);
            onUserChange(event);
            return true;
        }
    }

    /** A horizontal bar: brightness (black to the full colour) or alpha (clear to opaque). */
    private class Slider extends View {
        private final boolean mIsAlpha;
        private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Slider(Context context, boolean isAlpha) {
            super(context);
            mIsAlpha = isAlpha;
            mThumbPaint.setStyle(Paint.Style.STROKE);
            mThumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        }

        private float pad() {
            return getHeight() / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float pad = pad();
            float w = getWidth() - 2 * pad;
            if (w <= 0) {
                return;
            }
            int full = Color.HSVToColor(mIsAlpha ? mHsv : new float[]{mHsv[0], mHsv[1], 1f});
            int start = mIsAlpha ? (full & 0x00FFFFFF) : Color.BLACK;
            mBarPaint.setShader(new LinearGradient(pad, 0, pad + w, 0, start, full, Shader.TileMode.CLAMP));
            float top = getHeight() * 0.3f;
            canvas.drawRoundRect(pad, top, pad + w, getHeight() - top, top, top, mBarPaint);
            float value = mIsAlpha ? mAlpha / 255f : mHsv[2];
            mThumbPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(pad + value * w, getHeight() / 2f, pad * 0.6f, mThumbPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float pad = pad();
            float w = Math.max(1f, getWidth() - 2 * pad);
            float value = Math.max(0f, Math.min(1f, (event.getX() - pad) / w));
            if (mIsAlpha) {
                mAlpha = Math.round(value * 255);
            } else {
                mHsv[2] = value;
            }
            onUserChange(event);
            return true;
        }
    }
}
