package com.android.anzhu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.Activity.PermissionCheckActivity;
import com.android.anzhu.Activity.SettingActivity;
import com.android.anzhu.Activity.VariableManageActivity;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ChangeData;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.SPUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home tab: its strip, and its plug-in list (folders by the menus, search, a tapped plug-in run after its dialog). */
@RunWith(RobolectricTestRunner.class)
public class AutoPluginFragmentTest {
    private Accessibility service;
    private RecyclerView grid;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void app() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        service = Backend.grantAccessibility(app);
    }

    @Test
    public void newFolderThenMovePluginIntoItByTheMenu() {
        AutoBean plugin = plugin("早上打卡", 0);
        open();
        view(R.id.IdCreateFolder).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.IdEditAnZhu)).setText("工作");
        input.findViewById(R.id.IdTvSureAnZhu).performClick();
        idle();
        AutoBean folder = AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeAll(1).get(0);
        assertEquals("工作", folder.getAutoName());

        row("早上打卡").findViewById(R.id.IdMoreAnZhu).performClick();
        idle();
        menuItem("移动插件").performClick();
        idle();
        GridView folders = ShadowDialog.getLatestDialog().findViewById(R.id.IdGridView);
        View cell = null;
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            View v = folders.getAdapter().getView(i, null, folders);
            if (((TextView) v.findViewById(R.id.IdNameAnZhu)).getText().toString().equals("工作")) {
                cell = v;
            }
        }
        cell.performClick();
        idle();
        assertEquals(folder.getId().intValue(), AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID()).getFid());
        assertNull(row("早上打卡"));

        row("工作").performClick();
        idle();
        assertEquals("工作", ((TextView) view(R.id.IdTitleTextAnZhu)).getText().toString());
        assertTrue(row("早上打卡") != null);
    }

    @Test
    public void theFirstPluginIsDraggedIntoAFolderAndSoIsTheNext() throws Exception {
        AutoBean first = plugin("早上打卡", 0);
        first.setSortNum(-2); // dragged before the folder earlier
        AutoBeanSqlUtil.getInstance().add(first);
        AutoBeanSqlUtil.getInstance().addFolder("工作", 0);
        AutoBean folder = AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeAll(1).get(0);
        AutoBean next = plugin("晚上打卡", 0);
        Backend.waitFor(() -> SaveConfig.ksInitialize);
        SPUtils.saveBoolean(RuntimeEnvironment.getApplication(), "KsAdOk", false); // no ad row loaded
        open();
        assertEquals(0, grid.getChildAdapterPosition(row("早上打卡")));
        drag("早上打卡", "工作");
        assertEquals("移动成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(folder.getId().intValue(), AutoBeanSqlUtil.getInstance().searchByID(first.getAutoID()).getFid());

        drag("晚上打卡", "工作");
        assertEquals(folder.getId().intValue(), AutoBeanSqlUtil.getInstance().searchByID(next.getAutoID()).getFid());
    }

    @Test
    public void deleteFolderWithItsPlugins() {
        AutoBeanSqlUtil.getInstance().addFolder("旧文件夹", 0);
        AutoBean folder = AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeAll(1).get(0);
        AutoBean inside = plugin("夹内插件", folder.getId().intValue());
        open();
        row("旧文件夹").findViewById(R.id.IdMoretAnZhu).performClick();
        idle();
        menuItem("删除该文件夹").performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.IdTvSureAnZhu).performClick();
        idle();
        assertNull(row("旧文件夹"));
        assertTrue(AutoBeanSqlUtil.getInstance().searchNoTempByMainTypeAll(1).isEmpty());
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(inside.getAutoID()));

        // A restore writes plug-ins and posts ChangeData: the list reloads.
        plugin("恢复的插件", 0);
        EventBus.getDefault().post(new ChangeData(true));
        idle();
        assertTrue(row("恢复的插件") != null);
    }

    @Test
    public void searchShowsOnlyMatchingPlugins() {
        plugin("早上打卡", 0);
        plugin("晚上签到", 0);
        open();
        view(R.id.IdSearchPlugin).performClick();
        assertEquals(View.VISIBLE, view(R.id.IdSearchLayoutAnZhu).getVisibility());
        ((EditText) view(R.id.IdSearchEditAnZhu)).setText("打卡");
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(row("早上打卡") != null);
        ((EditText) view(R.id.IdSearchEditAnZhu)).setText("没有");
        idle();
        assertEquals(View.VISIBLE, view(R.id.IdEmptyAnZhu).getVisibility());
        assertEquals("未查到相关插件或项目", ((TextView) view(R.id.IdAddTextAnZhu)).getText().toString());
    }

    @Test
    public void tappedPluginRunsAfterConfirming() throws Exception {
        AutoBean plugin = plugin("点一下", 0);
        open();
        row("点一下").performClick();
        idle();
        Dialog sure = ShadowDialog.getLatestDialog();
        ViewGroup rows = sure.findViewById(R.id.IdAddClickBoxAnZhu);
        assertEquals("运行次数【1】次", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("运行间隔【0~1】秒", ((TextView) rows.getChildAt(1)).getText().toString());
        sure.findViewById(R.id.IdTvSureAnZhu).performClick();
        for (int i = 0; i < 100 && (shadowOf(service).getGesturesDispatched().isEmpty() || SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
        assertFalse(SDK.isRunning(plugin));
    }

    @Test
    public void homeStripOpensFriendsVariablesPermissionsSettingsAndRating() {
        open();
        HomePageFragment home = (HomePageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        tab(2);
        assertTrue(home.getCurrentFragment() instanceof FriendManageFragment);
        Class<?>[] screens = {VariableManageActivity.class, PermissionCheckActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tab(3 + i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        tab(7);
        assertEquals("当前设备中未安助任何应用市场，O(∩_∩)O谢谢支持哟！", ShadowToast.getTextOfLatestToast());
        tab(0);
        assertTrue(home.getCurrentFragment() instanceof AutoPluginFragment);
        assertTrue(view(R.id.IdGridView) != null);
    }

    private void tab(int position) {
        RecyclerView strip = view(R.id.IdRecyclerviewAnZhu);
        strip.scrollToPosition(position);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, strip.getMeasuredHeight());
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private MainActivity activity;

    /** The home tab of the main screen opens on its plug-in list. */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        grid = view(R.id.IdGridView);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** The shown plug-in or folder cell named name, or null. */
    private View row(String name) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView text = cell.findViewById(R.id.IdNameAnZhu);
            // An ad cell hides the plug-in part and keeps the name its holder showed before.
            if (cell.findViewById(R.id.IdXmAnZhu).getVisibility() == View.VISIBLE && text.getText().toString().equals(name)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Long-presses the cell named name where the window lays the list out, moves the finger past
     * the middle of the cell named onto and lifts it there.
     */
    private void drag(String name, String onto) {
        grid.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View cell = null;
        View target = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            String shown = ((TextView) grid.getChildAt(i).findViewById(R.id.IdNameAnZhu)).getText().toString();
            cell = shown.equals(name) ? grid.getChildAt(i) : cell;
            target = shown.equals(onto) ? grid.getChildAt(i) : target;
        }
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        float dx = target.getLeft() + target.getWidth() / 2f - x;
        float dy = target.getTop() + target.getHeight() / 2f - y;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i * 3 / 20, y + dy * i * 3 / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx * 3 / 2, y + dy * 3 / 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View menuItem(String name) {
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.IdMenuListAnZhu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.IdMenuNameAnZhu);
            if (text.getText().toString().equals(name)) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /** A plug-in of one tap at (30, 40), run once, as the editor saves it. */
    private static AutoBean plugin(String name, int fid) {
        List<ExecuteBean> starts = new ArrayList<>();
        starts.add(new ExecuteBean("0", "悬浮启动", "", "", 1, 0));
        AutoBean plugin = AutoBeanSqlUtil.getInstance().restructureData("1", name, "", "", "", "", 1, false, false, false,
                "", "", 0, starts, null, null, false, 0, 1, fid, AutoBeanSqlUtil.plug_main_type, new ShareUpConfigBean());
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(30);
        point.setClickY(40);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        plugin.setActionList(Collections.singletonList(new ActionBean("step-" + name, type.toString(), type.getActionName(), "",
                plugin.getAutoID(), 0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null)));
        AutoBeanSqlUtil.getInstance().add(plugin);
        return plugin;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
