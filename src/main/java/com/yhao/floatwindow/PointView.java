/*
 * Shows a draggable crosshair: a 100-pixel marker centred on mCententX/mCententY, with full-width
 * and full-height lines through that point. Touches and change move the point and report it to
 * mOnLocationListener. setCenterX and setCenterY move it without reporting. onDraw clamps the
 * point to the display size read in the constructor before drawing.
 */
package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.anzhu.R;
import com.android.anzhu.Util.TranscribeUtil;

public class PointView extends View {
    private static final String TAG = "PointView";
    private int mWidth, mHeight;
    private int mCententX, mCententY;
    private Paint mPaint, mPaintLine;
    public onLocationListener mOnLocationListener;
    private int mCententX0,mCententY0;

    public void setOnLocationListener(onLocationListener listener) {
        mOnLocationListener = listener;
    }

    public PointView(Context context) {
        this(context, null);
    }


    /**
     * The crosshair starts at the display centre, using the size of the default display rather
     * than the size of the view.
     */
    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        mPaint.setAlpha(135);
        mPaint.setAntiAlias(true);

        mPaintLine = new Paint();
        mPaintLine.setColor(Color.RED);
        mPaintLine.setAntiAlias(true);

        mCententX = mWidth / 2;
        mCententY = mHeight / 2;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clamped values are stored back into the fields, so getCententX and getCententY
        // return them after the next draw.
        if (mCententX <= 0) {
            mCententX = 0;
        }
        if (mCententX >= mWidth) {
            mCententX = mWidth;
        }
        if (mCententY <= 0) {
            mCententY = 0;
        }
        if (mCententY >= mHeight) {
            mCententY = mHeight;
        }
        int size = 100;
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coordinate);
        mBitmap = Bitmap.createScaledBitmap(mBitmap, size, size, true);
        // Subtracting half the size centres the marker on the point: a centre x of 540 draws the
        // bitmap from 490 to 590.
        canvas.drawBitmap(mBitmap, mCententX - size / 2F, mCententY - size / 2F, mPaint);
        TranscribeUtil.drawPointText(canvas, mCententX, mCententY, mPaint, "");
        // The horizontal and vertical lines span the whole display, so they cross at the chosen
        // point.
        canvas.drawLine(0, mCententY, mWidth, mCententY, mPaintLine);
        canvas.drawLine(mCententX, 0, mCententX, mHeight, mPaintLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCententX = (int) event.getX();
        mCententY = (int) event.getY();
        if (mOnLocationListener != null) {
            mOnLocationListener.result(mCententX, mCententY);
        }
        invalidate();
        return true;
    }

    /**
     * 上下左右移动
     *
     * @param type
     */
    public void change(final String type) {
        try {
            // invalidate only schedules a redraw, so calling it before the switch still draws the
            // moved position.
            invalidate();
            switch (type) {
                case "up":
                    mCententY = mCententY - 2;
                    break;
                case "down":
                    mCententY = mCententY + 2;
                    break;
                case "right":
                    mCententX = mCententX + 2;
                    break;
                case "left":
                    mCententX = mCententX - 2;
                    break;
                default:
                    break;
            }
            if (mOnLocationListener != null) {
                mOnLocationListener.result(mCententX, mCententY);
            }
        } catch (Exception e) {
            switch (type) {
                case "up":
                    mCententY = mCententY - 2;
                    break;
                case "down":
                    mCententY = mCententY + 2;
                    break;
                case "right":
                    mCententX = mCententX + 2;
                    break;
                case "left":
                    mCententX = mCententX - 2;
                    break;
                default:
                    break;
            }
            postInvalidate();
            if (mOnLocationListener != null) {
                mOnLocationListener.result(mCententX, mCententY);
            }
        }

    }

    public interface onLocationListener {
        void result(int x, int y);
    }

    public int getCententX() {
        return mCententX;
    }

    public int getCententY() {
        return mCententY;
    }

    /**
     * This sets one axis and redraws without calling the location listener. The other axis keeps
     * its current value.
     */
    public void setCenterX(int x) {
        mCententX = x;
        postInvalidate();
    }

    public void setCenterY(int y) {
        mCententY = y;
        postInvalidate();
    }
}
