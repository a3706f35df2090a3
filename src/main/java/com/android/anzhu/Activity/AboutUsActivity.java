/*
 * Shows the about screen: on creation it reads the cached app_config JSON, displays the running
 * version, the QQ group and any newer version_sn, and toggles the reply marker mtexT from
 * Constants.is_have_new_reply, which onResume repeats. All seven buttons route into onViewClicked,
 * which records a ping-back and then opens an article, the feedback screen, the QQ group, the
 * WeChat image dialog or a version check. The version check posts to the server and, for code 0,
 * opens either an optional or a forced update dialog held in versionUpdateDailog; the optional
 * one's update button leads to a backup dialog.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VersionUpdateUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.MiuiOs;

import java.util.Objects;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate to this activity; the ping-back and version-check calls use it.
     */
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    /**
     * Filled from app_config in onCreate; qq_all_service_key is read again on each QQ-group click,
     * and now_version is sent as version_sn in the version check.
     */
    private String qq_all_service_key, qq_service_url,now_version,new_version;
    private Intent mIntent;
    /**
     * Shared by both update dialogs and updateBackups; each show method dismisses the one still on
     * screen before replacing it.
     */
    private Dialog versionUpdateDailog;

    /**
     * These five fields are assigned by ButterKnife.bind in onCreate and must not be touched
     * before it.
     */
    @Bind(R.id.IdTitleAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdQqNumAnZhu)
    TextView qqNum;
    @Bind(R.id.IdNowVersionAnZhu)
    TextView nowVersion;
    @Bind(R.id.IdNewVersionAnZhu)
    TextView newVersion;
    @Bind(R.id.texT)
    RoundedImageView mtexT;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // Binding must follow setContentView, since it looks up views in the inflated layout, and
        // precede any use of the bound fields below.
        ButterKnife.bind(this);
        // Defaults to an empty string when nothing is cached; the JSONObject constructor then
        // throws, so the QQ text and new-version label keep their layout values.
        String  app_config=SPUtils.getStringData(AboutUsActivity.this,"app_config","");
        mContext=this;

        //获取当前版本
        now_version= PhoneUtil.getAPPVersion();
        // Set before the JSON parse so the current version shows even when app_config is empty or
        // malformed.
        nowVersion.setText("当前版本V"+now_version);
        //解析app配置 获取服务友群号
        try {
            JSONObject json = new JSONObject(app_config);
            // getString throws when a key is missing, which skips every later step in this block;
            // a config without qq_all_service_key therefore also leaves the new-version label
            // unset.
            qq_all_service_key = json.getString("qq_all_service_key");
            qq_service_url = json.getString("qq_service_url");
            qqNum.setText("qq交流群："+qq_service_url);

            //设置最新版本
            new_version= json.getString("version_sn");
            // Objects.equals tolerates a null now_version. With now 2.3 and server 2.4 the label
            // reads =>V2.4; an equal or empty version_sn leaves it unchanged.
            if(!Objects.equals(now_version, new_version) && !Objects.equals("", new_version)){
                newVersion.setText("=>V"+new_version);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The marker shows only when the flag is exactly 1; any other value hides it.
        if(Constants.is_have_new_reply==1){
            mtexT.setVisibility(View.VISIBLE);
        }else{
            mtexT.setVisibility(View.GONE);
        }
        setTitle();
        final Context context=AboutUsActivity.this;
        // The logo opens MainActivity with jumpFragment set to 3 as a String extra, starting a new
        // activity rather than finishing this one.
        findViewById(R.id.IdImgUserLogoAnZhu).setOnClickListener((View v) -> {
            Intent intent=new Intent(context, MainActivity.class);
            intent.putExtra("jumpFragment","3");
            context.startActivity(intent);
        });
    }
    private void setTitle() {
        // Only the left item does anything, closing the screen; title and right clicks are
        // ignored.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }
            @Override
            public void onLeftClick(View v) {
                AboutUsActivity.this.finish();
            }
            @Override
            public void onRightClick(View v) {
            }
        });
    }
    @OnClick({R.id.IdBtFlockAnZhu, R.id.IdWxServiceButtonAnZhu,R.id.IdBtFeedbackAnZhu,R.id.IdBtStoryAnZhu,
            R.id.IdUserAgreementAnZhu,R.id.IdPrivacyPolicyAnZhu,R.id.IdBtVersionAnZhu})
    public void onViewClicked(View view) {
        // Each case writes a ping-back, keyed by the button's id name, before acting; ids not
        // listed fall through without effect.
        switch (view.getId()) {
            case R.id.IdBtFeedbackAnZhu://问题反馈
                PingBackUtil.getInstance().writePingBack(mContext,"IdBtFeedbackAnZhu","我的-问题反馈");
                mIntent=new Intent(this, MyProblemFeedbackActivity.class);
                startActivity(mIntent);

                break;
            case R.id.IdBtStoryAnZhu://软件升级历程
                PingBackUtil.getInstance().writePingBack(mContext,"IdBtStoryAnZhu","我的-软件升级历程");
                mIntent=new Intent(this, ArticleActivity.class);
                // Article screens all open ArticleActivity and differ only in the article_id extra
                // taken from ArticleConfig.
                mIntent.putExtra("article_id", ArticleConfig.softwareUpgradeProcess);
                startActivity(mIntent);
                break;
            case R.id.IdBtFlockAnZhu:
                PingBackUtil.getInstance().writePingBack(mContext,"IdBtFlockAnZhu","我的-QQ交流群");
                //没有app配置时不处理
                String app_config= SPUtils.getStringData(MyApp.getContext(),"app_config","");
                // Only the fresh read is checked for emptiness. goQQFlock uses the key parsed
                // from this value.
                if(Objects.equals(app_config, "")){
                    // return rather than break: it leaves onViewClicked, which has no work after
                    // the switch anyway.
                    return;
                }
                try {
                    // If parsing fails the field keeps whatever onCreate parsed, which may still
                    // be null.
                    qq_all_service_key = new JSONObject(app_config).getString("qq_all_service_key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On MIUI the QQ group is opened only after the user confirms. On other systems
                // it is opened directly.
                if(MiuiOs.isMIUI()){ //小米系统
                    // The callback runs goQQFlock only for the confirming button; cancelling does
                    // nothing.
                    LayoutDialogUtil.showSureDialog(this, "温馨提示", "确认要调起QQ吗？", true, false, "取消","确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean sure) {
                            if (sure) {
                                goQQFlock();
                            }
                        }
                    }, false);
                }else{
                    goQQFlock();
                }
                 break;
            case R.id.IdWxServiceButtonAnZhu://微信交流群
                PingBackUtil.getInstance().writePingBack(mContext,"IdWxServiceButtonAnZhu","我的-微信交流群");
                // Shows the bundled wx_qun drawable in a dialog instead of opening another app.
                EditPopUpUtil.getInstance().showDialogDown(this,"",R.drawable.wx_qun,"下载图片扫码",true);
                break;
            case R.id.IdUserAgreementAnZhu://用户协议
                PingBackUtil.getInstance().writePingBack(mContext,"IdUserAgreementAnZhu","我的-服务协议");
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.serviceAgreement);
                startActivity(mIntent);
                break;
            case R.id.IdPrivacyPolicyAnZhu://隐私政策
                PingBackUtil.getInstance().writePingBack(mContext,"IdPrivacyPolicyAnZhu","我的-隐私政策");
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.privacyPolicy);
                startActivity(mIntent);
                break;
            case R.id.IdBtVersionAnZhu://检测版本
                PingBackUtil.getInstance().writePingBack(mContext,"IdBtVersionAnZhu","我的-软件版本");

                // The result arrives asynchronously through the HTTP callback; nothing is shown
                // until the server answers.
                detectionVersionUpdate();
                break;

        }
    }

    /*
     * 跳转到qq交流群
     */
    public void goQQFlock(){
        // qq_all_service_key is null if no parse of app_config has read that key.
        PluginNormal.getInstance().talkQQqun(MyApp.getContext(),qq_all_service_key);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onCreate check so the marker matches the flag each time the screen comes
        // back to the foreground.
        if(Constants.is_have_new_reply==1){
            mtexT.setVisibility(View.VISIBLE);
        }else{
            mtexT.setVisibility(View.GONE);
        }
    }

    /**
     * 检测版本更新
     */
    public void detectionVersionUpdate() {
        // r_code falls back to an empty string when no user code is cached; it is sent as-is along
        // with the numeric version code and the version_sn string read in onCreate.
        String r_code = SPUtils.getStringData(AboutUsActivity.this, "user_r_code", "");
        Integer version = PhoneUtil.getAPPVersionCode();
        OkHttpPubArgumentsUtil.reqType(mContext,"post") .url(Constants.checkVersion).addParams("r_code", r_code).addParams("code",String.valueOf(version)).addParams("version_sn",now_version).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged; the user sees no message.
                LogUtil.d(TAG,"获取版本信息失败");
            }
            @Override
            public void onResponse(String json) {
                LogUtil.d(TAG, json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // code 0 means an update is available; any other code carries a msg that is
                    // logged and shown as a toast.
                    if (code == 0) {
                        //处理需要更新的版本信息
                        //可以忽略弹窗
                        if(Objects.equals(jsonObject.getString("version_status"), "1")){
                            // version_status "1" allows dismissing; any other value gives the
                            // forced dialog. If data or one of its three fields is missing,
                            // getString throws and no dialog appears.
                            showVersionDialog(jsonObject.getJSONObject("data").getString("version_tip"),jsonObject.getJSONObject("data").getString("version_sn"),jsonObject.getJSONObject("data").getString("version_download"));
                        }else{
                            //不可忽略弹窗
                            showVersionDialogForce(jsonObject.getJSONObject("data").getString("version_tip"),jsonObject.getJSONObject("data").getString("version_sn"),jsonObject.getJSONObject("data").getString("version_download"));
                        }

                    } else {
                        LogUtil.d(TAG,jsonObject.getString("msg"));
                        ToastUtil.success(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 弹出强制更新升级版本（无法关闭）
     * @param tip
     * @param new_version
     * @param version_download
     */
    public void showVersionDialogForce(String tip, String new_version, final String version_download) {
        // Dismissing first keeps the older dialog from staying on screen underneath once the field
        // points at the new one.
        if (this.versionUpdateDailog != null && this.versionUpdateDailog.isShowing()) {
            this.versionUpdateDailog.dismiss();
        }
        this.versionUpdateDailog = LayoutDialogUtil.createDailog(this, R.layout.dialog_sure_normal, true);
        // Not cancelable, and only the update button gets a handler, so back presses and outside
        // taps cannot close it.
        this.versionUpdateDailog.setCancelable(false);

        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvTitleAnZhu)).setText("发现新版本 V" + new_version);
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvContentAnZhu)).setText(tip);
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("更新");
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // VersionUpdateUtil.is_update keeps repeated taps from starting a second download
                // until the download fails or the installer opens.
                if(!VersionUpdateUtil.is_update){
                    VersionUpdateUtil.is_update=true;
                    VersionUpdateUtil.detectionVersionUpdate(AboutUsActivity.this, version_download);
                    ((TextView) versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("正在更新");
                    ToastUtil.success("正在更新请稍后");
                }

            }
        });

    }

    /**
     * 弹出版本更新dialog
     */
    public void showVersionDialog(String tip, String new_version, final String version_download) {
        if (this.versionUpdateDailog != null && this.versionUpdateDailog.isShowing()) {
            this.versionUpdateDailog.dismiss();
        }
        this.versionUpdateDailog = LayoutDialogUtil.createDailog(this, R.layout.show_version_dialog, true);
        // Unlike the forced dialog, back presses can close this one, and the cancel button
        // dismisses it.
        this.versionUpdateDailog.setCancelable(true);
        // The shared layout carries an agreement element that this dialog hides.
        this.versionUpdateDailog.findViewById(R.id.IdAgreementAnZhu).setVisibility(View.GONE);

        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvTitleAnZhu)).setText("发现新版本 V" + new_version);
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdContentAnZhu)).setText(tip);
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvCancelAnZhu)).setText("暂不更新");
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setText("更新");
        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvCancelAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                versionUpdateDailog.dismiss();
            }
        });

        ((TextView) this.versionUpdateDailog.findViewById(R.id.IdTvSureAnZhu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update does not download directly; it first opens the backup prompt with type 1.
                updateBackups(1);
            }
        });

    }

    /**
     * 弹出备份数据对话框
     * @param type
     */
    public void updateBackups(final int type){

        final Dialog update_backups;//备份对话
        update_backups = LayoutDialogUtil.createDailog(this, R.layout.dialog_vip_sure, true);
        // This call targets versionUpdateDailog, not the new backup dialog, so the update dialog
        // behind it can no longer be closed with back.
        versionUpdateDailog.setCancelable(false);

        ((TextView) update_backups.findViewById(R.id.IdTvTitleAnZhu)).setText("备份数据");
        ((TextView) update_backups.findViewById(R.id.IdContentAnZhu)).setText("更新时插件数据可能会有丢失情况，是否先将插件数据备份");
        ((TextView) update_backups.findViewById(R.id.IdTvCancelAnZhu)).setText("取消");
        ((TextView) update_backups.findViewById(R.id.IdTvSureAnZhu)).setText("备份");

        //取消
        update_backups.findViewById(R.id.IdTvCancelAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭
                update_backups.dismiss();
            }
        });
        //备份
        update_backups.findViewById(R.id.IdTvSureAnZhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update_backups.dismiss();
            }
        });


    }

}
