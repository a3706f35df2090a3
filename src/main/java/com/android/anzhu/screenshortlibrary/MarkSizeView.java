package com.android.anzhu.screenshortlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 截图框选层：框选时区域外蒙上一层颜色，用户拖动画出矩形，松手后在矩形下方显示“取消/确定”两个按钮。
 * 确定时通过 onConfirm(Rect) 返回屏幕坐标的矩形，取消时清空并回调 onCancel，开始触摸时回调 onTouch。
 */
public class MarkSizeView extends View {

    public interface onClickListener {
        void onConfirm(Rect markedArea);

        void onTouch();

        void onCancel();

        void onConfirm(GraphicPath path);
    }

    /**
     * 自由绘制的图形区域；本控件只做矩形框选，不会回调这一种。
     */
    public static class GraphicPath {
    }

    private static final int MIN_SIZE_DP = 10;
    private static final int BUTTON_DP = 40;

    private final Paint mUnmarkedPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mMarkedArea = new Rect();
    private final RectF mConfirmArea = new RectF();
    private final RectF mCancelArea = new RectF();
    private final float mDensity;
    private int mStartX;
    private int mStartY;
    private boolean mIsMarking;
    private boolean mShowButtons;
    private onClickListener mOnClickListener;

    public MarkSizeView(Context context) {
        this(context, null);
    }

    public MarkSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mUnmarkedPaint.setColor(0x80000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * mDensity);
        mBorderPaint.setColor(0xFF4897FF);
        mButtonPaint.setColor(0xFF4897FF);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(16 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setmOnClickListener(onClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 区域外的颜色，设为 0 时不再遮挡屏幕（截图前使用）。
     */
    public void setUnmarkedColor(int color) {
        mUnmarkedPaint.setColor(color);
        invalidate();
    }

    /**
     * 清空已框选的区域和按钮
     */
    public void reset() {
        mMarkedArea.setEmpty();
        mIsMarking = false;
        mShowButtons = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // 还没框选时不遮挡屏幕（按给定区域截图时本控件也显示着，不能把遮罩截进去）
        if (mMarkedArea.isEmpty()) {
            return;
        }
        Rect r = mMarkedArea;
        canvas.drawRect(0, 0, w, r.top, mUnmarkedPaint);
        canvas.drawRect(0, r.bottom, w, h, mUnmarkedPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mUnmarkedPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, mUnmarkedPaint);
        canvas.drawRect(r, mBorderPaint);
        if (mShowButtons) {
            drawButton(canvas, mCancelArea, "取消");
            drawButton(canvas, mConfirmArea, "确定");
        }
    }

    private void drawButton(Canvas canvas, RectF area, String text) {
        canvas.drawRoundRect(area, 4 * mDensity, 4 * mDensity, mButtonPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, area.centerX(), area.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    /**
     * 按钮放在矩形下方右对齐，下方放不下时放到矩形上方，再放不下就放在矩形内。
     */
    private void layoutButtons() {
        float size = BUTTON_DP * mDensity;
        float gap = 8 * mDensity;
        float right = Math.max(mMarkedArea.right, 3 * size + gap);
        float top = mMarkedArea.bottom + gap;
        if (top + size > getHeight()) {
            top = mMarkedArea.top - gap - size;
            if (top < 0) {
                top = mMarkedArea.bottom - gap - size;
            }
        }
        mConfirmArea.set(right - 1.5f * size, top, right, top + size);
        mCancelArea.set(mConfirmArea.left - gap - 1.5f * size, top, mConfirmArea.left - gap, top + size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mShowButtons && mConfirmArea.contains(x, y)) {
                    confirm();
                    return true;
                }
                if (mShowButtons && mCancelArea.contains(x, y)) {
                    reset();
                    if (mOnClickListener != null) {
                        mOnClickListener.onCancel();
                    }
                    return true;
                }
                mStartX = x;
                mStartY = y;
                mIsMarking = true;
                mShowButtons = false;
                mMarkedArea.setEmpty();
                if (mOnClickListener != null) {
                    mOnClickListener.onTouch();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsMarking) {
                    mMarkedArea.set(Math.min(mStartX, x), Math.min(mStartY, y), Math.max(mStartX, x), Math.max(mStartY, y));
                    mMarkedArea.intersect(0, 0, getWidth(), getHeight());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsMarking) {
                    mIsMarking = false;
                    int minSize = (int) (MIN_SIZE_DP * mDensity);
                    if (mMarkedArea.width() < minSize || mMarkedArea.height() < minSize) {
                        reset();
                        if (mOnClickListener != null) {
                            mOnClickListener.onCancel();
                        }
                    } else {
                        layoutButtons();
                        mShowButtons = true;
                        invalidate();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 把控件坐标换算成屏幕坐标后回调
     */
    private void confirm() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        Rect screenRect = new Rect(mMarkedArea);
        screenRect.offset(location[0], location[1]);
        if (mOnClickListener != null) {
            mOnClickListener.onConfirm(screenRect);
        }
    }
}
