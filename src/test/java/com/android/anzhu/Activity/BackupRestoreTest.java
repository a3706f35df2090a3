package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.UserInfoUtil;
import com.maple.filepickerlibrary.FilePickerActivity;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Me tab's backup: a plug-in with steps is backed up to the storage card (AutoListImportActivity
 * tab 0), deleted, and restored from the written .anzhu through RestoreOpenActivity's file picker;
 * tab 1 uploads to the cloud against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    private final String uuid = "bk" + System.nanoTime() % 1000000;
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Signed in; the storage permission was given earlier; the card is /storage/emulated/0. */
    @Before
    public void app() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        // SPUtils keeps the prefs of the JVM's first app; this app's settings file is the one backed up.
        SPUtils.sp = null;
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        SPUtils.saveStringData(app, "user_r_code", "R" + uuid);
        SPUtils.saveStringData(app, "user_uuid", uuid);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
    }

    @After
    public void clear() {
        UserInfoUtil.getInstance().LoginOut();
        SPUtils.remove(app, "user_r_code");
        SPUtils.remove(app, "user_uuid");
        FileUtils.delete(Constants.sdCardBackupDir + "/备份插件_bk-test" + uuid);
        new File(new File(Constants.sdCardBackupDir).getParentFile(), "backupList_" + uuid + ".json").delete();
    }

    @Test
    public void backedUpPluginComesBackFromItsFile() throws Exception {
        plugin("bk-test", "备份插件", "2026-12-15 10:00:00", step(0), step(1));

        // Tab 0: tick the plug-in, back it up.
        ActivityController<AutoListImportActivity> controller = Robolectric.buildActivity(AutoListImportActivity.class).setup();
        AutoListImportActivity backup = controller.get();
        idle();
        row(backup, "备份插件").findViewById(R.id.itemCheckT).performClick();
        backup.findViewById(R.id.IdSureDownAnzhu).performClick();
        idle();
        assertEquals("备份成功", ShadowToast.getTextOfLatestToast());
        String key = "备份插件_bk-test" + uuid;
        File file = new File(Constants.sdCardBackupDir + "/" + key + "/" + key + ".anzhu");
        assertTrue(file.isFile());
        controller.pause().stop().destroy();

        // The index keeps it: unchanged, it is no longer offered for backup.
        assertTrue(FileUtils.loadSdCardBackupList(uuid).has(key));
        AutoListImportActivity again = Robolectric.buildActivity(AutoListImportActivity.class).setup().get();
        idle();
        assertNull(find(layout(again), "备份插件"));
        assertNotNull(find(layout(again), "本地缓存"));

        AutoBeanSqlUtil.getInstance().delByID("bk-test");
        assertNull(AutoBeanSqlUtil.getInstance().searchByID("bk-test"));

        // Restore: the picker opens at once; the user walks to the file and picks it.
        RestoreOpenActivity restore = Robolectric.buildActivity(RestoreOpenActivity.class).setup().get();
        Intent pick = shadowOf(restore).getNextStartedActivityForResult().intent;
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        for (String entry : new String[]{"anzhu/", "BEIFEN/", key + "/", key + ".anzhu"}) {
            choose(picker, entry);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(restore).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> AutoBeanSqlUtil.getInstance().searchByID("bk-test") != null);
        AutoBean back = AutoBeanSqlUtil.getInstance().searchByID("bk-test");
        assertEquals("备份插件", back.getAutoName());
        assertEquals(2, back.getActionList().size());
        assertEquals("step-1", back.getActionList().get(1).getActionID());
        waitFor(() -> "数据恢复成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opened while logged out, the screen closes at once and leaves the card backup records alone. */
    @Test
    public void loggedOutVisitKeepsBackupRecords() throws Exception {
        plugin("bk-test", "备份插件", "2026-12-15 10:00:00", step(0));
        ActivityController<AutoListImportActivity> controller = Robolectric.buildActivity(AutoListImportActivity.class).setup();
        idle();
        row(controller.get(), "备份插件").findViewById(R.id.itemCheckT).performClick();
        controller.get().findViewById(R.id.IdSureDownAnzhu).performClick();
        idle();
        assertEquals("备份成功", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();

        UserInfoUtil.getInstance().LoginOut();
        ActivityController<AutoListImportActivity> out = Robolectric.buildActivity(AutoListImportActivity.class).setup();
        assertTrue(out.get().isFinishing());
        out.pause().stop().destroy();

        // Signed in again: the plug-in is still recorded as backed up, so it is not offered.
        SPUtils.saveStringData(app, "user_r_code", "R" + uuid);
        SPUtils.saveStringData(app, "user_uuid", uuid);
        AutoListImportActivity again = Robolectric.buildActivity(AutoListImportActivity.class).setup().get();
        idle();
        assertNotNull(find(layout(again), "本地缓存"));
        assertNull("backup record lost", find(layout(again), "备份插件"));
    }

    /** Tab 1 uploads the ticked plug-in to the user's cloud backups; opened again, it is left out. */
    @Test
    public void uploadedPluginIsNotOfferedAgain() throws Exception {
        Backend.register(app, "bkup" + uuid);
        plugin("up-test" + uuid, "上传插件", "2026-12-15 11:00:00", step(0));

        Intent cloud = new Intent(app, AutoListImportActivity.class).putExtra("tab", 1);
        AutoListImportActivity upload = Robolectric.buildActivity(AutoListImportActivity.class, cloud).setup().get();
        waitFor(() -> find(layout(upload), "上传插件") != null);
        row(upload, "上传插件").findViewById(R.id.itemCheckT).performClick();
        upload.findViewById(R.id.IdSureDownAnzhu).performClick();
        waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));

        AutoListImportActivity again = Robolectric.buildActivity(AutoListImportActivity.class, cloud).setup().get();
        waitFor(() -> find(layout(again), "本地缓存") != null);
        assertNull(find(layout(again), "上传插件"));
    }

    /**
     * Select-all ticks the plug-ins whose rows are not drawn yet too: eight plug-ins (more than
     * the window shows) are all backed up to the card, then all uploaded and listed as cloud
     * backups.
     */
    @Test
    public void selectAllBacksUpEveryListedPlugIn() throws Exception {
        Backend.register(app, "bkall" + uuid);
        for (int i = 0; i < 8; i++) {
            plugin("all-" + i + uuid, "全选插件" + i, "2026-12-15 12:00:0" + i, step(0));
        }
        AutoListImportActivity card = Robolectric.buildActivity(AutoListImportActivity.class).setup().get();
        idle();
        card.findViewById(R.id.itemCheckThreeTAll).performClick();
        card.findViewById(R.id.IdSureDownAnzhu).performClick();
        idle();
        for (int i = 0; i < 8; i++) {
            String key = "全选插件" + i + "_all-" + i + uuid + SPUtils.getStringData(app, "user_uuid", "");
            assertTrue(key, new File(Constants.sdCardBackupDir + "/" + key + "/" + key + ".anzhu").isFile());
            FileUtils.delete(Constants.sdCardBackupDir + "/" + key);
        }

        Intent cloud = new Intent(app, AutoListImportActivity.class).putExtra("tab", 1);
        AutoListImportActivity upload = Robolectric.buildActivity(AutoListImportActivity.class, cloud).setup().get();
        RecyclerView grid = upload.findViewById(R.id.IdGridView);
        waitFor(() -> grid.getAdapter() != null);
        upload.findViewById(R.id.itemCheckTAll).performClick();
        idle();
        ShadowToast.reset();
        upload.findViewById(R.id.IdSureDownAnzhu).performClick();
        // Scrolled down and back while it uploads: rows drawn again leave the upload as it is.
        grid.scrollBy(0, 5000);
        grid.scrollBy(0, -5000);
        waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));

        // 还原备份 → 云端备份 lists 本地缓存, the eight, and two hidden end rows.
        ShareAutoImportActivity list = Robolectric.buildActivity(ShareAutoImportActivity.class, cloud).setup().get();
        RecyclerView backups = list.findViewById(R.id.IdGridView);
        waitFor(() -> backups.getAdapter().getItemCount() > 1);
        assertEquals(11, backups.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            AutoBeanSqlUtil.getInstance().delByID("all-" + i + uuid);
        }
    }

    /** 本地缓存 (listed beside a plug-in) goes up to the cloud; restored from 还原备份 → 云端备份, a setting changed since is back. */
    @Test
    public void localCacheComesBackFromTheCloud() throws Exception {
        Backend.register(app, "bksp" + uuid);
        plugin("sp-test" + uuid, "缓存旁插件", "2026-12-15 13:00:00", step(0));
        SPUtils.saveStringData(app, "mAppletIdText", "backed-up");
        Intent cloud = new Intent(app, AutoListImportActivity.class).putExtra("tab", 1);
        AutoListImportActivity upload = Robolectric.buildActivity(AutoListImportActivity.class, cloud).setup().get();
        waitFor(() -> find(layout(upload), "本地缓存") != null);
        row(upload, "本地缓存").findViewById(R.id.itemCheckT).performClick();
        upload.findViewById(R.id.IdSureDownAnzhu).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        SPUtils.saveStringData(app, "mAppletIdText", "changed");
        ShareAutoImportActivity list = Robolectric.buildActivity(ShareAutoImportActivity.class, cloud).setup().get();
        waitFor(() -> find(layout(list), "本地缓存") != null);
        row(list, "本地缓存").findViewById(R.id.itemCheckT).performClick();
        list.findViewById(R.id.IdSureDownTwoAnzhu).performClick();
        Backend.waitFor(() -> "backed-up".equals(SPUtils.getStringData(app, "mAppletIdText", "")));
        SPUtils.remove(app, "mAppletIdText");
    }

    /** Adds a shown plug-in with these steps. */
    private static void plugin(String id, String name, String createTime, ActionBean... steps) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID(id);
        plugin.setAutoName(name);
        plugin.setAutoType("0");
        plugin.setIsShow(1);
        plugin.setCreateTime(createTime);
        plugin.setActionList(new ArrayList<>(Arrays.asList(steps)));
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
    }

    private static ActionBean step(int sort) {
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        return new ActionBean("step-" + sort, type.toString(), type.getActionName(), "", "bk-test",
                0, true, sort, "2026-12-15 10:00:00", true, true, "{}", null);
    }

    /** Taps the picker's list entry labelled label. */
    private static void choose(FilePickerActivity picker, String label) {
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The grid cell showing the plug-in named name. */
    private static View row(Activity activity, String name) {
        View label = find(layout(activity), name);
        assertNotNull("no row " + name, label);
        View row = (View) label.getParent();
        while (row.findViewById(R.id.itemCheckT) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View find(View view, String name) {
        if (view.getId() == R.id.IdNameAnZhu && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(20);
        }
    }
}
