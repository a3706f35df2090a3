/*
 * Shows one help article fetched from the server in a WebView. onCreate binds the views, wires the
 * title bar's back button and passes the article_id extra to getArticleDetail, which sends a GET
 * to Constants.helpDetail with that id. On a reply with code 0, the article name becomes the title
 * and its HTML content is wrapped in a minimal page and loaded into the WebView. Other codes,
 * parse failures and network errors leave the page empty; a network error is only logged.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.View.CustomTitleBar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleActivity extends AppCompatActivity {
    @Bind(R.id.IdTitleAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdReadContentAnZhu)
    WebView readContent;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        setTitle();

        Intent intent = getIntent();
        // The caller shown, AppletTranscodingOtherShareListActivity, puts this extra with a value
        // from ArticleConfig.
        String articlId = intent.getStringExtra("article_id");
        getArticleDetail(articlId);
    }

    public void getArticleDetail(String articlId) {
        OkHttpPubArgumentsUtil.reqType(this, "get")
                .url(Constants.helpDetail)
                .addParams("id", articlId)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("ArticleActivity", "获取文章失败");
                    }

                    @Override
                    public void onResponse(String jsonData) {
                        LogUtil.d("文章接口返回：", jsonData);
                        try {
                            JSONObject item = new JSONObject(jsonData);
                            if (item.getInt("code") == 0) {
                                mIdTitleBar.setTitle(item.getJSONObject("data").getString("name"));
                                StringBuffer stringBuffer = new StringBuffer();
                                String content = item.getJSONObject("data").getString("content");
                                // The page is loaded below with a null base URL, so image paths
                                // starting with /ueditor have no host to resolve against; each
                                // src="/ueditor is rewritten to an absolute URL on
                                // Constants.AppHost, and other relative paths are left unchanged.
                                content = content.replace("src=\"/ueditor", "src=\"" + Constants.AppHost + "/ueditor");
                                // The wrapper declares UTF-8 in a meta tag, matching the encoding
                                // passed to loadDataWithBaseURL; the .span style rule is empty.
                                stringBuffer.append("<html>")
                                        .append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />")
                                        .append("<style>.span{" +
                                        "}</style>")
                                        .append("<body>")
                                        .append(content)
                                        .append("</body>")
                                        .append("</html>");
                                LogUtil.d("TAG", "onResponse123: " + content);
                                // With a null base URL and a null history URL, the built string is
                                // loaded directly as text/html in UTF-8.
                                readContent.loadDataWithBaseURL(null, stringBuffer.toString(), "text/html", "utf-8", null);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void setTitle() {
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
