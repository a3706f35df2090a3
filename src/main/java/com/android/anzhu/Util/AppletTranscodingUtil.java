package com.android.anzhu.Util;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;

import com.android.anzhu.App.Constants;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sharing of an applet transcoding record with other users (the "别人在转什么" list).
 */
public class AppletTranscodingUtil {
    private static final String TAG = "AppletTranscodingUtil";

    public static final AppletTranscodingUtil ourInstance = new AppletTranscodingUtil();

    /**
     * Asks with tip first. On confirm, sends isShare (1 share, 0 stop sharing) for the record;
     * the switch shows the new state once the server has taken it, and stays as it was otherwise.
     */
    public void setShareApplet(final Context context, final String recordId, final int isShare, final SwitchCompat shareSwitch, String tip) {
        LayoutDialogUtil.showSureDialog(context, "温馨提示", tip, true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isOk) {
                if (!isOk) {
                    return;
                }
                OkHttpPubArgumentsUtil.reqType(context, "post").url(Constants.updateShareApplet)
                        .addParams("record_id", recordId)
                        .addParams("isShare", String.valueOf(isShare))
                        .build(new OkHttpPubArgumentsUtil.Callback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                LogUtil.d(TAG, "请求失败");
                                ToastUtil.err("请求失败");
                            }

                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getInt("code") == 0) {
                                        shareSwitch.setChecked(isShare == 1);
                                        ToastUtil.success(jsonObject.getString("msg"));
                                    } else {
                                        ToastUtil.warning(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.err("数据解析出错，请联系管理员");
                                }
                            }
                        });
            }
        }, false);
    }
}
