/*
 * Screen that registers a user by one of two paths, both blocked until the agreement checkbox is
 * ticked. The account path checks the form fields and posts them once; the WeChat path asks for an
 * optional inviter code, fetches an authorization URL and a code_id, shows that URL as a QR code,
 * and polls the server with code_id every 2000 ms until it reports success, a final error or a
 * network failure. On success, either path saves r_code and uuid through SPUtils and finishes both
 * RegisterActivity.instance and this activity. The checkbox state is stored as "1" or "0" and
 * restored in onCreate.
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
import android.widget.TextView;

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

public class LoginActivity extends AppCompatActivity{

    /**
     * Filled by the ViewBinder during ButterKnife.bind; the other views below are looked up by
     * hand in onCreate.
     */
    @Bind(R.id.id_yideng168_title_bar)
    CustomTitleBar mIdTitleBar;
    EditText userAccount;
    EditText userPassword;
    EditText userPasswordTwo;
    EditText invitationCode;
    CheckBox agreement;
    Dialog dialog;
    /**
     * Set only from a successful QR response, and sent with every poll, so polling must not start
     * before it is assigned.
     */
    String code_id; /*微信授权登录code*/
    String inviter_code;

    private Intent mIntent;

    /**
     * Guards the polling responses: requests can overlap, so once one success or error has been
     * handled, later responses are ignored. showWeChatLoginDialog sets it back to false for a new
     * session.
     */
    Boolean is_register = false;
    /**
     * True while an account registration request is in flight, so repeated taps do not send
     * duplicate requests.
     */
    Boolean is_account_register = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user);
        // Must run after setContentView, because the binder looks views up in the layout set
        // there; setTitle then relies on mIdTitleBar being bound.
        ButterKnife.bind(this);
        setTitle();

        agreement = (CheckBox) findViewById(R.id.agreement);
        userAccount = (EditText) findViewById(R.id.user_account);
        userPassword = (EditText) findViewById(R.id.user_password);
        userPasswordTwo = (EditText) findViewById(R.id.user_password_two);
        invitationCode = (EditText) findViewById(R.id.invitation_code);
        Button weChatScan = (Button)findViewById(R.id.btn_one1);

        Drawable drAdd = getResources().getDrawable(R.mipmap.ic_wechat);
        // Compound drawables need explicit bounds; this gives the icon a 70 by 70 pixel square at
        // the left of the button text.
        drAdd.setBounds(0,0,70,70);
        weChatScan.setCompoundDrawables(drAdd,null,null,null);

        Button userAccountSign = (Button)findViewById(R.id.btn_one0);

        Drawable accountSign = getResources().getDrawable(R.mipmap.ic_register);
        accountSign.setBounds(0,0,70,70);
        userAccountSign.setCompoundDrawables(accountSign,null,null,null);

        // A missing key yields the default "0", so only a stored "1" ticks the box.
        if (Objects.equals(SPUtils.getStringData(LoginActivity.this, "register_agreement_check", "0"), "1")){
            agreement.setChecked(true);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the polling chain so the self-reposting runnable does not keep sending requests
        // after the screen is gone; setting is_register makes any response still in flight do
        // nothing.
        handler.removeCallbacks(runnable);
        is_register = true;
        super.onDestroy();
    }

    @OnClick({R.id.tv_login_wx, R.id.btn_one1, R.id.tv_login_account, R.id.btn_one0, R.id.user_agreement, R.id.privacy_policy, R.id.agreement})
    public void onViewClicked(View view) {
        // Both the text and the button of each login path lead to the same action; the two article
        // screens differ only in the article_id extra.
        switch (view.getId()) {
            case R.id.tv_login_wx:
            case R.id.btn_one1:
                weChatScanQrcodePop();
                break;
            case R.id.tv_login_account:
            case R.id.btn_one0:
                userLoginAccount();
                break;
            case R.id.privacy_policy:
                mIntent = new Intent(LoginActivity.this, ArticleActivity.class);
                mIntent.putExtra("article_id", "1");
                startActivity(mIntent);
                break;
            case R.id.user_agreement:
                mIntent = new Intent(LoginActivity.this, ArticleActivity.class);
                mIntent.putExtra("article_id", "2");
                startActivity(mIntent);
                break;
            case R.id.agreement:
                // The checkbox has already toggled by the time the click is delivered, so
                // isChecked gives the new state, which is then saved.
                if (agreement.isChecked()){
                    agreementCheck("1");
                }else {
                    agreementCheck("0");
                }
                break;
        }
    }


    /**
     * 扫码登录
     */
    public void weChatScanQrcodePop(){
        // The WeChat flow stops here with a warning until the agreement is ticked.
        if (!agreement.isChecked()){
            ToastUtil.warning("\u8bf7\u9605\u8bfb\u540e\u52fe\u9009\u534f\u8bae");
            return;
        }
        invitationCodePop();
    }

    public void invitationCodePop(){
        try {
            // The dialog field holds whichever dialog is showing, so the QR dialog later replaces
            // this one and the poll callbacks dismiss it through the same field.
            dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_edit_layout, true);
            dialog.setCancelable(true);
            TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
            titleView.setText("\u8bf7\u8f93\u5165\u7ad9\u70b9");
            TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
            cancelView.setText("\u65e0");
            TextView sureView = (TextView) dialog.findViewById(R.id.tv_sure);
            sureView.setText("\u786e\u5b9a");

            final EditText edit_text = (EditText) dialog.findViewById(R.id.editText);
            edit_text.setHint("\u8bf7\u8f93\u5165\u7ad9\u70b9");
            // This button skips entry, so inviter_code keeps whatever it held before: null the
            // first time, or the last code entered.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    getWeChatQrcode();
                }
            });

            sureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field sends an empty string, not null.
                    inviter_code = edit_text.getText().toString();
                    dialog.dismiss();
                    getWeChatQrcode();
                }
            });
            // Dismissing by back or outside touch only logs, so no QR request is made and the flow
            // ends.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogUtil.d("\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86", "\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86");
                }
            });
        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog", "\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86");
            e.printStackTrace();
        }
    }

    /*微信登录授权*/
    public void getWeChatQrcode(){

        // Runs asynchronously; the callbacks come back on the main thread, which lets them show
        // dialogs and toasts.
        OkHttpUtils.get()
                .url(Constants.GetWxQrCode)
                .addParams("inviter_code", inviter_code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("getWeChatQrcode:", "\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("\u8fd4\u56de\u6570\u636e:", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Code 0 means success: code_id is stored before showWeChatLoginDialog
                            // starts the poll that sends it. Any other code shows the server's
                            // msg.
                            if (object.getInt("code")==0){
                                code_id = object.getJSONObject("data").getString("code_id");
                                showWeChatLoginDialog(object.getJSONObject("data").getString("wx_accredit_url"));
                            }else {
                                ToastUtil.warning(object.getString("msg"));
                            }
                            LogUtil.d("\u8fd4\u56de\u6570\u636e:", object.getJSONObject("data").getString("wx_accredit_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Created while the activity is being built on the main thread, so posted runnables run there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            checkWeChatLogin();
            // The runnable posts itself again after each request, giving one poll every 2000 ms
            // until removeCallbacks stops it; the next poll is scheduled without waiting for the
            // last response, so requests can overlap.
            handler.postDelayed(this, 2000);

        }
    };

    public void checkWeChatLogin(){
        // Kept so the callbacks can reach the dialog field of this activity.
        LoginActivity that = this;

        OkHttpUtils.post()
                .url(Constants.CheckWxAccredit)
                .addParams("code_id", code_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("checkWeChatLogin:", "\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86");
                        // Any network failure ends the session: the dialog closes and polling
                        // stops.
                        that.dialog.dismiss();
                        handler.removeCallbacks(runnable);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("\u8fd4\u56de\u6570\u636echeckWeChatLogin:", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Code 0 finishes the login once, 10010 leaves the timer running so
                            // the next tick asks again, and any other code shows msg once and
                            // stops polling.
                            if (object.getInt("code")==0){
                                if (!is_register){
                                    is_register = true;
                                    // Stopped before the stores and finish calls, so no further
                                    // poll is sent.
                                    handler.removeCallbacks(runnable);
                                    ToastUtil.success(object.getString("msg"));
                                    SPUtils.saveStringData(LoginActivity.this, "user_r_code", object.getJSONObject("data").getString("r_code"));
                                    SPUtils.saveStringData(LoginActivity.this, "user_uuid", object.getJSONObject("data").getString("uuid"));
                                    that.dialog.dismiss();
                                    RegisterActivity.instance.finish();
                                    LoginActivity.this.finish();
                                }
                            }else if (object.getInt("code")==10010){
                            }else {
                                if (!is_register){
                                    is_register = true;
                                    ToastUtil.warning(object.getString("msg"));
                                    that.dialog.dismiss();
                                    handler.removeCallbacks(runnable);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void showWeChatLoginDialog(String url){
        try {
            // Clearing earlier callbacks first keeps repeated calls from starting two polling
            // chains; the first poll then comes 2000 ms after the dialog is shown.
            handler.removeCallbacks(runnable);
            if (dialog != null) {
                dialog.dismiss();
            }
            handler.postDelayed(runnable, 2000);
            // Reset for the new session, so its responses are handled even if an earlier session
            // set the flag.
            is_register = false;
            dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_wechat_login, false);
            dialog.setCancelable(true);
            ImageView qrcode = (ImageView) dialog.findViewById(R.id.qrcode);
            Button saveQrcode = (Button) dialog.findViewById(R.id.save_qrcode);

            // Encodes the authorization URL as a 240 by 240 QR bitmap; the final keyword lets the
            // save listener use it.
            final Bitmap bitmap = ZXingUtils.createQRImage(url, 240, 240);
            qrcode.setImageBitmap(bitmap);

            saveQrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storage permissions are requested before saving; if they are denied, nothing
                    // happens.
                    Acp.getInstance(LoginActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build()
                            , new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // The file name is the current time in milliseconds plus
                                    // ".png", so each save gets a new name.
                                    Boolean is_success = ZXingUtils.saveImageToGallery(LoginActivity.this, bitmap, System.currentTimeMillis() + ".png");
                                    if (is_success){
                                        ToastUtil.success("\u4fdd\u5b58\u4e8c\u7ef4\u7801\u6210\u529f");
                                        // Opens the WeChat scanner only after a successful save,
                                        // so the user can scan the saved image.
                                        JumpUtils.jumpWechatScan(LoginActivity.this);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                }
                            });
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Closing the QR dialog by cancel ends polling; the server session is left as
                    // it is.
                    handler.removeCallbacks(runnable);
                    LogUtil.d("\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86", "\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86\u5f39\u7a97\u5173\u95ed\u4e86");
                }
            });
        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog", "\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86");
            e.printStackTrace();
        }
    }



    /**
     * 使用账号密码注册
     */
    public void userLoginAccount(){
        // Checks run in order: agreement, non-empty account, non-empty password, matching
        // passwords; the first failure shows a warning and returns. The invitation code may be
        // empty.
        if (!agreement.isChecked()){
            ToastUtil.warning("\u8bf7\u9605\u8bfb\u540e\u52fe\u9009\u534f\u8bae");
            return;
        }
        String account = userAccount.getText().toString();
        String password = userPassword.getText().toString();
        String password_two = userPasswordTwo.getText().toString();
        String invitation_code = invitationCode.getText().toString();

        if (account.isEmpty()){
            ToastUtil.warning("\u8d26\u53f7\u4e0d\u5f97\u4e3a\u7a7a");
            return;
        }
        if (password.isEmpty()){
            ToastUtil.warning("\u5bc6\u7801\u4e0d\u5f97\u4e3a\u7a7a");
            return;
        }

        // Objects.equals compares the two passwords by content; an empty password never gets here
        // because of the check above.
        if (!Objects.equals(password, password_two)){
            ToastUtil.warning("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
            return;
        }

        // Checked after validation, so a bad form never sets the flag and the user can correct it
        // and retry at once.
        if (is_account_register){
            return;
        }
        is_account_register = true;

        OkHttpUtils.post()
                .url(Constants.Register)
                .addParams("accounts", account)
                .addParams("password", password)
                .addParams("r_password", password_two)
                .addParams("inviter_code", invitation_code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("LoginActivity---userLoginAccount:", "\u62a5\u9519\u4e86\u62a5\u9519\u4e86\u62a5\u9519\u4e86");
                        // Cleared on network failure so the user can try again.
                        is_account_register = false;
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("LoginActivity---userLoginAccount\u8fd4\u56de\u6570\u636e\uff1a", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // On success the stored r_code and uuid are the same two keys the
                            // WeChat path writes.
                            if (object.getInt("code")==0){
                                ToastUtil.success(object.getString("msg"));
                                SPUtils.saveStringData(LoginActivity.this, "user_r_code", object.getJSONObject("data").getString("r_code"));
                                SPUtils.saveStringData(LoginActivity.this, "user_uuid", object.getJSONObject("data").getString("uuid"));
                                RegisterActivity.instance.finish();
                                LoginActivity.this.finish();
                            }else {
                                ToastUtil.warning(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try and catch, so the flag is cleared whatever the
                        // outcome, including a response that is not valid JSON.
                        is_account_register = false;
                    }
                });

    }

    public void agreementCheck(String check){
        // Stores "1" or "0" under the key that onCreate reads to restore the checkbox.
        SPUtils.saveStringData(LoginActivity.this, "register_agreement_check", check);
    }


    private void setTitle() {
        // Only the left button does anything: it closes the screen. Right and title taps are
        // ignored.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            /*
            * 返回按钮的功能
            * */
            @Override
            public void onLeftClick(View v) {
                LoginActivity.this.finish();
            }

            @Override
            public void onRightClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }
}
