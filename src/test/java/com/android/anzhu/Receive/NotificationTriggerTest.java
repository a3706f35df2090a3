package com.android.anzhu.Receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Util.ActionDataUtil;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Trigger "2": a posted notification starts the plug-in whose keywords it matches. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTriggerTest {
    private final List<String> started = new ArrayList<>();
    private NotificationListener listener;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.onlyApp(RuntimeEnvironment.getApplication());
        // Only what is posted is looked at here; MyApp would also start the runs.
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        save("pay", "支付提醒", "到账#付款", 1);
        save("mail", "邮件", "新邮件", 0);
        listener = Robolectric.setupService(NotificationListener.class);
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
    public void aMatchingNotificationStartsItsOwnPluginAndOthersStartNothing() {
        // Loose match: a keyword anywhere in package + title + text.
        post("com.bank", "招商银行", "您的账户到账100元");
        // Exact match on the title, for the second task.
        post("com.mail", "新邮件", "来自张三");
        post("com.chat", "消息", "在吗");
        assertEquals(2, started.size());
        assertTrue(started.contains("pay"));
        assertTrue(started.contains("mail"));
    }

    private void post(String pkg, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private static void save(String id, String name, String keywords, int loose) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID(id);
        plugin.setAutoName(name);
        plugin.setAutoType("0");
        plugin.setIsEnable(true);
        ActionDataUtil.ActionEnum back = ActionDataUtil.ActionEnum.Action_back;
        plugin.setActionList(Collections.singletonList(new ActionBean(id + "-1", back.toString(), back.getActionName(), "",
                id, 0, true, 0, "2026-12-15 10:00:00", true, true, "{}", null)));
        plugin.setExecuteBean(Collections.singletonList(new ExecuteBean("2", "通知栏文字", keywords, "", loose, 0)));
        AutoBeanSqlUtil.getInstance().add(plugin);
    }
}
