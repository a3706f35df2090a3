package com.android.anzhu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.Activity.RegisterAccountActivity;
import com.android.anzhu.Util.UserInfoUtil;

import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.server.StubServer;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend's replacement once per test JVM on a free loopback port and points
 * App.Constants (which reads "anzhu.host" when it loads) at it. Robolectric makes a new MyApp for
 * every test in one process, and each registers itself on the one default EventBus; onlyApp()
 * unregisters those of earlier tests, as a device has one MyApp per process, and the fragments
 * (the home tab's plug-in list) of their activities, which a device would have destroyed.
 */
public final class Backend {

    private Backend() {
    }

    /** The backend's replacement this JVM's tests talk to. */
    public static StubServer server;

    public static synchronized void start() {
        if (System.getProperty("anzhu.host") != null) {
            return;
        }
        try {
            server = new StubServer();
            System.setProperty("anzhu.host", "http://127.0.0.1:" + server.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onlyApp(Application current) throws ReflectiveOperationException {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            if (subscriber instanceof Application && subscriber != current
                    || subscriber instanceof Fragment && ((Fragment) subscriber).getActivity() != null
                    && ((Fragment) subscriber).getActivity().getApplication() != current) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    /**
     * The user has switched the app's accessibility service on and allowed the overlay; the system
     * then connects the service.
     */
    public static Accessibility grantAccessibility(Application app) throws ReflectiveOperationException {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + Accessibility.class.getName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(24, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Accessibility service = Robolectric.setupService(Accessibility.class);
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        return service;
    }

    /** Signs up a new account through the login screen's register link, as a user does. */
    public static void register(Application app, String account) throws Exception {
        UserInfoUtil.getInstance().LoginOut();
        register(app, Robolectric.buildActivity(LoginAccountActivity.class).setup().get(), account);
    }

    /** Signs up a new account through the register link of this login screen. */
    public static void register(Application app, LoginAccountActivity login, String account) throws Exception {
        click(login, R.id.IdTvRegisterAnZhu);
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.IdUserAccountAnZhu)).setText(account);
        ((EditText) register.findViewById(R.id.IdUserPasswordAnZhu)).setText("pw123456");
        ((EditText) register.findViewById(R.id.IdUserPasswordTwoAnZhu)).setText("pw123456");
        click(register, R.id.IdAgreementAnZhu);
        click(register, R.id.IdBtnOne0AnZhu);
        waitFor(register::isFinishing);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until done (60 s at most), playing the system DownloadManager's part
     * meanwhile: each queued download is fetched into its destination and reported done.
     */
    public static void waitFor(BooleanSupplier done) throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            for (long id = 0; id < 100; id++) {
                DownloadManager.Request request = downloads.getRequest(id);
                if (request != null && shadowOf(request).getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                    ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
                    File target = new File(queued.getDestination().getPath());
                    target.getParentFile().mkdirs();
                    try (InputStream in = new URL(queued.getUri().toString()).openStream()) {
                        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    queued.setTotalSize(target.length());
                    queued.setBytesSoFar(target.length());
                    queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
