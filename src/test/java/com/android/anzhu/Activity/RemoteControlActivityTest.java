package com.android.anzhu.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Remote control against stubs/server: A's controlled tab shows A's connection code and password;
 * B, entering that code with a wrong password, is refused, and with A's password connects.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlActivityTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void reset() {
        SPUtils.saveStringData(RuntimeEnvironment.getApplication(), "connection_code", "");
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        Backend.register(app, "rcA" + System.nanoTime() % 1000000);
        RemoteControlActivity a = Robolectric.buildActivity(RemoteControlActivity.class).setup().get();
        click(a, R.id.IdRbInvite2AnZhu);
        TextView code = a.findViewById(R.id.IdControlUidAnZhu);
        TextView pass = a.findViewById(R.id.IdControlPassAnZhu);
        waitFor(() -> code.getText().toString().matches("\\d{8}"));
        String password = pass.getText().toString();

        Backend.register(app, "rcB" + System.nanoTime() % 1000000);
        RemoteControlActivity b = Robolectric.buildActivity(RemoteControlActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.IdUserPasswordAnZhu)).setText(code.getText());
        connect(b, password.equals("123456") ? "654321" : "123456");
        waitFor(() -> "连接密码错误".equals(ShadowToast.getTextOfLatestToast()));
        connect(b, password);
        waitFor(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The connect button, then the password prompt. */
    private static void connect(Activity activity, String password) {
        click(activity, R.id.IdBtnOne2AnZhu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.IdEditAnZhu)).setText(password);
        dialog.findViewById(R.id.IdTvSureAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
