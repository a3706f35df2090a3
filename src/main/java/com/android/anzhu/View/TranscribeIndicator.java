package com.android.anzhu.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording light: a red dot that blinks (every 500 ms) while recording and stays lit when
 * stopped.
 */
public class TranscribeIndicator extends View {
    private static final long BLINK_MS = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean flickering;
    private boolean lit = true;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            lit = !lit;
            invalidate();
            postDelayed(this, BLINK_MS);
        }
    };

    public TranscribeIndicator(Context context) {
        this(context, null);
    }

    public TranscribeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Starts (or restarts) blinking. */
    public void restartFlickering() {
        removeCallbacks(blink);
        flickering = true;
        lit = true;
        invalidate();
        postDelayed(blink, BLINK_MS);
    }

    /** Stops blinking and leaves the dot lit. */
    public void stopFlickering() {
        removeCallbacks(blink);
        flickering = false;
        lit = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flickering) {
            restartFlickering();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(lit ? 255 : 60);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
