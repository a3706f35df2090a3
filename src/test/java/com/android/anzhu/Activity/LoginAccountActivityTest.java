package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.UserInfoUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in against stubs/server: register, log out, log in (and a wrong password), WeChat QR login. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountActivityTest {
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        UserInfoUtil.getInstance().LoginOut();
    }

    @Test
    public void registerLogOutThenLogIn() throws Exception {
        String account = "user" + System.nanoTime() % 1000000;
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        click(login, R.id.IdTvRegisterAnZhu);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterAccountActivity.class.getName(), next.getComponent().getClassName());

        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class, next).setup().get();
        type(register, R.id.IdUserAccountAnZhu, account);
        type(register, R.id.IdUserPasswordAnZhu, "pw123456");
        type(register, R.id.IdUserPasswordTwoAnZhu, "pw123456");
        click(register, R.id.IdAgreementAnZhu);
        click(register, R.id.IdBtnOne0AnZhu);
        waitFor(register::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String uuid = SPUtils.getStringData(app, "user_uuid", "");
        assertFalse(uuid.isEmpty());
        assertEquals(account, SPUtils.getStringData(app, "user_name", ""));

        // Log out: the user is gone and a screen behind the gate sends them to the login screen.
        UserInfoUtil.getInstance().LoginOut();
        assertEquals("", SPUtils.getStringData(app, "user_r_code", ""));
        assertFalse(UserInfoUtil.getInstance().checkLoginJump(register));
        assertEquals(LoginAccountActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A wrong password is refused with the server's message and the screen stays.
        login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        type(login, R.id.IdUserAccountAnZhu, account);
        type(login, R.id.IdUserPasswordAnZhu, "wrong");
        click(login, R.id.IdAgreementAnZhu);
        click(login, R.id.IdBtnOne2AnZhu);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", UserInfoUtil.getInstance().getUserName());

        type(login, R.id.IdUserPasswordAnZhu, "pw123456");
        click(login, R.id.IdBtnOne2AnZhu);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(uuid, SPUtils.getStringData(app, "user_uuid", ""));
        assertEquals(account, UserInfoUtil.getInstance().getUserName());
        assertEquals(UserInfoUtil.USER, SPUtils.getIntData(app, "role_id", 0));
        assertNotEquals("", UserInfoUtil.getInstance().getRCode());
    }

    @Test
    public void weChatQrLoginWaitsUntilTheScanIsConfirmed() throws Exception {
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        click(login, R.id.IdAgreementAnZhu);
        click(login, R.id.IdBtnOne1AnZhu);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.IdQrcodeAnZhu)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();

        // Several polls answer "waiting": the dialog stays and nobody is signed in.
        idle(6000);
        assertTrue(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getStringData(app, "user_uuid", ""));
        assertTrue(ShadowLog.getLogsForTag("返回数据checkWeChatLogin:").size() >= 2);
        for (ShadowLog.LogItem poll : ShadowLog.getLogsForTag("返回数据checkWeChatLogin:")) {
            assertTrue(poll.msg, poll.msg.contains("\"code\":10010"));
        }

        // WeChat opens the scanned link for its user; the next poll signs that user in.
        HttpURLConnection scan = (HttpURLConnection) new URL(link + "&openid=o" + System.nanoTime()
                + "&nickname=" + URLEncoder.encode("微信小安", "UTF-8")).openConnection();
        assertEquals(200, scan.getResponseCode());
        waitFor(login::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals("微信小安", SPUtils.getStringData(app, "user_name", ""));
        assertFalse(SPUtils.getStringData(app, "user_r_code", "").isEmpty());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and the fake clock) in small steps while the server answers. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
