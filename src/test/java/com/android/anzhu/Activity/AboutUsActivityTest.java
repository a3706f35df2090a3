package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.Util.AppConfigUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * About's update check against stubs/server, whose current release is 2.3.0 (code 8), the version
 * the manifest declares, and whose 2.0.0 (code 5) is a forced one: the app is told it is up to date,
 * a newer optional release is offered, an app older than 2.0.0 must update; its download goes to
 * the DownloadManager, and the downloaded package is handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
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

    @Test
    public void theDeclaredVersionIsUpToDate() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本V2.3.0", text(about.findViewById(R.id.IdNowVersionAnZhu)));
        click(about.findViewById(R.id.IdBtVersionAnZhu));
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerOptionalReleaseIsOfferedAndMayBeSkipped() throws Exception {
        Backend.server.releases.add(new StubServer.Release(9, "2.4.0", "新增语音插件", false));
        try {
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            click(about.findViewById(R.id.IdBtVersionAnZhu));
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 V2.4.0", text(dialog.findViewById(R.id.IdTvTitleAnZhu)));
            assertEquals("新增语音插件", text(dialog.findViewById(R.id.IdContentAnZhu)));
            assertTrue(shadowOf(dialog).isCancelable());
            assertEquals("暂不更新", text(dialog.findViewById(R.id.IdTvCancelAnZhu)));
            click(dialog.findViewById(R.id.IdTvCancelAnZhu));
            assertFalse(dialog.isShowing());
        } finally {
            Backend.server.releases.remove(Backend.server.releases.size() - 1);
        }
    }

    /** The fetched config names the QQ group and the backend's newest release, which About shows. */
    @Test
    public void fetchedConfigShowsTheQqGroupAndTheNewestRelease() throws Exception {
        Backend.server.releases.add(new StubServer.Release(9, "2.4.0", "新增语音插件", false));
        try {
            AppConfigUtil.getAppConfig(app);
            waitFor(() -> SPUtils.getStringData(app, "app_config", "").contains("2.4.0"));
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            assertEquals("qq交流群：700100200", text(about.findViewById(R.id.IdQqNumAnZhu)));
            assertEquals("=>V2.4.0", text(about.findViewById(R.id.IdNewVersionAnZhu)));
        } finally {
            Backend.server.releases.remove(Backend.server.releases.size() - 1);
        }
    }

    @Test
    public void forcedUpdateInsistsAndDownloads() throws Exception {
        AboutUsActivity about = open(3, "1.5.0");
        click(about.findViewById(R.id.IdBtVersionAnZhu));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V2.3.0", text(dialog.findViewById(R.id.IdTvTitleAnZhu)));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        click(dialog.findViewById(R.id.IdTvSureAnZhu));
        assertEquals("正在更新", text(dialog.findViewById(R.id.IdTvSureAnZhu)));
        assertEquals("正在更新请稍后", ShadowToast.getTextOfLatestToast());
        // The system's DownloadManager gets the package: Backend.waitFor plays its part, fetching the
        // link into the request's destination and reporting it done.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        waitFor(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 100; id++) {
            request = downloads.getRequest(id);
        }
        assertNotNull(request);
        ShadowDownloadManager.ShadowRequest queued = shadowOf(request);
        assertTrue(queued.getUri().toString().endsWith("/download/anzhu_2.3.0.apk"));
        assertEquals("anzhu_2.3.0.apk", queued.getTitle().toString());
        File target = new File(queued.getDestination().getPath());
        // The installer is opened on the downloaded package.
        Intent[] install = new Intent[1];
        Backend.waitFor(() -> (install[0] = shadowOf(about).peekNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("anzhu_2.3.0.apk"));
        assertEquals("anzhu 2.3.0 (8)", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
    }

    @Test
    public void aFailedForcedDownloadStartsAgainOnTheNextTap() throws Exception {
        AboutUsActivity about = open(3, "1.5.0");
        click(about.findViewById(R.id.IdBtVersionAnZhu));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.IdTvSureAnZhu);
        click(update);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        waitFor(() -> downloads.getRequestCount() == 1);
        for (long id = 0; id < 100; id++) {
            if (downloads.getRequest(id) != null) {
                shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
            }
        }
        waitFor(() -> {
            click(update);
            return downloads.getRequestCount() == 2;
        });
    }

    /** About, with the installed app at this version. */
    @SuppressWarnings("deprecation")
    private AboutUsActivity open(int code, String name) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = code;
        info.versionName = name;
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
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
