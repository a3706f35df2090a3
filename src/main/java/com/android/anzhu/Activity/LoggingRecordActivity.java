/*
 * Log viewer for one automation, identified by the "mAutoID" and "mAutoName" extras. It closes
 * with a warning toast when the id is missing or empty, or when the file Autolog/<id> under the
 * app's files directory does not exist. Otherwise it shows the name in the title and warns when
 * the logging preference is off.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoggingRecordActivity extends BaseActivity {
    private Intent mIntent;
    private static final String TAG = "LoggingRecordActivity";

    @Bind(R.id.title_bar)
    TextView title_bar;
    private Context mContext;
    private List<String> logList = new ArrayList<>();
    private String AutoId = "";

    private String mAutoName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logging_record);
        ButterKnife.bind(this);
        mIntent = getIntent();
        mContext = this;


        AutoId = mIntent.getStringExtra("mAutoID");
        mAutoName = mIntent.getStringExtra("mAutoName");

        if (AutoId == null || AutoId.equals("")) {
            ToastUtil.warning("插件Id为空");
            finish();
            return;
        }

        // For example, id "12" resolves to Autolog/12 inside getFilesDir().
        File fm = new File(MyApp.getContext().getFilesDir(), "Autolog/" + AutoId);

        if (!fm.exists()) {
            ToastUtil.warning("日志记录不存在");
            finish();
            return;
        }
        title_bar.setText("【" + mAutoName + "】" + "日志");

        int is_add_logging = SPUtils.getIntData(MyApp.getContext(), "is_add_logging_text", 0);

        // The default of 0 means a preference that was never written also triggers the "logging
        // disabled" warning.
        if (is_add_logging == 0)
            ToastUtil.warning("当前日志功能未开启，请点击【设置】进行开启！");


    }

}
