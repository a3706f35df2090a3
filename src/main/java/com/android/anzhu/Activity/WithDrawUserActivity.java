/*
 * Lets a logged-in user view and edit one withdrawal account and send it to the server. onCreate
 * reads the stored r_code and the intent extras type, alipay_account, realname and cash_id. With
 * no r_code it opens the login screen instead. Otherwise type "1" shows the account and real-name
 * fields, while any other type hides the name row and pre-fills the account with cash_id.
 * onViewClicked checks the inputs and hands them to setAlipay, which posts them with r_code and
 * type and closes the screen when the reply's code is 0.
 */
package com.android.anzhu.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawUserActivity extends AppCompatActivity {
    private Intent mIntent;
    private Context mContext;
    /**
     * Login code stored by SPUtils under "user_r_code". An empty value means no user is logged in,
     * and the value is also sent with every submit.
     */
    private String r_code;
    /**
     * Account kind from the launching intent. "1" selects the branch with the real-name row, any
     * other value selects the branch without it, and the value is posted unchanged with the form.
     */
    private String type;

    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdYideng168TitleBarAnZhu)
    CustomTitleBar mIdTitleBar;

    @Bind(R.id.IdAccountAnZhu)
    TextView account;
    @Bind(R.id.IdAccountMsgAnZhu)
    EditText account_msg;

    @Bind(R.id.IdRealNameAnZhu)
    LinearLayout real_name;
    @Bind(R.id.IdRealnameMsgAnZhu)
    EditText realname_msg;

    private String alipay_account = "";
    private String realname = "";
    private String cash_id = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawuser);
        ButterKnife.bind(this);
        //渲染状态栏
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
        mContext = this;

        //获取r_code
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        type = getIntent().getStringExtra("type");

        //注册者账户信息
        alipay_account = getIntent().getStringExtra("alipay_account");
        realname = getIntent().getStringExtra("realname");
        cash_id = getIntent().getStringExtra("cash_id");
        // An empty r_code closes this screen and starts the login screen, so the title bar
        // listener and the field texts are never set up.
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            finish();
            mIntent = new Intent(mContext,LoginAccountActivity.class);
            startActivity(mIntent);
        } else {
            //头部导航栏点击事件的监听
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
            if (type.equals("1")){//支付宝

                account_msg.setText(alipay_account);
                realname_msg.setText(realname);

                // The real-name row is visible only for type "1". Other types use GONE, so the row
                // takes no space and its field is neither pre-filled nor required.
                real_name.setVisibility(View.VISIBLE);
                account.setText("支付宝账号");
                mIdTitleBar.setTitle("支付宝配置");
            }else {//微信 cash_id
                account_msg.setText(cash_id);

                real_name.setVisibility(View.GONE);
                account.setText("微信账号");
                mIdTitleBar.setTitle("微信配置");

            }

        }
    }

    @OnClick({R.id.IdSubmitFeedbackAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSubmitFeedbackAnZhu:
                EditText sName = (EditText) findViewById(R.id.IdRealnameMsgAnZhu);
                // An empty name blocks submission only for type "1". Other types still send the
                // name field's text, which stays empty because that row is hidden.
                if (sName.getText().length() <= 0 && type.equals("1")) {
                    ToastUtil.warning("真实姓名不能为空");
                    return;
                }
                EditText sAccount = (EditText) findViewById(R.id.IdAccountMsgAnZhu);
                // The account is required for every type, and the warning text follows the same
                // type split as onCreate.
                if (sAccount.getText().length() <= 0) {
                    if (type.equals("1")){
                        ToastUtil.warning("支付宝账号不能为空");
                    }else {
                        ToastUtil.warning("微信提现账号不能为空");
                    }
                    return;
                }
                // Passes the account first and the name second, matching the parameter order of
                // setAlipay.
                setAlipay(sAccount.getText().toString(), sName.getText().toString());
                break;
            default:
                AlertDialog shareDialog;
                shareDialog = new AlertDialog.Builder(mContext).create();
                shareDialog.setMessage("此功能正在开发中");
                shareDialog.setCancelable(false);
                shareDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                shareDialog.show();
                break;
        }
    }
    private void setAlipay(String alipay, String realname) {
        // Posts r_code, type, the account and the name to Constants.setAlipay. The result arrives
        // later in one of the callback methods below, not in this method.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.setAlipay)
                .addParams("r_code", String.valueOf(r_code))
                .addParams("type",type)
                .addParams("alipay", alipay)
                .addParams("realname", realname)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a request failure only a warning is shown and the screen stays open,
                        // so the entered values remain for another try.
                        ToastUtil.warning("修改提现账号失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("修改提现账号：",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply is expected to be JSON with an int "code" and a string
                            // "msg". For example, code 0 shows msg as a success and closes the
                            // screen, while code 1 shows msg as a warning and keeps the form.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ToastUtil.success(jsonObject.getString("msg"));
                                finish();
                            }else {
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks code or msg ends here and shows
                            // the same warning as a failed request.
                            e.printStackTrace();
                            ToastUtil.warning("修改提现账号失败");
                        }
                    }
                });
    }
}
