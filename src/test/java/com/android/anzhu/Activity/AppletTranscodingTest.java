package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.UserInfoUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Applet transcoding against stubs/server: a signed-in user binds WeChat through the bind screen's
 * link, submits an applet on the generator, finds it in the list and in its detail, and shares it
 * with other users.
 */
@RunWith(RobolectricTestRunner.class)
public class AppletTranscodingTest {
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

    /** A new account, signed in as LoginAccountActivityTest shows: the login screen's register link. */
    private void signUp() throws Exception {
        UserInfoUtil.getInstance().LoginOut();
        shadowOf(app).clearNextStartedActivities();
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        click(login, R.id.IdTvRegisterAnZhu);
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.IdUserAccountAnZhu)).setText("app" + System.nanoTime() % 1000000);
        ((EditText) register.findViewById(R.id.IdUserPasswordAnZhu)).setText("pw123456");
        ((EditText) register.findViewById(R.id.IdUserPasswordTwoAnZhu)).setText("pw123456");
        click(register, R.id.IdAgreementAnZhu);
        click(register, R.id.IdBtnOne0AnZhu);
        waitFor(register::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Not bound yet, the list sends the user to the bind screen; WeChat opens its link as nickname. */
    private void bindWeChat(Class<? extends Activity> listScreen, String nickname) throws Exception {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        waitFor(list::isFinishing);
        Intent toBind = shadowOf(app).getNextStartedActivity();
        assertEquals(AppletTranscodingBindActivity.class.getName(), toBind.getComponent().getClassName());
        AppletTranscodingBindActivity bind = Robolectric.buildActivity(AppletTranscodingBindActivity.class, toBind).setup().get();
        String bindMsg = ((TextView) bind.findViewById(R.id.AppletLinkResult)).getText().toString();
        String bindUrl = bindMsg.substring(bindMsg.indexOf("http://"));
        try (InputStream in = new URL(bindUrl + "&nickname=" + URLEncoder.encode(nickname, "UTF-8")).openStream()) {
            in.read();
        }
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"mAppletIdText", "mAppletPathText", "mAppletImgPathText", "AppletNameText"}) {
            SPUtils.remove(app, key);
        }
        UserInfoUtil.getInstance().LoginOut();
    }

    @Test
    public void aSubmittedAppletShowsInTheListAndItsDetailAndOnceSharedToOthers() throws Exception {
        signUp();
        bindWeChat(AppletTranscodingListActivity.class, "小明");

        // The generator submits the applet and shows its jump link.
        AppletTranscodingSettingActivity generator = Robolectric.buildActivity(AppletTranscodingSettingActivity.class).setup().get();
        ((EditText) generator.findViewById(R.id.AppletId)).setText("gh_0a1b2c3d4e5f");
        ((EditText) generator.findViewById(R.id.AppletPath)).setText("pages/index/index");
        ((EditText) generator.findViewById(R.id.appletName)).setText("打卡助手");
        click(generator, R.id.CreateAppletQrCode);
        TextView link = generator.findViewById(R.id.AppletLinkResult);
        waitFor(() -> link.getText().length() > 0);

        // The list shows it, with the bound WeChat name.
        AppletTranscodingListActivity list = Robolectric.buildActivity(AppletTranscodingListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.IdGridView);
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowNamed(rows, "打卡助手")) != null);
        assertEquals("您好！小明", ((TextView) list.findViewById(R.id.IdUserName)).getText().toString());
        assertEquals("已转码成功", ((TextView) row[0].findViewById(R.id.IdStatus)).getText().toString());

        // Its detail: the fields sent, the link and the open-applet row.
        row[0].findViewById(R.id.item_view).performClick();
        Intent toDetail = shadowOf(app).getNextStartedActivity();
        assertNotNull(toDetail);
        AppletTranscodingDetailActivity detail = Robolectric.buildActivity(AppletTranscodingDetailActivity.class, toDetail).setup().get();
        EditText requestUrl = detail.findViewById(R.id.requestUrl);
        waitFor(() -> requestUrl.getText().length() > 0);
        assertEquals(link.getText().toString(), requestUrl.getText().toString());
        assertEquals("gh_0a1b2c3d4e5f", ((EditText) detail.findViewById(R.id.appletId)).getText().toString());
        assertEquals("pages/index/index", ((EditText) detail.findViewById(R.id.appletPath)).getText().toString());
        assertEquals("打卡助手", ((EditText) detail.findViewById(R.id.appletName)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.openAppletLinearLayout).getVisibility());

        // The owner shares it; another user finds it among the shared records, with the sharer's name.
        SwitchCompat share = detail.findViewById(R.id.shareAppletTranscodingUrlSwitch);
        share.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IdTvSureAnZhu).performClick();
        waitFor(share::isChecked);
        signUp();
        bindWeChat(AppletTranscodingOtherShareListActivity.class, "小红");
        AppletTranscodingOtherShareListActivity shared = Robolectric.buildActivity(AppletTranscodingOtherShareListActivity.class).setup().get();
        RecyclerView sharedRows = shared.findViewById(R.id.IdGridView);
        waitFor(() -> (row[0] = rowNamed(sharedRows, "打卡助手")) != null);
        assertEquals("感谢[小明]的积极分享，快来看看吧>>>", ((TextView) row[0].findViewById(R.id.shareUser)).getText().toString());
    }

    /** The shown record row whose name is name, or null. */
    private static View rowNamed(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            TextView shown = child.findViewById(R.id.IdHandleTypeName);
            if (child.findViewById(R.id.IdMainAnZhu).getVisibility() == View.VISIBLE && name.contentEquals(shown.getText())) {
                return child;
            }
        }
        return null;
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
