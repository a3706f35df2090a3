/*
 * A relay activity driven by the "flag" extra. For "executeAuto" it looks up the AutoBean whose id
 * is in "autoID" and posts a DoAutoBean with code 101 on the default EventBus, or shows a warning
 * toast when no record matches. For "healthCode" it passes the same id to
 * HealthCodeSettingActivity.startHealthCode. Any non-empty flag ends with finish(); an empty or
 * missing flag leaves the full-screen layout open.
 */
package com.android.anzhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.ClickActionUtils;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class IntentActivity extends BaseActivity {

    private Intent mIntent;
    private String mImgPath;
    private boolean mFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws when
        // content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intent);

        String flag = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(flag)) {
            LogUtil.d("IntentActivity00", flag);
            if ("executeAuto".equals(flag)) {
                ClickActionUtils.Click(this);
                String id = getIntent().getStringExtra("autoID");
                LogUtil.d("IntentActivity00", id);
                AutoBean mAutoBean = AutoBeanSqlUtil.getInstance().searchByID(id);
                if (mAutoBean != null) {
                    EventBus.getDefault().post((new DoAutoBean(101, mAutoBean)));
                } else {
                    ToastUtil.warning(getString(R.string.ff10));
                }
            } else if ("healthCode".equals(flag)) {
                String id = getIntent().getStringExtra("autoID");
                LogUtil.d("IntentActivity00", "getIntent().getDataString()::::::" + getIntent().getDataString());
                HealthCodeSettingActivity.startHealthCode(id);
            }
            // This sits inside the non-empty check, so unknown flags also close the activity, but
            // a missing flag does not.
            finish();
        }
    }
}
