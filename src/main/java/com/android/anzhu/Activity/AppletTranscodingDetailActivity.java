/*
 * Shows the stored details of one transcoded record, identified by the record_id extra, and lets
 * the user copy, edit, share or act on them. onCreate binds the views, reads the extras, starts
 * requestData and loads an ad. When the server answers with code 0, the data object is parsed into
 * appletDetailBean, and showDetail fills the fields and works out saveUrl from the record type.
 * onViewClicked then dispatches every bound click by view id. Most handlers do nothing until
 * appletDetailBean is set, and several wait for CheckAdUtil to report success before copying,
 * opening or saving. Edits typed into the fields are only sent to the server by updateDateSave.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.AppletDetailBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.AppletTranscodingUtil;
import com.android.anzhu.Util.CheckAdUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PhotoUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AppletTranscodingDetailActivity extends BaseActivity {



    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Set in onCreate before any request or ad call uses it. It is null if those methods run
     * earlier.
     */
    private Context mContext;


    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;


    /**
     * The text fields are editable. updateDateSave reads title, icon url, name, appid and path
     * back from them, so user edits here are what gets saved.
     */
    @Bind(R.id.appletTitle)
    EditText appletTitle;
    @Bind(R.id.appletImageTop)
    RoundedImageView appletImageTop;
    @Bind(R.id.appletName)
    EditText appletName;
    @Bind(R.id.appletId)
    EditText appletId;
    @Bind(R.id.appletIdLinearLayout)
    LinearLayout appletIdLinearLayout;
    @Bind(R.id.appletAppId)
    EditText appletAppId;
    @Bind(R.id.appIdLinearLayout)
    LinearLayout appIdLinearLayout;
    @Bind(R.id.appletPath)
    EditText appletPath;
    @Bind(R.id.appletImage)
    EditText appletImage;
    @Bind(R.id.appletImageLinearLayout)
    LinearLayout appletImageLinearLayout;
    @Bind(R.id.appletCreateTime)
    EditText appletCreateTime;
    @Bind(R.id.appletStatus)
    EditText appletStatus;
    @Bind(R.id.appletUpdateTime)
    EditText appletUpdateTime;
    @Bind(R.id.appletToken)
    EditText appletToken;
    @Bind(R.id.requestUrl)
    EditText requestUrl;
    @Bind(R.id.copyAppletLinkAllLinearLayout)
    LinearLayout copyAppletLinkAllLinearLayout;
    @Bind(R.id.openAppletLinearLayout)
    LinearLayout openAppletLinearLayout;
    @Bind(R.id.getLiveLinearLayout)
    LinearLayout getLiveLinearLayout;
    @Bind(R.id.downRequestUrlLinearLayout)
    LinearLayout downRequestUrlLinearLayout;
    @Bind(R.id.openRequestUrlLinearLayout)
    LinearLayout openRequestUrlLinearLayout;
    @Bind(R.id.showAdLinearLayout)
    LinearLayout showAdLinearLayout;
    @Bind(R.id.shareAppletTranscodingUrl)
    LinearLayout shareAppletTranscodingUrl;
    /**
     * Reflects the record's share flag after showDetail, and its checked state picks which
     * direction the share request goes.
     */
    @Bind(R.id.shareAppletTranscodingUrlSwitch)
    SwitchCompat shareAppletTranscodingUrlSwitch;
    @Bind(R.id.updateSaveLinearLayout)
    LinearLayout updateSaveLinearLayout;
    @Bind(R.id.createLive)
    TextView createLive;

    /**
     * Record key from the intent extra. It is sent to the detail request and the share toggle. The
     * save request uses the bean's own record id instead.
     */
    String recordId;
    /**
     * Defaults to 0 when the extra is absent. A value of 1 hides the share and save rows, is
     * forwarded to the detail request, and puts opening the applet behind the ad check.
     */
    int isShare;
    /**
     * Stays null until requestData parses a successful response. Handlers that need it return
     * early while it is null.
     */
    AppletDetailBean appletDetailBean;
    /**
     * Link used by copy, QR download and open-in-browser. It stays empty until showDetail assigns
     * it for a known type, so those actions work on an empty string before the data arrives or for
     * other types.
     */
    String saveUrl = "";
    /**
     * Text form of the status code, kept so the copy-all text can reuse it.
     */
    String appletStatusValue = "";

    /**
     * setContentView must run before ButterKnife.bind, or the binder's required lookups fail. The
     * fields must be bound before anything below touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //设置状态栏
        window.setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.applet_transcoding_detail);
        ButterKnife.bind(this);

        mContext = AppletTranscodingDetailActivity.this;

        //隐藏键盘
        InputMethodManager im = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to hide the keyboard unless it was shown explicitly, so the
        // editable fields do not pop it up on entry.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // Alpha 0 on the 0 to 255 scale makes this row's background drawable fully transparent
        // while its children stay visible.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);

        recordId = getIntent().getStringExtra("record_id");
        isShare = getIntent().getIntExtra("isShare", 0);
        // With isShare equal to 1, the share and save controls are removed from the layout rather
        // than disabled.
        if (isShare == 1) {
            shareAppletTranscodingUrl.setVisibility(View.GONE);
            updateSaveLinearLayout.setVisibility(View.GONE);
        }



        // Asynchronous: the fields are filled later by showDetail, from the response callback.
        requestData();

        showAd();

        // The row click and this switch click both send a share request, each with its own
        // confirmation text.
        shareAppletTranscodingUrlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on SwitchCompat has already toggled it by the time onClick runs. Flipping
                // it back restores the pre-tap state, so the test below sees what the user saw,
                // for example checked means currently shared.
                shareAppletTranscodingUrlSwitch.setChecked(!shareAppletTranscodingUrlSwitch.isChecked());
                if (shareAppletTranscodingUrlSwitch.isChecked()) {
                    // Currently shared, so 0 is requested along with a confirm-cancel message. The
                    // switch is passed in so the helper can update it.
                    AppletTranscodingUtil.ourInstance.setShareApplet(mContext, recordId, 0, shareAppletTranscodingUrlSwitch, "真的要取消分享吗？取消的话将无法对其它人展示此项");
                } else {
                    AppletTranscodingUtil.ourInstance.setShareApplet(mContext, recordId, 1, shareAppletTranscodingUrlSwitch, "分享后会将您的信息展示到“看看别人要做什么”和“项目”等频道！");
                }

            }
        });
    }

    /**
     * Holds the views of the inflated ad item layout. showAd only uses its itemView to check
     * whether it has a parent.
     */
    public class AutoViewHolderAd extends RecyclerView.ViewHolder {

        FrameLayout native_ad_container;

        LinearLayout xxl,xxl_detail,all;
        public AutoViewHolderAd(View itemView) {
            super(itemView);
            xxl = itemView.findViewById(R.id.IdXxlAnZhu);
            xxl_detail = itemView.findViewById(R.id.IdXxlDetailAnZhu);
            all = itemView.findViewById(R.id.IdAllAnZhu);
            native_ad_container = itemView.findViewById(R.id.IdNativeAdContainerAnZhu);
        }
    }


    /**
     * Skipped entirely when SaveConfig.isEmulator is true. Otherwise it asks the ad helper for an
     * information-stream ad under the appletTranscoding slot, shown in showAdLinearLayout.
     */
    public void showAd() {

        if (SaveConfig.isEmulator == true) {

        }else{
            AutoViewHolderAd autoViewHolderAd;
            // Inflated with a null parent, so itemView has no parent unless something attaches it
            // elsewhere.
            autoViewHolderAd = new AutoViewHolderAd(View.inflate(mContext, R.layout.item_auto_ad_gold, null));

            // Looked up in the activity's own layout, not in the holder just inflated, so it is
            // null if that layout lacks this id.
            FrameLayout native_ad_container = (FrameLayout) findViewById(R.id.IdNativeAdContainerAnZhu);
            AdvRequestAdminUtil.getInstance(mContext, getActivity()).getInformationStreamData(AdInfoConfig.appletTranscoding, showAdLinearLayout, false, native_ad_container, 0, new AdvRequestAdminUtil.VideoCallback() {
                @Override
                public void lookVideoRewardVerify() {
                    LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了4");
                }

                @Override
                public void lookVideoPageDismiss() {
                    LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了3");
                }

                @Override
                public void lookVideoOutNum() {
                    LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了吗？");
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                // Only logs, and only when the inflated item view is still detached.
                @Override
                public void lookVideoShow(int min_show_time) {
                    if (autoViewHolderAd.itemView.getParent() == null) {
                        LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了1");
                    }
                }

                @Override
                public void addAward() {
                    LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了2");
                }

                @Override
                public void onRendered(View adView) {

                }


            });
        }

    }

    /**
     * Requires appletDetailBean to be non-null; it is called only after a successful parse. Null
     * text values leave the corresponding field as laid out.
     */
    public void showDetail() {
        if (appletDetailBean.getTitle() != null) {
            appletTitle.setText(appletDetailBean.getTitle());
        }

        // Any nonzero share value, not just 1, shows the switch as on.
        shareAppletTranscodingUrlSwitch.setChecked(appletDetailBean.getIsShare() != 0 ? true : false);

        if (appletDetailBean.getSourcedisplayname() != null) {
            appletName.setText(appletDetailBean.getSourcedisplayname());
        }
        if (appletDetailBean.getUsername() != null) {
            appletId.setText(appletDetailBean.getUsername());
        }
        if (appletDetailBean.getPagepath() != null) {
            appletPath.setText(appletDetailBean.getPagepath());
        }
        if (appletDetailBean.getWeappiconurl() != null) {
            appletImage.setText(appletDetailBean.getWeappiconurl());
            // Created before the download so the callback can post back to the UI thread.
            final Handler mainThread = new Handler(Looper.getMainLooper());

            PhotoUtil.urlToBitMap(appletDetailBean.getWeappiconurl(), new PhotoUtil.urlToBitMapCallback() {
                @Override
                public void result(Bitmap bitmap) {
                    // Posted to the main looper so the image view is changed on the UI thread,
                    // whatever thread the download callback runs on.
                    mainThread.post(() -> {
                        // 这是UI线程 页面更新放这里
                        appletImageTop.setImageBitmap(bitmap);
                        appletImageTop.setVisibility(View.VISIBLE);
                    });
                }
            });
        }else{
            // Without an icon url, the whole icon row is hidden, but the top image keeps the
            // visibility it was given in the layout.
            appletImageLinearLayout.setVisibility(View.GONE);
        }
        if (appletDetailBean.getCreated_at() != null) {
            appletCreateTime.setText(appletDetailBean.getCreated_at());
        }
        if (appletDetailBean.getUpdated_at() != null) {
            appletUpdateTime.setText(appletDetailBean.getUpdated_at());
        }

        if (appletDetailBean.getToken() != null) {
            appletToken.setText(appletDetailBean.getToken());
        }
        if (appletDetailBean.getRequest_url() != null) {
            requestUrl.setText(appletDetailBean.getRequest_url());
        }
        // Sets the id text again and also hides the id row when the username is null.
        if (appletDetailBean.getUsername() != null) {
            appletId.setText(appletDetailBean.getUsername());
        }else{
            appletIdLinearLayout.setVisibility(View.GONE);
        }
        if (appletDetailBean.getAppid() != null) {
            appletAppId.setText(appletDetailBean.getAppid());
        }else{
            appIdLinearLayout.setVisibility(View.GONE);
        }
        // Maps codes 0 to 3 to display text. Any other code leaves appletStatusValue as it was,
        // which is an empty string on first load.
        switch (appletDetailBean.getStatus()) {
            case 0:
                appletStatusValue = "未开始转码";
                break;
            case 1:
                appletStatusValue = "已创建,等待获取。。。";
                break;
            case 2:
                appletStatusValue = "已转码成功";
                break;
            case 3:
                appletStatusValue = "转码失败";
                break;
        }
        appletStatus.setText(appletStatusValue);

        // getType must be non-null, because switching on a null String throws
        // NullPointerException. Type 49 uses the page path as the link, and 2002, 201 and 200 use
        // the request url. 2002 also reveals the open-applet row, and 200 reveals both live
        // controls. Any other type leaves saveUrl and visibility unchanged.
        switch (appletDetailBean.getType()) {
            case "2002":
                saveUrl = appletDetailBean.getRequest_url();
                openAppletLinearLayout.setVisibility(View.VISIBLE);
                break;
            case "49":
                saveUrl = appletDetailBean.getPagepath();
                break;
            case "201":
                saveUrl = appletDetailBean.getRequest_url();
                break;
            case "200":
                //直播
                saveUrl = appletDetailBean.getRequest_url();
                getLiveLinearLayout.setVisibility(View.VISIBLE);
                createLive.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Receives the twenty bound click ids. The listed ids correspond to the ones the binder wires,
     * so every case here must also appear in that list to ever run.
     */
    @OnClick({R.id.IdBtBackAnZhu, R.id.IdZanAnZhu, R.id.appletTitleCopy, R.id.updateSaveLinearLayout, R.id.shareAppletTranscodingUrl, R.id.appletNameCopy, R.id.appletAppIdCopy, R.id.appletIdCopy,R.id.createLive, R.id.appletPathCopy, R.id.appletImageCopy, R.id.appletCreateTimeCopy, R.id.appletUpdateTimeCopy, R.id.appletTokenCopy, R.id.requestUrlCopy, R.id.copyAppletLinkAllLinearLayout, R.id.openAppletLinearLayout, R.id.getLiveLinearLayout, R.id.downRequestUrlLinearLayout, R.id.openRequestUrlLinearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.IdBtBackAnZhu:
                finish();
                break;
            case R.id.IdZanAnZhu:
                // Requests a rewarded video under the like slot. Closing the video shows a
                // thank-you toast, and running out of views shows a warning.
                AdvRequestAdminUtil.getInstance(mContext, getActivity()).getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void lookVideoRewardVerify() {

                    }

                    @Override
                    public void lookVideoPageDismiss() {
                        ToastUtil.success("感谢助友的支持");
                    }

                    @Override
                    public void lookVideoOutNum() {
                        ToastUtil.warning("点赞就是要狂点。。。");
                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {

                    }

                    @Override
                    public void addAward() {

                    }

                    @Override
                    public void onRendered(View adView) {

                    }
                });
                break;
            case R.id.requestUrlCopy:
                // Copies saveUrl only after the ad check reports success. A failed or declined
                // check copies nothing.
                CheckAdUtil.getInstance().checkShowDownAd(mContext, getActivity(), new CheckAdUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean succeed) {
                        if (succeed) {
                            PluginNormal.getInstance().setCopyText(AppletTranscodingDetailActivity.this, saveUrl);
                            ToastUtil.success("链接复制成功！");
                        }
                    }

                });

                break;

            case R.id.appletPathCopy:
                // Copy handlers bail out silently while the detail has not loaded yet.
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getPagepath());
                ToastUtil.success("路径复制成功！");
                break;

            case R.id.appletImageCopy:
                if (appletDetailBean == null) break;

                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getWeappiconurl());
                ToastUtil.success("头像地址复制成功！");
                break;

            case R.id.appletAppIdCopy:
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getAppid());
                ToastUtil.success("appID复制成功！");
                break;

            case R.id.appletCreateTimeCopy:
                if (appletDetailBean == null) break;

                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getCreated_at());
                ToastUtil.success("转码时间复制成功！");
                break;

            case R.id.appletIdCopy:
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getUsername());
                ToastUtil.success("原始ID复制成功！");
                break;

            // Copies the mapped status text rather than the numeric code.
            case R.id.appletStatus:
                PluginNormal.getInstance().setCopyText(this, appletStatusValue);
                ToastUtil.success("状态复制成功！");
                break;
            case R.id.appletUpdateTimeCopy:
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getUpdated_at());
                ToastUtil.success("更新时间复制成功！");
                break;
            case R.id.appletNameCopy:
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getSourcedisplayname());
                ToastUtil.success("程序名称复制成功！");
                break;
            case R.id.appletTitleCopy:
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getTitle());
                ToastUtil.success("标题复制成功！");
                break;
            case R.id.appletTokenCopy:
                if (appletDetailBean == null) break;
                PluginNormal.getInstance().setCopyText(this, appletDetailBean.getToken());
                ToastUtil.success("token复制成功！");
                break;
            case R.id.copyAppletLinkAllLinearLayout:
                // The null check happens before the ad check, but the callback reads
                // appletDetailBean again when it fires.
                if (appletDetailBean == null) break;

                CheckAdUtil.getInstance().checkShowDownAd(mContext, getActivity(), new CheckAdUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean succeed) {
                        if (succeed) {
                            // A null appid, username or icon url contributes a bare newline
                            // instead of a labelled line. Other null values are concatenated as
                            // the text null, for example a null token yields token：null.
                            String allMsg = "标题：" + appletDetailBean.getTitle() + "\n程序名称：" + appletDetailBean.getSourcedisplayname() + "\n" +
                                    (appletDetailBean.getAppid() != null ? "appID：" + appletDetailBean.getAppid() + "\n" : "\n") +
                                    (appletDetailBean.getUsername() != null ? "原始ID：" + appletDetailBean.getUsername() + "\n" : "\n") +
                                    (appletDetailBean.getWeappiconurl() != null ? "头像地址: " + appletDetailBean.getWeappiconurl() + "\n" : "\n") +
                                    "路径：" + appletDetailBean.getPagepath() +
                                    "\n转码时间：" + appletDetailBean.getCreated_at() +
                                    "\n更新时间：" + appletDetailBean.getUpdated_at() +
                                    "\n转码状态：" + appletStatusValue +
                                    "\ntoken：" + appletDetailBean.getToken() +
                                    "\n链接：" + saveUrl;

                            PluginNormal.getInstance().setCopyText(AppletTranscodingDetailActivity.this, allMsg);
                            ToastUtil.success("数据复制成功！");
                        }
                    }

                });

                break;
            case R.id.openAppletLinearLayout:
                if (appletDetailBean == null) break;
                //转码后的小程序
                if (appletDetailBean.getUsername() != null && !appletDetailBean.getUsername().equals("")) {

                    // For isShare equal to 1, opening the applet first requires a successful ad
                    // check. Otherwise it opens directly with the username and page path.
                    if (isShare == 1) {
                        CheckAdUtil.getInstance().checkShowDownAd(mContext, getActivity(), new CheckAdUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean succeed) {
                                if (succeed) {
                                    PluginNormal.getInstance().appOpenApplet(appletDetailBean.getUsername(), appletDetailBean.getPagepath(), null);
                                }
                            }
                        });
                    } else {
                        PluginNormal.getInstance().appOpenApplet(appletDetailBean.getUsername(), appletDetailBean.getPagepath(), null);
                    }


                } else {
                    ToastUtil.warning("小程序原始ID不得为空");
                }


                break;
            case R.id.getLiveLinearLayout:
            // Both the row and the button request live generation with the record's token.
            case R.id.createLive:
                if (appletDetailBean == null) break;
                //获取或生成直播
                getLive(appletDetailBean.getToken());
                break;
            case R.id.downRequestUrlLinearLayout:
                CheckAdUtil.getInstance().checkShowDownAd(mContext, getActivity(), new CheckAdUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean succeed) {
                        if (succeed) {
                            // Encodes saveUrl as a 240 by 240 QR bitmap.
                            Bitmap mQRCodeBitmap = ZXingUtils.createQRImage(saveUrl, 240, 240);
                            // The file name gets a time-based suffix so repeated downloads do not
                            // share a name. The result reports whether saving to the gallery
                            // succeeded.
                            Boolean res = ZXingUtils.saveImageToGallery(mContext, mQRCodeBitmap, "applet_" + TimeUtils.getSystemTime() + ".png");
                            if (res) {
                                ToastUtil.success("二维码下载成功！");
                            } else {
                                ToastUtil.warning("二维码下载失败");
                            }
                        }
                    }

                });
                break;
            case R.id.openRequestUrlLinearLayout:

                try {

                    Intent action = new Intent(Intent.ACTION_VIEW);
                    // The application context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    action.setData(Uri.parse(saveUrl));
                    MyApp.getContext().startActivity(action);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.warning("打开失败");
                }

                break;
            case R.id.updateSaveLinearLayout:
                updateDateSave();
                break;
            case R.id.shareAppletTranscodingUrl:
                // Unlike the switch's own listener, this is a click on the surrounding row, so the
                // switch has not been toggled and isChecked is already the current state.
                if (shareAppletTranscodingUrlSwitch.isChecked()) {
                    AppletTranscodingUtil.ourInstance.setShareApplet(mContext, recordId, 0, shareAppletTranscodingUrlSwitch, "真的要取消分享吗？取消的话将无法对其它人展示此项");
                } else {
                    AppletTranscodingUtil.ourInstance.setShareApplet(mContext, recordId, 1, shareAppletTranscodingUrlSwitch, "分享后会将您的信息展示到“看看别人要做什么”和“项目”等频道！");
                }
                break;
        }
    }

    /**
     * Does nothing until the detail has loaded. Sends the bean's record id with the current text
     * of five edited fields, in insertion order.
     */
    public void updateDateSave() {
        if (appletDetailBean == null) return;
        Map<String, String> params = new LinkedHashMap<String, String>();//创建一个LinkedHashMap
        params.put("record_id", String.valueOf(appletDetailBean.getRecord_id()));
        params.put("title", appletTitle.getText().toString());
        params.put("weappiconurl", appletImage.getText().toString());
        params.put("sourcedisplayname", appletName.getText().toString());
        params.put("appid", appletAppId.getText().toString());
        params.put("pagepath", appletPath.getText().toString());

        // Posts to the update endpoint. Code 0 shows the server message as success, other codes
        // show it as a warning, and a malformed body shows a parse error.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.updateShareApplet).params(params).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call request, Exception e) {
                Log.d(TAG, "请求失败");
                ToastUtil.err("请求失败");
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "返回数据" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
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

    /**
     * Sends recordId and isShare. On code 0 it parses data into appletDetailBean and calls
     * showDetail; other codes only show the server message.
     */
    public void requestData() {

        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.appletDetails)
                .addParams("record_id", recordId)
                .addParams("isShare", String.valueOf(isShare))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call request, Exception e) {
                        Log.d(TAG, "请求失败");
                        ToastUtil.err("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "返回数据" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                // The data object is turned back into JSON text so Gson can map it
                                // onto AppletDetailBean. A response without data throws
                                // JSONException and lands in the catch.
                                appletDetailBean = gson.fromJson(String.valueOf(jsonObject.getJSONObject("data")), AppletDetailBean.class);
                                // Logs only the appid as a quick check that parsing filled the
                                // bean.
                                LogUtil.d(TAG, "appletDetailBean：" + appletDetailBean.getAppid());
                                showDetail();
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

    /**
     * Submits a type 1 message whose text embeds the token after token=. Code 0 shows the server
     * message; anything else shows a fixed failure toast.
     */
    private void getLive(String token) {
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.submitAppletQrCodeUrl)
                .addParams("type", "1")
                .addParams("msg", "#转直播预约@token=" + token)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call request, Exception e) {
                        ToastUtil.warning("生成失败，请联系客服");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtil.success(jsonObject.getString("msg"));
                            } else {
                                ToastUtil.warning("生成失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning("生成解析错误");
                        }
                    }
                });

    }

    /**
     * Installs a title-bar listener whose three callbacks are empty, so clicks routed through it
     * have no effect.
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
