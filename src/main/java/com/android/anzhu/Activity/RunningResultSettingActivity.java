/*
 * Settings screen whose four switches (system, shake, voice, official-account notifications) are
 * stored as booleans through SPUtils and restored in onResume. The shared is_update flag is set
 * true around every programmatic setChecked so the checked-change listeners return early and
 * neither save nor open dialogs. Enabling shake or voice goes through a confirm dialog whose
 * non-OK result runs a test and flips the switch back off. Enabling the official switch while
 * is_follow is not 1 requests a QR code, shows it in a dialog and polls the server every 2 s with
 * the returned ticket; a status of 2 stores the switch as on and is_follow as 1, then closes the
 * dialog and stops polling.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.AppConfigUtil;
import com.android.anzhu.Util.JumpUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RunningResultSettingActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * Guard shared by all four listeners: true only while code itself is changing a switch, so
     * that change is not treated as a user action.
     */
    private boolean is_update = false;
    @Bind(R.id.IdTitleAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdSystemNotifyAnZhu)
    LinearLayout idSystemNotify;
    @Bind(R.id.IdSystemNotifySwitchAnZhu)
    SwitchCompat systemNotifySwitch;
    @Bind(R.id.IdShakeNotifyAnZhu)
    LinearLayout idShakeNotify;
    @Bind(R.id.IdShakeNotifySwitchAnZhu)
    SwitchCompat shakeNotifySwitch;
    @Bind(R.id.IdVoiceNotifyAnZhu)
    LinearLayout idVoiceNotify;
    @Bind(R.id.IdVoiceNotifySwitchAnZhu)
    SwitchCompat voiceNotifySwitch;
    @Bind(R.id.IdOfficialNotifyAnZhu)
    LinearLayout idOfficialNotify;
    @Bind(R.id.IdOfficialNotifySwitchAnZhu)
    SwitchCompat officialNotifySwitch;

    private Intent mIntent;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_result_setting);
        ButterKnife.bind(this);
        mContext = this;
        setTitle();
        // Defaults to 0 when nothing is stored; 1 is written only after a successful follow check
        // in checkTaskWxQrCode.
        is_follow = SPUtils.getIntData(this, "is_follow", 0);
        LogUtil.d("TAG", "onCreate12: " + is_follow);
        // Not following forces the official setting off in both the switch and preferences, so
        // onResume cannot restore a stale true.
        if (is_follow == 0) {
            is_update = true;
            officialNotifySwitch.setChecked(false);
            is_update = false;
            SPUtils.saveBoolean(this, "id_official_notify", false);
        }
        // Starts the polling counter at 0 so the first QR dialog gets the full 91 checks.
        pollCount = 0;
        systemNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果是程序改变弹窗状态，直接退出
                if (is_update) return;

                // Turning this switch on or off needs no confirmation; the new state is stored
                // immediately and a toast reports it.
                SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_system_notify", isChecked);
                ToastUtil.success(isChecked ? "已开启系统通知" : "已关闭系统通知");
            }
        });
        shakeNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                //如果是程序改变弹窗状态，直接退出
                if (is_update) return;
                //如果是开启，则弹窗提示，提示开启后才存储数据
                if (isChecked) {
                    // The value is stored only when the dialog reports isOk; any other result is
                    // treated as a test run and the switch is reverted.
                    LayoutDialogUtil.showSureDialog(RunningResultSettingActivity.this, "温馨提示", "点击测试会触发震动测试，点击确定会完成配置", true, true, "测试", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            if (isOk) {
                                // Stopping vibration here ends any test pattern still running from
                                // an earlier non-OK result.
                                SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_shake_notify", isChecked);
                                PluginNormal.getInstance().stopVibrate(RunningResultSettingActivity.this);
                            } else {
                                // Millisecond durations passed as is to PluginNormal.starVibrate
                                // along with false.
                                long[] patter = { 300, 1000, 2000,5000,3000,1000 };
                                PluginNormal.getInstance().starVibrate(RunningResultSettingActivity.this, patter, false);
                                is_update = true;
                                // Reverting under the guard leaves the switch off without saving,
                                // so the user must toggle again and confirm to enable shaking.
                                shakeNotifySwitch.setChecked(!isChecked);
                                is_update = false;
                            }
                        }
                    }, false);
                } else {
                    // Disabling skips the dialog and stores false at once.
                    SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_shake_notify", isChecked);
                }
            }
        });
        voiceNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                //如果是程序改变弹窗状态，直接退出
                if (is_update) return;
                //如果是开启，则弹窗提示，提示开启后才存储数据
                if (isChecked) {

                    LayoutDialogUtil.showSureDialog(RunningResultSettingActivity.this, "温馨提示", "点击测试会播放此第文字测试，点击确定会完成配置", true, true, "测试", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            if (isOk) {
                                is_update = true;
                                // Re-applies the already checked state under the guard, then
                                // stores true.
                                voiceNotifySwitch.setChecked(isChecked);
                                is_update = false;
                                SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_voice_notify", isChecked);
                            } else {
                                // Speaks the same sentence the dialog shows, then reverts the
                                // switch as in the shake case.
                                PluginNormal.getInstance().speakText(MyApp.getContext(), "点击测试会播放此第文字测试，点击确定会完成配置");
                                is_update = true;
                                voiceNotifySwitch.setChecked(!isChecked);
                                is_update = false;
                            }
                        }
                    }, false);
                } else {
                    SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_voice_notify", isChecked);
                }
            }
        });
        officialNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果是程序改变弹窗状态，直接退出
                if (is_update) return;
                //如果是开启，则弹窗提示，提示开启后才存储数据
                if (isChecked && is_follow != 1) {
                    addTaskGetWxQrCode();
                } else {
                    // Covers both turning off and turning on when is_follow is already 1; the
                    // setChecked under the guard only re-applies the state the user chose.
                    SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_official_notify", isChecked);
                    is_update = true;
                    officialNotifySwitch.setChecked(isChecked);
                    is_update = false;
                }
            }
        });

    }

    Dialog dialog;
    int pollCount;

    /**
     * Triggers AppConfigUtil.getAppConfig, then 500 ms later rereads is_follow from preferences
     * and forces the official setting off if it is still 0; whatever has been stored by then is
     * what counts.
     */
    public void checkFollow() {

        AppConfigUtil.getAppConfig(mContext);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                is_follow = SPUtils.getIntData(RunningResultSettingActivity.this, "is_follow", 0);
                if (is_follow == 0) {
                    // Set without the guard: if the switch was on, its listener sees false, takes
                    // the else branch and stores false as well.
                    officialNotifySwitch.setChecked(false);
                    SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_official_notify", false);
                }
            }
        }, 500);
    }

    /**
     * Created when the activity is constructed on the main thread, so posted runnables and the UI
     * updates in the network callbacks' follow-ups run there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Polls while pollCount is 0 through 90, which is 91 checks at 2 s each, about 182 s. The
            // next tick requests a fresh QR code and starts the count again.
            if (pollCount <= 90) {
                checkTaskWxQrCode();
                pollCount++;
            } else {
                addTaskGetWxQrCode();
                pollCount = 0;
            }
            // Reposts itself on every tick whichever branch ran; only removeCallbacks in
            // closeDialog, the dialog's cancel listener or onDestroy stops the loop.
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Fetches a new QR code and ticket; whether it opens the dialog or only redraws the image
     * depends on whether the dialog is currently showing, which is how the 91-poll refresh reuses
     * an open dialog.
     */
    private void addTaskGetWxQrCode() {
        OkHttpPubArgumentsUtil.reqType(mContext, "get").url(Constants.addTaskGetWxQrCode).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request puts the switch back off under the guard, since nothing was
                // stored.
                ToastUtil.warning("请求二维码失败");
                is_update = true;
                officialNotifySwitch.setChecked(false);
                is_update = false;
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("二维码信息：", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // Saved into fields read later by checkTaskWxQrCode (ticket) and
                        // showWeChatLoginDialog (qrcode).
                        ticket = jsonObject.getString("ticket");
                        qrcode = jsonObject.getString("qr_code");
                        LogUtil.d("TAG", "onResponse: " + dialog);
                        if (dialog == null) {
                            // showWeChatLoginDialog also schedules the polling runnable, so
                            // polling starts only on this path and not on an image refresh.
                            showWeChatLoginDialog();
                        } else {
                            if (!dialog.isShowing()) {
                                showWeChatLoginDialog();
                            } else {
                                ImageView imgQrcode = dialog.findViewById(R.id.IdQrcodeAnZhu);
                                // Redraws the QR code at 240 by 240 pixels in the open dialog; the
                                // polling already running continues with the new ticket.
                                Bitmap bitmap = ZXingUtils.createQRImage(qrcode, 240, 240);
                                imgQrcode.setImageBitmap(bitmap);
                            }
                        }
                    } else {
                        // A non-zero code shows the server message and reverts the switch; a
                        // JSONException below only prints and leaves the switch as it was.
                        ToastUtil.warning(jsonObject.getString("msg"));
                        is_update = true;
                        officialNotifySwitch.setChecked(false);
                        is_update = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dismisses rather than cancels, so the cancel listener and its checkFollow do not run; it
     * stops polling and resets the counter for the next dialog.
     */
    private void closeDialog() {
        dialog.dismiss();
        handler.removeCallbacks(runnable);
        pollCount = 0;
    }

    String ticket = "";
    String qrcode = "";
    /**
     * Boxed integer compared with 0 and 1 using == and !=; those small values are cached Integer
     * instances, so the comparisons hold.
     */
    Integer is_follow = 0;

    /**
     * Asks the server whether the current ticket has been scanned and followed; with code 0 only
     * status 2 acts, and any other status leaves the dialog open so the next tick asks again.
     */
    public void checkTaskWxQrCode() {
        OkHttpPubArgumentsUtil.reqType(this, "get").url(Constants.checkTaskWxQrCode).addParams("ticket", String.valueOf(ticket)).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error ends the flow: the dialog closes, polling stops and the switch
                // reverts off.
                LogUtil.d("checkTaskWxQrCode:", "报错了报错了报错了报错了报错了");
                closeDialog();
                is_update = true;
                officialNotifySwitch.setChecked(false);
                is_update = false;
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("checkTaskWxQrCode:", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {  //请求成功
                        if (jsonObject.getInt("status") == 2) {
                            ToastUtil.success(jsonObject.getString("msg"));
                            SPUtils.saveBoolean(RunningResultSettingActivity.this, "id_official_notify", true);
                            is_update = true;
                            officialNotifySwitch.setChecked(true);
                            is_update = false;
                            // Stores 1 in preferences; the is_follow field itself is refreshed
                            // from there by checkFollow on the next onResume or dialog cancel.
                            SPUtils.saveIntData(RunningResultSettingActivity.this, "is_follow", 1);
                            closeDialog();
                        }
                    } else {
                        ToastUtil.warning(jsonObject.getString("msg"));
                        closeDialog();
                        is_update = true;
                        officialNotifySwitch.setChecked(false);
                        is_update = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Schedules the first poll 2 s ahead before building the dialog, then draws the QR code from
     * the qrcode field; any exception in building it is logged and the scheduled polling still
     * runs.
     */
    public void showWeChatLoginDialog() {
        try {
            handler.postDelayed(runnable, 2000);
            dialog = LayoutDialogUtil.createDailog(mContext, R.layout
                    .dialog_wechat_login, false);
            // Cancelable, so the user can back out; that path goes through the cancel listener
            // below rather than closeDialog.
            dialog.setCancelable(true);
            ImageView imgQrcode = dialog.findViewById(R.id.IdQrcodeAnZhu);
            Button btnSaveQrcode = dialog.findViewById(R.id.IdSaveQrcodeAnZhu);
            final Bitmap bitmap = ZXingUtils.createQRImage(qrcode, 240, 240);
            imgQrcode.setImageBitmap(bitmap);
            btnSaveQrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving needs storage permissions, requested through Acp; on grant the bitmap
                    // is saved under the current time in milliseconds plus .png, and only a
                    // successful save shows the toast and calls JumpUtils.jumpWechatScan. A denial
                    // does nothing.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    long mDate = System.currentTimeMillis();
                                    String fileName = mDate + ".png";
                                    boolean isSave = ZXingUtils.saveImageToGallery(mContext, bitmap, fileName);
                                    if (isSave) {
                                        ToastUtil.success("保存二维码成功");
                                        JumpUtils.jumpWechatScan(mContext);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });

                }
            });
            // The listener's dialog parameter shadows the field. Cancelling stops polling, resets
            // the counter and runs checkFollow so the switch matches the stored follow state.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    handler.removeCallbacks(runnable);
                    pollCount = 0;
                    checkFollow();
                    LogUtil.d("弹窗关闭了弹窗关闭了弹窗关闭了", "弹窗关闭了弹窗关闭了弹窗关闭了");
                }
            });
        } catch (Exception e) {
            LogUtil.d("showWeChatLoginDialog", "报错了报错了报错了报错了");
            e.printStackTrace();
        }

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * Receives the debounced clicks wired by the view binder; each case only breaks, and
     * checked-state changes are handled by the listeners set in onCreate.
     */
    @OnClick({R.id.IdSystemNotifySwitchAnZhu, R.id.IdShakeNotifySwitchAnZhu, R.id.IdVoiceNotifySwitchAnZhu, R.id.IdOfficialNotifySwitchAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSystemNotifySwitchAnZhu:
                break;
            case R.id.IdShakeNotifySwitchAnZhu:
                break;
            case R.id.IdVoiceNotifySwitchAnZhu:
                break;
            case R.id.IdOfficialNotifySwitchAnZhu:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //先从SP中获取开启状态
        is_update = true;
        boolean isSystemNotify = SPUtils.getBoolean(this, "id_system_notify", false);
        LogUtil.d("TEST", "id_system_notify:" + isSystemNotify);
        systemNotifySwitch.setChecked(isSystemNotify);
        boolean isShakeNotify = SPUtils.getBoolean(this, "id_shake_notify", false);
        shakeNotifySwitch.setChecked(isShakeNotify);
        boolean isVoiceNotify = SPUtils.getBoolean(this, "id_voice_notify", false);
        voiceNotifySwitch.setChecked(isVoiceNotify);
        boolean isOfficialNotify = SPUtils.getBoolean(this, "id_official_notify", false);
        officialNotifySwitch.setChecked(isOfficialNotify);
        is_update = false;
        // Runs after the restore, so a stored official value of true is switched back off if the
        // refreshed is_follow is still 0.
        checkFollow();
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable keeps polling and its network calls from continuing after the
        // activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
