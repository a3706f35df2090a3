package com.android.anzhu.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.NotificationSdk;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** A plug-in's persistent notification ("发送到通知"): its start, stop and close buttons; started again, a run ends by itself. */
@RunWith(RobolectricTestRunner.class)
public class NoticeShowUtilTest {
    private Application app;
    private Accessibility service;
    private NotificationManager manager;

    @Before
    public void grant() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        manager = app.getSystemService(NotificationManager.class);
        service = Backend.grantAccessibility(app);
    }

    @Test
    public void startRunsThePluginStopEndsItARunEndsByItselfAndCloseOrASwipeRemovesTheNotification() throws Exception {
        AutoBean plugin = save(8);
        int id = showAsTheListMenuDoes(plugin);
        Notification notice = shadowOf(manager).getNotification(id);
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0 && manager.getNotificationChannel(notice.getChannelId()) != null);
        assertEquals("点几下 点击开始执行插件 IdNoticeStartAnZhu", shade(id));

        tap(id, R.id.IdNoticeStartAnZhu);
        assertTrue(waitFor(() -> taps() >= 2, 5000));
        assertTrue(shade(id).matches("点几下 运行中 \\d/8 IdNoticePauseAnZhu IdNoticeStopAnZhu"));
        tap(id, R.id.IdNoticeStopAnZhu);
        idle(300);
        int stopped = taps();
        idle(1500);
        assertTrue(stopped < 8 && stopped == taps());
        assertTrue(shade(id).matches("点几下 步骤 \\d/8 IdNoticeStartAnZhu"));
        tap(id, R.id.IdNoticeStartAnZhu);
        assertTrue(waitFor(() -> taps() == stopped + 8 && !SDK.isRunning(plugin), 8000));
        idle(300);
        assertTrue(shade(id).matches("点几下 步骤 \\d/8 IdNoticeStartAnZhu"));
        tap(id, R.id.IdCloseAnZhu);
        assertNull(shadowOf(manager).getNotification(id));
        assertEquals(0, SPUtils.getIntData(app, "show_notification_" + plugin.getAutoID(), 0));

        // Shown again and swiped away (Android 14 lets ongoing notifications go): the next run does not bring it back.
        id = showAsTheListMenuDoes(plugin);
        PendingIntent swiped = shadowOf(manager).getNotification(id).deleteIntent;
        manager.cancel(id);
        swiped.send();
        idle(100);
        new NoticeDisposeUtil().notificationMyShowUpdate(app, plugin, "id_pause");
        assertNull(shadowOf(manager).getNotification(id));
    }

    /** The list menu's "发送到通知" when notifications are allowed. */
    private int showAsTheListMenuDoes(AutoBean plugin) {
        assertTrue(NotificationSdk.isNotifyEnabled(MyApp.getContext()));
        new NoticeDisposeUtil().notificationMyStartShow(MyApp.getContext(), plugin, -1, 0);
        return SPUtils.getIntData(app, "show_notification_" + plugin.getAutoID(), 0);
    }

    /** The name, detail line and visible buttons of the notification's custom view, as the shade draws it. */
    private String shade(int id) {
        View v = shadowOf(manager).getNotification(id).contentView.apply(app, new FrameLayout(app));
        String text = ((TextView) v.findViewById(R.id.IdNameAnZhu)).getText() + " " + ((TextView) v.findViewById(R.id.IdDetailAnZhu)).getText();
        for (int button : new int[]{R.id.IdNoticeStartAnZhu, R.id.IdNoticePauseAnZhu, R.id.IdNoticeStopAnZhu}) {
            text += v.findViewById(button).getVisibility() == View.VISIBLE ? " " + app.getResources().getResourceEntryName(button) : "";
        }
        return text;
    }

    /** A tap on a button of the drawn view fires its PendingIntent, a broadcast to NotificationClickReceiver. */
    private void tap(int id, int button) throws InterruptedException {
        shadowOf(manager).getNotification(id).contentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
        idle(100);
    }

    /** A plug-in of click steps 300 ms apart, under a new ID. */
    private static AutoBean save(int steps) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("notice-" + UUID.randomUUID());
        plugin.setAutoName("点几下");
        List<ActionBean> list = new ArrayList<>();
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        for (int i = 0; i < steps; i++) {
            String detail = "{\"clickPointBeanList\":[{\"ClickType\":0,\"ClickX\":" + (100 + i) + ",\"ClickY\":200}],\"repeat\":1}";
            list.add(new ActionBean("s" + i, type.toString(), type.getActionName(), "", plugin.getAutoID(),
                    300, true, i, "2026-12-15 10:00:00", true, true, detail, null));
        }
        plugin.setActionList(list);
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        return plugin;
    }

    private int taps() {
        return shadowOf(service).getGesturesDispatched().size();
    }

    private static void idle(int ms) throws InterruptedException {
        waitFor(() -> false, ms);
    }

    private static boolean waitFor(BooleanSupplier done, int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
