/*
 * Sign-in screen that offers account-and-password login and QR-code login through WeChat, plus
 * links to the user agreement and privacy policy. Both login methods first require the agreement
 * checkbox, whose state is saved through SPUtils. Account login posts once and, on success, stores
 * r_code and uuid and closes. QR login fetches a code_id and an authorisation URL, shows the URL
 * as a QR image in a dialog, then polls the server every two seconds with that code_id until it
 * succeeds, fails, the dialog is cancelled or the activity is destroyed. A QR success stores the
 * same two values and closes.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.JumpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    @Bind(R.id.id_yideng168_title_bar)
    CustomTitleBar mIdTitleBar;
    private Intent mIntent;
    EditText userAccount;
    EditText userPassword;
    CheckBox agreement;
    /**
     * Set from the QR-code response and sent by every poll in checkWeChatLogin; getWeChatQrcode
     * assigns it before calling showWeChatLoginDialog, which schedules the first poll.
     */
    String code_id;
    /**
     * Set on the first successful poll so that a later success response does not store the values
     * or toast again; nothing resets it, so it acts once per activity instance.
     */
    Boolean is_register = false;
    /**
     * True while an account request is in flight; repeated taps return early until onError or
     * onResponse clears it.
     */
    Boolean is_account_register = false;
    /**
     * Created with the activity on the main thread; it drives the polling runnable, whose
     * callbacks must be removed wherever polling should stop.
     */
    Handler handler = new Handler();
    /**
     * The QR dialog currently shown, if any; each showWeChatLoginDialog call replaces it.
     */
    Dialog dialog;

    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static RegisterActivity instance;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welone_login);
        ButterKnife.bind(this);
        setTitle();
        instance = this;
        userAccount = findViewById(R.id.user_account);
        userPassword = findViewById(R.id.user_password);
        agreement = findViewById(R.id.agreement);
        //修改图片大小
        Button noRegister = findViewById(R.id.btn_one2);
        Drawable no_register_pic = getResources().getDrawable(R.mipmap.ic_no_register);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon gets a 70x70
        // pixel box here; with empty bounds it would not show.
        no_register_pic.setBounds(0, 0, 70, 70);
        noRegister.setCompoundDrawables(no_register_pic, null, null, null);

        //修改图片大小
        Button wechat_login = findViewById(R.id.btn_one1);
        Drawable wechat_login_pic = getResources().getDrawable(R.mipmap.ic_wechat);
        wechat_login_pic.setBounds(0, 0, 70, 70);
        wechat_login.setCompoundDrawables(wechat_login_pic, null, null, null);

        //修改图片大小
        Button login_to_register = findViewById(R.id.btn_one0);
        Drawable login_to_register_pic = getResources().getDrawable(R.mipmap.ic_register);
        login_to_register_pic.setBounds(0, 0, 70, 70);
        login_to_register.setCompoundDrawables(login_to_register_pic, null, null, null);

        //若曾经勾选过隐私政策，则这一次不需要再勾选
        String agreement_check = SPUtils.getStringData(this, "register_agreement_check", "0");
        if (Objects.equals(agreement_check, "1")) {
            agreement.setChecked(true);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop so no check runs after the activity is gone, and dismisses the
        // dialog so its window does not outlive the activity.
        handler.removeCallbacks(runnable);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @OnClick({R.id.privacy_policy, R.id.btn_one2, R.id.tv_login_wx, R.id.btn_one1, R.id.user_agreement, R.id.tv_register, R.id.btn_one0, R.id.tv_login_account, R.id.agreement})
    public void onViewClicked(View view) {
        // Each button shares a case with its matching text label, so either one triggers the same
        // action.
        switch (view.getId()) {
            case R.id.btn_one2:
            case R.id.tv_login_account:
                accountRegister();
                break;
            case R.id.btn_one1:
            case R.id.tv_login_wx:
                weChatScanQrcodePop();
                break;
            case R.id.btn_one0:
            case R.id.tv_register:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
            case R.id.user_agreement:
                mIntent = new Intent(RegisterActivity.this, ArticleActivity.class);
                // ArticleActivity receives article_id "2" for the user agreement here and "1" for
                // the privacy policy below.
                mIntent.putExtra("article_id", "2");
                startActivity(mIntent);
                break;
            case R.id.privacy_policy:
                mIntent = new Intent(RegisterActivity.this, ArticleActivity.class);
                mIntent.putExtra("article_id", "1");
                startActivity(mIntent);
                break;
            case R.id.agreement:
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state that is saved.
                if (agreement.isChecked()) {
                    agreementCheck("1");
                } else {
                    agreementCheck("0");
                }

        }

    }

    /**
     * Saves "1" or "0" under the key that onCreate reads back.
     */
    public void agreementCheck(String checked) {
        SPUtils.saveStringData(this, "register_agreement_check", checked);
    }

    public void weChatScanQrcodePop() {
        if (!agreement.isChecked()) {
            ToastUtil.warning("请阅读后勾选协议");
            return;
        }
        getWeChatQrcode();
    }

    public void getWeChatQrcode() {
        //获取微信登录二维码
        OkHttpUtils
                .get()
                .url(Constants.GetWxQrCode)
                .addParams("login_type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only a log line is written; no dialog appears, and
                        // the user can tap again.
                        LogUtil.d("getWeChatQrcode:", "报错了报错了报错了报错了报错了");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("返回数据:", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 0 carries usable data; code_id is stored before the dialog
                            // is shown because the poll scheduled there sends it.
                            if (jsonObject.getInt("code") == 0) {
                                code_id = jsonObject.getJSONObject("data").getString("code_id");
                                String wx_qc_url = jsonObject.getJSONObject("data").getString("wx_accredit_url");
                                showWeChatLoginDialog(wx_qc_url);
                            } else {
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }
                            LogUtil.d("返回数据:", jsonObject.getJSONObject("data").getString("wx_accredit_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void accountRegister() {
        LogUtil.d("账号：", userAccount.getText().toString());
        if (!agreement.isChecked()) {
            ToastUtil.warning("请阅读后勾选协议");
            return;
        }
        String accounts = userAccount.getText().toString();
        String password = userPassword.getText().toString();
        // An empty account or password is rejected before any request; the in-flight flag is
        // checked only once both are present.
        if (!accounts.isEmpty() && !password.isEmpty()) {
            if (is_account_register) {
                return;
            }
            is_account_register = true;
            OkHttpUtils
                    .post()
                    .url(Constants.LoginAccountsApp)
                    .addParams("accounts", accounts)
                    .addParams("password", password)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.d("accountRegister:", "报错了报错了报错了报错了报错了");
                            is_account_register = false;
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtil.d("返回数据:", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On success, r_code and uuid from data are saved under the same
                                // keys the QR path uses, and the screen closes.
                                if (jsonObject.getInt("code") == 0) {
                                    ToastUtil.success(jsonObject.getString("msg"));
                                    SPUtils.saveStringData(RegisterActivity.this, "user_r_code", jsonObject.getJSONObject("data").getString("r_code"));
                                    SPUtils.saveStringData(RegisterActivity.this, "user_uuid", jsonObject.getJSONObject("data").getString("uuid"));
                                    finish();
                                } else {
                                    ToastUtil.warning(jsonObject.getString("msg"));
                                }
                                LogUtil.d("返回数据:", jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Cleared after any response, including a JSON parse failure caught
                            // above, so the user can submit again.
                            is_account_register = false;
                        }
                    });

        } else {
            ToastUtil.warning("账户或密码不能为空");
        }

    }

    public void checkWeChatLogin() {
        // Lets the callbacks reach the dialog field; that.dialog is read when the response
        // arrives, so it is whichever dialog is current at that moment.
        RegisterActivity that = this;
        OkHttpUtils
                .post()
                .url(Constants.CheckWxLogin)
                .addParams("code_id", code_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("checkWeChatLogin:", "报错了报错了报错了报错了报错了");
                        // A network error stops polling and closes the dialog; the user must
                        // request a new QR code.
                        RegisterActivity.this.handler.removeCallbacks(runnable);
                        that.dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("返回数据checkWeChatLogin:", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                // A new poll starts every two seconds whether or not the previous
                                // answer has arrived, so two success responses can both get here;
                                // the flag lets only the first act.
                                if (!is_register) {
                                    is_register = true;
                                    RegisterActivity.this.handler.removeCallbacks(runnable);
                                    ToastUtil.success(jsonObject.getString("msg"));
                                    SPUtils.saveStringData(RegisterActivity.this, "user_r_code", jsonObject.getJSONObject("data").getString("r_code"));
                                    SPUtils.saveStringData(RegisterActivity.this, "user_uuid", jsonObject.getJSONObject("data").getString("uuid"));
                                    that.dialog.dismiss();
                                    finish();
                                }
                            } else if (jsonObject.getInt("code") != 10010) {
                                ToastUtil.warning(jsonObject.getString("msg"));
                                RegisterActivity.this.handler.removeCallbacks(runnable);
                                that.dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            RegisterActivity.this.checkWeChatLogin();
            // Re-posting itself after each check makes a fixed loop: the first poll runs 2 s after
            // showWeChatLoginDialog, then at 4 s, 6 s and so on, until removeCallbacks is called.
            handler.postDelayed(this, 2000);
        }
    };

    public void showWeChatLoginDialog(String url) {
        try {
            // Any earlier loop and dialog are stopped first, so tapping QR login twice leaves one
            // timer and one dialog instead of two polling loops.
            handler.removeCallbacks(runnable);
            if (dialog != null) {
                dialog.dismiss();
            }
            handler.postDelayed(runnable, 2000);//每两秒执行一次runnable.
            dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_wechat_login, false);
            // Cancelable, so a back press cancels the dialog and the cancel listener below stops
            // polling.
            dialog.setCancelable(true);
            ImageView qrcode = dialog.findViewById(R.id.qrcode);
            Button save_qrcode = dialog.findViewById(R.id.save_qrcode);
            // The authorisation URL is encoded as a 240x240 QR bitmap, and the save button writes
            // out this same bitmap.
            Bitmap bitmap = ZXingUtils.createQRImage(url, 240, 240);
            qrcode.setImageBitmap(bitmap);

            save_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //动态申请存储权限，用于保存二维码到本地
                    Acp.getInstance(RegisterActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // The file name is the current time in milliseconds plus
                                    // ".png", which gives each save a distinct name unless two
                                    // saves fall in the same millisecond.
                                    long current_time = System.currentTimeMillis();
                                    String filename = current_time + ".png";
                                    Boolean is_save = ZXingUtils.saveImageToGallery(RegisterActivity.this, bitmap, filename);
                                    if (is_save) {
                                        ToastUtil.success("保存二维码成功");
                                        // JumpUtils.jumpWechatScan is called only after a
                                        // successful save; if the save fails, nothing is shown.
                                        JumpUtils.jumpWechatScan(RegisterActivity.this);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
                }
            });

            // OnCancelListener runs on a back press or cancel(), not on a plain dismiss(), so the
            // code paths that dismiss the dialog remove the callbacks themselves.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    RegisterActivity.this.handler.removeCallbacks(runnable);
                    LogUtil.d("弹窗关闭了弹窗关闭了弹窗关闭了", "弹窗关闭了弹窗关闭了弹窗关闭了");
                }
            });

        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog", "报错了报错了报错了报错了");
            e.printStackTrace();
        }
    }

}
