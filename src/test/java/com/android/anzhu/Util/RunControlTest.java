package com.android.anzhu.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.google.gson.Gson;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Run control (pause, resume, stop, hold volume-down) and the limits checked before a run. */
@RunWith(RobolectricTestRunner.class)
public class RunControlTest {
    private Accessibility service;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
    }

    @Test
    public void pauseHoldsTheTapsResumeGoesOnAndStopEndsTheRun() throws Exception {
        AutoBean plugin = save(8, null);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        assertTrue(waitFor(() -> taps() >= 2, 5000));

        control(plugin, TopClickType.PAUSE);
        idle(300);
        int paused = taps();
        idle(1200);
        assertEquals(paused, taps());
        assertFalse(SDK.isRunning(plugin));

        control(plugin, TopClickType.RESUME);
        assertTrue(waitFor(() -> taps() > paused, 3000));
        assertTrue(SDK.isRunning(plugin));

        control(plugin, TopClickType.STOP);
        idle(300);
        int stopped = taps();
        idle(1500);
        assertEquals(stopped, taps());
        assertTrue(stopped < 8);
        assertFalse(StartAutoUtil.getInstance().getRunExecuteFloat(plugin.getAutoID()).mAutoThread.isAlive());
        control(plugin, TopClickType.SHOW); // a step's update that arrives after the stop
        assertEquals("已停止：点几下", ((TextView) bar(plugin).findViewById(R.id.IdStepText)).getText().toString());
    }

    @Test
    public void aFinishedRunStartedAgainFromItsBarIsCheckedAndCounted() throws Exception {
        ShareUpConfigBean limits = new ShareUpConfigBean();
        limits.setLimitNum(2);
        AutoBean plugin = save(1, limits);
        EventBus.getDefault().post(new DoAutoBean(101, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID())));
        assertTrue(waitFor(() -> taps() == 1 && !StartAutoUtil.getInstance().getRunExecuteFloat(plugin.getAutoID()).mAutoThread.isAlive(), 5000));

        tap(bar(plugin).findViewById(R.id.IdPlayButton));
        assertTrue(waitFor(() -> taps() == 2 && !StartAutoUtil.getInstance().getRunExecuteFloat(plugin.getAutoID()).mAutoThread.isAlive(), 5000));
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID()).getDoNum());

        idle(400);
        tap(bar(plugin).findViewById(R.id.IdPlayButton));
        idle(1500);
        assertEquals(2, taps());
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID()).getDoNum());
        assertEquals("此插件使用次数已到上限，无法启动！", ShadowToast.getTextOfLatestToast());
    }

    private static View bar(AutoBean plugin) {
        return FloatWindow.get(FloatManager.startPluginFloatView + plugin.getAutoID()).getView();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void holdingVolumeDownForASecondStopsEveryRun() throws Exception {
        AutoBean plugin = save(8, null);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        assertTrue(waitFor(() -> taps() >= 1, 5000));
        key(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(1200);
        int stopped = taps();
        idle(1200);
        assertEquals(stopped, taps());
        assertNull(StartAutoUtil.getInstance().getRunExecuteFloat(plugin.getAutoID()));
    }

    @Test
    public void eachRunCountsAndTheRunAfterTheLastAllowedIsRefused() throws Exception {
        ShareUpConfigBean limits = new ShareUpConfigBean();
        limits.setLimitNum(2);
        AutoBean plugin = save(1, limits);
        plugin.setDoNum(1);
        AutoBeanSqlUtil.getInstance().add(plugin);

        EventBus.getDefault().post(new DoAutoBean(101, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID())));
        assertTrue(waitFor(() -> taps() == 1 && !SDK.isRunning(plugin), 5000));
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID()).getDoNum());

        EventBus.getDefault().post(new DoAutoBean(101, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID())));
        idle(1500);
        assertEquals(1, taps());
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID()).getDoNum());
    }

    @Test
    public void aDownloadedPluginPastItsDaysIsRefused() throws Exception {
        ShareUpConfigBean limits = new ShareUpConfigBean();
        limits.setLimitTime(3);
        AutoBean plugin = save(1, limits);
        plugin.setDownTime(System.currentTimeMillis() - 5L * 24 * 3600 * 1000);
        AutoBeanSqlUtil.getInstance().add(plugin);

        EventBus.getDefault().post(new DoAutoBean(101, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID())));
        idle(1500);
        assertEquals(0, taps());
        assertNull(StartAutoUtil.getInstance().getRunExecuteFloat(plugin.getAutoID()));
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID()).getDoNum());
    }

    @Test
    public void stoppingARunWhileTheTorchBlinksLeavesTheTorchOff() throws Exception {
        CameraManager camera = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        camera.setTorchMode("0", false);
        DetailBean blink = new DetailBean();
        blink.setActionOpenClose(2);
        blink.setFlickerTime(20);
        blink.setFlickerInterval(2000);
        AutoBean plugin = save(1, null);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.Action_torch_switch;
        plugin.getActionList().set(0, new ActionBean("t", type.toString(), type.getActionName(), "", plugin.getAutoID(),
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(blink), null));
        AutoBeanSqlUtil.getInstance().add(plugin);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        assertTrue(waitFor(() -> shadowOf(camera).getTorchMode("0"), 5000));

        control(plugin, TopClickType.STOP);
        idle(300);
        assertFalse(shadowOf(camera).getTorchMode("0"));
    }

    /** A plug-in of click steps 300 ms apart, under a new ID. */
    private static AutoBean save(int steps, ShareUpConfigBean limits) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("control-" + UUID.randomUUID());
        plugin.setAutoName("点几下");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        if (limits != null) {
            plugin.setShareUpConfigBean(limits);
        }
        List<ActionBean> list = new ArrayList<>();
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        for (int i = 0; i < steps; i++) {
            ClickPointBean point = new ClickPointBean();
            point.setClickType(ClickPointBean.ClickTypeByPoint);
            point.setClickX(100 + i);
            point.setClickY(200);
            DetailBean detail = new DetailBean();
            detail.setClickPointBeanList(java.util.Collections.singletonList(point));
            detail.setRepeat(1);
            list.add(new ActionBean("s" + i, type.toString(), type.getActionName(), "", plugin.getAutoID(),
                    300, true, i, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null));
        }
        plugin.setActionList(list);
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        return plugin;
    }

    /** What the control bar's buttons post. */
    private static void control(AutoBean plugin, TopClickType type) {
        TopClickTypeBean bean = new TopClickTypeBean(type, "");
        bean.setAutoID(plugin.getAutoID());
        bean.setDoAutoBeanJson(new Gson().toJson(new DoAutoBean(101, plugin)));
        EventBus.getDefault().post(bean);
    }

    private void key(KeyEvent event) throws Exception {
        Method onKey = AccessibilityService.class.getDeclaredMethod("onKeyEvent", KeyEvent.class);
        onKey.setAccessible(true);
        onKey.invoke(service, event);
    }

    private int taps() {
        return shadowOf(service).getGesturesDispatched().size();
    }

    private static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static boolean waitFor(java.util.function.BooleanSupplier done, int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50 && !done.getAsBoolean(); i++) {
            idle(50);
        }
        return done.getAsBoolean();
    }
}
