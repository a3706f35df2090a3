package com.android.anzhu.Thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.NetRequest.NetConfigBean;
import com.android.anzhu.Bean.NetRequest.NetRequestBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.ActionDataUtil.ActionEnum;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each step group runs through DoAutoBean 101 and the real run path; the host records the result. */
@RunWith(RobolectricTestRunner.class)
public class StepTypesTest {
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
    public void tipStepsToastSpeakVibrateAndShowADialog() throws Exception {
        DetailBean toast = text("第一轮完成");
        toast.setToastType(1);
        DetailBean vibrate = new DetailBean();
        vibrate.setVibrationTime(2);
        run(step(ActionEnum.Tip_toast_all, toast), step(ActionEnum.Tip_phone_speak, text("开始签到")),
                step(ActionEnum.Tip_vibration_speak, vibrate), step(ActionEnum.Tip_dialog, text("请手动验证")));

        assertTrue(ShadowToast.showedToast("第一轮完成"));
        // The engine reports it is ready; the queued text is then spoken.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("开始签到", speech.getLastSpokenText());
        assertEquals(2000, shadowOf(app.getSystemService(Vibrator.class)).getPattern()[1]);
        boolean shown = false;
        for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            shown |= view instanceof TextView && "请手动验证".contentEquals(((TextView) view).getText());
        }
        assertTrue(shown);
    }

    @Test
    public void settingStepsChangeVolumeOpenSettingsShadeAndTorch() throws Exception {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        CameraManager camera = app.getSystemService(CameraManager.class);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        run(step(ActionEnum.Action_volume_set, choice(0)), step(ActionEnum.Action_notice_switch, choice(0)),
                step(ActionEnum.Action_torch_switch, choice(0)), step(ActionEnum.System_goto_dev, new DetailBean()));

        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS));
        assertTrue(shadowOf(camera).getTorchMode("0"));
        assertTrue(started().contains(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS + " null"));
    }

    @Test
    public void appAndToolStepsStartTheirIntentsAndShowTheQrCode() throws Exception {
        DetailBean manager = new DetailBean();
        manager.setPackName("com.tencent.mm");
        DetailBean applet = text("gh_e3b81975fe3c");
        applet.setAppletPath("pages/index?x=1");
        run(step(ActionEnum.App_manager, manager), step(ActionEnum.Tool_call, text("10086")),
                step(ActionEnum.App_open_Applet, applet), step(ActionEnum.Tool_create_QRcode, text("anzhu-qr")));

        List<String> started = started();
        assertTrue(started.toString(), started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.tencent.mm"));
        assertTrue(started.contains(Intent.ACTION_CALL + " tel:10086"));
        assertTrue(started.contains(Intent.ACTION_VIEW + " weixin://dl/business/?appid=gh_e3b81975fe3c&path=pages/index&query=x%3D1"));
        Bitmap qr = null;
        for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            qr = view instanceof ImageView ? ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() : qr;
        }
        File png = new File(app.getCacheDir(), "qr.png");
        try (OutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("anzhu-qr", ZXingUtils.parse(png.getPath()));
    }

    @Test
    public void fileStepsCreateReadACellAndDelete() throws Exception {
        File dir = app.getExternalFilesDir(null);
        File made = new File(dir, "made/a.txt");
        File sheet = new File(dir, "sheet.csv");
        Files.write(sheet.toPath(), "名字,分数\n小明,98\n".getBytes(StandardCharsets.UTF_8));
        File gone = new File(dir, "gone");
        assertTrue(new File(gone, "x.txt").mkdirs());
        DetailBean create = text(made.getPath());
        create.setFile(true);
        DetailBean read = text(sheet.getPath());
        read.setGetFileTextType(2);
        read.setFileTextLineNum(2);
        read.setTextColumnNum(2);
        read.setSign(",");
        VariableBean cell = variable("分数");
        read.setUpdateTextVariable(cell);
        DetailBean delete = text(gone.getPath());
        run(step(ActionEnum.file_create, create), step(ActionEnum.file_get_info, read), step(ActionEnum.file_delete, delete));

        assertTrue(made.isFile());
        assertEquals("98", LogicRunDataHelper.getUsedVariable(cell).getValValue());
        assertFalse(gone.exists());
    }

    @Test
    public void aGetStepStoresTheLoopbackReplyInItsVariable() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            NetRequestBean request = new NetRequestBean();
            request.setRequestType(0);
            request.setRequestUrlVal("http://127.0.0.1:" + server.getAddress().getPort() + "/ping");
            VariableBean reply = variable("回复");
            request.setResultBodySaveVar(reply);
            DetailBean detail = new DetailBean();
            detail.setNetRequestBean(request);
            run(step(ActionEnum.network_get, detail));
            assertEquals("pong", LogicRunDataHelper.getUsedVariable(reply).getValValue());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aGetStepSendsItsHeaderValueAsGiven() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            NetConfigBean header = new NetConfigBean();
            header.setKey("Authorization");
            header.setVal("Bearer a b/c==");
            List<NetConfigBean> headers = new ArrayList<>();
            headers.add(header);
            NetRequestBean request = new NetRequestBean();
            request.setRequestType(0);
            request.setRequestUrlVal("http://127.0.0.1:" + server.getAddress().getPort() + "/echo");
            request.setRequestHeaders(headers);
            VariableBean reply = variable("头回复");
            request.setResultBodySaveVar(reply);
            DetailBean detail = new DetailBean();
            detail.setNetRequestBean(request);
            run(step(ActionEnum.network_get, detail));
            assertEquals("Bearer a b/c==", LogicRunDataHelper.getUsedVariable(reply).getValValue());
        } finally {
            server.stop(0);
        }
    }

    private void run(ActionBean... steps) throws Exception {
        AutoBean plugin = new AutoBean();
        // A new id per run: the run path keeps plug-ins by id in static state between tests.
        plugin.setAutoID("steps-" + (++runs));
        plugin.setAutoName("步骤类型");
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
        for (int i = 0; i < 5 || (i < 150 && SDK.isRunning(plugin)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(SDK.isRunning(plugin));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action and data of each activity started so far. */
    private List<String> started() {
        List<String> all = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            all.add(i.getAction() + " " + i.getDataString());
        }
        return all;
    }

    private static ActionBean step(ActionEnum type, DetailBean detail) {
        return new ActionBean("", type.toString(), type.getActionName(), "", "steps-test",
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }

    private static DetailBean text(String text) {
        DetailBean detail = new DetailBean();
        detail.setText(text);
        return detail;
    }

    private static DetailBean choice(int index) {
        DetailBean detail = new DetailBean();
        detail.setActionOpenClose(index);
        return detail;
    }

    private static VariableBean variable(String name) {
        return new VariableBean(null, name, 3, "", 1, "steps-test", "", 1, 0);
    }

    /** The view and all views under it. */
    private static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }
}
