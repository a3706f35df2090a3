package com.android.anzhu.Util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.App.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local file to the object storage: Constants.OssHost/&lt;dir&gt;/&lt;name&gt;&lt;the
 * file's extension&gt;, e.g. ShareUp/&lt;uuid&gt;_sp.zip or AutoImage/&lt;autoId&gt;&lt;uuid&gt;.png. The
 * upload runs on okhttp3; the listener is called on the main thread: success with {"url": the
 * stored file's address}, error with the storage's answer, catch when the file could not be sent.
 * Uploads run one at a time, in the order asked, so the last one asked reports last (UpOssImage
 * relies on it).
 */
public class OssUploadUtil {
    private static final String TAG = "OssUploadUtil";
    private static OkHttpClient sClient;

    public interface OssFeedbackListener {
        void getSuccessReturnString(String response);

        void getErrorReturnString(String response);

        void getCathReturnString();
    }

    public static void getUploadData(Context context, String localPath, String name, String dir, String actionIndex, final OssFeedbackListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        File file = new File(localPath);
        if (!file.isFile()) {
            LogUtil.d(TAG, "getUploadData: no file " + localPath);
            main.post(listener::getCathReturnString);
            return;
        }
        String fileName = file.getName();
        String extension = fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        final String url = Constants.OssHost + "/" + dir + "/" + name + extension;
        LogUtil.d(TAG, "getUploadData: " + actionIndex + " " + url);
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, "onFailure: " + e);
                main.post(listener::getCathReturnString);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    LogUtil.d(TAG, "onResponse: " + e);
                    response.close();
                    main.post(listener::getCathReturnString);
                    return;
                }
                response.close();
                if (!response.isSuccessful()) {
                    main.post(() -> listener.getErrorReturnString(body));
                    return;
                }
                try {
                    final String text = new JSONObject().put("url", url).toString();
                    main.post(() -> listener.getSuccessReturnString(text));
                } catch (JSONException e) {
                    main.post(listener::getCathReturnString);
                }
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            sClient = new OkHttpClient.Builder().dispatcher(dispatcher).build();
        }
        return sClient;
    }
}
