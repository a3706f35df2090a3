package com.android.anzhu.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.AutoRecordBean;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.ShareUpConfigBean;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing by passphrase against stubs/server: user A's plug-in goes to the object storage and
 * becomes a share; user B, on another phone, gets it with the passphrase and has it with its
 * steps. A wrong passphrase is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoOssUtilTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aPassphraseShareIsAnotherUsersDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        // The databases open as at launch: plug-ins first, then variables.
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        VariableBeanSqlUtil.getInstance().initDbHelp(app);
        long n = System.nanoTime() % 1000000;
        Backend.register(app, "ossA" + n);
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("oss-share-" + n);
        plugin.setAutoName("点两下");
        plugin.setAutoType("1");
        plugin.setCreateTime("2026-12-15 10:00:00");
        plugin.setActionList(new ArrayList<>(java.util.Arrays.asList(click(plugin, 0), click(plugin, 1))));
        plugin.setExecuteBean(new ArrayList<>());
        // Step 0 saves into A's global text variable; B has one of that name holding another value.
        VariableBean account = new VariableBean(null, "账号" + n, 3, "a", 1, "", "", 0, 0);
        VariableBeanSqlUtil.getInstance().insert(account);
        DetailBean saving = new Gson().fromJson(plugin.getActionList().get(0).getJsonDetail(), DetailBean.class);
        saving.setTextVariable(account);
        plugin.getActionList().get(0).setJsonDetail(new Gson().toJson(saving));
        AutoBeanSqlUtil.getInstance().add(plugin);
        AutoBean shared = AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID());

        // As ShareUpInActivity's passphrase button: share type "3", tab 0.
        String[] reply = new String[1];
        new AutoOssUtil(app, 2, new ShareUpConfigBean(), 0, shared, shared.getShareUpConfigBean(), new ArrayList<>(), "3",
                new AutoOssUtil.SubmitListFeedbackListener() {
                    @Override
                    public void getReturnString(String response) {
                        reply[0] = response;
                    }

                    @Override
                    public void getReturnArray(List<AutoRecordBean> autoInfo) {
                    }
                });
        AutoOssUtil.UpAutoInfoOss();
        Backend.waitFor(() -> reply[0] != null);
        String klvar = new JSONObject(reply[0]).getString("shareAuto_kl");

        // B on another phone: the plug-in is not there until B takes the share.
        AutoBeanSqlUtil.getInstance().delByID(plugin.getAutoID());
        account.setValValue("b");
        VariableBeanSqlUtil.getInstance().update(account);
        Backend.register(app, "ossB" + n);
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
        assertNotNull(received);
        assertEquals("点两下", received.getAutoName());
        assertEquals(2, received.getActionList().size());
        assertEquals("step-1", received.getActionList().get(1).getActionID());
        // A's variable comes in as 账号<n>_<id>; B's own keeps its value and step 0 now saves into the new one.
        VariableBean added = VariableBeanSqlUtil.getInstance().searchVariableByName("账号" + n + "_" + account.getVariableId(), 1);
        assertEquals("a", added.getValValue());
        assertEquals("b", VariableBeanSqlUtil.getInstance().searchVariableByName("账号" + n, 1).getValValue());
        VariableBean saved = new Gson().fromJson(received.getActionList().get(0).getJsonDetail(), DetailBean.class).getTextVariable();
        assertEquals(added.getValName(), saved.getValName());

        AutoOssUtil.getAutoInfo("nosuchkey");
        Backend.waitFor(() -> "分享口令错误或分享已失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ActionBean click(AutoBean plugin, int sort) {
        ClickPointBean point = new ClickPointBean();
        point.setClickType(ClickPointBean.ClickTypeByPoint);
        point.setClickX(100 + sort);
        point.setClickY(200 + sort);
        DetailBean detail = new DetailBean();
        detail.setClickPointBeanList(Collections.singletonList(point));
        detail.setRepeat(1);
        ActionDataUtil.ActionEnum type = ActionDataUtil.ActionEnum.surfacePoints;
        return new ActionBean("step-" + sort, type.toString(), type.getActionName(), "", plugin.getAutoID(),
                0, true, sort, "2026-12-15 10:00:00", true, true, new Gson().toJson(detail), null);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
