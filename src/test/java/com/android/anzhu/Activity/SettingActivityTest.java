package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings page and its screens: entries, a kept switch, following the official account. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
    }

    /** SPUtils keeps one preferences file for the whole JVM: put back what these tests changed. */
    @After
    public void tearDown() {
        for (String key : new String[] {"id_toast_notify_run", "id_running_hidden_overlay",
                "no_detection_suspend_permission", "is_follow", "id_official_notify"}) {
            SPUtils.remove(app, key);
        }
    }

    @Test
    public void listsItsEntriesAndEachOpensItsScreen() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.IdAnzhuSettingAnZhu, R.id.IdRunningResultSettingAnZhu, R.id.IdSpecialSettingAnZhu, R.id.IdUpdateItemUiAnZhu};
        String[] labels = {"运行提醒设置", "运行结果通知", "特殊设置", "悬浮窗样式"};
        Class<?>[] screens = {AnzhuSettingActivity.class, RunningResultSettingActivity.class,
                SpecialSettingActivity.class, UpdateItemUiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(labels[i], ((TextView) setting.findViewById(rows[i])).getText().toString());
            click(setting, rows[i]);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void aSwitchIsKeptAndReadBackWhenReopened() {
        AnzhuSettingActivity first = Robolectric.buildActivity(AnzhuSettingActivity.class).setup().get();
        SwitchCompat hidden = first.findViewById(R.id.IdRunningHiddenOverlaySwitchAnZhu);
        SwitchCompat toast = first.findViewById(R.id.IdToastNotifySwitchAnZhu);
        assertFalse(hidden.isChecked());
        assertTrue(toast.isChecked());
        click(first, R.id.IdRunningHiddenOverlaySwitchAnZhu);
        assertEquals("已开启执行中隐藏悬浮窗", ShadowToast.getTextOfLatestToast());
        click(first, R.id.IdToastNotifySwitchAnZhu);
        assertEquals("已关闭Toast提醒", ShadowToast.getTextOfLatestToast());

        AnzhuSettingActivity again = Robolectric.buildActivity(AnzhuSettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.IdRunningHiddenOverlaySwitchAnZhu)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.IdToastNotifySwitchAnZhu)).isChecked());
        assertTrue(SPUtils.getBoolean(app, "id_running_hidden_overlay", false));

        SpecialSettingActivity special = Robolectric.buildActivity(SpecialSettingActivity.class).setup().get();
        click(special, R.id.IdFloatingWindowSwitchAnZhu);
        special = Robolectric.buildActivity(SpecialSettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) special.findViewById(R.id.IdFloatingWindowSwitchAnZhu)).isChecked());
        assertFalse(((SwitchCompat) special.findViewById(R.id.IdUpInterfaceSwitchAnZhu)).isChecked());
    }

    @Test
    public void officialAccountQrTurnsToFollowedOnceTheServerConfirms() throws Exception {
        RunningResultSettingActivity result = Robolectric.buildActivity(RunningResultSettingActivity.class).setup().get();
        SwitchCompat official = result.findViewById(R.id.IdOfficialNotifySwitchAnZhu);
        assertFalse(official.isChecked());
        click(result, R.id.IdOfficialNotifySwitchAnZhu);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The QR is drawn once the server's ticket has come.
        String[] qr = new String[1];
        waitFor(() -> (qr[0] = decode(((ImageView) dialog.findViewById(R.id.IdQrcodeAnZhu)).getDrawable())) != null);
        String link = qr[0];
        assertTrue(link, link.contains("/wx/follow?ticket="));

        // Polled while nobody has followed: still waiting, nothing saved.
        idle(4500);
        assertTrue(dialog.isShowing());
        assertEquals(0, SPUtils.getIntData(app, "is_follow", 0));
        assertFalse(SPUtils.getBoolean(app, "id_official_notify", false));

        // WeChat's side: a user scans the QR and follows the account.
        try (Response confirm = new OkHttpClient().newCall(new Request.Builder().url(link + "&openid=o_test_follow").build()).execute()) {
            assertTrue(confirm.body().string().contains("\"code\":0"));
        }
        waitFor(() -> !dialog.isShowing());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(official.isChecked());
        assertEquals(1, SPUtils.getIntData(app, "is_follow", 0));

        RunningResultSettingActivity again = Robolectric.buildActivity(RunningResultSettingActivity.class).setup().get();
        idle(1000);
        assertTrue(((SwitchCompat) again.findViewById(R.id.IdOfficialNotifySwitchAnZhu)).isChecked());
    }

    /** The text of the QR shown, or null while no QR is shown. */
    private static String decode(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
