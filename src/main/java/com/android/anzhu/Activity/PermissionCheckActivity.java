/*
 * Presents a checklist of the permissions the app relies on: an accessibility service, floating
 * windows, background pop-up (shown only for two device brands), notification-listener access, the
 * result of checkSave and push notifications. It also keeps a stored flag for skipping the pop-up
 * check. Widgets are bound in onCreate, and onResume re-runs every check and switches each row
 * between its granted and missing widgets, so coming back from a settings screen refreshes the
 * list. Clicks on the missing-state buttons all arrive in onViewClicked, which opens the matching
 * settings page either directly or after an instruction dialog.
 */
package com.android.anzhu.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.NoticUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.intentsdklibrary.SDK.Action.NotificationSdk;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.yhao.floatwindow.PermissionUtil;

public class PermissionCheckActivity extends AppCompatActivity {

    @Bind(R.id.IdYideng168TitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    /**
     * Each permission row is a group of widgets: a text and a yes icon shown when the permission
     * is held, and a no icon and a button shown when it is missing. onResume sets each group from
     * one boolean.
     */
    @Bind(R.id.IdSaveAnZhu)
    TextView mIdSave;
    @Bind(R.id.IdAsAnZhu)
    TextView mIdAs;
    @Bind(R.id.IdFloatAnZhu)
    TextView mIdFloat;
    @Bind(R.id.IdNoticAnZhu)
    TextView mIdNotic;
    @Bind(R.id.IdSaveYesAnZhu)
    ImageView mIdSaveYes;
    @Bind(R.id.IdSaveNoAnZhu)
    ImageView mIdSaveNo;
    @Bind(R.id.IdSaveBtAnZhu)
    TextView mIdSaveBt;
    @Bind(R.id.IdXiaomiNoAnZhu)
    ImageView mIdXiaomiNo;
    @Bind(R.id.IdXiaomiYesAnZhu)
    ImageView mIdXiaomiYes;
    @Bind(R.id.IdNoticBtAnZhu)
    TextView mIdNoticBt;
    @Bind(R.id.IdNoticNoAnZhu)
    ImageView mIdNoticNo;
    @Bind(R.id.IdNoticYesAnZhu)
    ImageView mIdNoticYes;
    @Bind(R.id.IdFloatBtAnZhu)
    TextView mIdFloatBt;
    @Bind(R.id.IdFloatNoAnZhu)
    ImageView mIdFloatNo;
    @Bind(R.id.IdFloatYesAnZhu)
    ImageView mIdFloatYes;
    @Bind(R.id.IdAsBtAnZhu)
    TextView mIdAsBt;
    @Bind(R.id.IdAsNoAnZhu)
    ImageView mIdAsNo;
    @Bind(R.id.IdAsYesAnZhu)
    ImageView mIdAsYes;
    @Bind(R.id.IdXiaomiAnZhu)
    TextView mIdXiaomi;
    @Bind(R.id.IdXiaomiBtAnZhu)
    TextView mIdXiaomiBt;
    @Bind(R.id.IdOtherBtAnZhu)
    TextView mIdOtherBt;
    /**
     * Clickable label that toggles the stored no_detection_interface_permission flag. Its text is
     * set both in onResume and in onViewClicked with the same two strings, so those places must
     * stay in agreement.
     */
    @Bind(R.id.noCheckInterfacePermission)
    TextView noCheckInterfacePermission;
    /**
     * Divider that is shown or hidden together with the background pop-up row container.
     */
    @Bind(R.id.IdXiaomiLayoutLineAnZhu)
    View mIdXiaomiLayoutLine;
    @Bind(R.id.IdXiaomiLayoutAnZhu)
    LinearLayout mIdXiaomiLayout;
    @Bind(R.id.IdNotificationPermissionOk)
    ImageView mIdNotificationPermissionOk;
    @Bind(R.id.IdNotificationPermissionNo)
    ImageView mIdNotificationPermissionNo;
    @Bind(R.id.IdNotificationPermissionYestText)
    TextView mIdNotificationPermissionYestText;
    /**
     * The doubled m is part of the name and is referenced under this spelling in the binder as
     * well.
     */
    @Bind(R.id.IdNotificationPermissionNoText)
    TextView mmIdNotificationPermissionNoText;
    /**
     * Only used to carry the article_id extra when the title bar's right item opens
     * ArticleActivity.
     */
    private Intent mIntent;
    /**
     * Static, so one value is shared by every instance of this activity. It is passed unchanged to
     * each PermissionUtil.returnUpActivityThread call together with a per-row code.
     */
    private static Thread returnActivityTread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up each required id
        // in it and fails if any is missing.
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        // Tapping the title does nothing. The left item closes this screen and the right item
        // opens the article given by ArticleConfig.privacyPolicy.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                mIntent = new Intent(PermissionCheckActivity.this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.privacyPolicy);
                startActivity(mIntent);
            }
        });

        // Shows the explanatory dialog only when the caller passed a toast_text extra. onCreate
        // does not wait for it and continues to the device check below.
        isToastTextShow();


        LogUtil.d("TAB", "PhoneUtil.getPhoneCompany():" + PhoneUtil.getPhoneCompany());
        // The comparison is exact and case-sensitive, so the background pop-up row and its divider
        // appear only when getPhoneCompany returns one of these two lowercase strings; any other
        // value hides them. The row's icons are still updated in onResume while hidden.
        if (PhoneUtil.getPhoneCompany().equals("xiaomi") || PhoneUtil.getPhoneCompany().equals("huawei")) {
            mIdXiaomiLayout.setVisibility(View.VISIBLE);
            mIdXiaomiLayoutLine.setVisibility(View.VISIBLE);
        } else {
            mIdXiaomiLayout.setVisibility(View.GONE);
            mIdXiaomiLayoutLine.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the optional toast_text extra from the launching intent; without it nothing is shown.
     * The dialog appends that text to a fixed prompt. Choosing cancel (isSetting false) closes
     * this activity, while choosing settings leaves the screen open so the rows below can be used.
     */
    private void isToastTextShow() {
        String text = getIntent().getStringExtra("toast_text");
        if (text != null) {
            LayoutDialogUtil.showSureDialog(this, "权限检测提示", "为了亲的更好体验，需要必要权限：" + text, true, true,
                    "取消", "设置", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSetting) {
                            if (!isSetting) {
                                finish();
                            }
                        }
                    }, false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All six checks run on every resume, not only once, because a permission may be granted
        // or revoked in a settings screen before the user returns. The results live only in locals
        // for this pass.
        boolean ISAS = PluginAction.getInstance().checkAs(MyApp.getContext());
        boolean ISFloat = PermissionCheckUtil.checkOp(this);
        boolean ISXiaomi = PermissionCheckUtil.checkBackgroundPopUp(this, true);
        boolean ISNotic = NoticUtil.notificationListenerEnable(MyApp.getContext());
        boolean ISSave = PermissionCheckUtil.checkSave(this);
        boolean ISPushOpen = NotificationSdk.isNotifyEnabled(MyApp.getContext());
        LogUtil.d("", "onResume: " + ISSave);
        // Each pair of lines is the inverse of the other. For example, with ISSave true the yes
        // icon and text are VISIBLE and the button and no icon are GONE, and with false the
        // reverse, so one state shows per row.
        mIdSaveYes.setVisibility(ISSave ? View.VISIBLE : View.GONE);
        mIdSave.setVisibility(ISSave ? View.VISIBLE : View.GONE);
        mIdSaveBt.setVisibility(ISSave ? View.GONE : View.VISIBLE);
        mIdSaveNo.setVisibility(ISSave ? View.GONE : View.VISIBLE);
        mIdAsYes.setVisibility(ISAS ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(ISAS ? View.VISIBLE : View.GONE);
        mIdAsNo.setVisibility(ISAS ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(ISAS ? View.GONE : View.VISIBLE);
        mIdFloatYes.setVisibility(ISFloat ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(ISFloat ? View.VISIBLE : View.GONE);
        mIdFloatNo.setVisibility(ISFloat ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(ISFloat ? View.GONE : View.VISIBLE);
        mIdXiaomiYes.setVisibility(ISXiaomi ? View.VISIBLE : View.GONE);
        mIdXiaomi.setVisibility(ISXiaomi ? View.VISIBLE : View.GONE);
        mIdXiaomiNo.setVisibility(ISXiaomi ? View.GONE : View.VISIBLE);
        mIdXiaomiBt.setVisibility(ISXiaomi ? View.GONE : View.VISIBLE);


        // The notification-listener row also has a button, but its visibility is set separately at
        // the end of this method using the same rule.
        mIdNoticYes.setVisibility(ISNotic ? View.VISIBLE : View.GONE);
        mIdNotic.setVisibility(ISNotic ? View.VISIBLE : View.GONE);
        mIdNoticNo.setVisibility(ISNotic ? View.GONE : View.VISIBLE);

        // Keyed by ISPushOpen. The clickable mmIdNotificationPermissionNoText appears only while
        // it is false.
        mIdNotificationPermissionOk.setVisibility(ISPushOpen ? View.VISIBLE : View.GONE);
        mIdNotificationPermissionYestText.setVisibility(ISPushOpen ? View.VISIBLE : View.GONE);
        mIdNotificationPermissionNo.setVisibility(ISPushOpen ? View.GONE : View.VISIBLE);
        mmIdNotificationPermissionNoText.setVisibility(ISPushOpen ? View.GONE : View.VISIBLE);


        // Defaults to false when the key was never stored, so a fresh install shows the text
        // offering to skip the check. Here the flag only chooses the label text.
        if (SPUtils.getBoolean(MyApp.getContext(), "no_detection_interface_permission", false)) {
            noCheckInterfacePermission.setText("注：已开启忽略，点击此处进行修改>>>");
        } else {
            noCheckInterfacePermission.setText("注：无须检测此权限可点击此处>>>");
        }


        // Hides the button when notification-listener access is held and shows it when not,
        // matching the other rows' buttons.
        mIdNoticBt.setVisibility(ISNotic ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is inspected; results for any other code go to the superclass and
        // nothing more.
        if (requestCode == 1) {
            // 检查该权限是否已经获取
            int i = 0;
            // i starts at 0, the value of PERMISSION_GRANTED, and becomes PERMISSION_DENIED (-1)
            // once any result is a denial. For example, grantResults {0, -1} leaves i at -1 and
            // shows the dialog, while {0, 0} or empty arrays leave i at 0 and show nothing.
            // grantResults is indexed by the length of permissions, so the two arrays are expected
            // to have equal length.
            for (int n = 0; n < permissions.length; n++) {
                if (grantResults[n] == PackageManager.PERMISSION_DENIED) {
                    // 提示用户应该去应用设置界面手动开启权限
                    i = PackageManager.PERMISSION_DENIED;
                }
            }
            if (i == PackageManager.PERMISSION_DENIED) {
                // With setCancelable(false) the dialog cannot be dismissed with back or an outside
                // tap. The close button only dismisses it, and the settings button opens the app's
                // own settings page through gotoSelfSetting.
                new android.app.AlertDialog.Builder(PermissionCheckActivity.this)
                        .setMessage("您拒绝权限申请，此功能将不能正常使用，您可以去设置页面重新授权")
                        .setCancelable(false)
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("设置权限", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PluginNormal.getInstance().gotoSelfSetting(PermissionCheckActivity.this);
                            }
                        }).show();
            }
        }
    }

    /**
     * These ids match the ones the binder attaches click listeners to. The branches pass different
     * codes to returnUpActivityThread: 3 for the notification listener, 1 for accessibility, 4 for
     * floating windows, 2 for background pop-up and 6 for push notifications.
     */
    @OnClick({R.id.IdNoticBtAnZhu, R.id.IdSaveBtAnZhu, R.id.IdOtherBtAnZhu, R.id.IdAsBtAnZhu, R.id.IdFloatBtAnZhu, R.id.IdXiaomiBtAnZhu, R.id.noCheckInterfacePermission,R.id.IdNotificationPermissionNoText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdNoticBtAnZhu:
                // Opens the notification access settings with the application context, then passes
                // code 3.
                NoticUtil.gotoNotificationAccessSetting(MyApp.getContext());
                PermissionUtil.returnUpActivityThread(PermissionCheckActivity.this, returnActivityTread, 3);

                break;
            case R.id.IdSaveBtAnZhu:
                // The result callback is empty, so this activity reacts to neither choice in the
                // dialog.
                LayoutDialogUtil.showSDSureDialog(PermissionCheckActivity.this, PermissionCheckActivity.this, new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSetting) {
                    }
                }, false);
                break;
            case R.id.IdOtherBtAnZhu:
                // Goes straight to the app's own settings page with no dialog.
                PluginNormal.getInstance().gotoSelfSetting(this);
                break;
            case R.id.IdAsBtAnZhu:
                // Uses the same device test as onCreate. The two dialogs differ only in the
                // settings path shown and the toast text. In both, only choosing to open
                // (isSetting true) launches accessibility settings and passes code 1; cancelling
                // does nothing.
                if (PhoneUtil.getPhoneCompany().equals("xiaomi") || PhoneUtil.getPhoneCompany().equals("huawei")) {
                    LayoutDialogUtil.showSureDialog(PermissionCheckActivity.this, "无障碍权限开启步骤", "无障碍>已下载的应用>安助自动执行>把开关打开\n注：如开启了还显示未开启，请重启一次手机！", true, false,
                            "取消", "立即开启", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSetting) {
                                    if (isSetting) {
                                        ToastUtil.warning("请找到：更多已下载的服务");
                                        PluginNormal.getInstance().gotoAsSetting(PermissionCheckActivity.this);
                                        PermissionUtil.returnUpActivityThread(PermissionCheckActivity.this, returnActivityTread, 1);
                                    }
                                }
                            }, false);
                } else {
                    LayoutDialogUtil.showSureDialog(PermissionCheckActivity.this, "无障碍权限开启步骤", "无障碍>安助自动执行>把开关打开\n注：如开启了还显示未开启，请重启一次手机！", true, false,
                            "取消", "立即开启", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSetting) {
                                    if (isSetting) {
                                        ToastUtil.warning("找到安助自动执行，然后打开！");
                                        PluginNormal.getInstance().gotoAsSetting(PermissionCheckActivity.this);
                                        PermissionUtil.returnUpActivityThread(PermissionCheckActivity.this, returnActivityTread, 1);
                                    }
                                }
                            }, false);
                }

                break;
            case R.id.IdFloatBtAnZhu:
                PluginNormal.getInstance().gotoFloatSetting(PermissionCheckActivity.this);
                PermissionUtil.returnUpActivityThread(PermissionCheckActivity.this, returnActivityTread, 4);
                break;
            case R.id.IdXiaomiBtAnZhu:

                // The instructions lead through the app's details page, so the open button calls
                // gotoSelfSetting rather than a dedicated page and then passes code 2. The log
                // line runs for either button and records the current check result.
                LayoutDialogUtil.showSureDialog(PermissionCheckActivity.this, "后台弹出界面权限操作步骤", "应用详情>权限管理>后台弹出界面>点击允许", true, false,
                        "取消", "立即开启", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean isSetting) {
                                LogUtil.d("test", "后台弹出界面权限:" + PermissionCheckUtil.checkBackgroundPopUp(PermissionCheckActivity.this, true));
                                if (isSetting) {
                                    PluginNormal.getInstance().gotoSelfSetting(PermissionCheckActivity.this);
                                    PermissionUtil.returnUpActivityThread(PermissionCheckActivity.this, returnActivityTread, 2);
                                }
                            }
                        }, false);
                break;
            case R.id.noCheckInterfacePermission:
                // Flips the stored flag, then updates the label and toast to the new state. For
                // example, a stored true becomes false and the label returns to the offer to skip.
                // The value is written before onResume next runs, so the label set there agrees.
                if (SPUtils.getBoolean(MyApp.getContext(), "no_detection_interface_permission", false)) {
                    SPUtils.saveBoolean(MyApp.getContext(), "no_detection_interface_permission", false);
                    noCheckInterfacePermission.setText("注：无须检测此权限可点击此处>>>");
                    ToastUtil.success("已开启【后台弹出界面权限】检测");
                } else {
                    SPUtils.saveBoolean(MyApp.getContext(), "no_detection_interface_permission", true);
                    noCheckInterfacePermission.setText("注：已开启忽略，点击此处进行修改>>>");
                    ToastUtil.success("已忽略【后台弹出界面权限】检测；但出现弹窗弹出不出时，请开启");
                }
                break;
            case R.id.IdNotificationPermissionNoText:
                // Opens the app's notification settings and passes code 6. The row itself
                // refreshes only when onResume runs on return.
                NotificationSdk.goPackageSetting(MyApp.getContext());
                ToastUtil.warning("通知管理-选择允许即可");
                PermissionUtil.returnUpActivityThread(PermissionCheckActivity.this, returnActivityTread, 6);
                break;
        }
    }
}
