package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.anzhu.Util.LogUtil;

/**
 * One window built by FloatWindow.B. The caller's view sits in a frame that is what the
 * WindowManager holds: hide() only hides the frame, and the frame takes over drags (move types
 * 2 and 3) once the finger has moved past the touch slop, so taps still reach the caller's view.
 */
class FloatWindowImpl extends IFloatWindow {
    private static final String TAG = "FloatWindowImpl";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final FloatWindow.B b;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout frame;
    private final int touchSlop;
    private boolean added;
    /** What show()/hide() asked for; the frame is visible when this holds and the app allows it. */
    private boolean shown;

    private float downRawX, downRawY;
    private int downX, downY;
    private boolean dragging;

    FloatWindowImpl(FloatWindow.B b) {
        this.b = b;
        Context context = b.context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        params.type = b.windowType;
        params.flags = b.flags;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = b.width;
        params.height = b.height;
        params.x = b.x;
        params.y = b.y;
        // Since Android 12 touches only pass through an untouchable app overlay up to 0.8 opacity.
        if ((b.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            params.alpha = 0.8f;
        }
        frame = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return drag(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                drag(event);
                return FloatWindowImpl.this.b.moveType != 1;
            }
        };
        frame.addView(b.view);
        frame.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        runOnMain(() -> {
            shown = true;
            if (!added) {
                try {
                    windowManager.addView(frame, params);
                    added = true;
                } catch (WindowManager.BadTokenException e) {
                    // Thrown when the overlay permission is missing.
                    LogUtil.d(TAG, "show " + b.tag + " failed: " + e.getMessage());
                    return;
                }
            }
            onAppVisibilityChanged();
        });
    }

    @Override
    public void hide() {
        runOnMain(() -> {
            shown = false;
            frame.setVisibility(View.GONE);
        });
    }

    @Override
    public void dismiss() {
        runOnMain(() -> {
            shown = false;
            frame.setVisibility(View.GONE);
            if (added) {
                windowManager.removeView(frame);
                added = false;
            }
        });
    }

    @Override
    public View getView() {
        return b.view;
    }

    @Override
    public void updateX(int x) {
        params.x = x;
        relayout();
    }

    @Override
    public void updateY(int y) {
        params.y = y;
        relayout();
    }

    @Override
    public int getX() {
        return params.x;
    }

    @Override
    public int getY() {
        return params.y;
    }

    @Override
    public void updateSize(int width, int height) {
        params.width = width;
        params.height = height;
        relayout();
    }

    /** Called by FloatWindow when the app goes to or comes back from the background. */
    void onAppVisibilityChanged() {
        runOnMain(() -> frame.setVisibility(shown && (b.desktopShow || FloatWindow.sAppVisible) ? View.VISIBLE : View.GONE));
    }

    private void relayout() {
        runOnMain(() -> {
            if (added) {
                windowManager.updateViewLayout(frame, params);
            }
        });
    }

    /** Moves the window with the finger (move types 2 and 3); true once the gesture is a drag. */
    private boolean drag(MotionEvent event) {
        if (b.moveType != 2 && b.moveType != 3) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    relayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && b.moveType == 3) {
                    slideToEdge();
                }
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
        }
        return dragging;
    }

    /** Slides the window to the left or right screen edge, whichever its centre is nearer. */
    private void slideToEdge() {
        int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
        int endX = params.x + frame.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - frame.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(params.x, endX);
        animator.setDuration(b.slideDuration);
        if (b.slideInterpolator != null) {
            animator.setInterpolator(b.slideInterpolator);
        }
        animator.addUpdateListener(animation -> updateX((int) animation.getAnimatedValue()));
        animator.start();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
