package com.android.anzhu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Activity.FriendDetailActivity;
import com.android.anzhu.Activity.LoginAccountActivity;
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
 * Friends against stubs/server: A finds B by ID and asks to become friends; B sees the request on
 * the friends page, opens it and agrees; A's friend list then shows B.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendManageFragmentTest {
    /** The friends page alone, as the home tab shows it. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FriendManageFragment()).commitNow();
        }
    }

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void acceptedRequestPutsTheFriendInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        String a = "frA" + System.nanoTime() % 1000000;
        String b = "frB" + System.nanoTime() % 1000000;
        Backend.register(app, b);
        String bUuid = UserInfoUtil.getInstance().getUuid();
        Backend.register(app, a);

        // A: add a friend, search B's ID, ask for the plug-in start permission.
        Activity page = Robolectric.buildActivity(Host.class).setup().get();
        click(page, R.id.IdAddFriendAnZhu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.IdSearchFriend)).setText(bUuid);
        dialog.findViewById(R.id.IdSearchSubmit).performClick();
        waitFor(() -> bUuid.equals(((TextView) dialog.findViewById(R.id.IdUUid)).getText().toString()));
        assertEquals(b, ((TextView) dialog.findViewById(R.id.IdName)).getText().toString());
        dialog.findViewById(R.id.IdStartPluginPermissionLinearLayout).performClick();
        ((CheckBox) dialog.findViewById(R.id.IdAgreement)).setChecked(true);
        dialog.findViewById(R.id.IdTvSureAnZhu).performClick();
        waitFor(() -> "好友申请已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));

        // B: the request tab lists A's request; its detail agrees to it.
        login(b);
        Activity bPage = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView tabs = bPage.findViewById(R.id.IdRecyclerTypeviewAnZhu);
        tabs.getChildAt(1).findViewById(R.id.IdItemTextAnZhu).performClick();
        RecyclerView rows = bPage.findViewById(R.id.IdGridView);
        waitFor(() -> rows.getChildCount() == 1);
        View request = rows.getChildAt(0);
        assertEquals(a, ((TextView) request.findViewById(R.id.IdFriendName)).getText().toString());
        assertEquals(View.VISIBLE, request.findViewById(R.id.IdFriendApplyStatus0).getVisibility());
        request.findViewById(R.id.item_view).performClick();
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!FriendDetailActivity.class.getName().equals(next.getComponent().getClassName()));
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, next).setup().get();
        waitFor(() -> detail.findViewById(R.id.IdStatusWait).getVisibility() == View.VISIBLE);
        assertTrue(((CheckBox) detail.findViewById(R.id.IdOtherStartPluginPermission)).isChecked());
        assertEquals("同意申请", ((TextView) detail.findViewById(R.id.IdPermissionSubmit)).getText().toString());
        ((CheckBox) detail.findViewById(R.id.IdAgreement)).setChecked(true);
        click(detail, R.id.IdPermissionSubmit);
        waitFor(() -> detail.findViewById(R.id.IdStatusDone).getVisibility() == View.VISIBLE);
        assertEquals("已同意申请", ShadowToast.getTextOfLatestToast());

        // A: B is a friend now, one who lets A start plug-ins.
        login(a);
        Activity aPage = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView friends = aPage.findViewById(R.id.IdGridView);
        waitFor(() -> friends.getChildCount() == 1);
        assertEquals(b, ((TextView) friends.getChildAt(0).findViewById(R.id.IdFriendName)).getText().toString());
        assertEquals("可启动插件 ", ((TextView) friends.getChildAt(0).findViewById(R.id.IdFriendPermission)).getText().toString());
    }

    private static void login(String account) throws InterruptedException {
        UserInfoUtil.getInstance().LoginOut();
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.IdUserAccountAnZhu)).setText(account);
        ((EditText) login.findViewById(R.id.IdUserPasswordAnZhu)).setText("pw123456");
        click(login, R.id.IdAgreementAnZhu);
        click(login, R.id.IdBtnOne2AnZhu);
        waitFor(login::isFinishing);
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
