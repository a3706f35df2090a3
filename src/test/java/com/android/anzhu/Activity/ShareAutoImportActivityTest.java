package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.AppConfigUtil;
import com.android.anzhu.Util.AutoOssUtil;
import com.android.anzhu.Util.UserInfoUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Import and the share records against stubs/server: user A shares a plug-in by passphrase, A's
 * records list it; user B is refused a wrong passphrase, imports A's and has the plug-in with its
 * steps; A sees B among the downloaders and closes the share, after which B's import is refused;
 * reopened, B reaches it again by scanning its QR code. A folder shared from its share screen
 * reaches B with its plug-ins inside it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAutoImportActivityTest {
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        // The download passes the app's reward-video gate: the ad SDKs start with the app config.
        AppConfigUtil.getAppConfig(app);
        Backend.waitFor(() -> SaveConfig.csjInitialize && SaveConfig.ksInitialize && SaveConfig.ylhInitialize);
    }

    @Test
    public void passphraseShareIsImportedListedAndClosed() throws Exception {
        long n = System.nanoTime() % 1000000;
        String a = "shA" + n;
        String b = "shB" + n;
        String id = "share-imp-" + n;
        Backend.register(app, b);
        Backend.register(app, a);
        JSONObject shared = share(plugin(id));
        String passphrase = "复制该段文字$" + shared.getString("shareAuto_kl") + "$，打开【安助自动执行】";

        // A's records: the share, open.
        RecyclerView mine = records();
        assertEquals("分享导入", text(mine.getChildAt(0), R.id.IdNameAnZhu));
        assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.IdShareCloseAnzhu).getVisibility());

        // B's phone has no such plug-in. A well-formed unknown passphrase is refused.
        login(b);
        AutoBeanSqlUtil.getInstance().delByID(id);
        ShareAutoImportActivity page = Robolectric.buildActivity(ShareAutoImportActivity.class).setup().get();
        assertEquals("分享口令错误", enter(page, "NOSUCH1"));
        assertEquals("分享口令错误或分享已失效", enter(page, "复制该段文字$NOSUCH1$，打开"));
        assertEquals(View.GONE, page.findViewById(R.id.IdDetailRuAnzhu).getVisibility());
        enter(page, passphrase);
        assertEquals(View.VISIBLE, page.findViewById(R.id.IdDetailRuAnzhu).getVisibility());
        assertEquals("分享导入", text(page, R.id.AutoShowName));
        assertEquals("2个", text(page, R.id.AutoActionNum));
        click(page, R.id.IdDownYesAnzhu);
        Backend.waitFor(() -> AutoBeanSqlUtil.getInstance().searchByID(id) != null);
        AutoBean got = AutoBeanSqlUtil.getInstance().searchByID(id);
        assertEquals("分享导入", got.getAutoName());
        assertEquals(2, got.getActionList().size());
        assertEquals("step-1", got.getActionList().get(1).getActionID());

        // A: tapping the share lists B among its downloaders; A then closes it.
        login(a);
        mine = records();
        mine.getChildAt(0).findViewById(R.id.IdAutoItem).performClick();
        RecyclerView who = mine;
        Backend.waitFor(() -> who.getChildCount() == 1 && b.equals(text(who.getChildAt(0), R.id.IdUserNameAnZhu)));
        mine = records();
        mine.getChildAt(0).findViewById(R.id.IdShareCloseAnzhu).performClick();
        awaitRow(R.id.IdShareRecoveryAnzhu);

        // B is refused the closed share.
        login(b);
        page = Robolectric.buildActivity(ShareAutoImportActivity.class).setup().get();
        assertEquals("该分享已被关闭", enter(page, passphrase));
        assertEquals(View.GONE, page.findViewById(R.id.IdDetailRuAnzhu).getVisibility());

        // A reopens it; B scans its QR code with the camera and is shown the plug-in again.
        login(a);
        records().getChildAt(0).findViewById(R.id.IdShareRecoveryAnzhu).performClick();
        awaitRow(R.id.IdShareCloseAnzhu);
        login(b);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShareAutoImportActivity scan = Robolectric.buildActivity(ShareAutoImportActivity.class).setup().get();
        click(scan, R.id.IdSureEwmAnZhu);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.IdMenuListAnZhu);
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CaptureFragment camera = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_camera_container);
        camera.decode(ZXingUtils.createQRImage(shared.getString("shareAuto_url"), 300, 300));
        Backend.waitFor(() -> scan.findViewById(R.id.IdDetailRuAnzhu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, scan.findViewById(R.id.fl_camera_container).getVisibility());
        assertEquals("分享导入", text(scan, R.id.AutoShowName));
    }

    @Test
    public void aFolderSharedByPassphraseIsImportedWithItsPlugInsInsideIt() throws Exception {
        long n = System.nanoTime() % 1000000;
        String[] ids = {"folder-a-" + n, "folder-b-" + n};
        Backend.register(app, "fdA" + n);
        // A's plug-in list: two plug-ins, 文件夹 makes 工作, both are moved into it.
        List<AutoBean> plugins = new ArrayList<>();
        for (String id : ids) {
            plugins.add(plugin(id));
        }
        AutoBeanSqlUtil.getInstance().addFolder("工作" + n, 0);
        AutoBean folder = AutoBeanSqlUtil.getInstance().searchByNameRrigh("工作" + n);
        for (AutoBean plugin : plugins) {
            plugin.setFid(folder.getId().intValue());
            AutoBeanSqlUtil.getInstance().add(plugin);
        }
        // The folder's 分享与备份 opens the share screen; A shares it by passphrase.
        ShareUpInActivity screen = Robolectric.buildActivity(ShareUpInActivity.class, new Intent(app, ShareUpInActivity.class)
                .putExtra("tab", 0).putExtra("id", folder.getId().intValue())).setup().get();
        assertEquals("2个", text(screen, R.id.AutoActionNum));
        ShadowToast.reset();
        click(screen, R.id.IdBtnGetShareText);
        Backend.waitFor(() -> "生成口令成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String passphrase = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        // B, on another phone, imports it.
        AutoBeanSqlUtil.getInstance().delByID(folder.getAutoID());
        for (String id : ids) {
            AutoBeanSqlUtil.getInstance().delByID(id);
        }
        Backend.register(app, "fdB" + n);
        ShareAutoImportActivity page = Robolectric.buildActivity(ShareAutoImportActivity.class).setup().get();
        enter(page, passphrase);
        click(page, R.id.IdDownYesAnzhu);
        Backend.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        AutoBean got = AutoBeanSqlUtil.getInstance().searchByID(folder.getAutoID());
        List<String> listed = new ArrayList<>();
        for (AutoBean one : AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(0)) {
            listed.add(one.getAutoID());
        }
        assertTrue(listed.contains(got.getAutoID()));
        listed.clear();
        for (AutoBean one : AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(got.getId().intValue())) {
            listed.add(one.getAutoID());
        }
        assertEquals(new HashSet<>(Arrays.asList(ids)), new HashSet<>(listed));
    }

    /** Reopens the records until the share's row shows the view: the server has its new status. */
    private void awaitRow(int id) throws Exception {
        for (int i = 0; i < 20 && records().getChildAt(0).findViewById(id).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, records().getChildAt(0).findViewById(id).getVisibility());
    }

    /** Opens the share records on "my shares" and waits for the one share. */
    private RecyclerView records() throws Exception {
        ShareAutoRecordActivity records = Robolectric.buildActivity(ShareAutoRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.IdGridView);
        Backend.waitFor(() -> rows.getChildCount() == 1);
        return rows;
    }

    /** Types the text into the passphrase box and taps import; returns the toast that follows. */
    private String enter(ShareAutoImportActivity page, String text) throws Exception {
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.IdKlvar)).setText(text);
        click(page, R.id.IdSureDownAnzhu);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || page.findViewById(R.id.IdDetailRuAnzhu).getVisibility() == View.VISIBLE);
        return ShadowToast.getTextOfLatestToast();
    }

    private static AutoBean plugin(String id) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID(id);
        plugin.setAutoName("分享导入");
        plugin.setAutoType("0");
        plugin.setCreateTime("2026-12-15 10:00:00");
        List<ActionBean> steps = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
            steps.add(new ActionBean("step-" + i, type.toString(), type.getActionName(), "", id,
                    0, true, i, "2026-12-15 10:00:00", true, true, new Gson().toJson(new DetailBean()), null));
        }
        plugin.setActionList(steps);
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        return AutoBeanSqlUtil.getInstance().searchByID(id);
    }

    /** Shares the plug-in by passphrase as ShareUpInActivity does; returns the server's reply. */
    private JSONObject share(AutoBean plugin) throws Exception {
        ShareUpConfigBean config = new ShareUpConfigBean();
        config.setAutoName(plugin.getAutoName());
        config.setActionNum(plugin.getActionList().size());
        config.setLimitNum(-1);
        config.setLimitTime(-1);
        config.setLimitDrownNum(-1);
        String[] answer = new String[1];
        new AutoOssUtil(app, plugin.getActionList().size(), config, 0, plugin, new ShareUpConfigBean(), new ArrayList<>(), "3",
                new AutoOssUtil.SubmitListFeedbackListener() {
                    @Override
                    public void getReturnString(String response) {
                        answer[0] = response;
                    }

                    @Override
                    public void getReturnArray(List<AutoRecordBean> autoInfo) {
                    }
                });
        AutoOssUtil.UpAutoInfoOss();
        Backend.waitFor(() -> answer[0] != null);
        return new JSONObject(answer[0]);
    }

    private void login(String account) throws Exception {
        UserInfoUtil.getInstance().LoginOut();
        LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.IdUserAccountAnZhu)).setText(account);
        ((EditText) login.findViewById(R.id.IdUserPasswordAnZhu)).setText("pw123456");
        click(login, R.id.IdAgreementAnZhu);
        click(login, R.id.IdBtnOne2AnZhu);
        Backend.waitFor(login::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
