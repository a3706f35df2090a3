package com.android.anzhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ask a question (problem feedback): the text and the phone it comes from (app version, brand,
 * model, Android version) are sent to addPermission. Opened from my questions, a question's
 * detail and the help screen; needs a signed-in user.
 */
public class ProblemFeedbackActivity extends BaseActivity {
    private static final String TAG = "ProblemFeedbackActivity";
    private EditText mIdDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        if (SPUtils.getStringData(this, "user_r_code", "").equals("")) {
            ToastUtil.warning("用户未登录");
            finish();
            startActivity(new Intent(this, LoginAccountActivity.class));
            return;
        }
        CustomTitleBar titleBar = findViewById(R.id.IdTitleBarAnZhu);
        titleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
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
        mIdDesc = findViewById(R.id.IdProblemDescAnZhu);
        ((TextView) findViewById(R.id.IdPhoneInfoAnZhu)).setText(PhoneUtil.getAPPVersion() + " "
                + PhoneUtil.getBrand() + " " + PhoneUtil.getModel() + " " + PhoneUtil.getSystemVersion());
        findViewById(R.id.IdSubmitAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String des = mIdDesc.getText().toString().trim();
                if (des.equals("")) {
                    ToastUtil.warning("问题描述不可为空");
                } else {
                    addQuestion(des);
                }
            }
        });
    }

    private void addQuestion(String des) {
        OkHttpPubArgumentsUtil.reqType(this, "post")
                .url(Constants.addPermission)
                .addParams("des", des)
                .addParams("edition", PhoneUtil.getAPPVersion())
                .addParams("brand", PhoneUtil.getBrand())
                .addParams("model", PhoneUtil.getModel())
                .addParams("phone_edition", PhoneUtil.getSystemVersion())
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "提交问题" + e);
                        ToastUtil.err("提交失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            if (jo.getInt("code") == 0) {
                                ToastUtil.success(jo.getString("msg"));
                                finish();
                            } else {
                                ToastUtil.warning(jo.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
