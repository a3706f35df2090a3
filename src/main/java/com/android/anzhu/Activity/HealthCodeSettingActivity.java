/*
 * Screen that configures how a health code is launched: either by a WeChat mini-program id or by
 * an Alipay URL scheme, together with a display name and an icon. onCreate fetches a server list
 * once into the shared SaveConfig.healthCodeArrayList, restores values saved through SPUtils, and
 * picks the channel from the stored IdHealthCodeRouse value. That list feeds a picker dialog and
 * can auto-fill empty fields for a located province. The icon comes from the list, the gallery or
 * the camera, and is written to files/health_code_img.png. onViewClicked calls saveData before
 * testing, creating a shortcut or saving, and the static startHealthCode later reads those stored
 * values back to launch the target.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActivityUtil;
import com.android.anzhu.Util.DownloadManagerUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ShortCutUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.MarqueTextView;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthCodeSettingActivity extends BaseActivity {

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdMtextAnZhu)
    MarqueTextView mIdMtextAnZhu;
    @Bind(R.id.IdJurisdictionJump)
    TextView mIdJurisdictionJump;
    @Bind(R.id.IdWxChannel)
    RadioButton mIdWxChannel;
    @Bind(R.id.IdAppletWxLayout)
    LinearLayout mIdAppletWxLayout;
    @Bind(R.id.IdAlipayChannel)
    RadioButton mIdAlipayChannel;
    @Bind(R.id.IdAlipayLayout)
    LinearLayout mIdAlipayLayout;
    @Bind(R.id.IdNameApplet)
    TextView mIdIdNameApplet;
    @Bind(R.id.IconLayout)
    LinearLayout mIconLayout;
    @Bind(R.id.AppletImg)
    RoundedImageView mAppletImg;
    @Bind(R.id.AppletId)
    EditText mAppletId;
    @Bind(R.id.AlipayScheme)
    EditText mAlipayScheme;
    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;
    @Bind(R.id.IdHealthCodeRouse)
    RadioGroup mIdHealthCodeRouse;
    @Bind(R.id.IdBtBackAnZhu)
    ImageView mIdBtBackAnZhu;

    /**
     * Reused for every outgoing intent and overwritten on each action, so it carries no state from
     * one action to the next.
     */
    private Intent mIntent;
    /**
     * Absolute path of files/health_code_img.png. It is set only in the camera path, just before
     * the capture starts, and read back for request 1008 to decode the photo.
     */
    private String mFilePath;
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Static and set in onCreate. It is cleared in onDestroy while it still points at that
     * instance.
     */
    private static Context mContext;
    /**
     * Cached copies of the three text values. saveData refreshes them from the widgets and
     * setDefaultData refreshes them from storage. The launch checks in onViewClicked read these
     * copies rather than the widgets, which is why saveData must run before those checks.
     */
    private String mIdIdNameAppletText;
    private String mAppletIdText;
    private String mAlipaySchemeText;
    private ArrayList<EditPopUpUtil.MenuBean> alipayArrayList;         //支付宝图标数组集合
    private ArrayList<EditPopUpUtil.MenuBean> wxArrayList;         //小程序图标数组集合
    /**
     * Not read anywhere in the code shown here; the launch code uses its own locals for the
     * channel.
     */
    private Integer typeChannel;

    /**
     * Shows msg.obj, which must be a Bitmap, as the icon image. The no-argument Handler attaches
     * to the looper of the thread that creates the activity, which is the main thread, so the UI
     * update happens there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            mAppletImg.setImageBitmap(bitmap);  //在主线程中更新UI显示
        }
    };

    /**
     * Sets up the screen and restores its saved state. The order matters: views are bound first,
     * the context is assigned, the request is fired, and only then are the texts and channel
     * restored.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.health_code_setting);
        // Must come before any use of a view field, because every step below touches bound views.
        ButterKnife.bind(this);
        // Assigned before requestHealthCodeData because the network request takes mContext as its
        // context.
        mContext = this;
        //请求健康码配置列表
        requestHealthCodeData();
        //设置侵入式状态栏
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);
        setTitle();
        mIdMtextAnZhu.setText("秒开健康码，不懂的可点击查看详情");
        mIdJurisdictionJump.setText("立即查看");
        // The default of 0 falls into the WeChat branch below, since only 2 selects Alipay. For
        // example, a stored 1, a stored 0 and a missing key all show the mini-program layout.
        Integer channel = SPUtils.getIntData(MyApp.getContext(), "IdHealthCodeRouse", 0);
        //写入数据
        setDefaultData();
        mContext = this;
        //读取渠道设置
        if (channel == 2) {
            // The two radio buttons and the two input layouts are toggled together, so exactly one
            // channel's fields are visible. onViewClicked repeats this same pairing when a channel
            // is clicked.
            mIdWxChannel.setChecked(false);
            mIdAlipayChannel.setChecked(true);
            mIdAppletWxLayout.setVisibility(View.GONE);
            mIdAlipayLayout.setVisibility(View.VISIBLE);
        } else {
            mIdWxChannel.setChecked(true);
            mIdAlipayChannel.setChecked(false);
            mIdAppletWxLayout.setVisibility(View.VISIBLE);
            mIdAlipayLayout.setVisibility(View.GONE);
        }
        // This back button only finishes the activity. The system back key, in onBackPressed, also
        // calls ActivityUtil.backActivity.
        mIdBtBackAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 指定省份默认配置选中
     */
    private void provinceDefaultCheckShow(JSONObject beanJSONObject, String imgUrl) throws JSONException {
        // getString throws JSONException if any of the four keys is missing. That exception
        // propagates to the catch in analysisRequestData, which ends the whole list parse.
        String appletId = beanJSONObject.getString("id");
        String AlipayPath = beanJSONObject.getString("alipays_path");
        String name = beanJSONObject.getString("name");
        String province = beanJSONObject.getString("provinces");
        LogUtil.d("1111111111", "appletId:" + appletId);
        LogUtil.d("1111111111", "name:" + name);
        LogUtil.d("1111111111", "img_url:" + imgUrl);
        LogUtil.d("1111111111", "SaveConfig.healthCodeProvince:" + SaveConfig.healthCodeProvince);
        LogUtil.d("1111111111", "mAlipayScheme.getText().toString().trim().equals(\"\"):" + (mAlipayScheme.getText().toString().trim().equals("")));
        LogUtil.d("1111111111", "mAppletId.getText().toString().trim().equals(\"\"):" + (mAppletId.getText().toString().trim().equals("")));
        // Nothing is filled when no province was located. The province and city suffix characters
        // are stripped first, so a located value carrying a suffix still matches a provinces field
        // that lists the bare name. The match is a substring test on provinces, not on name.
        if (SaveConfig.healthCodeProvince != null && !SaveConfig.healthCodeProvince.equals("")) {
            String locatedProvince = SaveConfig.healthCodeProvince.replace("省", "");
            locatedProvince = locatedProvince.replace("市", "");
            LogUtil.d("1111111111", "province:" + locatedProvince);
            LogUtil.d("1111111111", "name.contains(province):" + name.contains(locatedProvince));
            if (province.contains(locatedProvince)) {
                // Each field is filled only while it is empty, so a value the user already has is
                // kept. The Alipay path and the WeChat id are checked independently of each other.
                if (mAlipayScheme.getText().toString().trim().equals("")) {
                    mAlipayScheme.setText(AlipayPath);
                }
                if (mAppletId.getText().toString().trim().equals(""))
                {
                    // The name and icon follow the WeChat id: they are set only when that id was
                    // empty. saveData then stores all three texts immediately, so the auto-fill
                    // outlives this screen.
                    mAppletId.setText(appletId);
                    mIdIdNameApplet.setText(name);
                    // A fresh UUID signature gives each load a new Glide cache key, so the image
                    // is fetched again instead of being served from cache.
                    Glide.with(mContext).load(imgUrl).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAppletImg);
                    saveData();
                    //拷贝图片
                    String fileName = DownloadManagerUtil.getFileNameByUrl(imgUrl);
                    // Copies the remote image to health_code_img.png in the files directory, the
                    // same file name the camera and crop steps write. The result callback is
                    // ignored.
                    FileUtils.saveImage(MyApp.getContext(), imgUrl, MyApp.getContext().getFilesDir().getAbsolutePath(), "health_code_img.png", false, new FileUtils.SaveImageBackListener() {
                        @Override
                        public void result(boolean result, String imageUrl) {
                        }
                    });

                    LogUtil.d("1111111111", "fileName:" + fileName);
                }
            }
        }
    }

    /**
     * 解析配置列表
     */
    private ArrayList<EditPopUpUtil.MenuBean> analysisRequestData() {
        // Builds the picker entries from the shared list. As a side effect it caches each image
        // and runs the province auto-fill for every entry.
        ArrayList<EditPopUpUtil.MenuBean> arrayList = new ArrayList<>();
        try {
            // If the shared list is empty, the loop does nothing and the result is empty, which
            // editPopUpShow reports as nothing found.
            for (int k = 0; k < SaveConfig.healthCodeArrayList.length(); k++) {
                JSONObject jsonObject = SaveConfig.healthCodeArrayList.getJSONObject(k);

                // The detail value depends on the checked channel: WeChat takes id and Alipay
                // takes alipays_path. Entries whose value is empty for that channel are skipped,
                // so switching channel can change the length of the list.
                String desc = mIdWxChannel.isChecked() ? jsonObject.getString("id") : jsonObject.getString("alipays_path");

                if (!desc.equals("")) {
                    EditPopUpUtil.MenuBean menuBean = new EditPopUpUtil.MenuBean(1, jsonObject.getString("name"), desc);
                    String img = jsonObject.getString("img_path");
                    // img_path is appended to Constants.AppHost to form the download URL. Each
                    // image is cached under files/healthCode/ by the file name taken from that
                    // URL.
                    String img_url = Constants.AppHost + img.replaceAll("\\/", "/");
                    String fileName = DownloadManagerUtil.getFileNameByUrl(img_url);
                    String targerPath = MyApp.getContext().getFilesDir().getAbsolutePath() + "/healthCode/";
                    // The save result is ignored. imgPath is set to the target path whether or not
                    // the save succeeded.
                    FileUtils.saveImage(MyApp.getContext(), img_url, targerPath, fileName, false, new FileUtils.SaveImageBackListener() {
                        @Override
                        public void result(boolean result, String imageUrl) {
                        }
                    });
                    // Auto-fill runs once per entry inside the loop. With several matching
                    // entries, the first one fills the empty fields and the later ones find them
                    // already filled.
                    provinceDefaultCheckShow(jsonObject, img_url);
                    menuBean.setTint(false);
                    menuBean.setImgPath(targerPath + fileName);
                    arrayList.add(menuBean);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing key, discards the shared list so that the next
            // setArrayList requests it again. The entries parsed before the failure are still
            // returned.
            e.printStackTrace();
            SaveConfig.healthCodeArrayList = new JSONArray();   //页面初始化内存数据
            ToastUtil.warning("解析错误");
        }
        return arrayList;
    }

    /**
     * 列表弹窗
     */
    private void editPopUpShow() {
        //解析
        ArrayList<EditPopUpUtil.MenuBean> arrayList = analysisRequestData();
        // Stops before the dialog when nothing could be listed, either because the data is not
        // loaded yet or because no entry has a value for the current channel.
        if (arrayList.isEmpty()) {
            ToastUtil.warning("未获取到相关信息");
            return;
        }
        EditPopUpUtil.getInstance().buttomMenuDialog(this, 6, arrayList, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int i) {
                LogUtil.d(TAG, "healthCodePath  iiiiii:" + i);
                // An index of -1 is ignored. Any other index refers to the same arrayList built
                // above, so the name, detail and image all come from one entry.
                if (i == -1) return;
                Glide.with(mContext).load(arrayList.get(i).getImgPath()).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAppletImg);
                mIdIdNameAppletText = arrayList.get(i).getName();
                mIdIdNameApplet.setText(mIdIdNameAppletText); //应用短名称
                SPUtils.saveStringData(MyApp.getContext(), "mIdIdNameAppletText", mIdIdNameAppletText);
                //转换图片名,拷贝文件到指定目录下
                String fileName = DownloadManagerUtil.getFileNameByUrl(arrayList.get(i).getImgPath());

                // Copies the cached list image over health_code_img.png so the chosen entry's icon
                // becomes the configured icon. The source file name is recovered from the stored
                // image path.
                FileUtils.copyFile(new File(MyApp.getContext().getFilesDir().getAbsolutePath() + "/healthCode/", fileName), new File(MyApp.getContext().getFilesDir().getAbsolutePath(), "health_code_img.png"));

                // Only the checked channel's field and stored key are updated, while the name is
                // stored for both channels.
                if (mIdWxChannel.isChecked()) {
                    mAppletId.setText(arrayList.get(i).getDetail());                //写入小程序地址
                    SPUtils.saveStringData(MyApp.getContext(), "mAppletIdText", arrayList.get(i).getDetail());
                }
                if (mIdAlipayChannel.isChecked()) {
                    mAlipayScheme.setText(arrayList.get(i).getDetail());            //写入URLSCheme
                    SPUtils.saveStringData(MyApp.getContext(), "mAlipaySchemeText", arrayList.get(i).getDetail());
                }
            }
        }, false, false);
    }

    /**
     * 刷新配置健康码参数
     */
    private void requestHealthCodeData() {
        // A non-empty shared list skips the request. Only an empty list, at first load or after a
        // parse error reset it, triggers a fetch.
        if (SaveConfig.healthCodeArrayList.length() > 0) {
            return;
        }
        LogUtil.d(TAG, "开始请求");
        LogUtil.d(TAG, "SaveConfig.healthCodeArrayList.size():" + SaveConfig.healthCodeArrayList.length());
        // Posts the app version code as the code parameter.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.healthCodeBeanList).addParams("code", String.valueOf(PhoneUtil.getAPPVersionCode())).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.err("获取健康码程序错误");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 0 is accepted. Any other code changes nothing, so the list stays
                    // empty and the next setArrayList tries again.
                    if (jsonObject.getInt("code") == 0) {
                        SaveConfig.healthCodeProvince = jsonObject.getString("province");   //指定定位省份
                        JSONArray dataList = jsonObject.getJSONArray("list");
                        LogUtil.d(TAG, "dataList:" + dataList.toString());
                        LogUtil.d(TAG, "dataList.length:" + dataList.length());
                        SaveConfig.healthCodeArrayList = dataList;
                        // Parsing immediately runs the province auto-fill on first load. The
                        // returned entries are discarded here.
                        analysisRequestData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("解析健康码程序错误");
                }

            }
        });
    }


    /**
     * 设置列表
     */
    private void setArrayList() {
        // When the list is empty a request is started, but editPopUpShow runs straight away
        // without waiting for the response. The first tap can therefore show the nothing-found
        // warning, and a later tap shows the list.
        if (SaveConfig.healthCodeArrayList.length() == 0) {
            requestHealthCodeData();
        }
        editPopUpShow();
    }

    /**
     * 添加默认数据
     */
    private void setDefaultData() {
        // Reads the three stored texts. An empty stored name or scheme leaves its widget as it is.
        // On a channel switch this keeps whatever the widget already held.
        mIdIdNameAppletText = SPUtils.getStringData(MyApp.getContext(), "mIdIdNameAppletText", "");
        if (!mIdIdNameAppletText.equals("")) {
            mIdIdNameApplet.setText(mIdIdNameAppletText);
        }
        mAlipaySchemeText = SPUtils.getStringData(MyApp.getContext(), "mAlipaySchemeText", "");
        if (!mAlipaySchemeText.equals("")) {
            mAlipayScheme.setText(mAlipaySchemeText);
        }
        mAppletIdText = SPUtils.getStringData(MyApp.getContext(), "mAppletIdText", "");
        if (!mAppletId.equals("")) {
            mAppletId.setText(mAppletIdText);
        }
        LogUtil.d(TAG, "setDefaultData_mAppletIdText:" + mAppletIdText);
        LogUtil.d(TAG, "setDefaultData_mAlipaySchemeText:" + mAlipaySchemeText);
        LogUtil.d(TAG, "setDefaultData_mIdIdNameAppletText:" + mIdIdNameAppletText);
    }


    /**
     * 保存数据
     */
    private void saveData() {
        // The widgets are the source here. Each text is trimmed, cached in its field and written
        // under the same key that setDefaultData and startHealthCode read; empty strings are
        // stored as well.
        mAppletIdText = mAppletId.getText().toString().trim();
        mAlipaySchemeText = mAlipayScheme.getText().toString().trim();
        mIdIdNameAppletText = mIdIdNameApplet.getText().toString().trim();
        SPUtils.saveStringData(MyApp.getContext(), "mAppletIdText", mAppletIdText);
        SPUtils.saveStringData(MyApp.getContext(), "mAlipaySchemeText", mAlipaySchemeText);
        SPUtils.saveStringData(MyApp.getContext(), "mIdIdNameAppletText", mIdIdNameAppletText);
    }

    private void setAutoImg() {
        ArrayList<EditPopUpUtil.MenuBean> arrayList = new ArrayList<>();
        // Index 0 is the gallery and index 1 is the camera, matching the cases of the switch
        // below.
        EditPopUpUtil.MenuBean menuBean = new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null);
        EditPopUpUtil.MenuBean menuBean1 = new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null);
        arrayList.add(menuBean);
        arrayList.add(menuBean1);
        EditPopUpUtil.getInstance().buttomMenuDialog(this, 4, arrayList, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int i) {
                switch (i) {
                    case 0:
                        //选择相册
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        // Request code 1001 sends the picked image to the crop step in
                        // onActivityResult.
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1:
                        //拍照
                        Acp.getInstance(HealthCodeSettingActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                //跳转拍摄界面
                                try {
                                    File appFilePath = MyApp.getContext().getFilesDir();
                                    // The camera writes straight into health_code_img.png through
                                    // a FileProvider URI. The file and its directory are created
                                    // up front if they are missing.
                                    File f = new File(appFilePath, "health_code_img.png");
                                    if (!f.exists()) {
                                        File dir = new File(f.getParent());
                                        dir.mkdirs(); // make any parent dirs that don't exist
                                        f.createNewFile();    //第一次创建
                                    }
                                    mFilePath = f.getAbsolutePath();
                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, AddPlugInActivity.getUriFromFileProvider(f));
                                    // Request code 1008 makes onActivityResult read the photo back
                                    // from mFilePath.
                                    startActivityForResult(mIntent, 1008);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.warning("无法打开相机");
                                }

                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("您未开启拍摄权限...");
                            }
                        });
                        break;
                }
            }
        }, false, false);

    }

    /**
     * The authority must match a FileProvider declared for the app; otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri getUriFromFileProvider(File file) {
        //通过FileProvider获取文件Uri
        LogUtil.d("TAG", "getUriFromFileProvider: " + file);
        return FileProvider.getUriForFile(MyApp.getContext(),
                "com.android.anzhu.app.fileprovider", file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped for every request code. For 1010, the cropped file is
        // decoded, passed through ImgUtil.CompressBitmap with 1.0f and written back over itself.
        if (resultCode == RESULT_CANCELED) return;


        /************************** 裁剪回调 ********************************/
        if(requestCode == 1010){
            //压缩后写回原文件
            ImgUtil.saveBitmpToFile(ImgUtil.CompressBitmap(BitmapFactory.decodeFile(new File(MyApp.getContext().getFilesDir(),"health_code_img.png").getPath()), 1.0f), new File(MyApp.getContext().getFilesDir(),"health_code_img.png"));
        }



        /************************** 相册回调 ********************************/
        if (requestCode == 1001) {
            try {
                // Any exception in this gallery block is only logged, and then no crop is started.
                Uri uri = data.getData();                                   //打开相册拿到URI

                //跳转裁剪界面
                File appFilePath = MyApp.getContext().getFilesDir();
                File f = new File(appFilePath, "health_code_img.png");
                if (!f.exists()) {
                    File dir = new File(f.getParent());
                    dir.mkdirs(); // make any parent dirs that don't exist
                    f.createNewFile();    //第一次创建
                }
                // The crop output goes to the private icon file through FileProvider, which is why
                // the activities that handle the crop intent are granted access below.
                Uri mitianUri = getUriFromFileProvider(f);
                // With a 1:1 ratio and a 500 px cap, the crop is square: for example, a 1200 px
                // square selection comes out at 500x500.
                float mAspectWidth =  1f;
                float mAspectHeight = 1f;
                int maxY = 500;
                int maxX = 500;
                Intent intent = UCrop.of(uri,mitianUri) //资源uri及裁剪结果输出uri
                        .withAspectRatio(mAspectWidth, mAspectHeight)  //裁剪的宽高比
                        .withMaxResultSize(maxX, maxY)         //设置裁剪图片宽高像素
                        .getIntent(HealthCodeSettingActivity.this);
                //给可处理裁剪的应用授予URI读写权限
                List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // Each activity that resolves the crop intent gets read and write access to the
                // output URI, so it can write the cropped image into it.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, mitianUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Request code 1010 comes back to the compression step at the top of this method.
                startActivityForResult(intent, 1010);  //跳转 此时裁剪界面头像会重新写入uri中，拿到即可
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else if (requestCode == 1008) {
            // If saving to the gallery fails, an error is shown and no crop is started.
            Uri tempUri = null;
            try {
                //拍照之后保存图片到系统图库里面
                Bitmap bitmap = getBitmapWithRightRotation(mFilePath);
                // insertImage returns null when it fails, and Uri.parse(null) then throws, which
                // is how a failed save reaches the catch below.
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                tempUri = Uri.parse(url);


            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("图片保存失败");
                return;
            }
            // Same crop setup as the gallery path; only the source URI differs, here the gallery
            // copy of the photo.
            try {
                //跳转裁剪界面
                File appFilePath = MyApp.getContext().getFilesDir();
                File f = new File(appFilePath, "health_code_img.png");
                if (!f.exists()) {
                    File dir = new File(f.getParent());
                    dir.mkdirs(); // make any parent dirs that don't exist
                    f.createNewFile();    //第一次创建
                }
                Uri mitianUri = getUriFromFileProvider(f);
                float mAspectWidth =  1f;
                float mAspectHeight = 1f;
                int maxY = 500;
                int maxX = 500;
                Intent intent = UCrop.of(tempUri,mitianUri) //资源uri及裁剪结果输出uri
                        .withAspectRatio(mAspectWidth, mAspectHeight)  //裁剪的宽高比
                        .withMaxResultSize(maxX, maxY)         //设置裁剪图片宽高像素
                        .getIntent(HealthCodeSettingActivity.this);
                //给可处理裁剪的应用授予URI读写权限
                List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, mitianUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(intent, 1010);  //跳转 此时裁剪界面头像会重新写入uri中，拿到即可


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the file at localPath and turns it upright according to its EXIF orientation. If the
     * rotation cannot be done, the unrotated bitmap is returned.
     */
    public static Bitmap getBitmapWithRightRotation(String localPath) {
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(localPath);
            // EXIF orientation codes are mapped to degrees. Any other code, including the flip
            // codes, and a failure to read the EXIF data both mean no rotation.
            angle = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (angle) {
                case ExifInterface.ORIENTATION_ROTATE_90://设置90°
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180://设置180°
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270://设置270°
                    angle = 270;
                    break;
                default:
                    angle = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // decodeFile returns null for a path it cannot decode.
        Bitmap mBitmap = BitmapFactory.decodeFile(localPath);
        if (angle == 0) { //获取角度失败或0度
            return mBitmap;
        }

        Matrix mtx = new Matrix();
        // For example, ORIENTATION_ROTATE_90 turns the image 90 degrees, so a 4000x3000 photo
        // becomes 3000x4000.
        mtx.postRotate(angle);

        Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
                    mBitmap.getHeight(), mtx, true);

        } catch (OutOfMemoryError err) {
        }

        // If the rotation ran out of memory, the unrotated bitmap is returned instead.
        if (rotatedBitmap == null) {
            rotatedBitmap = mBitmap;
        }
        // The source is recycled only when a new bitmap was made, since createBitmap can return
        // the same instance.
        if (mBitmap != rotatedBitmap) {
            mBitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * Every click id wired in the generated binder arrives here, and the switch chooses the action
     * by view id.
     */
    @OnClick({R.id.IdHealthCodeRouseHelp, R.id.AlipaySchemeHelp, R.id.AppletWxHelp, R.id.IdNameHelp, R.id.IdJurisdictionJump, R.id.IdWxChannel, R.id.IdAlipayChannel, R.id.SelectUrl, R.id.AppletImg, R.id.TestJumpApplet, R.id.CreateShortcut, R.id.NotificationOpen, R.id.IdSaveAnZhu, R.id.IdNameApplet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.AlipaySchemeHelp:              //tool_url_scheme_help
                HelpUtils.show(HealthCodeSettingActivity.this, HelpUtils.HelpType.tool_url_scheme_help);
                break;
            case R.id.AppletWxHelp:
                HelpUtils.show(HealthCodeSettingActivity.this, HelpUtils.HelpType.applet_input_help);
                break;
            case R.id.IdNameHelp:
                HelpUtils.show(HealthCodeSettingActivity.this, HelpUtils.HelpType.applet_name_help);
                break;
            case R.id.IdHealthCodeRouseHelp:
                HelpUtils.show(HealthCodeSettingActivity.this, HelpUtils.HelpType.IdHealthCodeRouseHelp);
                break;
            case R.id.IdJurisdictionJump:
                //跳转到健康码规则说明文章
                mIntent = new Intent(this, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.healthCodeRules);
                startActivity(mIntent);
                break;
            case R.id.IdWxChannel:
                //小程序流转
                saveData();
                LogUtil.d(TAG, "1111:" + view.getId());
                mIdWxChannel.setChecked(true);
                mIdAlipayChannel.setChecked(false);
                mIdAppletWxLayout.setVisibility(View.VISIBLE);
                mIdAlipayLayout.setVisibility(View.GONE);
                SPUtils.saveIntData(MyApp.getContext(), "IdHealthCodeRouse", 1);
                setDefaultData();
                break;
            case R.id.IdAlipayChannel:
                //URLSChem流转
                saveData();
                LogUtil.d(TAG, "2222:" + view.getId());
                mIdWxChannel.setChecked(false);
                mIdAlipayChannel.setChecked(true);
                mIdAppletWxLayout.setVisibility(View.GONE);
                mIdAlipayLayout.setVisibility(View.VISIBLE);
                SPUtils.saveIntData(MyApp.getContext(), "IdHealthCodeRouse", 2);
                setDefaultData();       //扩展URL设置为默认参数

                break;
            case R.id.SelectUrl:
                setArrayList();             //下拉点击事件
                //需解析数组
                break;
            case R.id.AppletImg:            //点击获取相册或拍照
                setAutoImg();
                break;
            case R.id.TestJumpApplet:
            case R.id.CreateShortcut:
            case R.id.NotificationOpen:     //通知消息推送
                // Saving first makes the cached texts checked below match the widgets.
                saveData();
                Integer mTypeChannel = 0;
                // The ping-back label is chosen by channel, not by which of the three buttons was
                // pressed.
                if (mIdWxChannel.isChecked()) {
                    mTypeChannel = 1;
                    //记录打点
                    PingBackUtil.getInstance().writePingBack(mContext, "TestJumpApplet", "工具-健康码-测试跳转");
                    // break leaves the whole switch, so a failed check skips the test, shortcut
                    // and notification steps.
                    if (mAppletIdText.equals("")) {
                        ToastUtil.warning("小程序原始ID不得为空");
                        break;
                    }
                } else if (mIdAlipayChannel.isChecked()) {
                    mTypeChannel = 2;
                    PingBackUtil.getInstance().writePingBack(mContext, "CreateShortcut", "工具-健康码-创建快捷方式");
                    if (mAlipaySchemeText.equals("")) {
                        ToastUtil.warning("schemeUrl不得为空");
                        break;
                    }
                    // The name is required only on the Alipay branch.
                    if (mIdIdNameAppletText.equals("")) {
                        ToastUtil.warning("小程序名称不得为空");
                        break;
                    }
                } else {
                    ToastUtil.warning("类型错误");
                    break;
                }
                // Only TestJumpApplet launches right away: WeChat opens the mini-program id, and
                // Alipay opens the scheme.
                if (view.getId() == R.id.TestJumpApplet) {
                    //测试跳转
                    if (mIdWxChannel.isChecked()) {
                        PluginNormal.getInstance().appOpenApplet(mAppletIdText, "", null);
                    } else if (mIdAlipayChannel.isChecked()) {
                        PluginNormal.getInstance().openUrlScheme(MyApp.getContext(), mAlipaySchemeText);
                    }
                }else if (view.getId() == R.id.CreateShortcut) {
                    LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "发送到桌面需开启相应权限：\n\n1.打开应用管理>>\n2.找到权限管理>>\n3.允许桌面快捷方式。\n", true, false, "前往开启", "我已开启", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean result) {
                            // A true result creates the shortcut; otherwise the app's system
                            // settings page is opened.
                            if (result) {


                                // Falls back to the healthCode icon name when no custom icon path
                                // is found.
                                String icon_path = "healthCode"; //默认图标
                                String imgHealthCodePath = FileUtils.getAutoIconPathByAutoID("health_code_img");
                                if (!imgHealthCodePath.equals("")) {
                                    icon_path = imgHealthCodePath;
                                }
                                //创建快捷方式
                                try {
                                    JSONObject joData = new JSONObject();
                                    String typeChannelString = "0";
                                    if (mIdWxChannel.isChecked()) {
                                        typeChannelString = "1";
                                    } else if (mIdAlipayChannel.isChecked()) {
                                        typeChannelString = "2";
                                    }
                                    joData.put("typeChannel", typeChannelString);
                                    joData.put("mAppletIdText", mAppletIdText);
                                    joData.put("mAlipaySchemeText", mAlipaySchemeText);
                                    joData.put("mIdIdNameAppletText", mIdIdNameAppletText);
                                    // The key joins the applet id, the name and the channel. For
                                    // example, id abc, name Foo and WeChat give
                                    // healthCode_abcFoo_1. The JSON stored under this key is what
                                    // startHealthCode reads back, and identical values reuse the
                                    // same key.
                                    String short_id = "healthCode_" + mAppletIdText + mIdIdNameAppletText + "_" + typeChannelString;
                                    SPUtils.saveStringData(MyApp.getContext(), short_id, joData.toString());
                                    LogUtil.d(TAG, "short_id:" + short_id);
                                    ShortCutUtils.addShortcut((Activity) mContext, mIdIdNameAppletText, short_id, icon_path, "healthCode");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.err("创建失败");
                                    return;
                                }
                                LogUtil.d(TAG, "saveData_mAppletIdText:" + mAppletIdText);
                                LogUtil.d(TAG, "saveData_mAlipaySchemeText:" + mAlipaySchemeText);
                                LogUtil.d(TAG, "saveData_mIdIdNameAppletText:" + mIdIdNameAppletText);
                                ToastUtil.success("创建成功！可以在桌面启动了");
                            } else {
                                //跳转系统应用设置
                                PluginNormal.getInstance().gotoSelfSetting(MyApp.getContext());
                            }
                        }
                    },false);

                } else if (view.getId() == R.id.NotificationOpen) {
                    // This branch stores the texts again and shows a toast.
                    saveData();
                    ToastUtil.success("发送成功！在通知中找到【健康码】启动即可");
                }
                break;
            case R.id.IdSaveAnZhu:          //配置保存事件
                saveData();
                ToastUtil.success("保存成功");
                // Finishes and then calls ActivityUtil.backActivity with the launching intent, the
                // same steps onBackPressed takes.
                finish();
                ActivityUtil.backActivity(mContext, getIntent());
                break;
        }
    }
    //typeChannel      //0错误 1微信渠道  2支付宝渠道

    public static void startHealthCode(String short_id) {
        //获取保存的数据
        String appletId;
        String scheme;
        Integer typeChannel;
        // With a shortcut id, the values come from the JSON saved when the shortcut was created.
        // Without one, the current settings are used, and a missing channel defaults to 1
        // (WeChat), unlike the 0 default in onCreate.
        if (short_id != null) {
            String data = SPUtils.getStringData(MyApp.getContext(), short_id, "");
            LogUtil.d("11111111111111", "short_id:" + short_id);
            // An unknown shortcut key yields an empty string and ends the launch here.
            if (data.equals("")) {
                ToastUtil.warning("");
                return;
            }
            try {
                JSONObject dataJson = new JSONObject(data);
                // typeChannel was stored as a string, so it is parsed back. A stored "0" reaches
                // the final else branch.
                typeChannel = Integer.valueOf(dataJson.getString("typeChannel"));
                appletId = dataJson.getString("mAppletIdText");
                scheme = dataJson.getString("mAlipaySchemeText");
                String mIdIdNameAppletText = dataJson.getString("mIdIdNameAppletText");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.warning("解析错误");
                return;
            }
        } else {
            typeChannel = SPUtils.getIntData(MyApp.getContext(), "IdHealthCodeRouse", 1);
            appletId = SPUtils.getStringData(MyApp.getContext(), "mAppletIdText", "");
            scheme = SPUtils.getStringData(MyApp.getContext(), "mAlipaySchemeText", "");
        }
        if (typeChannel == 1) {
            //记录打点
            PingBackUtil.getInstance().writePingBack(MyApp.getContext(), "IntentActivity", "快捷方式-微信健康码启动");
            if (appletId.equals("")) {
                ToastUtil.warning("小程序原始ID不得为空");
                return;
            }
            String mAppletIdText = appletId;
            // Posted to the main looper with no delay, so the launch runs on the main thread after
            // the current message, whichever thread called this method.
            new Handler(Looper.getMainLooper()).postDelayed(()->{PluginNormal.getInstance().appOpenApplet(mAppletIdText, "", null);}, 0L);
        } else if (typeChannel == 2) {
            //记录打点
            PingBackUtil.getInstance().writePingBack(MyApp.getContext(), "IntentActivity", "快捷方式-支付宝健康码启动");
            if (scheme.equals("")) {
                ToastUtil.warning("schemeUrl不得为空");
                return;
            }
            String mAlipaySchemeText = scheme;
            new Handler(Looper.getMainLooper()).postDelayed(()->{PluginNormal.getInstance().openUrlScheme(MyApp.getContext(), mAlipaySchemeText);}, 0L);
        } else {
            // Any channel other than 1 or 2 shows a warning and opens ArticleActivity without an
            // article id, then returns before startInit.
            ToastUtil.warning("还未配置，请先配置一下健康码数据");
            Intent intent = new Intent(MyApp.getContext(), ArticleActivity.class);
            MyApp.getInstance().startActivity(intent);
            return;
        }
        //执行启动
        ToastUtil.warning("失败时可进行【安助自动执行】工具箱进行配置");
        // Reached only after a launch has been posted.
        MyApp.getInstance().startInit();
    }

    private void setTitle() {
        // All three callbacks are empty, so taps on the title bar do nothing on this screen.
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unlike the back button in the layout, the system back key also calls backActivity with
        // the launching intent.
        finish();
        ActivityUtil.backActivity(mContext, getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after a crop, so the icon shows the latest
        // file. Falls back to the bundled drawable when no path is found.
        String imgHealthCodePath = FileUtils.getAutoIconPathByAutoID("health_code_img");
        if (!TextUtils.isEmpty(imgHealthCodePath)) {        //加载图像
            // The file path stays the same while its content changes, so a new signature is needed
            // to avoid showing a stale cached image.
            Glide.with(mContext).load(imgHealthCodePath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAppletImg);
        } else {
            Glide.with(mContext).load(R.drawable.health_code).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAppletImg);
        }
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced the static reference, and clearing that would
        // leave its requests and dialogs without a context.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

}
