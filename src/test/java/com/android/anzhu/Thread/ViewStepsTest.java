package com.android.anzhu.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.LogicRunDataHelper;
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
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/** View, text, colour and picture steps run through DoAutoBean 101 against a node tree and a handed-in frame. */
@RunWith(RobolectricTestRunner.class)
public class ViewStepsTest {
    private static int runs;
    private Accessibility service;
    private AccessibilityNodeInfo root;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
        root = node("android.widget.FrameLayout", "", "", new Rect(0, 0, 1080, 1920));
        root.setPackageName("com.tencent.mm");
        shadowOf(service).setRootInActiveWindow(root);
    }

    @Test
    public void viewStepsClickTheNodeByIdOrTapItsCentre() throws Exception {
        AccessibilityNodeInfo cancel = add(node("android.widget.Button", "com.tencent.mm:id/cancel", "取消", new Rect(100, 200, 300, 260)));
        AccessibilityNodeInfo ok = add(node("android.widget.Button", "com.tencent.mm:id/ok", "确定", new Rect(400, 200, 600, 260)));
        cancel.setClickable(true);
        ok.setClickable(true);
        add(node("android.widget.TextView", "", "我的", new Rect(800, 1800, 1000, 1900)));
        DetailBean byId = new DetailBean();
        byId.setText("ok");
        DetailBean picked = new DetailBean();
        picked.setViewInfo(view("android.widget.TextView", "", "我的"));
        picked.setOffsetX(5);
        run(step(ActionEnum.VIEW_CLICK_ID, byId), step(ActionEnum.surfaceView, picked));

        assertTrue(shadowOf(ok).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertFalse(shadowOf(cancel).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertTaps(905, 1850);
    }

    @Test
    public void getViewWordsStoresTheNodeTextInItsVariable() throws Exception {
        add(node("android.widget.TextView", "com.tencent.mm:id/title", "今日步数 8848", new Rect(0, 100, 1080, 200)));
        DetailBean read = new DetailBean();
        read.setViewInfo(view("android.widget.TextView", "com.tencent.mm:id/title", "今日步数"));
        VariableBean steps = new VariableBean(null, "步数", 3, "", 1, "view-test", "", 1, 0);
        read.setViewWordSaveVar(steps);
        run(step(ActionEnum.getViewWords, read));

        assertEquals("今日步数 8848", LogicRunDataHelper.getUsedVariable(steps).getValValue());
    }

    @Test
    public void setViewWordsAndTextInputSetTheFieldsText() throws Exception {
        AccessibilityNodeInfo first = add(node("android.widget.EditText", "com.tencent.mm:id/name", "", new Rect(0, 300, 1080, 400)));
        AccessibilityNodeInfo second = add(node("android.widget.EditText", "com.tencent.mm:id/note", "", new Rect(0, 500, 1080, 600)));
        first.setEditable(true);
        second.setEditable(true);
        DetailBean set = new DetailBean();
        set.setViewInfo(view("android.widget.EditText", "com.tencent.mm:id/name", ""));
        set.setText("张三");
        set.setTextCover(true);
        DetailBean input = new DetailBean();
        input.setText("备注");
        input.setTextInputSet(2);
        run(step(ActionEnum.setViewWords, set), step(ActionEnum.Text_input_one, input));

        assertEquals("张三", setText(first));
        assertEquals("备注", setText(second));
    }

    @Test
    public void textClickTapsTheCentreOfItsTextNode() throws Exception {
        add(node("android.widget.TextView", "", "通讯录", new Rect(300, 1800, 500, 1900)));
        add(node("android.widget.TextView", "", "发现", new Rect(500, 1800, 700, 1900)));
        DetailBean click = new DetailBean();
        click.setText("发现");
        click.setIndistinct(false);
        run(step(ActionEnum.Text_click, click));

        assertTaps(600, 1850);
    }

    @Test
    public void colourAndPictureStepsTapWhereTheyAreInTheFrame() throws Exception {
        BufferedImage frame = new BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1080, 1920);
        g.setColor(new Color(0xE6, 0x43, 0x40));
        g.fillRect(200, 300, 60, 60);
        g.setColor(Color.BLUE);
        g.fillRect(700, 1000, 80, 40);
        g.setColor(Color.GREEN);
        g.fillRect(720, 1040, 40, 60);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        ImageIO.write(frame, "png", png);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(frame.getSubimage(690, 990, 100, 120), "png", picture);
        DetailBean colour = new DetailBean();
        colour.setColorString("#E64340");
        colour.setSimilarity(95);
        DetailBean image = new DetailBean();
        image.setImgString(Base64.getEncoder().encodeToString(picture.toByteArray()));
        image.setPicLike(90);
        // The capture reports each frame to the listener it was given; the screen here is the file.
        Thread screen = new Thread(() -> {
            for (int frames = 0; frames < 2; ) {
                ShortCutSDK.OnCutFullListener listener = ShortCutSDK.mOnFullCutListener;
                if (listener != null) {
                    ShortCutSDK.mOnFullCutListener = null;
                    listener.result(true, png.getPath());
                    frames++;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        screen.start();
        run(step(ActionEnum.surfaceColor, colour), step(ActionEnum.surfaceImg, image));
        screen.interrupt();

        assertTaps(200, 300, 740, 1050);
    }

    private AccessibilityNodeInfo add(AccessibilityNodeInfo child) {
        shadowOf(root).addChild(child);
        return child;
    }

    private static AccessibilityNodeInfo node(String className, String id, String text, Rect bounds) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setViewIdResourceName(id.isEmpty() ? null : id);
        node.setText(text);
        node.setBoundsInScreen(bounds);
        node.setVisibleToUser(true);
        return node;
    }

    /** A view as the editor's picker stores it (viewInfo). */
    private static ViewBean view(String className, String id, String text) {
        return new ViewBean("com.tencent.mm", "", className, id, null, text, "", 1, 0, 0, true, false, false, false, false, false);
    }

    /** The text of the node's last ACTION_SET_TEXT. */
    private static String setText(AccessibilityNodeInfo node) {
        String text = null;
        for (Pair<Integer, Bundle> action : shadowOf(node).getPerformedActionsWithArgs()) {
            if (action.first == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                text = String.valueOf(action.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
            }
        }
        return text;
    }

    /** The taps dispatched, in order, at these x,y pairs. */
    private void assertTaps(int... xy) {
        List<ShadowAccessibilityService.GestureDispatch> taps = shadowOf(service).getGesturesDispatched();
        assertEquals(xy.length / 2, taps.size());
        for (int i = 0; i < taps.size(); i++) {
            RectF bounds = new RectF();
            taps.get(i).description().getStroke(0).getPath().computeBounds(bounds, true);
            assertEquals(xy[2 * i], bounds.left, 0.5f);
            assertEquals(xy[2 * i + 1], bounds.top, 0.5f);
        }
    }

    private void run(ActionBean... steps) throws Exception {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("view-steps-" + (++runs));
        plugin.setAutoName("控件步骤");
        plugin.setAutoType("0");
        plugin.setRepeatNum(1);
        List<ActionBean> list = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            steps[i].setSortNum(i);
            steps[i].setActionID("step-" + i);
            steps[i].setAutoID(plugin.getAutoID());
            list.add(steps[i]);
        }
        plugin.setActionList(list);
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        EventBus.getDefault().post(new DoAutoBean(101, plugin));
        for (int i = 0; i < 5 || (i < 200 && SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(SDK.isRunning(plugin));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActionBean step(ActionEnum type, DetailBean detail) {
        return new ActionBean("", type.toString(), type.getActionName(), "", "view-test",
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }
}
