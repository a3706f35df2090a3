/*
 * Fetches the app's remote configuration by POSTing version, channel, device and push identifiers,
 * then checks and stores the answer. A code-0 response is accepted only when Md5Util.encrypt of
 * its "data_now" text equals "app_config_encrypt". Changed data is then decrypted when needed,
 * saved through SaveConfig and used to initialise the ad SDKs. Any other code clears the stored
 * "app_config", and -1300 also records a forced update with the server's message.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.os.Build;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.SaveConfig;

import java.util.Objects;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigUtil {
    private static String TAG = "AppConfigUtil";

    /**
     * Returns a new object on each call; getAppConfig is static, so callers need no instance.
     */
    public static AppConfigUtil getInstance() {
        return new AppConfigUtil();
    }


    public static void getAppConfig(Context mContext) {

        String app_version = PhoneUtil.getAPPVersion();
        Integer code = PhoneUtil.getAPPVersionCode();

        LogUtil.d(TAG, "getAppConfig: " + app_version);


        // Records the push id being sent, under its own key, before the request goes out.
        SPUtils.saveStringData(mContext, "getAppConfig_geTuiCid", SaveConfig.getGeTuiCid());
        String user_r_code = SPUtils.getStringData(mContext, "user_r_code", "");

        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.appConfig)
                .addParams("app_version", app_version)
                .addParams("code", String.valueOf(code))
                .addParams("channel", Constants.channel)
                .addParams("up_check_version", Constants.upCheckVersion)
                .addParams("d", SaveConfig.deviceID)
                .addParams("a", SaveConfig.androidId)
                .addParams("phone_model", Build.MODEL)//设备型号
                .addParams("phone_carrier", Build.MANUFACTURER)//设备品牌
                .addParams("android_version", Build.VERSION.RELEASE)//Android版本
                .addParams("is_start_app", String.valueOf(SaveConfig.isStartApp))
                .addParams("ge_tui_cid", SaveConfig.getGeTuiCid())
                .addParams("r_code", user_r_code)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.warning("获取系统配置失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Reset on every response before parsing, so later requests send
                        // is_start_app as false even when this response is rejected or fails to
                        // parse.
                        SaveConfig.isStartApp = false;
                        try {
                            JSONObject job = new JSONObject(response);
                            if (job.getInt("code") == 0) {

                                String encrypt = job.getString("app_config_encrypt");

                                // optString yields "" when data_now is absent and its JSON text
                                // when it is an object. The response goes on only if
                                // Md5Util.encrypt of that text equals app_config_encrypt.
                                String encryptClient = Md5Util.encrypt(job.optString("data_now"));

                                if (!encryptClient.equals(encrypt)) {
                                    ToastUtil.warning("配置信息获取异常，请联系客服");
                                    return;
                                } else {

                                    LogUtil.d(TAG, "System.currentTimeMillis():" + System.currentTimeMillis() + "回来了config");

                                    String data_string = SPUtils.getStringData(mContext, "data_string", "");
                                    String savedEncrypt = SPUtils.getStringData(mContext, "app_config_encrypt", "");
//              全局配置

                                    if (!Objects.equals(job.getString("data"), String.valueOf(data_string)) || !Objects.equals(encrypt, savedEncrypt)) {
                                        LogUtil.d("---------", job.getString("data"));
                                        String data = "";

                                        // 是否已加密返回
                                        if (!job.isNull("is_return_encrypt") && job.getInt("is_return_encrypt") != 0) {
                                            data = job.getString("data");
                                        } else {
                                            data = AesUtil.decrypt(job.getString("data"));
                                        }
                                        SaveConfig.saveConfigDate(mContext, data, job.optJSONObject("data_now"));
                                        // Runs after saveConfigDate because the app ids it passes
                                        // are read back through SaveConfig getters.
                                        AdvInitializeUtils.init(mContext, SaveConfig.getCsjAppId(), SaveConfig.getKsAppId(), SaveConfig.getYlhAppId());
                                    } else {
                                        // With unchanged config only is_show_log is refreshed. The
                                        // return leaves onResponse, so the emulator log at the end
                                        // is skipped.
                                        SaveConfig.isShowLog = job.getJSONObject("data_now").getInt("is_show_log");
                                        return;
                                    }
                                }

                            } else {
                                // Empties the key that getSpreadItsGatherAdv parses for splash
                                // slot ids.
                                SPUtils.saveStringData(mContext, "app_config", "");

                                if (job.getInt("code") == -1300) {
//                                    当前版本太低
                                    SPUtils.saveStringData(mContext, "forced_update", "2");
                                    SPUtils.saveStringData(mContext, "no_version_content", job.getString("msg"));

                                }

                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed. The user sees a toast only for a
                            // network error or a signature mismatch.
                            e.printStackTrace();
                        }

                        LogUtil.d("SaveConfig.isEmulator", "2222222222" + SaveConfig.isEmulator);

                    }
                });
    }


}
