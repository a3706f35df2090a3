/*
 * Registers a new user in one of two ways, and both require the agreement checkbox to be ticked.
 * Account registration checks the form fields and posts them, with a flag that blocks a second
 * submit while one is in flight. On success it saves the returned user info and closes this screen
 * and the login screen. WeChat registration first asks for an optional code in a dialog, then
 * fetches an authorization URL and a code_id from the server. It shows the URL as a QR image and
 * polls a check endpoint every 2 seconds through a Handler and Runnable until it gets a final
 * answer. The fields dialog, code_id, inviter_code and is_register carry state between these
 * asynchronous steps, so the QR request must finish before polling can identify the scan.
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

public class RegisterAccountActivity extends AppCompatActivity {
    /**
     * These views are found with findViewById in onCreate, not by ButterKnife, so they are null
     * until onCreate has run.
     */
    EditText userAccount, userPassword,userPasswordTwo,invitationCode;
    CheckBox agreement;
    /**
     * Set by the code dialog: null when the user takes the "none" option, otherwise the typed
     * text, which may be empty. It is sent with the QR request.
     */
    String inviter_code;
    /**
     * Returned by the QR request and sent with every poll, so polling checks the scan that matches
     * the QR code on screen.
     */
    String code_id;
    /**
     * Holds either the code dialog or the QR dialog, whichever was created last;
     * showWeChatLoginDialog dismisses the current one before it replaces it.
     */
    Dialog dialog;
    @Bind(R.id.IdYideng168TitleBarAnZhu)
      CustomTitleBar mIdTitleBar;//标题
    private Intent mIntent;
    /**
     * Reset to false for each QR dialog and set to true by the first final poll answer, whether
     * success or failure, so answers from polls still in flight are ignored.
     */
    Boolean is_register=false;
    /**
     * True while a registration request is in flight; the error callback and the end of onResponse
     * clear it.
     */
    Boolean is_account_register=false;
      @Override
      @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_user);
          // Binding must follow setContentView because the views are looked up in the content
          // view, and setTitle must follow binding because it uses mIdTitleBar.
          ButterKnife.bind(this);//绑定黄油刀
        setTitle();//设置头部
          agreement=findViewById(R.id.IdAgreementAnZhu);//协议勾选
          userAccount=findViewById(R.id.IdUserAccountAnZhu);//用户账号
          userPassword=findViewById(R.id.IdUserPasswordAnZhu);//用户密码
          userPasswordTwo=findViewById(R.id.IdUserPasswordTwoAnZhu);//用户密码
          invitationCode=findViewById(R.id.IdInvitationCodeAnZhu);//用户邀请码

          Button weChatButton = findViewById(R.id.IdBtnOne1AnZhu);
          Drawable weChatIcon = getResources().getDrawable(R.mipmap.ic_wechat);
          weChatIcon.setBounds(0, 0, 70, 70);//第一0是距左边距离，第二0是距上边距离，70分别是长宽
          weChatButton.setCompoundDrawables(weChatIcon, null, null, null);//只放左边
          //第一步：需要在代码里进行宽高设置,单位PX
          Button registerButton = findViewById(R.id.IdBtnOne0AnZhu);
          Drawable registerIcon= getResources().getDrawable(R.mipmap.ic_register);
          registerIcon.setBounds(0, 0, 70, 70);//第一0是距左边距离，第二0是距上边距离，70分别是长宽
          registerButton.setCompoundDrawables(registerIcon, null, null, null);//只放左边
          //第一步：需要在代码里进行宽高设置
      }
    @OnClick({R.id.IdTvLoginWxAnZhu,R.id.IdBtnOne1AnZhu,R.id.IdTvLoginAccountAnZhu,R.id.IdBtnOne0AnZhu,R.id.IdUserAgreementAnZhu,R.id.IdAgreementAnZhu, R.id.IdPrivacyPolicyAnZhu})
    public void onViewClicked(View view) {
          // The ids come in pairs, a text and a button, and both ids of a pair lead to the same
          // action.
          switch (view.getId()) {
              case R.id.IdTvLoginAccountAnZhu://账号注册
              case R.id.IdBtnOne0AnZhu://账号注册
                  PingBackUtil.getInstance().writePingBack(this,"IdTvLoginAccountAnZhu","登录页面-账户注册");
                  registerAccount();
                  break;
              case R.id.IdAgreementAnZhu:
                  // The checkbox has already toggled when its click arrives, so a box that is now
                  // ticked stores "1".
                  if (agreement.isChecked()) {
                      agreementCheck("1");
                  } else {
                      agreementCheck("0");
                  }
                  break;
              case R.id.IdTvLoginWxAnZhu://微信扫码注册
              case R.id.IdBtnOne1AnZhu://微信扫码注册
                  PingBackUtil.getInstance().writePingBack(this,"IdTvLoginWxAnZhu","登录页面-微信快速注册");
                  weChatScanQrcodePop();
                  break;
              case R.id.IdUserAgreementAnZhu://用户协议
                  PingBackUtil.getInstance().writePingBack(this,"IdUserAgreementAnZhu","登录页面-用户协议");
                  mIntent=new Intent(RegisterAccountActivity.this, ArticleActivity.class);
                  mIntent.putExtra("article_id", ArticleConfig.serviceAgreement);
                  startActivity(mIntent);
                  break;
              case R.id.IdPrivacyPolicyAnZhu://隐私政策
                  PingBackUtil.getInstance().writePingBack(this,"IdPrivacyPolicyAnZhu","登录页面-隐私政策");
                  mIntent=new Intent(RegisterAccountActivity.this, ArticleActivity.class);
                  mIntent.putExtra("article_id", ArticleConfig.privacyPolicy);
                  startActivity(mIntent);
                  break;
          }
    }
    public void weChatScanQrcodePop(){
          // Without a ticked agreement the method stops with a warning, and no dialog or request
          // follows.
          if (!agreement.isChecked()) {
              ToastUtil.warning("请阅读后勾选协议");
              return;
          }
          invitationCodePop();
    }
    //邀请码弹窗
    public void invitationCodePop() {
        try {
            // Any exception while the dialog is built is caught at the end and only logged, so the
            // user then sees no dialog.
            dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_edit_layout,true);
            dialog.setCancelable(true);
            //获取弹框的布局ID
            TextView tv_title = dialog.findViewById(R.id.IdTvTitleAnZhu);
            tv_title.setText("请输入站点");
            TextView tv_cancel = dialog.findViewById(R.id.IdTvCancelAnZhu);
            tv_cancel.setText("无");
            TextView tv_sure = dialog.findViewById(R.id.IdTvSureAnZhu);
            tv_sure.setText("确定");
            final EditText edit_text=dialog.findViewById(R.id.IdEdittextAnZhu);
            edit_text.setHint("请输入站点");

            // Both buttons dismiss the dialog and go on to the QR request; the "none" button sends
            // a null code instead of cancelling.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviter_code=null;
                    dialog.dismiss();
                    getWeChatQrcode();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviter_code=edit_text.getText().toString();
                    dialog.dismiss();
                    getWeChatQrcode();
                }
            });

            //弹窗关闭监听
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    LogUtil.d("弹窗关闭了弹窗关闭了弹窗关闭了","弹窗关闭了弹窗关闭了弹窗关闭了");
                }
            });
        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog","报错了报错了报错了报错了");
            e.printStackTrace();
        }
    }
    //获取微信二维码
    public void getWeChatQrcode(){
        OkHttpPubArgumentsUtil.reqType(this, "get")
                .url(Constants.GetWxQrCode)//请求接口
                .addParams("inviter_code", inviter_code)//传递参数
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("getWeChatQrcode:","报错了报错了报错了报错了报错了");
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("返回数据:",response);
                        try {
                            JSONObject body = new JSONObject(response);
                            // code_id is saved before the QR dialog opens, because the polling
                            // that the dialog starts sends code_id.
                            if (body.getInt("code") == 0) {
                                code_id = body.getJSONObject("data").getString("code_id");
                                showWeChatLoginDialog(body.getJSONObject("data").getString("wx_accredit_url"));
                            } else {
                                ToastUtil.warning(body.getString("msg"));
                            }
                            // This runs in both branches, so a response without a data object
                            // throws JSONException here, and the catch below only prints it.
                            LogUtil.d("返回数据:",body.getJSONObject("data").getString("wx_accredit_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One poll. Code 0 means the scan succeeded, 10010 means still waiting (nothing is done and
     * polling goes on), and any other code is a failure. A network error dismisses the dialog and
     * stops the timer.
     */
    public void checkWeChatLogin() {
           OkHttpPubArgumentsUtil.reqType(this, "post")
                   .url(Constants.CheckWxAccredit)//请求接口
                   .addParams("code_id", code_id)//传递参数
                   .build(new OkHttpPubArgumentsUtil.Callback() {
                       @Override
                       public void onError(Call call, Exception e) {
                           LogUtil.d("checkWeChatLogin:","报错了报错了报错了报错了报错了");
                           dialog.dismiss();
                           //移除定时器
                           handler.removeCallbacks(runnable);
                       }
                       @Override
                       public void onResponse(String response) {
                           LogUtil.d("返回数据checkWeChatLogin:",response);
                           try {
                               JSONObject body = new JSONObject(response);
                               if (body.getInt("code") == 0) {
                                   // Polls overlap because the runnable schedules the next one
                                   // without waiting for an answer. If two answers both report
                                   // success, only the first saves the user and finishes.
                                   if(!is_register){//第一次登录成功
                                       is_register=true;
                                       //移除定时器
                                       handler.removeCallbacks(runnable);
                                       ToastUtil.success(body.getString("msg"));
                                       UserInfoUtil.getInstance().SetUserInfo(body.getJSONObject("data").getString("uuid"),//登录成功之后保存用户信息
                                               body.getJSONObject("data").getString("r_code"),
                                               body.getJSONObject("data").getString("username")
                                       );
                                       dialog.dismiss();
                                       // The login screen is closed if it is still open.
                                       if (LoginAccountActivity.instance != null) LoginAccountActivity.instance.finish();//关闭登录页面
                                       RegisterAccountActivity.this.finish();
                                   }
                               } else if (body.getInt("code")==10010) {//等待扫码
                               } else {
                                   // A failure code also ends polling and closes the dialog, once,
                                   // under the same guard.
                                   if(!is_register){
                                       is_register=true;//登录失败
                                       ToastUtil.warning(body.getString("msg"));
                                       dialog.dismiss();
                                       handler.removeCallbacks(runnable);
                                   }
                               }
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                       }
                   });
       }
    public void showWeChatLoginDialog(String url) {
        try {
            // Any earlier polling loop is removed first so that two loops never run; the old
            // dialog is closed; the first poll is scheduled 2000 ms ahead; and is_register is
            // reset so the new dialog's answers are handled.
            handler.removeCallbacks(runnable);
            if (dialog != null) {
                dialog.dismiss();
            }
            handler.postDelayed(runnable, 2000);//延时运行,拉起服务
            is_register=false;
            dialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_wechat_login,false);
            dialog.setCancelable(true);
            //获取弹框的布局ID
            ImageView image_qrcode=dialog.findViewById(R.id.IdQrcodeAnZhu);
            Button save_qrcode=dialog.findViewById(R.id.IdSaveQrcodeAnZhu);
            // The bitmap is 240 by 240 and final so the save listener below can store this same
            // image.
            final Bitmap bitmap = ZXingUtils.createQRImage(url,240,240);
            image_qrcode.setImageBitmap(bitmap);//本地验证生成二维码
            save_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storage permissions are requested at click time. On grant the image is saved
                    // under a name built from the current milliseconds plus ".png", and WeChat's
                    // scanner opens only if the save reported success.
                    Acp.getInstance(RegisterAccountActivity.this)
                            .request(new AcpOptions.Builder()
                                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .build()
                                    , new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            long currentTimeMillis=System.currentTimeMillis();
                                            Boolean is_save = ZXingUtils.saveImageToGallery(RegisterAccountActivity.this,bitmap,currentTimeMillis+".png");
                                            if(is_save){
                                                ToastUtil.success("保存二维码成功");
                                                JumpUtils.jumpWechatScan(RegisterAccountActivity.this);
                                            }
                                        }
                                        // A denial does nothing, so the dialog stays open and
                                        // polling goes on.
                                        @Override
                                        public void onDenied(List<String> permissions) {
                                        }
                                    });
                }
            });
            //弹窗关闭监听
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Closing the QR dialog by cancel stops polling; the success and failure paths
                    // remove the callback themselves.
                    handler.removeCallbacks(runnable);//移除定时器
                    LogUtil.d("弹窗关闭了弹窗关闭了弹窗关闭了","弹窗关闭了弹窗关闭了弹窗关闭了");
                }
            });
        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog","报错了报错了报错了报错了");
            e.printStackTrace();
        }
    }
    //扫码后需要轮询查询是否登录成功
    Handler handler=new Handler();//隔2秒钟调用一次数据接口
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            checkWeChatLogin();
            handler.postDelayed(this, 2000);//2000是延时时长
        }
    };
    @Override
    protected void onDestroy() {
        // Stops the polling loop so that no further requests are scheduled once the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
        //用户注册账号
    public void registerAccount() {
        // Checks run in order and stop at the first failure: agreement, empty account, empty
        // password, then the match of the two passwords.
        if (!agreement.isChecked()) {
            ToastUtil.warning("请阅读后勾选协议");
            return;
        }
        String account=userAccount.getText().toString();
        String password=userPassword.getText().toString();
        String passwordTwo=userPasswordTwo.getText().toString();
        // This local variable hides the field of the same name, so account registration sends the
        // form's code and leaves the WeChat field unchanged.
        String inviter_code=invitationCode.getText().toString();
        if (account.isEmpty()) {
            ToastUtil.warning("账号不得为空");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.warning("密码不得为空");
            return;
        }
        // An empty second password with a filled first one fails here, since the first was already
        // checked to be non-empty.
        if (!password.equals(passwordTwo)) {
            ToastUtil.warning("两次输入的密码不一致");
            return;
        }
        // A second tap while a request is in flight returns silently, so the same form is not
        // posted twice.
        if(is_account_register){
            return;
        }
        is_account_register=true;
        OkHttpPubArgumentsUtil.reqType(this, "post")
                .url(Constants.Register)//请求接口
                .addParams("accounts", account)//传递参数
                .addParams("password", password)//传递参数
                .addParams("r_password", passwordTwo)//传递参数
                .addParams("inviter_code", inviter_code)//传递参数
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("RegisterActivity---userLoginAccount:","报错了报错了报错了");
                            is_account_register=false;
                    }
                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("RegisterActivity---userLoginAccount返回数据：",response);
                        try {
                            JSONObject body = new JSONObject(response);
                            // On success the user info is saved before both screens close.
                            if (body.getInt("code") == 0) {
                                ToastUtil.success(body.getString("msg"));
                                UserInfoUtil.getInstance().SetUserInfo(body.getJSONObject("data").getString("uuid"),//登录成功之后保存用户信息
                                        body.getJSONObject("data").getString("r_code"),
                                        body.getJSONObject("data").getString("username")
                                );
                                if (LoginAccountActivity.instance != null) LoginAccountActivity.instance.finish();
                                RegisterAccountActivity.this.finish();
                            } else {
                                ToastUtil.warning(body.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, after a server error and after a JSON parse error
                        // alike, because the catch does not return, so the form can always be
                        // submitted again.
                        is_account_register=false;
                    }
                });
    }

    /**
     * Persists "1" or "0" under the key register_agreement_check; nothing in this class reads it
     * back.
     */
    public void agreementCheck(String agreement_check) {//保存协议选项
        SPUtils.saveStringData(this, "register_agreement_check", agreement_check);
    }

    private void setTitle() {
        // Only the left item does something: it closes the screen. The right item and the title do
        // nothing.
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
  }
