package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-screen picker for a straight swipe: a start end (0) and a finish end (1) joined by a line.
 * A touch grabs the nearer end and drags it; change() nudges the end touched last by 2 px.
 */
public class SwipeView extends View {
    private static final int RADIUS = 40;
    private int mWidth, mHeight;
    private int mCententX0, mCententY0, mCententX1, mCententY1;
    /** The end that touches and change() move: false = start, true = finish. */
    private boolean mMoveEnd;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Bounds come from the display; the swipe starts as an upward one through the centre. */
    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        mPaint.setColor(Color.RED);
        mPaint.setAlpha(135);
        mPaintLine.setColor(Color.RED);
        mPaintLine.setStrokeWidth(6f);
        mPaintLine.setTextSize(32f);
        mPaintLine.setTextAlign(Paint.Align.CENTER);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(36f);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        setPoint(mWidth / 2, mHeight * 2 / 3, mWidth / 2, mHeight / 3);
    }

    public void setPoint(int x0, int y0, int x1, int y1) {
        mCententX0 = x0;
        mCententY0 = y0;
        mCententX1 = x1;
        mCententY1 = y1;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCententX0 = clamp(mCententX0, mWidth);
        mCententY0 = clamp(mCententY0, mHeight);
        mCententX1 = clamp(mCententX1, mWidth);
        mCententY1 = clamp(mCententY1, mHeight);
        canvas.drawLine(mCententX0, mCententY0, mCententX1, mCententY1, mPaintLine);
        drawEnd(canvas, mCententX0, mCententY0, "起");
        drawEnd(canvas, mCententX1, mCententY1, "终");
    }

    private void drawEnd(Canvas canvas, int x, int y, String label) {
        canvas.drawCircle(x, y, RADIUS, mPaint);
        canvas.drawText(label, x, y - (mPaintText.descent() + mPaintText.ascent()) / 2, mPaintText);
        canvas.drawText("(" + x + "," + y + ")", x, y + RADIUS * 2, mPaintLine);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long d0 = (long) (x - mCententX0) * (x - mCententX0) + (long) (y - mCententY0) * (y - mCententY0);
            long d1 = (long) (x - mCententX1) * (x - mCententX1) + (long) (y - mCententY1) * (y - mCententY1);
            mMoveEnd = d1 < d0;
        }
        if (mMoveEnd) {
            mCententX1 = x;
            mCententY1 = y;
        } else {
            mCententX0 = x;
            mCententY0 = y;
        }
        invalidate();
        return true;
    }

    /**
     * 上下左右移动: nudges the end touched last by 2 px ("up", "down", "left" or "right").
     */
    public void change(String type) {
        int dx = 0, dy = 0;
        switch (type) {
            case "up":
                dy = -2;
                break;
            case "down":
                dy = 2;
                break;
            case "left":
                dx = -2;
                break;
            case "right":
                dx = 2;
                break;
            default:
                break;
        }
        if (mMoveEnd) {
            mCententX1 += dx;
            mCententY1 += dy;
        } else {
            mCententX0 += dx;
            mCententY0 += dy;
        }
        postInvalidate();
    }

    public int getCententX0() {
        return mCententX0;
    }

    public int getCententY0() {
        return mCententY0;
    }

    public int getCententX1() {
        return mCententX1;
    }

    public int getCententY1() {
        return mCententY1;
    }
}
