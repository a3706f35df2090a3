package com.android.anzhu.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Backend;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableBeanSqlUtil;
import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Variables screen: on each tab the user adds a variable, renames it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class VariableManageActivityTest {
    private static final String PLUGIN = "var-test";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The databases are opened as MyApp.startInit opens them at launch: plug-ins first, then variables. */
    @Before
    public void app() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        VariableBeanSqlUtil.getInstance().initDbHelp(app);
    }

    @Test
    public void pluginVariable() {
        AutoBean plugin = new AutoBean();
        plugin.setAutoID(PLUGIN);
        plugin.setAutoName("变量插件");
        plugin.setAutoType("0");
        plugin.setExecuteBean(new ArrayList<>());
        AutoBeanSqlUtil.getInstance().add(plugin);
        addRenameDelete(0, VariableType.VAL_CHANNEL_PLUGIN);
    }

    @Test
    public void globalVariable() {
        addRenameDelete(1, VariableType.VAL_CHANNEL_GLOBAL);
    }

    @Test
    public void configVariable() {
        addRenameDelete(2, VariableType.VAL_CHANNEL_CONFIG);
    }

    private void addRenameDelete(int tab, int channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VariableManageActivity.class)
                .putExtra("setCurrentItem", tab).putExtra("autoId", PLUGIN);
        VariableManageActivity activity = Robolectric.buildActivity(VariableManageActivity.class, intent).setup().get();
        idle();

        // Add: the title bar's "添加", a name, the default (boolean) type, confirm.
        activity.findViewById(R.id.IdSfCommonCellIvRightTextAnZhu).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.IdVariableName)).setText("次数" + tab);
        add.findViewById(R.id.IdTvSureAnZhu).performClick();
        idle();
        VariableBean added = VariableBeanSqlUtil.getInstance().searchVariableByName("次数" + tab, channel);
        assertNotNull(added);
        assertEquals("true", added.getValValue());
        assertEquals(tab == 0 ? PLUGIN : "", added.getValAutoID());

        // Rename: the row's pencil, a new name, confirm.
        row(activity, "次数" + tab).findViewById(R.id.itemModifyBt).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.IdEditAnZhu)).setText("轮数" + tab);
        rename.findViewById(R.id.IdTvSureAnZhu).performClick();
        idle();
        assertNull(VariableBeanSqlUtil.getInstance().searchVariableByName("次数" + tab, channel));
        VariableBean renamed = VariableBeanSqlUtil.getInstance().searchVariableByName("轮数" + tab, channel);
        assertEquals(added.getVariableId(), renamed.getVariableId());

        // Delete: the row's delete button, confirm.
        row(activity, "轮数" + tab).findViewById(R.id.itemOptionBt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IdTvSureAnZhu).performClick();
        idle();
        assertNull(VariableBeanSqlUtil.getInstance().searchVariableByName("轮数" + tab, channel));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown list row whose name is name. */
    private static View row(VariableManageActivity activity, String name) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View row = find(root, name);
        assertNotNull("no row " + name, row);
        return row;
    }

    private static View find(View view, String name) {
        if (view.getId() == R.id.itemVariableName && name.equals(((TextView) view).getText().toString())) {
            View row = (View) view.getParent();
            while (row.findViewById(R.id.itemModifyBt) == null) {
                row = (View) row.getParent();
            }
            return row;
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
}
