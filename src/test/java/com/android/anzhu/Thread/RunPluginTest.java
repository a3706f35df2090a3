package com.android.anzhu.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Activity.LogRecordList;
import com.android.anzhu.App.StartPlusConfig;
import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Running a plug-in: DoAutoBean 101, as the plug-in list posts it, taps its points in order; the run log. */
@RunWith(RobolectricTestRunner.class)
public class RunPluginTest {
    private Accessibility service;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The user has switched the accessibility service on and allowed the overlay. */
    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
    }

    @Test
    public void aPluginOfClickStepsTapsItsPointsInOrderAndEnds() throws Exception {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("run-test");
        plugin.setAutoName("点两下");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        List<ActionBean> steps = new ArrayList<>();
        steps.add(click(plugin, 0, 120, 340));
        steps.add(click(plugin, 1, 560, 780));
        plugin.setActionList(steps);
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);

        EventBus.getDefault().post(new DoAutoBean(101, plugin));

        ShadowAccessibilityService shadow = shadowOf(service);
        for (int i = 0; i < 100 && (shadow.getGesturesDispatched().size() < 2 || SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<ShadowAccessibilityService.GestureDispatch> taps = shadow.getGesturesDispatched();
        assertEquals(2, taps.size());
        assertTap(taps.get(0).description(), 120, 340);
        assertTap(taps.get(1).description(), 560, 780);
        assertFalse(SDK.isRunning(plugin));
    }

    @Test
    public void withSaveRunLogOnTheStepsAreLoggedAndShownAndCleared() throws Exception {
        StartPlusConfig.saveSavePlusStartLogSet(true);
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("log-test");
        plugin.setAutoName("记日志");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        plugin.setActionList(Collections.singletonList(click(plugin, 0, 10, 20)));
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        for (int i = 0; i < 100 && (shadowOf(service).getGesturesDispatched().isEmpty() || SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LogUtil.getAutoLog("log-test").contains(ActionDataUtil.ActionEnum.surfacePoints.getActionName()));

        LogRecordList viewer = Robolectric.buildActivity(LogRecordList.class,
                new Intent().putExtra("auto_id", "log-test")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lines = viewer.findViewById(R.id.IdRecyclerviewAnZhu);
        assertEquals(1, lines.getAdapter().getItemCount());
        viewer.findViewById(R.id.IdClearLogAnZhu).performClick();
        assertEquals(0, lines.getAdapter().getItemCount());
        assertEquals("", LogUtil.getAutoLog("log-test"));
    }

    @Test
    public void withShowCoordinatesOnASwipeIsMarkedOnItsTrack() throws Exception {
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "id_running_show_ordinate", true);
        DetailBean detail = new DetailBean();
        detail.setPointX0(100);
        detail.setPointY0(900);
        detail.setPointX1(100);
        detail.setPointY1(300);
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("track-test");
        plugin.setAutoName("滑一下");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfaceSwipeOne;
        plugin.setActionList(Collections.singletonList(new ActionBean("swipe-0", type.toString(), type.getActionName(), "",
                plugin.getAutoID(), 0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null)));
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        for (int i = 0; i < 100 && shadowOf(service).getGesturesDispatched().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu).draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "id_running_show_ordinate", false);
        assertTrue(drawn, drawn.contains(" at (100,"));
    }

    private static ActionBean click(AutoBean plugin, int sort, int x, int y) {
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(x);
        point.setClickY(y);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        return new ActionBean("step-" + sort, type.toString(), type.getActionName(), "", plugin.getAutoID(),
                0, true, sort, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }

    private static void assertTap(GestureDescription gesture, int x, int y) {
        RectF bounds = new RectF();
        gesture.getStroke(0).getPath().computeBounds(bounds, true);
        assertEquals(x, bounds.left, 0.5f);
        assertEquals(y, bounds.top, 0.5f);
    }
}
