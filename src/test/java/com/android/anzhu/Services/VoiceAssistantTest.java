package com.android.anzhu.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.Bean.SQL.VoiceKeywordBean;
import com.android.anzhu.Bean.SQL.VoicePlugBean;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.VoiceDataUtil;
import com.android.anzhu.Util.VoiceFloatUtil;
import com.android.anzhu.Util.VoiceListenUtil;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import android.view.KeyEvent;
import com.android.anzhu.intentsdklibrary.SDK.Event.EvenSDK;
import com.android.anzhu.intentsdklibrary.SDK.SDK;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The voice assistant as the system hosts it: the services VoiceListenUtil binds by action, the
 * microphone (a loud source wakes the recogniser), the recogniser's results handed in through
 * Robolectric, and the replies the speech engine speaks. Its clock is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.android.anzhu.Services.AzAssistantServices", "com.android.anzhu.Util.TimeUtils"})
public class VoiceAssistantTest {
    private final List<DoAutoBean> started = new ArrayList<>();
    private Application app;
    private Accessibility accessibility;
    private ServiceController<? extends Service> voiceService;
    private String weather;
    private boolean engineReady;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        // Only what the assistant posts is looked at here; MyApp would also start the runs.
        EventBus.getDefault().unregister(app);
        EventBus.getDefault().register(this);
        // One assistant per process: a new process for this test.
        Field single = AzAssistantServices.class.getDeclaredField("azAssistantServices");
        single.setAccessible(true);
        single.set(null, null);
        Field listening = AzAssistantServices.class.getDeclaredField("isListening");
        listening.setAccessible(true);
        listening.set(null, false);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        accessibility = Backend.grantAccessibility(app);
        Settings.Secure.putString(app.getContentResolver(), "voice_recognition_service",
                "com.example.asr/.RecognitionService");
        // Someone is speaking: the microphone hears a loud signal.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 3000);
                return sizeInShorts;
            }
        });

        AutoBean plugin = new AutoBean();
        plugin.setAutoID("voice-" + UUID.randomUUID());
        plugin.setAutoName("天气助手");
        plugin.setAutoType("8");
        plugin.setIsEnable(true);
        ActionDataUtil.ActionEnum back = ActionDataUtil.ActionEnum.Action_back;
        plugin.setActionList(Collections.singletonList(new ActionBean(plugin.getAutoID() + "-1", back.toString(),
                back.getActionName(), "", plugin.getAutoID(), 0, true, 0, "2026-12-15 10:00:00", true, true, "{}", null)));
        AutoBeanSqlUtil.getInstance().add(plugin);
        weather = plugin.getAutoID();

        VoiceBean config = new VoiceBean();
        config.setWhetherOpen(true);
        config.setRouseWay(0);
        config.setRouseName("小安小安");
        config.setReplyRouse("我在");
        config.setExecuteReply("好的");
        config.setQuitInstruct("退下");
        config.setQuitHintList(Collections.singletonList("再见"));
        config.setSpeed(60);
        config.setTone(50);
        config.setKeywordList(Arrays.asList(keyword(VoiceDataUtil.VoiceEnum.Back_key, "返回"),
                keyword(VoiceDataUtil.VoiceEnum.Execute_plug, "插件")));
        VoicePlugBean plug = new VoicePlugBean();
        plug.setPlugAutoId(weather);
        config.setPlugList(new ArrayList<>(Collections.singletonList(plug)));
        SPUtils.saveStringData(app, "voice_config", new Gson().toJson(config));
    }

    @After
    public void tearDown() {
        if (voiceService != null) {
            voiceService.destroy();
        }
        ShadowAudioRecord.clearSource();
        EventBus.getDefault().unregister(this);
        SPUtils.remove(app, "voice_config");
    }

    @Subscribe
    public void onStart(DoAutoBean event) {
        started.add(event);
    }

    @Test
    public void wakeCommandPlugInQuitAndNotFound() throws Exception {
        // The system's part of startVoice: it resolves both actions to the declared services,
        // creates them for the bind and starts them.
        host("android.service.speak.SpeakService");
        voiceService = host("android.service.voice.VoiceService");
        VoiceListenUtil.startVoice(app, false);
        voiceService.startCommand(0, 1);
        assertNotNull(shadowOf(voiceService.get()).getLastForegroundNotification());
        SpeechRecognizer recognizer = awaitListening();

        hear(recognizer, "小安小安");
        assertEquals("我在", lastSpoken());
        assertTrue(VoiceFloatUtil.isShowing());
        // Speed 60 of 100 is a little faster than normal: 1.2 times, which the engine keeps as 120.
        Bundle engine = ReflectionHelpers.getField(PluginNormal.getInstance().getTextToSpeech(), "mParams");
        assertEquals(120, engine.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

        // A keyword of the catalogue runs its method after the execute reply.
        hear(recognizer, "返回");
        assertEquals("好的", lastSpoken());
        assertTrue(shadowOf(accessibility).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));

        // Words that are no command go to the assistant's plug-in, which starts with voice.
        hear(recognizer, "小安小安");
        hear(recognizer, "明天天气怎么样");
        assertEquals(1, started.size());
        assertEquals(102, started.get(0).getType());
        assertEquals(weather, started.get(0).getAutoBean().getAutoID());
        assertEquals("明天天气怎么样", AzAssistantServices.voiceVar);

        // A quit word: the farewell, then the assistant sleeps; a command is not taken any more.
        hear(recognizer, "退下");
        assertEquals("再见 主人，下次可以直接喊小安小安 叫醒我", lastSpoken());
        assertFalse(VoiceFloatUtil.isShowing());
        int spoken = spokenCount();
        int backs = shadowOf(accessibility).getGlobalActionsPerformed().size();
        hear(recognizer, "返回");
        assertEquals(spoken, spokenCount());
        assertEquals(backs, shadowOf(accessibility).getGlobalActionsPerformed().size());

        // "插件" waits for the plug-in's name; one nobody has gets the "not found" reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hear(recognizer, "小安小安");
        partial(recognizer, "插件");
        partial(recognizer, "插件飞机大战");
        await(() -> "抱歉，没有找到此插件".equals(lastSpoken()));
        assertEquals(1, started.size());
    }

    @Test
    public void aCommandHeardRunsOnceNotEverySecond() throws Exception {
        VoiceBean config = new Gson().fromJson(SPUtils.getStringData(app, "voice_config", ""), VoiceBean.class);
        config.setKeywordList(Collections.singletonList(keyword(VoiceDataUtil.VoiceEnum.Volume_plus, "音量加")));
        SPUtils.saveStringData(app, "voice_config", new Gson().toJson(config));
        host("android.service.speak.SpeakService");
        voiceService = host("android.service.voice.VoiceService");
        VoiceListenUtil.startVoice(app, false);
        voiceService.startCommand(0, 1);
        SpeechRecognizer recognizer = awaitListening();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // "音量加" waits for the amount; "二" raises the volume two steps, once.
        hear(recognizer, "小安小安");
        partial(recognizer, "音量加");
        partial(recognizer, "音量加二");
        await(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 7);
        assertEquals("好的", lastSpoken());
        int spoken = spokenCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(spoken, spokenCount());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static VoiceKeywordBean keyword(VoiceDataUtil.VoiceEnum voiceEnum, String text) {
        VoiceKeywordBean bean = new VoiceKeywordBean();
        bean.setVoiceEnum(voiceEnum);
        bean.setTextContent(text);
        return bean;
    }

    @Test
    public void aLongPressOfTheChosenKeyWakesTheAssistantInPressMode() throws Exception {
        VoiceBean config = new Gson().fromJson(SPUtils.getStringData(app, "voice_config", ""), VoiceBean.class);
        config.setRouseWay(1);
        config.setLongPress(1);
        SPUtils.saveStringData(app, "voice_config", new Gson().toJson(config));
        // MyApp takes the keys the accessibility service reports.
        EventBus.getDefault().register(app);
        host("android.service.speak.SpeakService");
        voiceService = host("android.service.voice.VoiceService");
        VoiceListenUtil.startVoice(app, false);
        voiceService.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        EvenSDK.getInstance().onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(PluginNormal.getInstance().getTextToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我在", lastSpoken());
        assertTrue(VoiceFloatUtil.isShowing());
    }

    @Test
    public void theAssistantsPlugInsRunOneAfterAnother() throws Exception {
        AutoBean second = new AutoBean();
        second.setAutoID("voice-" + UUID.randomUUID());
        second.setAutoName("闹钟助手");
        second.setAutoType("8");
        second.setIsEnable(true);
        ActionDataUtil.ActionEnum home = ActionDataUtil.ActionEnum.Action_home;
        second.setActionList(Collections.singletonList(new ActionBean(second.getAutoID() + "-1", home.toString(),
                home.getActionName(), "", second.getAutoID(), 0, true, 0, "2026-12-15 10:00:00", true, true, "{}", null)));
        AutoBeanSqlUtil.getInstance().add(second);
        VoiceBean config = new Gson().fromJson(SPUtils.getStringData(app, "voice_config", ""), VoiceBean.class);
        VoicePlugBean plug = new VoicePlugBean();
        plug.setPlugAutoId(second.getAutoID());
        config.getPlugList().add(plug);
        SPUtils.saveStringData(app, "voice_config", new Gson().toJson(config));
        // MyApp starts the runs the assistant posts.
        EventBus.getDefault().register(app);
        host("android.service.speak.SpeakService");
        voiceService = host("android.service.voice.VoiceService");
        VoiceListenUtil.startVoice(app, false);
        voiceService.startCommand(0, 1);
        SpeechRecognizer recognizer = awaitListening();

        hear(recognizer, "小安小安");
        hear(recognizer, "明天天气怎么样");
        List<String> voiceRuns = new ArrayList<>();
        await(() -> {
            voiceRuns.clear();
            started.stream().filter(e -> e.getType() == 102).forEach(e -> voiceRuns.add(e.getAutoBean().getAutoID()));
            return voiceRuns.size() == 2;
        });
        assertEquals(Arrays.asList(weather, second.getAutoID()), voiceRuns);
        // The second one runs its step (home) and ends.
        await(() -> shadowOf(accessibility).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_HOME)
                && !SDK.isRunning(second));
    }

    private ServiceController<? extends Service> host(String action) throws Exception {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        ServiceInfo info = app.getPackageManager().resolveService(intent, 0).serviceInfo;
        ServiceController<? extends Service> controller =
                Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.packageName, info.name), controller.get().onBind(intent));
        return controller;
    }

    private SpeechRecognizer awaitListening() {
        await(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
                && shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null);
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    private void hear(SpeechRecognizer recognizer, String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        // The speech engine reports ready once the first reply has created it.
        TextToSpeech engine = PluginNormal.getInstance().getTextToSpeech();
        if (!engineReady && engine != null) {
            shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            engineReady = true;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void partial(SpeechRecognizer recognizer, String text) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        shadowOf(recognizer).triggerOnPartialResults(results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastSpoken() {
        List<String> spoken = shadowOf(PluginNormal.getInstance().getTextToSpeech()).getSpokenTextList();
        return spoken.isEmpty() ? null : spoken.get(spoken.size() - 1);
    }

    private int spokenCount() {
        return shadowOf(PluginNormal.getInstance().getTextToSpeech()).getSpokenTextList().size();
    }

    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
