package com.android.anzhu.Util.run;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a recorded curve swipe (Swipe_curve): each finger's segments, as the recording layer stored
 * them, become one stroke through all their points, all fingers at once, lasting druation ms.
 */
public class SwipeRunModule {
    private static final String TAG = "SwipeRunModule";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Dispatches the curve; returns the time it takes in ms, or 0 when there is nothing to swipe. */
    public static long curve(List<List<SwipePointBean>> fingers, int duration) {
        final Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null || fingers == null) {
            LogUtil.d(TAG, "无障碍服务未开启或没有滑动轨迹");
            return 0;
        }
        final long time = Math.min(Math.max(duration, 1), GestureDescription.getMaxGestureDuration());
        final List<Path> paths = new ArrayList<>();
        for (List<SwipePointBean> finger : fingers) {
            if (finger == null || finger.isEmpty() || paths.size() >= GestureDescription.getMaxStrokeCount()) {
                continue;
            }
            Path path = new Path();
            path.moveTo(finger.get(0).getPointX0(), finger.get(0).getPointY0());
            SwipePointBean last = finger.get(0);
            for (SwipePointBean segment : finger) {
                if (segment.getPointX0() != last.getPointX1() || segment.getPointY0() != last.getPointY1()) {
                    path.lineTo(segment.getPointX0(), segment.getPointY0());
                }
                path.lineTo(segment.getPointX1(), segment.getPointY1());
                last = segment;
            }
            paths.add(path);
        }
        if (paths.isEmpty()) {
            LogUtil.d(TAG, "曲线滑动没有路径");
            return 0;
        }
        mainHandler.post(() -> {
            GestureDescription.Builder builder = new GestureDescription.Builder();
            for (Path path : paths) {
                builder.addStroke(new GestureDescription.StrokeDescription(path, 0, time));
            }
            accessibility.dispatchGesture(builder.build(), null, null);
        });
        return time;
    }
}
