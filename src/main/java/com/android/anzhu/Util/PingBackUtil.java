/*
 * Adds one action record to a log string kept in shared preferences, and sends the stored log to
 * the server once it exceeds 1200 characters. Records are objects quoted with single quotes and
 * joined by commas.
 */
package com.android.anzhu.Util;

import android.content.Context;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;

import okhttp3.Call;

/**
 * 功能模块：pingback行为日志的记录与上报
 */

public class PingBackUtil {
    private static final PingBackUtil ourInstance = new PingBackUtil();

    public static PingBackUtil getInstance() {
        return ourInstance;
    }

    public void writePingBack(Context context, String action_method, String action_desc) {
        // A config value of 0 turns logging off entirely.
        if (SaveConfig.getIsPingBack() == 0)
            return;
        String action_time = TimeUtils.getPayTime();
        StringBuilder sb = new StringBuilder();

        // Builds a record such as {'action_time':'T','action_method':'M','action_desc':'D'}.
        sb.append("{\'action_time\':\'");
        sb.append(action_time);
        sb.append("\',\'action_method\':\'");
        sb.append(action_method);
        sb.append("\',\'action_desc\':\'");
        sb.append(action_desc);
        sb.append("\'}");
        //获取保存pingback日志
        String savedPingBack = SPUtils.getStringData(MyApp.getContext(), "pingBack", "");
        //如果数据大于1200个字符 先上传到服务器
        String keptPingBack = "";
        // Once the stored log is over the limit it is posted, and keptPingBack stays empty, so the
        // stored text is replaced by the new record alone whether or not the post succeeds.
        if (savedPingBack.length() > 1200) {
            OkHttpPubArgumentsUtil.reqType(context, "post")
                    .url(com.android.anzhu.App.Constants.pingBack)
                    .addParams("pingBackEncrypt", savedPingBack)
                    .build(new OkHttpPubArgumentsUtil.Callback() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                        }
                    });
        } else {
            keptPingBack = savedPingBack;
            // A comma goes in only between records: a stored "{A}" plus the new "{B}" is saved as
            // "{A},{B}".
            if (!keptPingBack.equals("")) {
                sb.insert(0, ",");
            }
        }
        sb.insert(0, keptPingBack);
        //保存pingback日志
        SPUtils.saveStringData(MyApp.getContext(), "pingBack", sb.toString());
    }
}
