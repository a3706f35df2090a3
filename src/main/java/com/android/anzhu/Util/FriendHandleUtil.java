package com.android.anzhu.Util;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Reports to the backend what became of a plug-in run that a friend asked for, so that the friend
 * sees it among the handle results.
 */
public class FriendHandleUtil {
    private static final String TAG = "FriendHandleUtil";
    public static final FriendHandleUtil ourInstance = new FriendHandleUtil();

    /**
     * @param dataJson the friend's request as it arrived
     * @param code     1 refused (permissions missing), 2 started
     * @param msg      the text shown to the friend
     * @param extra    further fields sent with the result
     */
    public void startPluginReturnResult(JSONObject dataJson, int code, String msg, HashMap<String, String> extra) {
        OkHttpPubArgumentsUtil.reqType(MyApp.getContext(), "post").url(Constants.addHandleResult)
                .addParams("data", dataJson == null ? "" : dataJson.toString())
                .addParams("code", String.valueOf(code))
                .addParams("msg", msg)
                .params(extra)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "result not sent: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "result sent: " + response);
                    }
                });
    }
}
