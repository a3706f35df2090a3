package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.VoiceBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.SPUtils;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The voice assistant's settings page: what it stores for the assistant, its plug-ins, its permission banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceAssistantSettingActivityTest {
    private Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
    }

    @After
    public void tearDown() {
        SPUtils.remove(app, "voice_config");
        SPUtils.remove(app, "voice_update_interval");
        new File(app.getFilesDir(), "voice_temp.png").delete();
    }

    @Test
    public void wakeNameReplyAndPluginAreStoredWhereTheAssistantReadsThem() {
        addPlugin("voice_plug_on", "开灯", "8");
        addPlugin("voice_plug_other", "普通插件", "0");
        VoiceAssistantSettingActivity page = Robolectric.buildActivity(VoiceAssistantSettingActivity.class).setup().get();
        idle();
        // Nothing granted here: the banner names the missing accessibility permission.
        assertEquals(View.VISIBLE, page.findViewById(R.id.IdJurisdictionDetection).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.IdMtextAnZhu)).getText().toString().startsWith("无障碍权限"));

        ((EditText) page.findViewById(R.id.IdEditNameAnZhu)).setText("小安小安");
        ((EditText) page.findViewById(R.id.IdReplyRouseAnZhu)).setText("我在 请吩咐");

        // The add tile opens the picker, which offers only the type "8" task.
        RecyclerView plugs = page.findViewById(R.id.IdPlugListAnZhu);
        plugs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.IdAdd).performClick();
        GridView picker = ShadowDialog.getLatestDialog().findViewById(R.id.IdGridView);
        assertEquals(1, picker.getAdapter().getCount());
        picker.getAdapter().getView(0, null, picker).performClick();
        idle();
        View row = plugs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("开灯", ((TextView) row.findViewById(R.id.IdNameAnZhu)).getText().toString());
        assertEquals("【语音助手】 运行0次 共1个步骤", ((TextView) row.findViewById(R.id.IdAutoIntroduceAnZhu)).getText().toString());

        page.findViewById(R.id.IdSaveAnZhu).performClick();
        idle();
        VoiceBean stored = stored();
        assertEquals("小安小安", stored.getRouseName());
        assertEquals("我在 请吩咐", stored.getReplyRouse());
        assertEquals(1, stored.getPlugList().size());
        assertEquals("voice_plug_on", stored.getPlugList().get(0).getPlugAutoId());
    }

    @Test
    public void theMasterSwitchStaysOnOnlyWithAccessibilityAndOverlay() throws Exception {
        VoiceAssistantSettingActivity page = Robolectric.buildActivity(VoiceAssistantSettingActivity.class).setup().get();
        SwitchCompat master = page.findViewById(R.id.IdIsOpenVoiceAnZhu);
        master.performClick();
        idle();
        assertFalse(master.isChecked());
        assertFalse(stored().isWhetherOpen());
        assertEquals(PermissionCheckActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Backend.grantAccessibility(app);
        master.performClick();
        idle();
        assertTrue(master.isChecked());
        assertTrue(stored().isWhetherOpen());
    }

    @Test
    public void aGalleryPictureIsCroppedIntoTheAvatar() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VoiceAssistantSettingActivity page = Robolectric.buildActivity(VoiceAssistantSettingActivity.class).setup().get();
        page.findViewById(R.id.IdAddImgAnZhu).performClick();
        idle();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.IdMenuListAnZhu);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (!cropper.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        shadowOf(page).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap avatar = BitmapFactory.decodeFile(new File(app.getFilesDir(), "voice_temp.png").getPath());
        assertEquals(500, avatar.getWidth());
        assertEquals(500, avatar.getHeight());
        assertTrue(stored().isSetHead());
    }

    private VoiceBean stored() {
        return new Gson().fromJson(SPUtils.getStringData(app, "voice_config", ""), VoiceBean.class);
    }

    private static void addPlugin(String id, String name, String type) {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID(id);
        plugin.setAutoName(name);
        plugin.setAutoType(type);
        plugin.setExecuteBean(new ArrayList<>());
        ActionDataUtil.ActionEnum step = ActionDataUtil.ActionEnum.surfacePoints;
        plugin.setActionList(Collections.singletonList(new ActionBean("s0", step.toString(), step.getActionName(), "", id,
                300, true, 0, "2026-12-16 00:00:00", true, true, "{\"clickPointBeanList\":[],\"repeat\":1}", null)));
        AutoBeanSqlUtil.getInstance().add(plugin);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
