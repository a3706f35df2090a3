package com.android.anzhu.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Bean.SQL.TaskBeanSqlUtil;
import com.android.anzhu.Receive.BootBroadcastReceiver;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Trigger "1" (a time on week days) and the key triggers ("3": volume up pressed n times). The
 * timer reads Robolectric's clock, which the main looper advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.android.anzhu.Util.TimingHandleUtil")
public class TriggerTest {
    private final List<String> started = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.onlyApp(RuntimeEnvironment.getApplication());
        // Only what the triggers post is looked at here; MyApp would also start the runs.
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStart(DoAutoBean event) {
        started.add(event.getAutoBean().getAutoID());
    }

    @Test
    public void aTimedTaskStartsItsPluginInItsMinuteOnItsWeekDayOnly() {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(ShadowSystem.currentTimeMillis());
        at.add(Calendar.MINUTE, 2);
        String time = String.format(Locale.CHINA, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        int weekDay = at.get(Calendar.DAY_OF_WEEK) - 1; // the editor's digits: 0 is Sunday
        String today = save(new ExecuteBean("1", "定时启动", time, String.valueOf(weekDay), 1, 0));
        String tomorrow = save(new ExecuteBean("1", "定时启动", time, String.valueOf((weekDay + 1) % 7), 1, 0));
        // After a reboot the receiver loads the timed tasks.
        new BootBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(0, started.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(Collections.singletonList(today), started);
        assertTrue(!started.contains(tomorrow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, started.size());
    }

    @Test
    public void threeVolumeUpPressesStartThePluginBoundToThree() throws Exception {
        String three = save(new ExecuteBean("3", "音量上键启动", "3", "", 0, 3));
        String two = save(new ExecuteBean("3", "音量上键启动", "2", "", 0, 2));
        String down = save(new ExecuteBean("4", "音量下键启动", "3", "", 0, 3));
        Accessibility service = Robolectric.setupService(Accessibility.class);

        for (int i = 0; i < 3; i++) {
            press(service, KeyEvent.KEYCODE_VOLUME_UP);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(Collections.singletonList(three), started);

        // Two presses, then a pause longer than 300 ms: the two-press plug-in.
        for (int i = 0; i < 2; i++) {
            press(service, KeyEvent.KEYCODE_VOLUME_UP);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, started.size());
        assertEquals(two, started.get(1));
        assertTrue(!started.contains(down));
    }

    @Test
    public void aDeletedPluginLeavesNoTriggerBehind() throws Exception {
        String plugin = save(new ExecuteBean("3", "音量上键启动", "2", "", 0, 2),
                new ExecuteBean("3", "音量上键启动", "3", "", 0, 3));
        AutoBeanSqlUtil.getInstance().addFolder("收纳", 0);
        AutoBean folder = AutoBeanSqlUtil.getInstance().searchByNameRrigh("收纳");
        AutoBean inFolder = AutoBeanSqlUtil.getInstance().searchByID(save(new ExecuteBean("3", "音量上键启动", "4", "", 0, 4)));
        inFolder.setFid(folder.getId().intValue());    // moved into the folder
        AutoBeanSqlUtil.getInstance().add(inFolder);

        // As the plug-in list deletes a plug-in, and a folder with what it holds.
        AutoBeanSqlUtil.getInstance().delByID(plugin);
        AutoBeanSqlUtil.getInstance().delByFID(String.valueOf(folder.getId()));
        for (int presses = 2; presses <= 4; presses++) {
            assertEquals("triggers for " + presses + " presses", 0, TaskBeanSqlUtil.getInstance().searchAllYup(presses).size());
        }
    }

    /** A key pressed and let go, as the accessibility service receives it. */
    private static void press(Accessibility service, int keyCode) throws Exception {
        Method onKey = AccessibilityService.class.getDeclaredMethod("onKeyEvent", KeyEvent.class);
        onKey.setAccessible(true);
        onKey.invoke(service, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        onKey.invoke(service, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** A plug-in with its triggers, under a new ID. */
    private static String save(ExecuteBean... triggers) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("trigger-" + UUID.randomUUID());
        plugin.setAutoName(triggers[0].getName());
        plugin.setAutoType("0");
        plugin.setIsEnable(true);
        ActionDataUtil.ActionEnum back = ActionDataUtil.ActionEnum.Action_back;
        plugin.setActionList(Collections.singletonList(new ActionBean(plugin.getAutoID() + "-1", back.toString(),
                back.getActionName(), "", plugin.getAutoID(), 0, true, 0, "2026-12-15 10:00:00", true, true, "{}", null)));
        plugin.setExecuteBean(Arrays.asList(triggers));
        AutoBeanSqlUtil.getInstance().add(plugin);
        return plugin.getAutoID();
    }
}
