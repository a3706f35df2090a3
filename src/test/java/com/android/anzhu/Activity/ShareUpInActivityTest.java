package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.AutoOssUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The share screen against stubs/server: user A shares a plug-in by passphrase with re-sharing
 * off; the passphrase is on the clipboard. User B, on another phone, takes it: the limit came
 * along, the screen shows it locked and B's passphrase share is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUpInActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aPlugInSharedWithReSharingOffCannotBeSharedOnByItsReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        long n = System.nanoTime() % 1000000;
        Backend.register(app, "shareA" + n);
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("share-up-" + n);
        plugin.setAutoName("签到");
        plugin.setAutoType("2");
        plugin.setCreateTime("2026-12-15 10:00:00");
        plugin.setActionList(new ArrayList<>(Collections.singletonList(step(plugin))));
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);

        // As the plug-in list's "分享与备份": tab 0 and the plug-in's row id.
        ShareUpInActivity share = open(app, plugin.getAutoID());
        SwitchCompat reShare = share.findViewById(R.id.IdLimitShareSwitch);
        reShare.performClick();
        assertTrue(reShare.isChecked());
        click(share, R.id.IdBtnGetShareText);
        Backend.waitFor(() -> "生成口令成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.endsWith("分享的【签到】"));
        String klvar = copied.split("[$]")[1];

        // B on another phone takes the share.
        AutoBeanSqlUtil.getInstance().delByID(plugin.getAutoID());
        Backend.register(app, "shareB" + n);
        List<List<AutoBean>> got = new ArrayList<>();
        new AutoOssUtil(app, 0, new AutoOssUtil.DownFeedbackListener() {
            @Override
            public void getReturnArray(List<AutoBean> list) {
                got.add(list);
            }

            @Override
            public void getReturnString(String response) {
            }
        });
        AutoOssUtil.getAutoInfo(klvar);
        Backend.waitFor(() -> !got.isEmpty());
        AutoBean received = AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID());
        assertEquals("true", received.getShareUpConfigBean().getIsLimitShare());

        ShareUpInActivity again = open(app, plugin.getAutoID());
        SwitchCompat locked = again.findViewById(R.id.IdLimitShareSwitch);
        assertTrue(locked.isChecked());
        assertFalse(locked.isEnabled());
        click(again, R.id.IdBtnGetShareText);
        assertEquals("此插件已被限制，无法二次分享！", ShadowToast.getTextOfLatestToast());
        assertEquals(copied, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static ShareUpInActivity open(Application app, String autoId) {
        Intent intent = new Intent(app, ShareUpInActivity.class).putExtra("tab", 0)
                .putExtra("id", AutoBeanSqlUtil.getInstance().searchByID(autoId).getId().intValue());
        ShareUpInActivity activity = Robolectric.buildActivity(ShareUpInActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ActionBean step(AutoBean plugin) {
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(300);
        point.setClickY(400);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        return new ActionBean("step-0", type.toString(), type.getActionName(), "", plugin.getAutoID(),
                0, true, 0, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
