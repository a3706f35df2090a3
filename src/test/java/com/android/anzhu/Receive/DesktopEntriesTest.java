package com.android.anzhu.Receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.anzhu.Activity.IntentActivity;
import com.android.anzhu.Activity.ShowQuickListActivity;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.ShortCutUtils;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Desktop entries: a plug-in's shortcut runs it; the widget opens the quick list of plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class DesktopEntriesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Accessibility service;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
    }

    @Test
    public void aPlugInsShortcutRunsIt() throws Exception {
        plugin("shortcut-test", "桌面点一下");
        ShortCutUtils.addShortCut(app, "桌面点一下", "shortcut-test", null, "executeAuto");
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();

        Robolectric.buildActivity(IntentActivity.class, shortcut).setup();

        ShadowAccessibilityService shadow = shadowOf(service);
        for (int i = 0; i < 100 && shadow.getGesturesDispatched().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, shadow.getGesturesDispatched().size());
        RectF bounds = new RectF();
        shadow.getGesturesDispatched().get(0).description().getStroke(0).getPath().computeBounds(bounds, true);
        assertEquals(120, bounds.left, 0.5f);
        assertEquals(340, bounds.top, 0.5f);
    }

    @Test
    public void theWidgetOpensTheQuickListOfPlugIns() throws Exception {
        plugin("widget-test", "小部件插件");
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidget.class, R.layout.appwidget_layout);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.IdImg01AnZhu).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ShowQuickListActivity.class.getName(), opened.getComponent().getClassName());

        Robolectric.buildActivity(ShowQuickListActivity.class, opened).setup();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.IdGridView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.IdNameAnZhu)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("小部件插件"));
    }

    private static void plugin(String id, String name) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID(id);
        plugin.setAutoName(name);
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(120);
        point.setClickY(340);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        plugin.setActionList(Collections.singletonList(new ActionBean("step-0", type.toString(), type.getActionName(), "",
                id, 0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null)));
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
    }
}
