package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Backend;
import com.android.anzhu.Fragment.mGoldRecordActivity;
import com.android.anzhu.R;
import com.android.anzhu.Util.AppConfigUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.UserInfoUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Earnings and withdrawal against stubs/server: ad views earn gold records on the earnings tab,
 * one is claimed; an Alipay account is bound, a withdrawal below the minimum is refused, one is
 * sent and shows pending in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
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
        // The ad slots come with the app config; the ad SDKs start with its app ids.
        AppConfigUtil.getAppConfig(app);
        waitFor(() -> SaveConfig.csjInitialize && SaveConfig.ksInitialize && SaveConfig.ylhInitialize);
        // Signed in as LoginAccountActivityTest shows: the login screen's register link, a new account.
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        click(login, R.id.IdTvRegisterAnZhu);
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        type(register, R.id.IdUserAccountAnZhu, "gold" + System.nanoTime() % 1000000);
        type(register, R.id.IdUserPasswordAnZhu, "pw123456");
        type(register, R.id.IdUserPasswordTwoAnZhu, "pw123456");
        click(register, R.id.IdAgreementAnZhu);
        click(register, R.id.IdBtnOne0AnZhu);
        waitFor(register::isFinishing);
    }

    @Test
    public void claimGoldThenWithdrawAndSeeItPending() throws Exception {
        // The earnings tab: its list ad is a feed ad view, the like button a reward video.
        // The home tab's plug-in list shows no feed ad here: its views would earn records while claims are counted.
        SPUtils.saveBoolean(app, "KsAdOk", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.IdMenuGoldAnZhu);
        waitFor(() -> claimButtons(main.get()) >= 0 && main.get().findViewById(R.id.IdZanAnZhu) != null);
        click(main.get(), R.id.IdZanAnZhu);
        waitFor(() -> "感谢助友的支持".equals(ShadowToast.getTextOfLatestToast()));
        // Each list load also shows a feed ad, whose view the ad code reports: more records, listed
        // by the next load that comes after the report (on a slow machine not always the first).
        RecyclerView list = earnings(main.get()).findViewById(R.id.IdGridView);
        int[] polls = {0};
        waitFor(() -> {
            if (polls[0]++ % 20 == 0) {
                main.pause().resume();
            }
            return row(list, "激励奖励-30安币") != null && row(list, "信息流收益-5安币") != null;
        });
        View row = row(list, "激励奖励-30安币");
        assertEquals(View.VISIBLE, row.findViewById(R.id.IdGetGoldAnZhu).getVisibility());
        row.findViewById(R.id.IdGetGoldAnZhu).performClick();
        waitFor(() -> row.findViewById(R.id.IdGoldNoAnZhu).getVisibility() == View.VISIBLE);
        assertEquals("领取成功，获得30安币", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row.findViewById(R.id.IdGetGoldAnZhu).getVisibility());
        // Bound again, as when scrolled away and back, it stays claimed.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, row(list, "激励奖励-30安币").findViewById(R.id.IdGetGoldAnZhu).getVisibility());
        // Reloaded from the server it stays claimed; claim all takes the rest.
        main.pause().resume();
        waitFor(() -> row(list, "激励奖励-30安币") != null && claimButtons(main.get()) >= 1);
        assertEquals(View.VISIBLE, row(list, "激励奖励-30安币").findViewById(R.id.IdGoldNoAnZhu).getVisibility());
        click(main.get(), R.id.IdGetGoldAllAnZhu);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("领取成功") && claimButtons(main.get()) == 0
                && row(list, "激励奖励-30安币") != null);

        // Withdrawal: the claimed gold (100 to the yuan) is the balance; bind Alipay first.
        ActivityController<WithdrawalActivity> withdraw = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        WithdrawalActivity page = withdraw.get();
        waitFor(() -> page.findViewById(R.id.IdMainAnZhu).getVisibility() == View.VISIBLE);
        double balance = Double.parseDouble(text(page, R.id.IdProfitGoldNumAnZhu).substring(1));
        assertTrue(balance >= 0.4);
        assertEquals("未绑定", text(page, R.id.IdWithdrawAlipayTextAnZhu));
        click(page, R.id.IdWithdrawAlipayAnZhu);
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(WithDrawUserActivity.class.getName(), bind.getComponent().getClassName());
        WithDrawUserActivity user = Robolectric.buildActivity(WithDrawUserActivity.class, bind).setup().get();
        type(user, R.id.IdAccountMsgAnZhu, "pay@example.com");
        type(user, R.id.IdRealnameMsgAnZhu, "张三");
        click(user, R.id.IdSubmitFeedbackAnZhu);
        waitFor(user::isFinishing);
        withdraw.pause().resume();
        waitFor(() -> "已绑定".equals(text(page, R.id.IdWithdrawAlipayTextAnZhu)));
        click(page, R.id.IdWithdrawAlipayAnZhu);

        // A custom amount below the minimum is refused and the preset stays.
        click(page, R.id.IdWithdrawButtonSevenAnZhu);
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.IdEditAnZhu)).setText("0.1");
        amount.findViewById(R.id.IdTvSureAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最低提现金额为0.3元", ShadowToast.getTextOfLatestToast());
        assertEquals("自定义", text(page, R.id.IdWithdrawButtonSevenAnZhu));
        // An amount with two dots is no number: refused, the page stays.
        click(page, R.id.IdWithdrawButtonSevenAnZhu);
        amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.IdEditAnZhu)).setText("1..2");
        amount.findViewById(R.id.IdTvSureAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入整数或者小数", ShadowToast.getTextOfLatestToast());
        assertEquals("自定义", text(page, R.id.IdWithdrawButtonSevenAnZhu));
        assertFalse(page.isFinishing());

        // The first preset (0.3 yuan) is sent: accepted, recorded as pending.
        click(page, R.id.IdGoWithdrawAnZhu);
        waitFor(page::isFinishing);
        assertEquals("提现申请已提交，等待审核", ShadowToast.getTextOfLatestToast());

        // The history opens from the withdrawal page.
        WithdrawalActivity again = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        String left = String.format("￥%.2f", balance - 0.3);
        waitFor(() -> left.equals(text(again, R.id.IdProfitGoldNumAnZhu)));
        click(again, R.id.IdWithdrawListAnZhu);
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(WithDrawListActivity.class.getName(), history.getComponent().getClassName());
        WithDrawListActivity records = Robolectric.buildActivity(WithDrawListActivity.class, history).setup().get();
        RecyclerView rows = records.findViewById(R.id.IdWithdrawRecyclerAnZhu);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("支付宝提现 0.30元", text(rows.getChildAt(0), R.id.IdWithdrawAmountAnZhu));
        assertEquals("审核中", text(rows.getChildAt(0), R.id.IdWithdrawStatusAnZhu));
    }

    /** How many shown rows offer a claim button; -1 while the list is not there. */
    /** The earnings tab's page (the home tab's plug-in list has a grid of the same id). */
    private static View earnings(Activity main) {
        for (Fragment tab : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof mGoldRecordActivity) {
                return tab.getView();
            }
        }
        return null;
    }

    private static int claimButtons(Activity main) {
        RecyclerView list = earnings(main).findViewById(R.id.IdGridView);
        if (list == null) {
            return -1;
        }
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.IdXmAnZhu).getVisibility() == View.VISIBLE
                    && child.findViewById(R.id.IdGetGoldAnZhu).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /** The shown record row with this detail text, or null. */
    private static View row(RecyclerView list, String detail) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.IdXmAnZhu).getVisibility() == View.VISIBLE
                    && detail.equals(text(child, R.id.IdDetailTextAnZhu))) {
                return child;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
