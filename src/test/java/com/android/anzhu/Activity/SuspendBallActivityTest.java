package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SuspendBallUtil;
import com.android.anzhu.View.GFloatingMenu;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.google.gson.Gson;

import org.junit.After;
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

/** The floating ball: a plug-in put on it from its settings runs when its item on the ball is tapped. */
@RunWith(RobolectricTestRunner.class)
public class SuspendBallActivityTest {
    private Application app;
    private Accessibility service;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
        MyApp.getInstance().startInit(); // as the launcher does on a start
    }

    @After
    public void tearDown() {
        SuspendBallUtil.delFloatBall();
        SPUtils.remove(app, "ball_config");
    }

    @Test
    public void aPlugInPutOnTheBallRunsWhenItsItemIsTapped() throws Exception {
        putOnTheBall("球上点击");
        Dialog ball = service.getDialog();
        assertNotNull(ball);
        GFloatingMenu menu = ball.findViewById(R.id.flmenu);
        menu.getChildAt(0).performClick(); // tap the ball: the fan opens
        idle();
        menu.getChildAt(1).performClick(); // the plug-in's item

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

        // Lock-hide is on by default: the ball hides when the screen goes off and is back on unlock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View ballView = service.getDialog().getWindow().getDecorView();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(View.GONE, ballView.getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(View.VISIBLE, ballView.getVisibility());

        // The ball stays on: the next start of the app shows it again.
        SuspendBallUtil.delFloatBall();
        MyApp.getInstance().startInit();
        idle();
        assertNotSame(ball, service.getDialog());
        assertTrue(service.getDialog().isShowing());
    }

    @Test
    public void eightPlugInsOnTheFanAllLieInsideIt() {
        putOnTheBall("扇形1", "扇形2", "扇形3", "扇形4", "扇形5", "扇形6", "扇形7", "扇形8");
        GFloatingMenu menu = service.getDialog().findViewById(R.id.flmenu);
        menu.getChildAt(0).performClick(); // tap the ball: the fan opens
        idle();
        assertTrue(menu.getWidth() > 0);
        for (int i = 1; i <= 8; i++) {    // the eighth sits alone on the third ring
            View item = menu.getChildAt(i);
            assertTrue(item.getWidth() > 0);
            assertTrue("option " + i + " lies outside the fan", item.getLeft() >= 0 && item.getTop() >= 0);
        }
    }

    /** Saves a one-click plug-in per name, puts them on the ball in place of the preset ones, and switches the ball on. */
    private void putOnTheBall(String... names) {
        for (String name : names) {
            AutoBean plugin = new AutoBean();
            plugin.setAutoID("ball-" + name);
            plugin.setAutoName(name);
            plugin.setAutoType("0");
            plugin.setRepeatNum(1);
            plugin.setActionList(Collections.singletonList(click(plugin, 120, 340)));
            plugin.setExecuteBean(new ArrayList<>());
            AutoBeanSqlUtil.getInstance().add(plugin);
        }
        SuspendBallActivity screen = Robolectric.buildActivity(SuspendBallActivity.class).setup().get();
        RecyclerView plugs = screen.findViewById(R.id.IdRecyclerviewAnZhu);
        // Take the preset plug-ins off, then put these on through the add tile's picker.
        idle();
        while (plugs.getAdapter().getItemCount() > 1) {
            plugs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.IdClosePlug).performClick();
            idle();
        }
        for (String name : names) {
            plugs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.IdAddNewPlugAnZhu).performClick();
            GridView picker = ShadowDialog.getLatestDialog().findViewById(R.id.IdGridView);
            for (int i = 0; i < picker.getAdapter().getCount(); i++) {
                View tile = picker.getAdapter().getView(i, null, picker);
                if (name.equals(((TextView) tile.findViewById(R.id.IdNameAnZhu)).getText().toString())) {
                    tile.performClick();
                }
            }
            idle();
        }
        assertEquals(names.length + 1, plugs.getAdapter().getItemCount());
        ((SwitchCompat) screen.findViewById(R.id.IdIsOpenBallAnZhu)).setChecked(true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActionBean click(AutoBean plugin, int x, int y) {
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(x);
        point.setClickY(y);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        return new ActionBean("step-0", type.toString(), type.getActionName(), "", plugin.getAutoID(),
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }
}
