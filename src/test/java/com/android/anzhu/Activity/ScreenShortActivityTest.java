package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.screenshortlibrary.ScreenShortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The region capture: the user marks a region, confirms it, then answers the capture prompt. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShortActivityTest {
    @Test
    public void aRefusedCapturePromptReportsTheRegionCaptureAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        List<Boolean> results = new ArrayList<>();
        LoopUtils.cutRectImg((ok, path) -> results.add(ok));
        Intent opened = shadowOf(app).getNextStartedActivity();
        ScreenShortActivity screen = Robolectric.buildActivity(ScreenShortActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View mark = screen.findViewById(R.id.IdMarkViewAnZhu);
        float d = screen.getResources().getDisplayMetrics().density;
        touch(mark, MotionEvent.ACTION_DOWN, 20 * d, 20 * d);
        touch(mark, MotionEvent.ACTION_MOVE, 200 * d, 200 * d);
        touch(mark, MotionEvent.ACTION_UP, 200 * d, 200 * d);
        // "确定" sits right-aligned just under the region.
        touch(mark, MotionEvent.ACTION_DOWN, 180 * d, 228 * d);
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(false), results);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
