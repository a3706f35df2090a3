package com.android.anzhu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Activity.AppletTranscodingListActivity;
import com.android.anzhu.Activity.ClickTestActivity;
import com.android.anzhu.Activity.HealthCodeSettingActivity;
import com.android.anzhu.Activity.MainActivity;
import com.android.anzhu.Activity.SuspendBallActivity;
import com.android.anzhu.Activity.VoiceAssistantSettingActivity;
import com.android.anzhu.Backend;
import com.android.anzhu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The toolbox tab in MainActivity: each tile opens its tool; the last is not there yet. */
@RunWith(RobolectricTestRunner.class)
public class ToolCabinetActivityTest {
    @Test
    public void eachTileOpensItsTool() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.IdMenuToolAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbox page's own grid (the home tab's strip has the same id).
        RecyclerView grid = main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof ToolCabinetActivity).findFirst().get().getView().findViewById(R.id.IdRecyclerviewAnZhu);
        Class<?>[] tools = {ClickTestActivity.class, SuspendBallActivity.class, VoiceAssistantSettingActivity.class,
                AppletTranscodingListActivity.class, HealthCodeSettingActivity.class};
        for (int i = 0; i < tools.length; i++) {
            grid.getChildAt(i).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(tools[i].getName(), started.getComponent().getClassName());
        }
        grid.getChildAt(tools.length).performClick();
        assertEquals("正在开发中。。。", ShadowToast.getTextOfLatestToast());
    }
}
