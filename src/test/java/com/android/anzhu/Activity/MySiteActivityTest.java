package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.UserInfoUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My site against stubs/server: a new user B, while the bind countdown lasts, is refused a wrong
 * site code and binds to user A's code; A's site then lists B as a direct user.
 */
@RunWith(RobolectricTestRunner.class)
public class MySiteActivityTest {
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void boundUserAppearsAmongTheSitesUsers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        String a = "siteA" + System.nanoTime() % 1000000;
        String b = "siteB" + System.nanoTime() % 1000000;
        Backend.register(app, a);
        String aCode = UserInfoUtil.getInstance().getRCode();
        Backend.register(app, b);

        MySiteActivity site = Robolectric.buildActivity(MySiteActivity.class).setup().get();
        View unbound = site.findViewById(R.id.IdSfBindNoAnZhu);
        TextView countdown = site.findViewById(R.id.IdBindOuttimeAnZhu);
        waitFor(() -> unbound.getVisibility() == View.VISIBLE);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().endsWith("秒"));
        assertEquals(b, text(site, R.id.IdUsernameAnZhu));

        // A code no user has is refused with the server's message; B stays unbound.
        bind(site, "NOSUCH00");
        waitFor(() -> "站点不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, unbound.getVisibility());

        // A's code binds B: the superior block shows A.
        bind(site, aCode);
        waitFor(() -> site.findViewById(R.id.IdSfBindAnZhu).getVisibility() == View.VISIBLE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(a, text(site, R.id.IdSfUsernameAnZhu));
        assertEquals(View.GONE, unbound.getVisibility());

        // Signed in as A: one invited user, B, listed as a direct user.
        UserInfoUtil.getInstance().LoginOut();
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.IdUserAccountAnZhu)).setText(a);
        ((EditText) login.findViewById(R.id.IdUserPasswordAnZhu)).setText("pw123456");
        click(login, R.id.IdAgreementAnZhu);
        click(login, R.id.IdBtnOne2AnZhu);
        waitFor(login::isFinishing);
        MySiteActivity mine = Robolectric.buildActivity(MySiteActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.IdGridView);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("1", text(mine, R.id.IdInvitationNumAnZhu));
        View row = rows.getChildAt(0);
        assertEquals(b, ((TextView) row.findViewById(R.id.IdUsernameAnZhu)).getText().toString());
        assertEquals("直接用户", ((TextView) row.findViewById(R.id.IdUsertypeAnZhu)).getText().toString());
    }

    /** Opens the bind dialog (the unbound block) and confirms the given site code. */
    private static void bind(Activity site, String code) {
        click(site, R.id.IdSfBindNoAnZhu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.IdEditAnZhu)).setText(code);
        dialog.findViewById(R.id.IdTvSureAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
