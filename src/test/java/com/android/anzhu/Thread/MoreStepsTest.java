package com.android.anzhu.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.MessageTipsBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.LogicRunDataHelper;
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

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Tips, swipes, brand pages, screenshot/OCR, run settings and imported plug-ins through DoAutoBean 101. */
@RunWith(RobolectricTestRunner.class)
public class MoreStepsTest {
    private static int runs;
    private Application app;
    private Accessibility service;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void grant() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
    }

    @Test
    public void messageTipsPutTheAnswerInTheStepsVariables() throws Exception {
        VariableBean clicked = variable("确认", 1);
        VariableBean typed = variable("输入", 5);
        MessageTipsBean alert = tips("继续吗");
        alert.setClickResultVar(clicked);
        MessageTipsBean input = tips("填写");
        input.setDisplayData(new ArrayList<>(Arrays.asList("姓名", "城市")));
        input.setSelectResultVar(typed);
        // The user answers each dialog as it shows: sure on the alert, two texts and sure on the input.
        List<Dialog> answered = new ArrayList<>();
        run(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing() || answered.contains(dialog)) {
                return;
            }
            answered.add(dialog);
            LinearLayout fields = dialog.findViewById(R.id.message_tips_content);
            for (int i = 0, n = 0; fields != null && i < fields.getChildCount(); i++) {
                if (fields.getChildAt(i) instanceof EditText) {
                    ((EditText) fields.getChildAt(i)).setText(n++ == 0 ? "小明" : "杭州");
                }
            }
            dialog.findViewById(R.id.IdTvSureAnZhu).performClick();
        }, step(ActionEnum.alertDialogTips, tipsDetail(alert)), step(ActionEnum.inputBoxTips, tipsDetail(input)));

        assertEquals(2, answered.size());
        assertEquals("1", LogicRunDataHelper.getUsedVariable(clicked).getValValue());
        String values = LogicRunDataHelper.getUsedVariable(typed).getValDetail();
        assertTrue(values, values.contains("小明") && values.contains("杭州"));
    }

    @Test
    public void swipeStepsDispatchPathsThroughTheirPoints() throws Exception {
        DetailBean one = detail("{pointX0:100,pointY0:1500,pointX1:100,pointY1:500}");
        DetailBean any = new DetailBean();
        any.setSwipePointBeanList(Arrays.asList(segment(200, 800, 600, 800), segment(200, 1000, 600, 1000)));
        DetailBean curve = detail("{druation:400}");
        curve.setSwipeCurvePointBeanList(Arrays.asList(Arrays.asList(segment(100, 100, 300, 400), segment(300, 400, 500, 100))));
        run(null, step(ActionEnum.surfaceSwipeOne, one), step(ActionEnum.surfaceSwipeAny, any), step(ActionEnum.Swipe_curve, curve));

        List<GestureDescription> gestures = new ArrayList<>();
        shadowOf(service).getGesturesDispatched().forEach(d -> gestures.add(d.description()));
        assertEquals(3, gestures.size());
        assertPath(gestures.get(0), 0, 100, 1500, 100, 500);
        assertEquals(2, gestures.get(1).getStrokeCount());
        assertPath(gestures.get(1), 1, 200, 1000, 600, 1000);
        // The curve keeps its middle point: down at (100,100), through (300,400), up at (500,100).
        assertPath(gestures.get(2), 0, 100, 100, 300, 400, 500, 100);
        assertEquals(400, gestures.get(2).getStroke(0).getDuration());
    }

    @Test
    public void brandStepsOpenTheirAppPages() throws Exception {
        run(null, step(ActionEnum.Tool_wx_sao, new DetailBean()), step(ActionEnum.Tool_zfb_fu, new DetailBean()),
                step(ActionEnum.Tool_gd_near, text("美食")), step(ActionEnum.Tool_jd_search, text("手机")),
                step(ActionEnum.Tool_tb_search, text("手机")));

        // getNextStartedActivity hands the latest first.
        List<Intent> started = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) {
                started.add(0, i);
            }
        }
        assertEquals(started.toString(), 5, started.size());
        assertEquals("com.tencent.mm.ui.LauncherUI", started.get(0).getComponent().getClassName());
        assertTrue(started.get(0).getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        assertEquals("alipays://platformapi/startapp?appId=20000056", started.get(1).getDataString());
        assertEquals("美食", started.get(2).getData().getQueryParameter("keywords"));
        assertTrue(started.get(3).getData().getQueryParameter("params").contains("\"keyWord\":\"手机\""));
        assertEquals("taobao://s.taobao.com/search?q=" + Uri.encode("手机"), started.get(4).getDataString());
    }

    @Test
    public void screenshotTakesTheScreenAndOcrReadsAPictureIntoItsVariable() throws Exception {
        BufferedImage picture = new BufferedImage(600, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.fillRect(0, 0, 600, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString("HELLO 2026", 30, 110);
        File png = new File(app.getCacheDir(), "ocr.png");
        ImageIO.write(picture, "png", png);
        // Recognition type 3: the picture at a path; export type 0: into the text variable.
        DetailBean ocr = detail("{recognitionType:3,exportType:0}");
        ocr.setSitesText(png.getPath());
        VariableBean read = variable("文字", 3);
        ocr.setTextVariable(read);
        run(null, step(ActionEnum.Tool_Screenshots_properties, new DetailBean()), step(ActionEnum.Tool_OCR_All, ocr));

        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT));
        String text = LogicRunDataHelper.getUsedVariable(read).getValValue();
        assertTrue(text, text.contains("HELLO") && text.contains("2026"));
    }

    @Test
    public void variableStepsCopyAVariableAndWriteThePinyinOfAText() throws Exception {
        DetailBean change = detail("{variableDetailBean:{optionModule:0,"
                + "sourceVariable:{valName:'源',valType:1,valValue:'5',valChannel:1,valAutoID:'more-test'},"
                + "targetVariable:{valName:'副本',valType:3,valValue:'',valChannel:1,valAutoID:'more-test'}}}");
        DetailBean toPinyin = detail("{transitionText:'安助'}");
        VariableBean pinyin = variable("拼音", 3);
        toPinyin.setPinyinVariable(pinyin);
        run(null, step(ActionEnum.VariableChange, change), step(ActionEnum.TextToPinYin, toPinyin));

        assertEquals("5", LogicRunDataHelper.getUsedVariable(change.getVariableDetailBean().getTargetVariable()).getValValue());
        assertEquals("anzhu", LogicRunDataHelper.getUsedVariable(pinyin).getValValue());
    }

    @Test
    public void replacingTextSearchesForTheValueTheSearchVariableHasNow() throws Exception {
        // Step 1 sets 查找 to "猫"; step 2 replaces 查找 in the sentence. The step keeps the copy of
        // 查找 made when it was edited ("狗"); the run must use the value it has now.
        VariableBean search = variable("查找", 3);
        search.setValValue("狗");
        VariableBean cat = variable("新词", 3);
        cat.setValValue("猫");
        VariableBean sentence = variable("句子", 3);
        sentence.setValValue("我的猫");
        VariableBean result = variable("结果", 3);
        DetailBean set = detail("{variableDetailBean:{optionModule:0}}");
        set.getVariableDetailBean().setSourceVariable(cat);
        set.getVariableDetailBean().setTargetVariable(search);
        DetailBean replace = detail("{variableDetailBean:{optionModule:2,isSearchStringUseVar:true,replaceString:'鱼'}}");
        replace.getVariableDetailBean().setSourceVariable(sentence);
        replace.getVariableDetailBean().setSearchVar(search);
        replace.getVariableDetailBean().setTargetVariable(result);
        run(null, step(ActionEnum.VariableChange, set), step(ActionEnum.VariableChange, replace));

        assertEquals("我的鱼", LogicRunDataHelper.getUsedVariable(result).getValValue());
    }

    @Test
    public void anZhuSetStepsChangeTheRunDisplaySettings() throws Exception {
        run(null, step(ActionEnum.anZhuSet_running_hidden_overlay, detail("{actionOpenClose:1}")), step(ActionEnum.anZhuSet_pop_notify, detail("{actionOpenClose:1}")),
                step(ActionEnum.anZhuSet_end_hidden_overlay, detail("{actionOpenClose:1}")), step(ActionEnum.anZhuSet_run_toast, detail("{actionOpenClose:1}")),
                step(ActionEnum.fav_add, new DetailBean()));

        assertTrue(SPUtils.getBoolean(app, "id_running_hidden_overlay", false));
        assertFalse(SPUtils.getBoolean(app, "id_pop_notify", true));
        assertFalse(SPUtils.getBoolean(app, "id_float_notify", true));
        // id_pop_notify off: no "执行完成" toast at the end of the run.
        assertFalse(ShadowToast.showedToast("【更多步骤】执行完成"));
    }

    @Test
    public void anImportedPluginsStepsRunInPlace() throws Exception {
        // The imported plug-in imports the outer one back: the cycle is not followed.
        AutoBean inner = plugin(tap(20), importing("more-outer"));
        inner.setAutoID("more-inner");
        AutoBeanSqlUtil.getInstance().add(inner);
        AutoBean outer = plugin(tap(10), importing("more-inner"), tap(30));
        outer.setAutoID("more-outer");
        start(outer, null);

        List<Float> xs = new ArrayList<>();
        shadowOf(service).getGesturesDispatched().forEach(d -> xs.add(d.description().getStroke(0).getPath().approximate(1f)[1]));
        assertEquals(Arrays.asList(10f, 20f, 30f), xs);
    }

    private void run(Runnable user, ActionBean... steps) throws Exception {
        start(plugin(steps), user);
    }

    private AutoBean plugin(ActionBean... steps) {
        AutoBean plugin = new AutoBean();
        // A new id per run: the run path keeps plug-ins by id in static state between tests.
        plugin.setAutoID("more-" + (++runs));
        plugin.setAutoName("更多步骤");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        for (int i = 0; i < steps.length; i++) {
            steps[i].setSortNum(i);
            steps[i].setActionID("more-step-" + runs + "-" + i);
        }
        plugin.setActionList(new ArrayList<>(Arrays.asList(steps)));
        plugin.setExecuteBean(new ArrayList<>());
        return plugin;
    }

    private void start(AutoBean plugin, Runnable user) throws Exception {
        AutoBeanSqlUtil.getInstance().add(plugin);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        for (int i = 0; i < 5 || (i < 1500 && SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (user != null) {
                user.run();
            }
        }
        assertFalse(SDK.isRunning(plugin));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPath(GestureDescription gesture, int stroke, int... xy) {
        float[] points = gesture.getStroke(stroke).getPath().approximate(0.5f);
        for (int k = 0; k < xy.length; k += 2) {
            boolean found = false;
            for (int p = 0; p < points.length; p += 3) {
                found |= Math.abs(points[p + 1] - xy[k]) < 1 && Math.abs(points[p + 2] - xy[k + 1]) < 1;
            }
            assertTrue("(" + xy[k] + "," + xy[k + 1] + ") not on the path", found);
        }
    }

    private static SwipePointBean segment(int x0, int y0, int x1, int y1) {
        return new Gson().fromJson("{pointX0:" + x0 + ",pointY0:" + y0 + ",pointX1:" + x1 + ",pointY1:" + y1 + "}", SwipePointBean.class);
    }

    private static MessageTipsBean tips(String title) {
        return new Gson().fromJson("{titleVal:" + title + ",leftButtonVal:取消,rightButtonVal:确定,displayColumn:1}", MessageTipsBean.class);
    }

    private static DetailBean tipsDetail(MessageTipsBean tips) {
        DetailBean detail = new DetailBean();
        detail.setMessageTipsBean(tips);
        return detail;
    }

    private static ActionBean tap(int x) {
        return step(ActionEnum.surfacePoints, detail("{pointX0:" + x + ",pointY0:" + x + "}"));
    }

    private static ActionBean importing(String autoID) {
        return step(ActionEnum.logicForImportPlugin, detail("{importPluginsId:" + autoID + ",importPluginsName:" + autoID + "}"));
    }

    private static ActionBean step(ActionEnum type, DetailBean detail) {
        return new ActionBean("", type.toString(), type.getActionName(), "", "more-test",
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }

    private static DetailBean text(String text) {
        return detail("{text:" + text + "}");
    }

    /** A step's settings as its editor stores them (DetailBean's JSON). */
    private static DetailBean detail(String json) {
        return new Gson().fromJson(json, DetailBean.class);
    }

    private static VariableBean variable(String name, int type) {
        return new VariableBean(null, name, type, "", 1, "more-test", "", 1, 0);
    }
}
