package com.android.anzhu.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP helper for the backend:
 * reqType(context, "post"|"get").url(..).addParams(..).build(callback).
 * Every request also carries the common public arguments, unless the caller set the same name:
 * r_code and uuid of the signed-in user, d (device id), app_version and channel. POST sends a
 * form, GET a query string. The request runs on okhttp3; the callback comes on the main thread.
 */
public class OkHttpPubArgumentsUtil {
    private static final String TAG = "OkHttpPubArgumentsUtil";
    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    private Context mContext;
    private String mMethod = "post";
    private String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public interface Callback {
        void onError(Call call, Exception e);

        void onResponse(String response);
    }

    public static OkHttpPubArgumentsUtil reqType(Context context, String method) {
        OkHttpPubArgumentsUtil request = new OkHttpPubArgumentsUtil();
        request.mContext = context != null ? context.getApplicationContext() : MyApp.getContext();
        request.mMethod = method;
        return request;
    }

    public OkHttpPubArgumentsUtil url(String url) {
        mUrl = url;
        return this;
    }

    public OkHttpPubArgumentsUtil addParams(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    public OkHttpPubArgumentsUtil params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                addParams(param.getKey(), param.getValue());
            }
        }
        return this;
    }

    public void build(final Callback callback) {
        Map<String, String> params = new LinkedHashMap<>(mParams);
        putCommon(params);
        Request request;
        try {
            if ("get".equalsIgnoreCase(mMethod)) {
                HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
                request = new Request.Builder().url(url.build()).get().build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                request = new Request.Builder().url(mUrl).post(form.build()).build();
            }
        } catch (IllegalArgumentException e) {
            postError(callback, null, e);
            return;
        }
        LogUtil.d(TAG, mMethod + " " + mUrl);
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postError(callback, call, new IOException("HTTP " + response.code() + " from " + call.request().url()));
                        return;
                    }
                    final String text = body != null ? body.string() : "";
                    mainHandler().post(() -> callback.onResponse(text));
                } catch (IOException e) {
                    postError(callback, call, e);
                }
            }
        });
    }

    private void putCommon(Map<String, String> params) {
        Context context = mContext != null ? mContext : MyApp.getContext();
        putIfAbsent(params, "r_code", SPUtils.getStringData(context, "user_r_code", ""));
        putIfAbsent(params, "uuid", SPUtils.getStringData(context, "user_uuid", ""));
        putIfAbsent(params, "d", SaveConfig.deviceID);
        putIfAbsent(params, "app_version", PhoneUtil.getAPPVersion());
        putIfAbsent(params, "channel", Constants.channel);
    }

    private static void putIfAbsent(Map<String, String> params, String key, String value) {
        if (!params.containsKey(key)) {
            params.put(key, value == null ? "" : value);
        }
    }

    private static void postError(final Callback callback, final Call call, final Exception e) {
        LogUtil.d(TAG, "request failed: " + e);
        mainHandler().post(() -> callback.onError(call, e));
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
