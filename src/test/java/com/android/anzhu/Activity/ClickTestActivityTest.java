package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The click test counts taps and shows where the last one landed. */
@RunWith(RobolectricTestRunner.class)
public class ClickTestActivityTest {

    @Test
    public void twoTapsShowTheCountAndEachTapsCoordinates() {
        ClickTestActivity screen = Robolectric.buildActivity(ClickTestActivity.class).setup().get();
        View pad = screen.findViewById(R.id.IdGetCoordinate);

        tap(pad, 120, 340);
        assertEquals("1", text(screen, R.id.IdClickNum));
        assertEquals("120", text(screen, R.id.IdClickX));
        assertEquals("340", text(screen, R.id.IdClickY));
        String firstTime = text(screen, R.id.IdClickTime);

        tap(pad, 560, 780);
        assertEquals("2", text(screen, R.id.IdClickNum));
        assertEquals("560", text(screen, R.id.IdClickX));
        assertEquals("780", text(screen, R.id.IdClickY));
        assertEquals(firstTime, text(screen, R.id.IdLastClickTime));
    }

    private static void tap(View pad, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(ClickTestActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
