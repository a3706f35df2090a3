package com.android.anzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.anzhu.AD.SplashActivity;
import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.Activity.StartBootActivity;
import com.android.anzhu.Util.SPUtils;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: launcher, the guide on the first run, the splash ad, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void firstRunShowsTheGuideAndASecondStartSkipsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = launch(SplashActivity.class, null);
        assertEquals(StartBootActivity.class.getName(), next.getComponent().getClassName());

        StartBootActivity guide = Robolectric.buildActivity(StartBootActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.IdViewpagerAnZhu);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.IdStartAnZhu).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        assertEquals(MainActivity.class, followToMain(next));
        // MyApp.startInit fetched the config from the backend and kept it.
        assertFalse(SPUtils.getStringData(app, "app_config", "").isEmpty());

        // A second start goes straight to the splash ad and the main screen.
        next = launch(SplashActivity.class, null);
        assertFalse(StartBootActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(MainActivity.class, followToMain(next));
    }

    /** Follows the started activities from intent on until MainActivity. */
    private static Class<?> followToMain(Intent intent) throws Exception {
        for (int i = 0; i < 5 && intent != null; i++) {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (type == MainActivity.class) {
                MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
                assertNotNull(main.findViewById(R.id.IdMainNavigationAnZhu));
                return type;
            }
            intent = launch(type.asSubclass(Activity.class), intent);
        }
        return null;
    }

    private static Intent launch(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Robolectric.buildActivity(type, intent).setup();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
