package com.android.anzhu;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.server.StubServer;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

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

    public static synchronized void start() {
        if (System.getProperty("anzhu.host") != null) {
            return;
        }
        try {
            System.setProperty("anzhu.host", "http://127.0.0.1:" + new StubServer().start(0));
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
}
