package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Floating windows added straight to a WindowManager and kept by tag:
 * FloatWindow.with(context).setView(v).setTag("x")...build(), then FloatWindow.get("x").show().
 * build() registers the window without showing it; destroy(tag) removes and forgets it.
 */
public class FloatWindow {

    private static final Map<String, FloatWindowImpl> sWindows = new ConcurrentHashMap<>();
    private static boolean sWatching;
    private static int sStartedActivities;
    private static final Set<Activity> sCountedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /** False while none of the app's activities is started; windows with desktopShow false hide then. */
    static boolean sAppVisible = true;

    public static B with(Context context) {
        watchApp(context);
        return new B(context);
    }

    /** The window registered under tag, or null. */
    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    /** Removes the window from the screen and forgets the tag; nothing happens for an unknown tag. */
    public static void destroy(String tag) {
        FloatWindowImpl window = sWindows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    /** Counts started activities, so windows built with setDesktopShow(false) follow the app. */
    private static void watchApp(Context context) {
        if (sWatching || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        sWatching = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                sCountedActivities.add(activity);
                sStartedActivities++;
                setAppVisible(true);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (sCountedActivities.remove(activity)) {
                    sStartedActivities = Math.max(0, sStartedActivities - 1);
                }
                if (sStartedActivities == 0) {
                    setAppVisible(false);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void setAppVisible(boolean visible) {
        if (sAppVisible == visible) {
            return;
        }
        sAppVisible = visible;
        for (FloatWindowImpl window : sWindows.values()) {
            window.onAppVisibilityChanged();
        }
    }

    /**
     * Window settings. Unset values: wrap-content size at (0,0), fixed position (move type 1),
     * app-overlay type, not focusable and not touch-modal, shown over other apps too.
     */
    public static class B {
        final Context context;
        View view;
        String tag;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        /** 1 fixed, 2 dragged freely, 3 dragged and then slid to the nearer side edge. */
        int moveType = 1;
        long slideDuration = 300;
        TimeInterpolator slideInterpolator;
        boolean desktopShow = true;
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        /** ratio of the screen width (screenType 0) or of the screen height (any other value). */
        public B setWidth(int screenType, float ratio) {
            this.width = screenLength(screenType, ratio);
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        /** ratio of the screen width (screenType 0) or of the screen height (any other value). */
        public B setHeight(int screenType, float ratio) {
            this.height = screenLength(screenType, ratio);
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** Duration and interpolator of the slide to the edge (move type 3). */
        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.slideDuration = duration;
            this.slideInterpolator = interpolator;
            return this;
        }

        /** false: the window shows only while one of the app's activities is started. */
        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /** Raw WindowManager.LayoutParams flags, replacing the defaults. */
        public B setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public B setWindowType(int windowType) {
            this.windowType = windowType;
            return this;
        }

        /** Registers the window under its tag (replacing any window with that tag); it stays hidden until show(). */
        public void build() {
            destroy(tag);
            sWindows.put(tag, new FloatWindowImpl(this));
        }

        private int screenLength(int screenType, float ratio) {
            int length = screenType == 0 ? FloatUtil.getScreenWidth(context) : FloatUtil.getScreenHeight(context);
            return (int) (length * ratio);
        }
    }
}
