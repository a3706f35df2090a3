package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.FriendHandleUtil;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A friend's phone reports twelve runs of one request (FriendHandleUtil); its result screen shows
 * the first ten, and scrolling to the end loads the next page, the last two.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendHandleResultDetailActivityTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void loadMoreBringsTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        String friend = "hrF" + System.nanoTime() % 1000000;
        Backend.register(app, friend);
        long logId = 1 + System.nanoTime() % 1000000;
        JSONObject request = new JSONObject().put("handle_log_id", logId).put("handle_type", 3);
        for (int i = 0; i < 12; i++) {
            FriendHandleUtil.ourInstance.startPluginReturnResult(request, 2, "已正常执行", new HashMap<>());
        }
        waitFor(() -> stored(logId) == 12);

        Intent intent = new Intent(app, FriendHandleResultDetailActivity.class).putExtra("handleLogId", logId);
        FriendHandleResultDetailActivity detail = Robolectric.buildActivity(FriendHandleResultDetailActivity.class, intent).setup().get();
        RecyclerView grid = detail.findViewById(R.id.IdGridView);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(friend, ((TextView) grid.getChildAt(0).findViewById(R.id.IdFriendName)).getText().toString());
        assertEquals("已正常执行", ((TextView) grid.getChildAt(0).findViewById(R.id.IdExecuteResult)).getText().toString());

        // Pull up at the end of the list.
        View refresh = detail.findViewById(R.id.IdRefreshLayout);
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 100, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 100, 0, 0));
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    /** How many results the server holds for the log. */
    private static int stored(long logId) {
        try (InputStream in = new URL(System.getProperty("anzhu.host") + "/api/getHandleResultList?limit=100&handle_log_id=" + logId).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("list").length();
        } catch (Exception e) {
            return -1;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
