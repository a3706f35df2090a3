/*
 * Shows two switches that turn on ignoring of the background pop-up window permission and of the
 * floating window permission, and stores each choice as a boolean through SPUtils. onResume loads
 * the stored values into the switches, and the switch listeners write changes back and show a
 * toast. A flag shared by both listeners keeps the loading in onResume from being saved again as
 * if the user had changed it. The title bar's left button closes the screen.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;

public class SpecialSettingActivity extends AppCompatActivity {

    @Bind(R.id.IdTitleAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdUpInterfaceSwitchAnZhu)
    SwitchCompat upInterfaceSwitch;
    @Bind(R.id.IdFloatingWindowSwitchAnZhu)
    SwitchCompat floatingWindowSwitch;

    private Intent mIntent;
    private Context mContext;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_setting);
        ButterKnife.bind(this);
        mContext = this;
        setTitle();

        upInterfaceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                // is_update is true only while onResume copies the stored values into the
                // switches, and setChecked calls this listener whenever the state changes. Without
                // this check, each return to the screen would rewrite the preference and show a
                // toast.
                if(!is_update) {
                    SPUtils.saveBoolean(SpecialSettingActivity.this, "no_detection_interface_permission", isOpen);
                    ToastUtil.success((isOpen ? "已开启" : "已关闭") + "忽略【后台弹出界面权限】");
                }
            }
        });
        floatingWindowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                if(!is_update) {
                    SPUtils.saveBoolean(SpecialSettingActivity.this, "no_detection_suspend_permission", isOpen);
                    ToastUtil.success((isOpen ? "已开启" : "已关闭") + "忽略【悬浮窗权限】");
                }
            }
        });

    }



    /**
     * 创建程序标题栏
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private boolean is_update = false;
    @Override
    public void onResume() {
        super.onResume();
        // Set before and cleared after both setChecked calls, which run synchronously on the main
        // thread, so any listener calls during the load are skipped.
        is_update = true;

        //不检测后台跳出界面权限
        boolean upInterface = SPUtils.getBoolean(this,"no_detection_interface_permission",false);
        upInterfaceSwitch.setChecked(upInterface);
        //不检测悬浮窗权限
        boolean suspendWindow = SPUtils.getBoolean(this,"no_detection_suspend_permission",false);
        floatingWindowSwitch.setChecked(suspendWindow);

        is_update = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
