package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.EditText;

import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Health code: the preset of the user's province fills in; its desktop shortcut opens the chosen scheme. */
@RunWith(RobolectricTestRunner.class)
public class HealthCodeSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"IdHealthCodeRouse", "mAppletIdText", "mAlipaySchemeText", "mIdIdNameAppletText",
                "healthCode_gh_ykm0a1b2c3d4粤康码_2"}) {
            SPUtils.remove(app, key);
        }
        SaveConfig.healthCodeArrayList = new JSONArray();
        SaveConfig.healthCodeProvince = "";
    }

    @Test
    public void theShortcutOfTheAlipayChannelOpensTheProvincePresetsScheme() throws Exception {
        Backend.onlyApp(app);
        HealthCodeSettingActivity screen = Robolectric.buildActivity(HealthCodeSettingActivity.class).setup().get();
        EditText scheme = screen.findViewById(R.id.AlipayScheme);
        // The server places the user in 广东省: its preset (粤康码) fills the empty fields.
        for (int i = 0; i < 100 && scheme.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        String ykm = "alipays://platformapi/startapp?appId=2021001100000001";
        assertEquals(ykm, scheme.getText().toString());
        assertEquals("粤康码", ((EditText) screen.findViewById(R.id.IdNameApplet)).getText().toString());

        screen.findViewById(R.id.IdAlipayChannel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.CreateShortcut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IdTvSureAnZhu).performClick(); // 我已开启

        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("粤康码", pinned.get(0).getShortLabel().toString());

        // The user taps the shortcut on the desktop.
        Robolectric.buildActivity(IntentActivity.class, pinned.get(0).getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getData() != null) {
                opened = next;
            }
        }
        assertNotNull(opened);
        assertEquals(ykm, opened.getDataString());
    }
}
