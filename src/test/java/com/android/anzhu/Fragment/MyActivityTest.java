package com.android.anzhu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Activity.AutoListImportActivity;
import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.Activity.ShareAutoImportActivity;
import com.android.anzhu.Activity.ShareAutoRecordActivity;
import com.android.anzhu.Backend;
import com.android.anzhu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab in MainActivity: its backup entry offers backup, restore and share records, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    @Test
    public void backupEntryOpensBackupRestoreAndShareRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.IdMenuMyAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Class<?>[] screens = {AutoListImportActivity.class, ShareAutoImportActivity.class, ShareAutoRecordActivity.class};
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(R.id.IdBtSaveAnZhu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.IdMenuListAnZhu);
            menu.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
