/*
 * Shows a bind QR code and its message for an applet transcoding entry. The url and message come
 * from intent extras. When either is missing or empty, requestData posts bind=1 to the applet list
 * endpoint and takes both from the response's data object. showQrCodeContent downloads the image
 * when the url names a .png or .jpg file, and otherwise builds a bitmap from the url itself. Only
 * after the image is shown does bindClick attach the save, copy, refresh and return handlers,
 * which read the shared QrCodeBitmap and bindMsg.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PhotoUtil;
import com.android.anzhu.Util.TimeUtils;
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

public class AppletTranscodingBindActivity extends BaseActivity {


    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;//自定义标题栏

    @Bind(R.id.AppletQrCodeResult)
    ImageView mAppletQrCodeResult;//二维码结果

    @Bind(R.id.AppletLinkResult)
    TextView mAppletLinkResult;//小程序解析直链

    @Bind(R.id.DownQrCode)
    LinearLayout mDownQrCode;//保存二维码

    @Bind(R.id.CopyAppletLink)
    LinearLayout mCopyAppletLink;//复制解析链接

    @Bind(R.id.RefreshPage)
    LinearLayout mRefreshPage;//刷新按钮

    @Bind(R.id.ReturnList)
    LinearLayout ReturnList;//返回列表

    @Bind(R.id.IdBtBackAnZhu)
    ImageView IdBtBackAnZhu;

    private Context mContext;
    private String TAG=getClass().getSimpleName();
    private String bindUrl="";
    String bindMsg="";
    Bitmap QrCodeBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏背景色
            getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.applet_transcoding_bind);
        ButterKnife.bind(this);
        mContext=this;
        // Alpha 0 on the 0 to 255 scale makes the header cell's background fully transparent.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);

        setTitle();
        // Runs after ButterKnife.bind because the display path writes into the bound views.
        getBind();
    }

    public void getBind(){
         bindUrl=getIntent().getStringExtra("bind_url");
         bindMsg=getIntent().getStringExtra("bind_msg");
        // The null checks come before equals so a missing extra cannot throw. Either value being
        // null or empty triggers a fetch.
        if (bindUrl==null|| bindMsg==null||bindUrl.equals("")|| bindMsg.equals("")){
                requestData("1");//点击列表数据没有查询出bind二维码的情况下重新请求
        }else {
            showQrCodeContent();
        }
    }
    /**
     * Posts through OkHttpPubArgumentsUtil to Constants.appletList with a single bind parameter;
     * every caller here passes 1.
     */
    public void requestData(String bind) {
        OkHttpPubArgumentsUtil.reqType(mContext, "post")
                .url(Constants.appletList)
                .addParams("bind", bind)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.d(TAG, "请求失败");
                        ToastUtil.err("请求失败");

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "返回数据" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only code 0 counts as success. Any other code keeps the previous
                                // url and message and shows nothing. A missing key inside data
                                // throws JSONException and ends in the catch's error toast.
                                if (jsonObject.getInt("code") == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    bindUrl=data.getString("bind_url");
                                    bindMsg=data.getString("bind_msg");
                                    showQrCodeContent();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.err("数据解析出错，请联系管理员");

                            }
                    }
                });
    }

    public void showQrCodeContent(){
        // The test is a substring match. For example, a url containing .png anywhere is downloaded
        // as an image, while a plain page link goes to the else branch.
        if (bindUrl.contains(".png")||bindUrl.contains(".jpg")){
            PhotoUtil.urlToBitMap(bindUrl, new PhotoUtil.urlToBitMapCallback() {
                @Override
                public void result(Bitmap bitmap) {
                    QrCodeBitmap=bitmap;
                    // Posts to the main looper so the views are updated on the UI thread whichever
                    // thread delivers the bitmap.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(()->{
                        mAppletQrCodeResult.setImageBitmap(QrCodeBitmap);
                        mAppletLinkResult.setText(bindMsg);
                        // Called after each successful display, so a refresh re-registers the
                        // listeners. Each view keeps one click listener, so the new ones replace
                        // the old.
                        bindClick();
                    });
                }
            });
        }else {
            // Builds the bitmap from bindUrl with size arguments 240 and 240, then shows it with
            // the message as in the download branch.
            QrCodeBitmap = ZXingUtils.createQRImage(bindUrl, 240, 240);
            mAppletQrCodeResult.setImageBitmap(QrCodeBitmap);
            mAppletLinkResult.setText(bindMsg);
            bindClick();
        }
    }

    public void bindClick(){
        mDownQrCode.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Storage read and write permissions are requested through Acp first; saving
                // happens only in onGranted.
                Acp.getInstance(AppletTranscodingBindActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // The current system time in the file name keeps repeated saves
                                // apart. The result is judged by parsing its string form, so only
                                // "true" (any case) counts as success.
                                Object  o= ZXingUtils.saveImageToGallery(AppletTranscodingBindActivity.this, QrCodeBitmap, "anzhu_" + TimeUtils.getSystemTime() + ".png");
                                if (Boolean.valueOf(o.toString())){
                                    ToastUtil.success("保存二维码成功");
                                }else {
                                    ToastUtil.warning("保存二维码失败");
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("没有储存权限，请打开储存权限后再尝试");

                            }
                        });
            }
        });

        mCopyAppletLink.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Copies the message text, not the url.
                PluginNormal.getInstance().setCopyText(AppletTranscodingBindActivity.this,bindMsg);
                ToastUtil.success("复制成功！");
            }
        });
        mRefreshPage.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Refresh always fetches again from the server, even when the intent supplied the
                // values.
                requestData("1");
            }
        });
        ReturnList.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Finishes this screen first, then opens the list screen with
                // FLAG_ACTIVITY_NEW_TASK set on the intent.
                finish();
                Intent intent=new Intent(mContext,AppletTranscodingListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        IdBtBackAnZhu.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reached through the generated binder for the like and explanation buttons; the view id picks
     * the action.
     */
    @OnClick({R.id.IdExplainAnZhu, R.id.IdZanAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdZanAnZhu://点赞
                // Requests a video ad. Only lookVideoPageDismiss and lookVideoOutNum show a toast;
                // the other callbacks are empty.
                AdvRequestAdminUtil.getInstance(mContext, getActivity()).getVideoData(AdInfoConfig.bigImg, true, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void onRendered(View view) {
                    }

                    @Override
                    public void addAward() {
                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {
                    }

                    @Override
                    public void lookVideoPageDismiss() {
                        ToastUtil.success("感谢助友的支持");
                    }

                    @Override
                    public void lookVideoRewardVerify() {
                    }

                    @Override
                    public void lookVideoOutNum() {
                        ToastUtil.warning("点赞就是要狂点。。。");
                    }
                });
                break;
            case R.id.IdExplainAnZhu://说明文章
                // Passes this feature's article id as the article_id extra to the article screen.
                Intent intent=new Intent(mContext,ArticleActivity.class);
                intent.putExtra("article_id", ArticleConfig.appletTranscoding);
                startActivity(intent);
                break;
        }
    }
    /**
     * Registers empty handlers for all three title bar areas, so tapping the title bar does
     * nothing. Leaving the screen goes through the separate back image or the return button.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {

            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
            }

        });
    }


}
