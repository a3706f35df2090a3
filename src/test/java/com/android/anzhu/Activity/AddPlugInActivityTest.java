package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.TaskBean;
import com.android.anzhu.Bean.SQL.TaskBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Receive.NotificationListener;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCropActivity;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The plug-in editor as AutoPluginFragment opens it: steps through the picker, triggers, save, draft. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")    // a phone's screen; at the default 470dp the step list gets no height
public class AddPlugInActivityTest {
    private ActivityController<AddPlugInActivity> controller;
    private AddPlugInActivity editor;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Overlay, accessibility and notification access are on; the app has started as SplashActivity starts it. */
    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        Backend.grantAccessibility(app);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
        MyApp.getInstance().startInit();
        idle();
    }

    @Test
    public void clickAndDelayStepsFromThePickerAreSavedWithThePlugin() {
        open("");
        fill(editor.findViewById(R.id.IdEditNameAnZhu), "点一下再等");
        pick("点击属性", "界面坐标");
        dialog().findViewById(R.id.IdAddClickPointAnZhu).performClick();
        idle();
        // The crosshair overlay: the user confirms the point under it, then types the exact one.
        FloatWindow.get("pointView").getView().findViewById(R.id.IdSureAnZhu).performClick();
        dialog().findViewById(R.id.IdPointXAnZhu).requestFocus();
        fill(dialog().findViewById(R.id.IdPointXAnZhu), 300);
        dialog().findViewById(R.id.IdPointYAnZhu).requestFocus();    // leaving X keeps it
        fill(dialog().findViewById(R.id.IdPointYAnZhu), 640);
        sure();
        addDelay(2, 5);
        save();

        AutoBean saved = AutoBeanSqlUtil.getInstance().searchByNameRrigh("点一下再等");
        List<ActionBean> steps = saved.getActionList();
        assertEquals(2, steps.size());
        assertEquals("surfacePoints", steps.get(0).getActionType());
        DetailBean click = new Gson().fromJson(steps.get(0).getJsonDetail(), DetailBean.class);
        assertEquals(300, click.getClickPointBeanList().get(0).getClickX());
        assertEquals(640, click.getClickPointBeanList().get(0).getClickY());
        assertEquals("logicForRandomSleepTimer", steps.get(1).getActionType());
        DetailBean delay = new Gson().fromJson(steps.get(1).getJsonDetail(), DetailBean.class);
        assertEquals(2, delay.getSleepMinNum());
        assertEquals(5, delay.getSleepMaxNum());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSwipeStepIsEditedFromItsRow() {
        open("");
        pick("滑动属性", "单指滑动");
        Dialog form = dialog();
        fill(form.findViewById(R.id.IdStartOffsetXAnZhu), 100);
        fill(form.findViewById(R.id.IdStartOffsetYAnZhu), 900);
        fill(form.findViewById(R.id.IdEndOffsetXAnZhu), 100);
        fill(form.findViewById(R.id.IdEndOffsetYAnZhu), 300);
        sure();
        assertEquals(300, detail(0).getPointY1());

        row(0).findViewById(R.id.IdDetailLayoutAnZhu).performClick();
        form = dialog();
        assertEquals("900", ((TextView) form.findViewById(R.id.IdStartOffsetYAnZhu)).getText().toString());
        fill(form.findViewById(R.id.IdEndOffsetYAnZhu), 200);
        sure();
        assertTypes("surfaceSwipeOne");
        assertEquals(200, detail(0).getPointY1());
    }

    @Test
    public void launchTriggersAreSavedAsTaskRows() {
        open("");
        fill(editor.findViewById(R.id.IdEditNameAnZhu), "三种启动");
        addDelay(1, 1);
        trigger("定时启动");
        time(7, 30);
        sure();
        trigger("通知文字启动");
        fill(dialog().findViewById(R.id.IdNoticeTextAnZhu), "快递到了");
        sure();
        trigger("音量上键启动");
        fill(dialog().findViewById(R.id.IdNumAnZhu), 3);
        sure();
        trigger("定时启动");
        time(7, 30);
        sure();    // refused: added already
        save();

        AutoBean saved = AutoBeanSqlUtil.getInstance().searchByNameRrigh("三种启动");
        List<TaskBean> tasks = TaskBeanSqlUtil.getInstance().searchAllByAutoId(saved.getAutoID());
        assertEquals(4, saved.getExecuteBeanList().size());
        assertEquals(4, tasks.size());
        assertEquals("0", tasks.get(0).getExecuteType());    // 悬浮启动, there from the start
        assertEquals("1", tasks.get(1).getExecuteType());
        assertEquals("0123456", tasks.get(1).getExecuteWeek());
        assertEquals("07:30", tasks.get(1).getExecuteDetail());
        assertEquals("2", tasks.get(2).getExecuteType());
        assertEquals("快递到了", tasks.get(2).getExecuteDetail());
        assertEquals("3", tasks.get(3).getExecuteType());
        assertEquals(3, tasks.get(3).getClickNum());
    }

    @Test
    public void stepsAreReorderedByDragAndCopiedAfterARow() {
        open("");
        addDelay(1, 1);
        addDelay(2, 2);
        addDelay(3, 3);
        drag(0, 1);    // long press, move down one row
        assertEquals(Arrays.asList(2, 1, 3), delays());
        assertEquals(1, steps().get(1).getSortNum());
        more(0, "复制步骤");
        more(1, "粘贴步骤");
        assertEquals(Arrays.asList(2, 1, 2, 3), delays());
        assertNotEquals(steps().get(0).getActionID(), steps().get(2).getActionID());
    }

    @Test
    public void deletingAWhileKeepsOrDropsItsInnerSteps() {
        open("");
        pickWhile();
        assertTypes("logicForWhile", "logicEndWhile");
        assertEquals(View.GONE, row(1).findViewById(R.id.IdDelAnZhu).getVisibility());    // no delete on END
        addDelay(row(0).findViewById(R.id.IdInsertAnZhu), 3);
        assertTypes("logicForWhile", "logicForRandomSleepTimer", "logicEndWhile");
        assertEquals(1, steps().get(1).getLayout_level());

        row(0).findViewById(R.id.IdDelAnZhu).performClick();
        tap("保留");
        assertTypes("logicForRandomSleepTimer");

        pickWhile();
        addDelay(row(1).findViewById(R.id.IdInsertAnZhu), 5);
        assertTypes("logicForRandomSleepTimer", "logicForWhile", "logicForRandomSleepTimer", "logicEndWhile");
        row(1).findViewById(R.id.IdDelAnZhu).performClick();
        tap("删除");
        assertEquals(Arrays.asList(3), delays());
    }

    @Test
    public void aLoopWithAJumpOutOfItIsCopiedAndPasted() {
        open("");
        addDelay(1, 1);    // before the loop: where the jump goes
        pickWhile();
        pick(row(1).findViewById(R.id.IdInsertAnZhu), "流程控制", "跳转步骤");    // inside the loop
        dialog().findViewById(R.id.IdPickTargetAnZhu).performClick();    // the drop-down of steps: the delay
        idle();
        RecyclerView targets = ShadowListPopupWindow.getLatestListPopupWindow().getListView().findViewById(R.id.gotoLabList);
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        sure();
        String target = steps().get(0).getActionID();
        assertEquals(target, steps().get(2).getRelatedActionID());

        more(1, "复制步骤");    // the whole loop, without the step it jumps to
        ((RecyclerView) editor.findViewById(R.id.IdActionListviewAnZhu)).scrollToPosition(3);
        more(3, "粘贴步骤");
        assertTypes("logicForRandomSleepTimer", "logicForWhile", "logicForGoLabel", "logicEndWhile",
                "logicForWhile", "logicForGoLabel", "logicEndWhile");
        assertEquals(target, steps().get(5).getRelatedActionID());    // the copy still jumps to the same step
    }

    @Test
    public void leavingKeepsADraftThatIsOfferedOnReturn() {
        open("");
        fill(editor.findViewById(R.id.IdEditNameAnZhu), "草稿");
        addDelay(1, 1);
        save();
        String id = AutoBeanSqlUtil.getInstance().searchByNameRrigh("草稿").getAutoID();
        controller.pause().stop().destroy();

        open(id);
        addDelay(7, 8);
        controller.pause().stop().destroy();    // left without saving
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchTempByAutoId(id).getActionList().size());
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchByID(id).getActionList().size());

        open(id);
        tap("好");
        assertEquals(Arrays.asList(1, 7), delays());
        assertNull(AutoBeanSqlUtil.getInstance().searchTempByAutoId(id));
    }

    @Test
    public void aLoopWhoseStepAJumpTargetsStaysWholeWhenDisablingIsRefused() {
        open("");
        pickWhile();
        addDelay(row(0).findViewById(R.id.IdInsertAnZhu), 2);
        addDelay(row(0).findViewById(R.id.IdInsertAnZhu), 1);
        pick("流程控制", "跳转步骤");    // after the loop, to its second step
        dialog().findViewById(R.id.IdPickTargetAnZhu).performClick();
        idle();
        RecyclerView targets = ShadowListPopupWindow.getLatestListPopupWindow().getListView().findViewById(R.id.gotoLabList);
        targets.findViewHolderForAdapterPosition(2).itemView.performClick();
        sure();
        assertEquals(steps().get(2).getActionID(), new Gson().fromJson(steps().get(4).getJsonDetail(), DetailBean.class).getGotoStackLab());

        ((RecyclerView) editor.findViewById(R.id.IdActionListviewAnZhu)).scrollToPosition(0);
        more(0, "屏蔽步骤");    // refused
        for (int i = 0; i < 4; i++) {
            assertTrue(steps().get(i).isEnable());
        }
    }

    @Test
    public void anIfHoldingACollapsedIfCollapsesWhole() {
        open("");
        steps().addAll(Arrays.asList(step("a", "logicForIf", ""), step("b", "logicForIf", ""),
                step("c", "logicEndIf", "b"), step("d", "logicEndIf", "a")));
        ((RecyclerView) editor.findViewById(R.id.IdActionListviewAnZhu)).getAdapter().notifyDataSetChanged();
        row(1).findViewById(R.id.IdSlideActionAnZhu).performClick();
        assertTypes("logicForIf", "logicForIf", "logicEndIf");
        row(0).findViewById(R.id.IdSlideActionAnZhu).performClick();
        assertTypes("logicForIf");
    }

    @Test
    public void aSaveRefusedOnLeavingKeepsTheEditorAndItsSteps() {
        open("");
        addDelay(1, 1);
        fill(editor.findViewById(R.id.IdEditRepeatAnZhu), "");
        for (int i = 0; i < 2; i++) {
            editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        tap("保存");    // refused: no repeat count
        assertFalse(editor.isFinishing());
        assertEquals(Arrays.asList(1), delays());
    }

    @Test
    public void anIconPickedFromTheMediaStoreGoesToTheCrop() {
        open("");
        editor.findViewById(R.id.IdAddImgAnZhu).performClick();
        tap("选择相册");
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        assertEquals(UCropActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ what the user does

    /** As AutoPluginFragment starts it: "重新编辑" passes the plug-in's autoID, a new one an empty one. */
    private void open(String autoID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlugInActivity.class);
        intent.putExtra("autoID", autoID);
        intent.putExtra("fid", 0);
        controller = Robolectric.buildActivity(AddPlugInActivity.class, intent).setup();
        editor = controller.get();
        idle();
    }

    /** Taps add (the list's, or a row's "+" to insert after it), the group's tab in the picker, then the step. */
    private void pick(View add, String group, String step) {
        add.performClick();
        tap(dialog().findViewById(R.id.IdGridView), group);
        tap(dialog().findViewById(R.id.subActionGridView), step);
    }

    private void pick(String group, String step) {
        pick(editor.findViewById(R.id.IdAddActionAnZhu), group, step);
    }

    private void addDelay(int min, int max) {
        addDelay(editor.findViewById(R.id.IdAddActionAnZhu), min, max);
    }

    private void addDelay(View add, int... seconds) {
        pick(add, "流程控制", "随机延时");
        fill(dialog().findViewById(R.id.IdSleepMinAnZhu), seconds[0]);
        fill(dialog().findViewById(R.id.IdSleepMaxAnZhu), seconds[seconds.length - 1]);
        sure();
    }

    /** A counted loop, which needs no condition. */
    private void pickWhile() {
        pick("流程控制", "循环逻辑");
        dialog().findViewById(R.id.IdWhileCountAnZhu).performClick();
        sure();
    }

    private void trigger(String name) {
        editor.findViewById(R.id.IdExecuteTypeAnZhu).performClick();
        tap(name);
    }

    /** The time dialog opens at the clock's minute; a fixed time keeps the repeated trigger the same. */
    private static void time(int hour, int minute) {
        TimePicker picker = dialog().findViewById(R.id.IdTimePickerAnZhu);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    private void more(int position, String item) {
        row(position).findViewById(R.id.IdMoreAnZhu).performClick();
        tap(item);
    }

    private void save() {
        editor.findViewById(R.id.IdTabButton4AnZhu).performClick();
        idle();
    }

    /** Long-presses row from, moves the finger down onto row to and lifts it. */
    private void drag(int from, int to) {
        RecyclerView list = editor.findViewById(R.id.IdActionListviewAnZhu);
        float x = row(from).getWidth() / 2f;
        float y = row(from).getTop() + row(from).getHeight() / 2f;
        float endY = row(to).getBottom() - 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        for (int i = 1; i <= 10; i++) {
            float at = y + (endY - y) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        idle();
    }

    // ------------------------------------------------------------------ helpers

    private View row(int position) {
        idle();
        RecyclerView list = editor.findViewById(R.id.IdActionListviewAnZhu);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ActionBean step(String id, String type, String relatedActionID) {
        return new ActionBean(id, type, type, "", "", 0, true, 0, "", true, false, "{}", relatedActionID);
    }

    private static List<ActionBean> steps() {
        return AddPlugInActivity.mActionBeanList;
    }

    private static DetailBean detail(int position) {
        return new Gson().fromJson(steps().get(position).getJsonDetail(), DetailBean.class);
    }

    private static List<Integer> delays() {
        List<Integer> mins = new ArrayList<>();
        for (int i = 0; i < steps().size(); i++) {
            mins.add(detail(i).getSleepMinNum());
        }
        return mins;
    }

    private static void assertTypes(String... types) {
        List<String> actual = new ArrayList<>();
        for (ActionBean step : steps()) {
            actual.add(step.getActionType());
        }
        assertEquals(Arrays.asList(types), actual);
    }

    private static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void sure() {
        dialog().findViewById(R.id.IdTvSureAnZhu).performClick();
        idle();
    }

    private static void fill(View field, Object text) {
        ((TextView) field).setText(String.valueOf(text));
    }

    private static void tap(String text) {    // in the dialog on top
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** Taps the view showing text inside root, as a finger does: the nearest clickable parent takes it. */
    private static void tap(View root, String text) {
        idle();
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
