package com.android.anzhu.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.Variable.EnterWhileVariable;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.ActionDataUtil.VariableCompareEnum;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.android.anzhu.screenshortlibrary.ShortCutSDK;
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Logic steps through DoAutoBean 101 and the real run path; each branch taken shows as a tap at its own x. */
@RunWith(RobolectricTestRunner.class)
public class LogicStepsTest {
    private static int runs;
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
    public void anIfOnAVariableTakesItsBranchOrTheElse() throws Exception {
        assertEquals(Arrays.asList(1, 3), run(ifElse(compare(VariableCompareEnum.gt, "3", false, 0))));
        assertEquals(Arrays.asList(2, 3), run(ifElse(compare(VariableCompareEnum.gt, "9", false, 0))));
    }

    @Test
    public void anElseStoredWithAnEmptyDetailStillLetsThePluginStart() throws Exception {
        ActionBean[] steps = ifElse(compare(VariableCompareEnum.gt, "3", false, 0));
        steps[2].setJsonDetail("");
        assertEquals(Arrays.asList(1, 3), run(steps));
    }

    @Test
    public void conditionsJoinByAndOrAndTurnRoundByReverse() throws Exception {
        MultipleIfBean is5 = compare(VariableCompareEnum.eq, "5", false, MultipleIfBean.Type.WithPervAnd);
        MultipleIfBean not6 = compare(VariableCompareEnum.eq, "6", true, MultipleIfBean.Type.WithPervAnd);
        MultipleIfBean is6 = compare(VariableCompareEnum.eq, "6", false, MultipleIfBean.Type.WithPervAnd);
        MultipleIfBean or5 = compare(VariableCompareEnum.eq, "5", false, MultipleIfBean.Type.WithPervOr);
        assertEquals(Arrays.asList(1, 2), run(block(1, 0, is5, not6), block(2, 3, is6, or5), block(3, 6, is5, is6)));
    }

    @Test
    public void textViewAndInstalledAppConditionsReadTheDevice() throws Exception {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName("com.example.shop");
        root.setClassName("android.widget.Button");
        root.setViewIdResourceName("com.example.shop:id/sign");
        root.setText("立即签到");
        root.setVisibleToUser(true);
        root.setBoundsInScreen(new Rect(100, 200, 300, 260));
        shadowOf(service).setRootInActiveWindow(root);
        MultipleIfBean text = new MultipleIfBean().BuildText(MultipleIfBean.Type.TextFind, "签到", true, false, 1, false, 0, null);
        MultipleIfBean exact = new MultipleIfBean().BuildText(MultipleIfBean.Type.TextFind, "签到", false, false, 1, false, 0, null);
        ViewBean picked = new ViewBean("com.example.shop", "", "android.widget.Button", "com.example.shop:id/sign", new Rect(),
                "立即签到", "", 0, 0, 0, true, true, false, false, false, false);
        MultipleIfBean view = new MultipleIfBean().BuildView(MultipleIfBean.Type.ViewFind, picked, false, false, 0);
        MultipleIfBean app = new MultipleIfBean();
        app.setIsIfType(MultipleIfBean.Type.AppInstalledFind);
        app.setCheckAppInstalledVal(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Arrays.asList(1, 3, 4), run(block(1, 0, text), block(2, 3, exact), block(3, 6, view), block(4, 9, app)));
    }

    @Test
    public void aCountedWhileRunsItsCount() throws Exception {
        assertEquals(Arrays.asList(10, 10, 10), run(counted(0, 1, 3), tap(10), end(ActionEnum.logicEndWhile, 0)));
    }

    @Test
    public void anIfNestedInAWhileSeesTheLoopCounter() throws Exception {
        // Steps: 0 WHILE i=1..3, 1 IF i==2, 2 tap 20, 3 ELSE, 4 tap 10, 5 ENDIF, 6 ENDWHILE.
        MultipleIfBean second = compare(VariableCompareEnum.eq, "2", false, 0);
        second.setCompareSourceVar(counter());
        assertEquals(Arrays.asList(10, 20, 10), run(counted(0, 1, 3), logic(ActionEnum.logicForIf, second), tap(20),
                end(ActionEnum.logicElse, 1), tap(10), end(ActionEnum.logicEndIf, 1), end(ActionEnum.logicEndWhile, 0)));
    }

    @Test
    public void gotoJumpsToItsLabelAndADisabledStepIsSkipped() throws Exception {
        ActionBean jump = logic(ActionEnum.logicForGoLabel, null);
        jump.setRelatedActionID("step-3");
        assertEquals(Arrays.asList(1, 3), run(tap(1), jump, tap(2), tap(3)));
        ActionBean off = tap(2);
        off.setEnable(false);
        assertEquals(Arrays.asList(1, 3), run(tap(1), off, tap(3)));
    }

    @Test
    public void exitJobStopsTheRunAndAPackRunsItsRepeats() throws Exception {
        assertEquals(Collections.singletonList(1), run(tap(1), logic(ActionEnum.logicForExitJob, null), tap(2)));
        DetailBean pack = new DetailBean();
        pack.setActionBeanList(Arrays.asList(tap(7), tap(8)));
        pack.setRepeat(2);
        DetailBean sleep = new DetailBean();
        sleep.setSleepMinNum(0);
        sleep.setSleepMaxNum(0);
        assertEquals(Arrays.asList(7, 8, 7, 8), run(step(ActionEnum.Action_empty, new DetailBean()),
                step(ActionEnum.logicForRandomSleepTimer, sleep), step(ActionEnum.If_for, pack)));
    }

    /** Steps 0 IF, 1 tap 1, 2 ELSE, 3 tap 2, 4 ENDIF, 5 tap 3. */
    @Test
    public void aColourConditionLooksForTheColourOnTheScreen() throws Exception {
        BufferedImage frame = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1080, 1920);
        g.setColor(new Color(0xE6, 0x43, 0x40));
        g.fillRect(200, 300, 60, 60);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.png");
        ImageIO.write(frame, "png", png);
        // The capture reports each frame to the listener it was given; the screen here is the file.
        Thread screen = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                ShortCutSDK.OnCutFullListener listener = ShortCutSDK.mOnFullCutListener;
                if (listener != null) {
                    ShortCutSDK.mOnFullCutListener = null;
                    listener.result(true, png.getPath());
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        screen.start();
        MultipleIfBean red = new MultipleIfBean().BuildColor(MultipleIfBean.Type.ColorFind, "#E64340", 95, 1, false, 0, null);
        MultipleIfBean blue = new MultipleIfBean().BuildColor(MultipleIfBean.Type.ColorFind, "#0000FF", 95, 1, false, 0, null);
        assertEquals(Arrays.asList(1, 3), run(ifElse(red)));
        assertEquals(Arrays.asList(2, 3), run(ifElse(blue)));
        screen.interrupt();
    }

    private static ActionBean[] ifElse(MultipleIfBean condition) {
        return new ActionBean[]{logic(ActionEnum.logicForIf, condition), tap(1), end(ActionEnum.logicElse, 0), tap(2),
                end(ActionEnum.logicEndIf, 0), tap(3)};
    }

    /** IF at position at with the conditions, a tap at x, ENDIF; ELSE / ENDIF / ENDWHILE below are tied to the opener at at. */
    private static ActionBean[] block(int x, int at, MultipleIfBean... conditions) {
        DetailBean detail = new DetailBean();
        detail.setIfMultipleBeanList(Arrays.asList(conditions));
        return new ActionBean[]{step(ActionEnum.logicForIf, detail), tap(x), end(ActionEnum.logicEndIf, at)};
    }

    /** The variable n, an integer of value 5, compared as the variable editor stores it. */
    private static MultipleIfBean compare(VariableCompareEnum method, String target, boolean reverse, int withPrev) {
        MultipleIfBean bean = new MultipleIfBean();
        bean.setIsIfType(MultipleIfBean.Type.VariableCompare);
        bean.setCompareSourceVar(new VariableBean(null, "n", 1, "5", 1, "logic-test", "", 1, 0));
        bean.setCompareTargetVal(target);
        bean.setCompareMethod(method.getModelIndex());
        bean.setReverse(reverse);
        bean.setWithPrev(withPrev);
        return bean;
    }

    private static VariableBean counter() {
        return new VariableBean(null, "i", 1, "0", 1, "logic-test", "", 1, 0);
    }

    private static ActionBean counted(int at, int from, int to) {
        EnterWhileVariable count = new EnterWhileVariable();
        count.setStartVal(from);
        count.setEndVal(to);
        count.setStepVal(1);
        DetailBean detail = new DetailBean();
        detail.setWhileEnterType(1);
        detail.setWhileNumberEnterVariable(count);
        detail.setCountValueSaveVar(counter());
        return step(ActionEnum.logicForWhile, detail);
    }

    private static ActionBean logic(ActionEnum type, MultipleIfBean condition) {
        DetailBean detail = new DetailBean();
        detail.setIfMultipleBeanList(condition == null ? null : Collections.singletonList(condition));
        return step(type, detail);
    }

    private static ActionBean end(ActionEnum type, int at) {
        ActionBean bean = step(type, new DetailBean());
        bean.setRelatedActionID("step-" + at);
        return bean;
    }

    private static ActionBean tap(int x) {
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(x);
        point.setClickY(500);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        return step(ActionEnum.surfacePoints, detail);
    }

    private static ActionBean step(ActionEnum type, DetailBean detail) {
        return new ActionBean("", type.toString(), type.getActionName(), "", "logic-test",
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }

    /** Runs the steps (arrays flattened, ids step-0, step-1 ... by position) and returns the x of each tap. */
    private List<Integer> run(Object... parts) throws Exception {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("logic-" + (++runs));
        plugin.setAutoName("流程控制");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        List<ActionBean> list = new ArrayList<>();
        for (Object part : parts) {
            list.addAll(part instanceof ActionBean[] ? Arrays.asList((ActionBean[]) part) : Collections.singletonList((ActionBean) part));
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSortNum(i);
            list.get(i).setActionID("step-" + i);
            list.get(i).setAutoID(plugin.getAutoID());
        }
        plugin.setActionList(list);
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        int before = shadowOf(service).getGesturesDispatched().size();
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        for (int i = 0; i < 5 || (i < 150 && SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(SDK.isRunning(plugin));
        List<Integer> xs = new ArrayList<>();
        List<ShadowAccessibilityService.GestureDispatch> taps = shadowOf(service).getGesturesDispatched();
        for (ShadowAccessibilityService.GestureDispatch tap : taps.subList(before, taps.size())) {
            RectF bounds = new RectF();
            tap.description().getStroke(0).getPath().computeBounds(bounds, true);
            xs.add(Math.round(bounds.left));
        }
        return xs;
    }
}
