package com.android.anzhu.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Activity.UploadMarketDetailActivity;
import com.android.anzhu.App.SaveConfig;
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
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.AppConfigUtil;
import com.android.anzhu.Util.AutoOssUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plug-in market against stubs/server: user A shares a plug-in of two steps to the market
 * (same-city share); user B's market, hosted by a plain activity until the home tab takes it,
 * lists it and finds it by search; B opens the detail and installs it, with its steps and
 * variable, through the reward-video gate as the ad stand-ins answer; installing again, B chooses
 * a copy beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginMarketFragmentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void aMarketShareIsListedFoundAndInstalledWithItsSteps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        // The ad slots come with the app config; the ad SDKs start with its app ids.
        AppConfigUtil.getAppConfig(app);
        Backend.waitFor(() -> SaveConfig.csjInitialize && SaveConfig.ksInitialize && SaveConfig.ylhInitialize);
        long n = System.nanoTime() % 1000000;
        String name = "市场插件" + n;
        Backend.register(app, "mktA" + n);
        AutoBean plugin = new AutoBean();
        plugin.setAutoID("market-" + n);
        plugin.setAutoName(name);
        plugin.setAutoType("1");
        plugin.setCreateTime("2026-12-15 10:00:00");
        plugin.setActionList(new ArrayList<>(Arrays.asList(click(plugin, 0), click(plugin, 1))));
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        VariableBeanSqlUtil.getInstance().insert(new VariableBean(null, "次数", 1, "3", 0, plugin.getAutoID(), "", 0, 0));
        AutoBean shared = AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID());
        // As ShareUpInActivity's same-city button: share type "4", no screenshots, no limits.
        ShareUpConfigBean config = new ShareUpConfigBean();
        config.setAutoName(name);
        config.setActionNum(2);
        config.setLimitTime(-1);
        config.setLimitNum(-1);
        config.setLimitDrownNum(-1);
        String[] reply = new String[1];
        new AutoOssUtil(app, 2, config, 0, shared, shared.getShareUpConfigBean(), new ArrayList<>(), "4",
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

        // B is on another phone: neither the plug-in nor its variable is there.
        AutoBeanSqlUtil.getInstance().delByID(plugin.getAutoID());
        VariableBeanSqlUtil.getInstance().deleteByAutoID(plugin.getAutoID());
        Backend.register(app, "mktB" + n);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PluginMarketFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.IdGridView);
        Backend.waitFor(() -> row(grid, name) != null);

        // Search: the 搜索 tab opens the bar; a term matching nothing leaves no plug-in row (the
        // first page may still carry its ad row), the name finds just this one.
        RecyclerView tabs = host.findViewById(R.id.IdRecyclerTypeviewAnZhu);
        tabs.getChildAt(0).findViewById(R.id.IdItemTextAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.IdSearchLayoutAnZhu).getVisibility());
        search(host, "没有这个" + n);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 0
                || host.findViewById(R.id.IdEmptyAnZhu).getVisibility() == View.VISIBLE);
        assertEquals(0, plugins(grid));
        search(host, name);
        Backend.waitFor(() -> row(grid, name) != null);
        assertEquals(1, plugins(grid));

        // The detail shows the share; installing goes through the reward-video gate as the ad
        // stand-ins answer, and the plug-in lands with its steps and its variable.
        row(grid, name).findViewById(R.id.TopActionAnzhu).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UploadMarketDetailActivity.class.getName(), open.getComponent().getClassName());
        UploadMarketDetailActivity detail = Robolectric.buildActivity(UploadMarketDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> "2个".equals(((TextView) detail.findViewById(R.id.AutoActionNum)).getText().toString()));
        assertEquals(name, ((TextView) detail.findViewById(R.id.AutoShowName)).getText().toString());
        assertEquals("无限制", ((TextView) detail.findViewById(R.id.LimitNum)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.IdDownYesAnzhu).performClick();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts && "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        AutoBean installed = AutoBeanSqlUtil.getInstance().searchByID(plugin.getAutoID());
        assertEquals(name, installed.getAutoName());
        assertEquals(2, installed.getActionList().size());
        assertEquals("step-1", installed.getActionList().get(1).getActionID());
        List<VariableBean> variables = VariableBeanSqlUtil.getInstance().list(plugin.getAutoID());
        assertEquals(1, variables.size());
        assertEquals("3", variables.get(0).getValValue());

        // Installing again asks cover-or-copy; a copy stands beside it, with its steps.
        int before = ShadowToast.shownToastCount();
        detail.findViewById(R.id.IdDownYesAnzhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("复制", ((TextView) choice.findViewById(R.id.IdTvSureAnZhu)).getText().toString());
        choice.findViewById(R.id.IdTvSureAnZhu).performClick();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > before && "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        List<AutoBean> copies = AutoBeanSqlUtil.getInstance().searchByNameAll("复制-" + name);
        assertEquals(1, copies.size());
        assertEquals(2, copies.get(0).getActionList().size());
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchByNameAll(name).size());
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

    private static void search(Activity host, String term) {
        ((EditText) host.findViewById(R.id.IdSearchEditAnZhu)).setText(term);
        host.findViewById(R.id.IdSearchOkAnZhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plug-in rows shown (ad rows not counted). */
    private static int plugins(RecyclerView grid) {
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            count += grid.getChildAt(i).findViewById(R.id.IdXmAnZhu).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /** The market row showing the given plug-in name, or null. */
    private static View row(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            TextView title = row.findViewById(R.id.IdNameAnZhu);
            if (row.findViewById(R.id.IdXmAnZhu).getVisibility() == View.VISIBLE && name.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
