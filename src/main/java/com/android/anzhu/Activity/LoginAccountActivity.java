/*
 * Login screen with two routes: an account-and-password login posted to the server, and a QR-code
 * login. For the QR route the server returns an authorization URL, which is drawn as a QR code and
 * then polled until the login completes. Taps on the paired text and button views all arrive in
 * onViewClicked, which dispatches to accountRegister, weChatScanQrcodePop, the registration
 * screen, the agreement toggle or article pages. Both login routes require the agreement checkbox
 * to be ticked. The QR route shares state between methods: getWeChatQrcode stores code_id,
 * showWeChatLoginDialog starts the two-second runnable, and checkWeChatLogin sends code_id and
 * stops the runnable and dialog on success or on a final error.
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

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.JumpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.UserInfoUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAccountActivity extends AppCompatActivity {

    public static LoginAccountActivity instance = null;
    CheckBox agreement;
    EditText userAccount,userPassword;
    /**
     * is_register lets only the first successful QR poll log the user in. is_account_register
     * blocks repeat account submissions while one request is in flight.
     */
    Boolean is_register = false,is_account_register = false;
    @Bind(R.id.IdYideng168TitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there;
     * it schedules the QR status polling.
     */
    Handler handler = new  Handler();
    /**
     * Set from the QR response in getWeChatQrcode and sent by every checkWeChatLogin poll; it
     * stays null until a QR code has been fetched successfully.
     */
    String code_id;
    private Intent mIntent;
    /**
     * The QR dialog currently shown; it is replaced in showWeChatLoginDialog and dismissed in
     * onDestroy.
     */
    Dialog dialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welone_login);
        // Must follow setContentView so the binder can find its views, and must come before
        // setTitle, which uses mIdTitleBar.
        ButterKnife.bind(this);
        setTitle();
        // A static handle to the latest instance. It is overwritten on each creation and cleared
        // when this instance is destroyed.
        instance = this;

        userAccount = (EditText) findViewById(R.id.IdUserAccountAnZhu);
        userPassword = (EditText) findViewById(R.id.IdUserPasswordAnZhu);
        agreement = (CheckBox) findViewById(R.id.IdAgreementAnZhu);

        Button accountLoginButton = (Button) findViewById(R.id.IdBtnOne2AnZhu);
        Drawable accountLoginIcon = getResources().getDrawable(R.mipmap.ic_no_register);
        // setCompoundDrawables draws each icon using the drawable's own bounds, so each icon is
        // first sized to 70 by 70 pixels; without bounds it would draw nothing.
        accountLoginIcon.setBounds(0, 0,70, 70);//设置左图标的大小
        accountLoginButton.setCompoundDrawables(accountLoginIcon,null,null,null);

        Button weChatLoginButton = (Button) findViewById(R.id.IdBtnOne1AnZhu);
        Drawable weChatLoginIcon = getResources().getDrawable(R.mipmap.ic_wechat);
        weChatLoginIcon.setBounds(0, 0,70, 70);//设置左图标的大小
        weChatLoginButton.setCompoundDrawables(weChatLoginIcon,null,null,null);

        Button registerButton = (Button) findViewById(R.id.IdBtnOne0AnZhu);
        Drawable registerIcon = getResources().getDrawable(R.mipmap.ic_register);
        registerIcon.setBounds(0, 0,70, 70);//设置左图标的大小
        registerButton.setCompoundDrawables(registerIcon,null,null,null);

    }

    @Override
    protected void onDestroy() {
        // Stopping the runnable prevents further status polls for a finished screen, and
        // dismissing the dialog keeps its window from outliving the activity.
        handler.removeCallbacks(runnable);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clears the static handle only if it still points here, so a newer instance created
        // before this one is destroyed keeps its handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 设置顶部导航
     */
    private void setTitle() {

        // The left title-bar button closes this screen; title and right taps do nothing.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }


    @OnClick({R.id.IdTvLoginAccountAnZhu, R.id.IdBtnOne2AnZhu, R.id.IdTvLoginWxAnZhu, R.id.IdBtnOne1AnZhu, R.id.IdTvRegisterAnZhu,
            R.id.IdBtnOne0AnZhu, R.id.IdAgreementAnZhu, R.id.IdUserAgreementAnZhu, R.id.IdPrivacyPolicyAnZhu})
    public void onViewClicked(View view) {
        // Each action is reachable from both a text view and a button, so the ids fall through in
        // pairs; the pingback records the chosen route before the action runs.
        switch (view.getId()) {
            case R.id.IdTvLoginAccountAnZhu:
            case R.id.IdBtnOne2AnZhu:
                PingBackUtil.getInstance().writePingBack(this, "IdTvLoginAccountAnZhu", "注册页面-账户注册");
                accountRegister();
                break;

            case R.id.IdTvLoginWxAnZhu:
            case R.id.IdBtnOne1AnZhu:
                PingBackUtil.getInstance().writePingBack(this, "IdTvLoginWxAnZhu", "注册页面-微信快速注册");
                weChatScanQrcodePop();
                break;

            case R.id.IdTvRegisterAnZhu:
            case R.id.IdBtnOne0AnZhu:
                startActivity(new Intent(this, RegisterAccountActivity.class));
                break;

            // A CheckBox toggles before its click is delivered, so isChecked already holds the new
            // state, stored as "1" or "0".
            case R.id.IdAgreementAnZhu:
                if(agreement.isChecked()){
                    agreementCheck("1");
                }else{
                    agreementCheck("0");
                }
                break;

            case R.id.IdUserAgreementAnZhu:
                // Both article links open ArticleActivity and differ only in the article_id extra
                // taken from ArticleConfig.
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.serviceAgreement);
                startActivity(mIntent);
                break;
            case R.id.IdPrivacyPolicyAnZhu:
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.privacyPolicy);
                startActivity(mIntent);
                break;
        }
    }



    /**
     * 是否勾选注册协议
     */
    public void agreementCheck(String check){
        // Stores the state under register_agreement_check; the login checks in this class read the
        // checkbox directly, not this saved value.
        SPUtils.saveStringData(this, "register_agreement_check", check);

    }

    /**
     * 微信扫描登录
     */
    public void weChatScanQrcodePop(){
        // Returns with a warning before any network call when the agreement is unticked.
        if(!agreement.isChecked()){
            ToastUtil.warning("请阅读后勾选协议");
            return ;
        }
        getWeChatQrcode();
    }

    /**
     * 获取微信登录二维码
     */
    public void getWeChatQrcode(){
        // GET request with login_type 1. On code 0, the data object supplies code_id for later
        // polls and wx_accredit_url as the QR content; any other code shows the server's msg. A
        // network error is only logged, so no dialog appears and no polling starts.
        OkHttpPubArgumentsUtil.reqType(this,"get").url(Constants.GetWxQrCode).addParams("login_type","1").build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d("getWeChatQrcode:","报错了报错了报错了报错了报错了");
            }
            @Override
            public void onResponse(String response) {
                LogUtil.d("返回数据:",response);
                try {
                    JSONObject json = new JSONObject(response);

                    if(json.getInt("code") == 0){
                        code_id = json.getJSONObject("data").getString("code_id");
                        showWeChatLoginDialog(json.getJSONObject("data").getString("wx_accredit_url"));
                    }else {
                        ToastUtil.warning(json.getString("msg"));
                    }
                    LogUtil.d("返回数据:",json.getJSONObject("data").getString("wx_accredit_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 账户注册
     */
    public void accountRegister(){
        LogUtil.d("账号：",userAccount.getText().toString());
        // Checks run in this order: agreement, then non-empty fields, then the in-flight flag, so
        // warnings still appear while a request is pending.
        if(!agreement.isChecked()){
            ToastUtil.warning("请阅读后勾选协议");
            return ;
        }

        String account = userAccount.getText().toString();
        String password = userPassword.getText().toString();
        if(account.isEmpty() || password.isEmpty()){
            ToastUtil.warning("账户或密码不能为空");
            return ;
        }

        // Ignores a repeat tap while a login request is outstanding. The flag is cleared in both
        // onError and onResponse, so the user can try again after any outcome.
        if(is_account_register){
            return ;
        }
        is_account_register = true;

        OkHttpPubArgumentsUtil.reqType(this,"post").url(Constants.LoginAccountsApp).addParams("accounts",account).addParams("password",password).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d("accountRegister:","报错了报错了报错了报错了报错了");
                is_account_register = false;
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("返回数据:",response);
                try {
                    JSONObject json = new JSONObject(response);
                    if(json.getInt("code") == 0 ){
                        ToastUtil.success(json.getString("msg"));
                        // On code 0, the uuid, r_code, username and role_id from data are stored
                        // through UserInfoUtil before the screen closes.
                        UserInfoUtil.getInstance().SetUserInfo(json.getJSONObject("data").getString("uuid"),json.getJSONObject("data").getString("r_code"),json.getJSONObject("data").getString("username"),json.getJSONObject("data").getInt("role_id"));
                        finish();
                    }else {
                        ToastUtil.warning(json.getString("msg"));
                    }
                    LogUtil.d("返回数据:",json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This reset sits outside the try block, so a malformed response also lets the
                // user submit again.
                is_account_register = false;
            }
        });
    }

    /**
     * 检查是否微信扫描登录
     */
    public void checkWeChatLogin(){

        // Called every two seconds by runnable with the stored code_id. Code 0 completes the
        // login; code 10010 keeps polling without a message; any other code shows msg, stops
        // polling and closes the dialog. A network error also stops polling and closes the dialog.
        OkHttpPubArgumentsUtil.reqType(this,"post").url(Constants.CheckWxLogin).addParams("code_id",code_id).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d("checkWeChatLogin:","报错了报错了报错了报错了报错了");
                handler.removeCallbacks(runnable);
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("返回数据checkWeChatLogin:",response);
                try {
                    JSONObject json = new JSONObject(response);

                    if(json.getInt("code") == 0 ){
                        // Several polls can be in flight at once, so this flag lets only the first
                        // success save user info and close the screen. It is never reset, so later
                        // successes on this instance are ignored.
                        if(!is_register){
                            is_register = true;
                            handler.removeCallbacks(runnable);
                            ToastUtil.success(json.getString("msg"));
                            UserInfoUtil.getInstance().SetUserInfo(json.getJSONObject("data").getString("uuid"),json.getJSONObject("data").getString("r_code"),json.getJSONObject("data").getString("username"));
                            dialog.dismiss();
                            finish();
                        }
                    }else {
                        if(json.getInt("code") != 10010){
                            ToastUtil.warning(json.getString("msg"));
                            handler.removeCallbacks(runnable);
                            dialog.dismiss();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showWeChatLoginDialog(String content) {
        try {
            // Clears any pending poll and any earlier dialog first, so fetching a new code never
            // leaves two polling loops or two dialogs; the first poll runs two seconds after this.
            handler.removeCallbacks(runnable);
            if (dialog != null) {
                dialog.dismiss();
            }
            handler.postDelayed(runnable, 2000);
            dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_wechat_login, false);
            // setCancelable(true) lets the back button dismiss the dialog, which reaches the
            // cancel listener below and stops polling.
            dialog.setCancelable(true);
            ImageView imgQrcode = (ImageView) dialog.findViewById(R.id.IdQrcodeAnZhu);
            Button butQrcode = (Button) dialog.findViewById(R.id.IdSaveQrcodeAnZhu);

            //参数分别为二维码内容、图片宽、图片高
            final Bitmap bitmap = ZXingUtils.createQRImage(content, 240, 240);
            //显示到一个ImageView上面
            imgQrcode.setImageBitmap(bitmap);
            // Each tap requests storage permission through Acp. Only when it is granted is the
            // bitmap written to the gallery, named by the current millisecond count plus ".png" so
            // repeated saves get different names. A successful save then opens the scan screen
            // through JumpUtils; a denial does nothing.
            butQrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Acp.getInstance(LoginAccountActivity.this).request(
                            new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    /**
                                     * 保存二维码到相册
                                     */
                                    long timeMillis = System.currentTimeMillis();
                                    Boolean is_save = ZXingUtils.saveImageToGallery(LoginAccountActivity.this, bitmap, timeMillis + ".png");
                                    if(is_save){
                                        ToastUtil.success("保存二维码成功");
                                        JumpUtils.jumpWechatScan(LoginAccountActivity.this);
                                    }
                                }
                                @Override
                                public void onDenied(List<String> permissions) {
                                }
                            });

                }
            });

            // Cancelling the dialog stops polling, so a dismissed code is no longer checked.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    handler.removeCallbacks(runnable);
                    LogUtil.d("弹窗关闭了弹窗关闭了弹窗关闭了", "弹窗关闭了弹窗关闭了弹窗关闭了");
                }
            });

        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog", "报错了报错了报错了报错了");
            e.printStackTrace();
        }
    }

    /**
     * Each run sends one status request and posts itself again two seconds later, so polling
     * continues until some path calls removeCallbacks. Replies arrive asynchronously, so a slow
     * reply can overlap the next poll.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            checkWeChatLogin();
            handler.postDelayed(this, 2000);
        }
    };

}
