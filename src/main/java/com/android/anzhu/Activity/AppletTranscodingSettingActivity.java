/*
 * Turns a mini-program's original id, page path, icon link and display name into a jump link and a
 * QR code. onCreate restores the four inputs from SPUtils, and they are saved back each time a
 * generate click passes its empty-id check. Generation posts them to
 * Constants.submitAppletQrCodeUrl. On code 0 it keeps the returned link in appletResultText and
 * renders it as a QR bitmap, and the copy and download buttons later reuse both. The icon link
 * field loads a preview on a worker thread, which hands the bitmap to the main-thread handler.
 * onActivityResult crops a gallery or camera image into applet_img.png in the app's files
 * directory through request codes 1001, 1008 and 1010.
 */
package com.android.anzhu.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Message;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.ZXingUtils;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most clicks arrive in onViewClicked through the binder. Copy and download are the exception:
 * their listeners are set in onCreate.
 */
public class AppletTranscodingSettingActivity extends BaseActivity {
    /**
     * Log tag for LogUtil, taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Set to this in onCreate and passed as the context for ping-backs and the HTTP request.
     */
    private Context mContext;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;

    @Bind(R.id.IconLayout )
    LinearLayout mIconLayout;
    @Bind(R.id.AppletImg)
    RoundedImageView mAppletImg;

    @Bind(R.id.AppletId)
    EditText mAppletId;
    /**
     * Last trimmed id. It is saved under the key "mAppletIdText", spelled like the field, and
     * onCreate reads that key back. The other three text fields follow the same pattern with their
     * own names as keys.
     */
    private String mAppletIdText;
    @Bind(R.id.AppletImgPath)
    EditText mAppletImgPath;
    private String mAppletImgPathText;

    @Bind(R.id.appletName)
    EditText AppletName;
    private String AppletNameText;

    @Bind(R.id.AppletPath)
    EditText mAppletPath;
    private String mAppletPathText;

    @Bind(R.id.TestJumpApplet)
    LinearLayout mTestJumpApplet;

    @Bind(R.id.CreateAppletQrCode)
    LinearLayout mCreateAppletQrCode;

    @Bind(R.id.AppletToQrCode)
    LinearLayout mAppletToQrCode;

    @Bind(R.id.AppletViewResult)
    LinearLayout mAppletViewResult;

    @Bind(R.id.AppletQrCodeResult)
    ImageView mAppletQrCodeResult;

    @Bind(R.id.AppletLinkResult)
    TextView mAppletLinkResult;
    /**
     * Link from a successful generation, and null until one succeeds. The copy button checks it
     * for null before copying.
     */
    private String appletResultText;

    @Bind(R.id.DownQrCode)
    LinearLayout mDownQrCode;
    private Bitmap QrCodeBitmap;// 二维码图片

    @Bind(R.id.CopyAppletLink)
    LinearLayout mCopyAppletLink;
    @Bind(R.id.IdSfCommonCellRlAnZhu)
    LinearLayout mIdSfCommonCellRlAnZhu;
    /**
     * Name for the saved QR image. It is built on success from the display name, or the id when
     * the name is empty, plus the current millis and ".png".
     */
    private String appletQrCodeFileName;
    /**
     * Holds the last intent launched to pick or capture an image.
     */
    private Intent mIntent;
    /**
     * Absolute path of the camera's output file. It is set just before the camera is launched and
     * read when request 1008 returns.
     */
    private String mFilePath;


    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cambridgeBlue));
        setContentView(R.layout.applet_transcoding_setting);
        // bind has to follow setContentView, because every binding is required and searches the
        // inflated layout; the view fields are null before this call.
        ButterKnife.bind(this);
        mContext = this;

        // Alpha 0 makes this cell's background drawable fully transparent while its children still
        // draw.
        mIdSfCommonCellRlAnZhu.getBackground().setAlpha(0);

        setTitle();

        // The default argument is the field itself, which is still null here, so a key that was
        // never saved yields whatever SPUtils returns for a null default.
        mAppletId.setText(SPUtils.getStringData(MyApp.getContext(), "mAppletIdText", mAppletIdText));
        mAppletPath.setText(SPUtils.getStringData(MyApp.getContext(), "mAppletPathText", mAppletPathText));
        mAppletImgPath.setText(SPUtils.getStringData(MyApp.getContext(), "mAppletImgPathText", mAppletImgPathText));
        AppletName.setText(SPUtils.getStringData(MyApp.getContext(), "AppletNameText", AppletNameText));
        // The result panel stays hidden until a generate click passes its empty-id check.
        mAppletViewResult.setVisibility(View.GONE);

        // Keeps the activity reachable inside the anonymous listener below, where this would mean
        // the listener.
        AppletTranscodingSettingActivity activity = this;
        // The fetch fires when the field loses focus, not on each keystroke, so an edit triggers
        // one load when the user moves away. The trimmed text is used as the URL.
        mAppletImgPath.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // 点击其他位置了
                if (view instanceof EditText) {
                    String appletImgText = ((EditText) view).getText().toString().trim();
                    LogUtil.d(TAG, "=========:" + appletImgText);
                    RoundedImageView img = (RoundedImageView) findViewById(R.id.AppletImg);
                    // 在OnFocusChangeListener中加载图片，如果在主线程中直接写这个代码就ANR了，所以要开启线程来做
                    getImage(appletImgText);
                }
            }
        });

        // This replaces the listener the binder installed, so CopyAppletLink clicks are handled
        // here and not in onViewClicked.
        mCopyAppletLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is set only on a successful response and never cleared, so after one
                // success a later failed attempt still copies the older link.
                if (appletResultText == null) {
                    ToastUtil.warning("请先生成链接");
                    return;
                }
                PluginNormal.getInstance().setCopyText(activity, appletResultText);
                ToastUtil.success("复制成功！");
            }
        });

        // This likewise replaces the binder's listener. Storage permissions are requested through
        // Acp on every click, and saving happens only in onGranted.
        mDownQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acp.getInstance(AppletTranscodingSettingActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Saves the bitmap and file name left by the last successful
                                // generation.
                                Boolean isSuccess = ZXingUtils.saveImageToGallery(AppletTranscodingSettingActivity.this, QrCodeBitmap, appletQrCodeFileName);
                                if (isSuccess) {
                                    ToastUtil.success("保存二维码成功");
                                } else {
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


    }

    /**
     * 网络获取头像Bitmap
     */
    public void getImage(String path) {
        // The HTTP fetch runs on a new thread because network access is refused on the main
        // thread. Each call starts a fresh thread and does not cancel an earlier one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取到这个图片的URL
                    URL url = new URL(path);
                    // 获得连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The nested try/finally closes the stream before disconnecting, and it
                    // disconnects even when connect or getInputStream throws. The outer catch then
                    // reports any failure, including a malformed URL, with a single toast.
                    try {
                        conn.setDoInput(true);
                        //连接设置获得数据流
                        conn.connect();
                        //得到数据流
                        InputStream is = conn.getInputStream();
                        try {
                            //解析得到图片
                            Bitmap bitmap = BitmapFactory.decodeStream(is);

                            // decodeStream returns null for data it cannot decode. That null is
                            // still sent, and setImageBitmap(null) then clears the preview.
                            Message message = handler.obtainMessage();
                            message.obj = bitmap;
                            handler.sendMessage(message);
                        } finally {
                            //关闭数据流
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.warning("头像链接错误");
                }

            }

        }).start();
    }

    /**
     * The handler is created while the activity is constructed, so it takes that thread's looper,
     * the main one. handleMessage therefore runs where the ImageView may be updated.
     */
    private Handler handler = new Handler( ) {
        @Override
        public void handleMessage(Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            mAppletImg.setImageBitmap(bitmap);
        }
    };

    /**
     * Builds a two-entry bottom menu whose click positions follow the order the entries are added.
     * Position 0 opens the gallery with request 1001. Position 1 asks for the camera permission
     * and then captures with request 1008.
     */
    private void setAutoImg() {
        ArrayList<EditPopUpUtil.MenuBean> mMenuBeanArrayList = new ArrayList<>();
        mMenuBeanArrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        mMenuBeanArrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
        EditPopUpUtil.getInstance().buttomMenuDialog(this, 4, mMenuBeanArrayList, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        // 选择相册
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1:
                        // 前往拍照
                        Acp.getInstance(AppletTranscodingSettingActivity.this).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CAMERA)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            // 获取应用私有目录
                                            File filesDir = MyApp.getContext().getFilesDir();
                                            // 创建一个相片文件
                                            File photoFile = new File(filesDir, "applet_img.png");
                                            if (!photoFile.exists()) {
                                                //如果该文件不存在，则创建父文件夹
                                                File parentFile = new File(photoFile.getParent());
                                                //创建所有父级目录
                                                parentFile.mkdirs();
                                                //创建了目录不一定创建了文件，所以又创建文件
                                                photoFile.createNewFile();

                                            }
                                            // The path is kept in a field because the camera
                                            // returns no image data; the 1008 branch reads the
                                            // photo back from this file.
                                            mFilePath = photoFile.getAbsoluteFile().getAbsolutePath();
                                            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // EXTRA_OUTPUT receives a content URI from a
                                            // FileProvider, because the camera app cannot write
                                            // into this app's private files directory through a
                                            // plain file path.
                                            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, AddPlugInActivity.getUriFromFileProvider(photoFile));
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
                    default:
                        break;
                }
            }
        }, false, false);
    }

    /**
     * The authority must match a FileProvider declared for the app. getUriForFile throws
     * IllegalArgumentException when the file lies outside that provider's configured paths.
     */
    public static Uri getUriFromFileProvider(File file) {
        LogUtil.d("TAG", "getUriFromFileProvider: " + file);
        return FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result except RESULT_CANCELED is handled, so any other result code goes through
        // the same branches as RESULT_OK.
        if (resultCode != RESULT_CANCELED) {
            // 1010 is the crop result. The cropped image is already in applet_img.png; it is
            // decoded, passed through ImgUtil.CompressBitmap with 1.0f and written back to the
            // same file.
            if (requestCode == 1010) {
                Bitmap bitmap = BitmapFactory.decodeFile(new File(MyApp.getContext().getFilesDir(), "applet_img.png").getPath());
                bitmap = ImgUtil.CompressBitmap(bitmap, 1.0f);
                File photoFile = new File(MyApp.getContext().getFilesDir(), "applet_img.png");
                ImgUtil.saveBitmpToFile(bitmap, photoFile);
            }
            // 选择相册和前往拍照
            if (requestCode == 1001) {
                // Every failure in this branch, including a null data intent, is only printed, so
                // the user sees no message.
                try {
                    //取得图片uri
                    Uri fromFile = data.getData();
                    // 获取应用私有目录
                    File filesDir = MyApp.getContext().getFilesDir();
                    // 创建一个相片文件
                    File photoFile = new File(filesDir, "applet_img.png");
                    if (!photoFile.exists()) {
                        //如果该文件不存在，则创建父文件夹
                        File parentFile = new File(photoFile.getParent());
                        //创建所有父级目录
                        parentFile.mkdirs();
                        //创建了目录不一定创建了文件，所以又创建文件
                        photoFile.createNewFile();

                    }
                    // 获取文件的 content uri，用于授权
                    Uri uri = getUriFromFileProvider(photoFile);
                    // 裁剪输出的 uri
                    Uri oUri = getUriFromFileProvider(photoFile);
                    //设置裁剪后图片保存到文件中的地址（必须可用的存储空间）
                    Intent uCropIntent = UCrop.of(fromFile, oUri).withAspectRatio(1f, 1f).withMaxResultSize(500, 500).getIntent(this);
                    // Read and write access to the output URI is granted to every activity that
                    // can handle the crop intent, so whichever one runs can write the result.
                    PackageManager packageManager = MyApp.getContext().getPackageManager();
                    List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(uCropIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // 启动裁剪
                    startActivityForResult(uCropIntent, 1010);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                // 1008 is the camera result. The photo at mFilePath is turned upright, inserted
                // into the media store, and the returned URI becomes the crop input.
                if (requestCode == 1008) {
                    Uri uri = null;
                    try {
                        // 将 文件信息插入到图库 并且返回图片uri 避免生成的uri 被刷新
                        String uriString = MediaStore.Images.Media.insertImage(getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null);
                        uri = Uri.parse(uriString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.warning("照片保存失败");
                        // A failed insert stops here, so no crop is started.
                        return;
                    }
                    try {
                        // 获取应用私有目录
                        File filesDir = MyApp.getContext().getFilesDir();
                        // 创建一个相片文件
                        File photoFile = new File(filesDir, "applet_img.png");
                        if (!photoFile.exists()) {
                            //如果该文件不存在，则创建父文件夹
                            File parentFile = new File(photoFile.getParent());
                            //创建所有父级目录
                            parentFile.mkdirs();
                            //创建了目录不一定创建了文件，所以又创建文件
                            photoFile.createNewFile();

                        }
                        // 获取文件的 content uri，用于授权
                        Uri outUri = getUriFromFileProvider(photoFile);
                        // 裁剪输出的 uri
                        Uri oUri = getUriFromFileProvider(photoFile);
                        //设置裁剪后图片保存到文件中的地址（必须可用的存储空间）
                        Intent uCropIntent = UCrop.of(uri, oUri).withAspectRatio(1f, 1f).withMaxResultSize(500, 500).getIntent(this);
                        // Uses the same grant pattern as the gallery branch, applied to outUri.
                        PackageManager packageManager = MyApp.getContext().getPackageManager();
                        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(uCropIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, outUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // 启动裁剪
                        startActivityForResult(uCropIntent, 1010);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取正确的 Bitmap
     *
     * @param filePath 图片的路径
     */
    public static Bitmap getBitmapWithRightRotation(String filePath) {
        // Starting at 0 means a failed EXIF read is treated as no rotation.
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // 读取图片中相机方向信息
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int degree = 0;
        // Only the three rotation tags map to a degree; ORIENTATION_NORMAL, the mirrored variants
        // and unknown values all keep 0. For example, ROTATE_90 on a 4000×3000 image gives degree
        // 90 and a 3000×4000 result.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        // No rotation is needed, so the decoded bitmap is returned without a copy.
        if (degree == 0) {
            return bm;
        }
        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap bitmap = null;
        try {
            // The matrix produces a new rotated bitmap, with filtering on to smooth it. If memory
            // runs out, the catch leaves bitmap null.
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        } catch (OutOfMemoryError e) {

        }
        // Falls back to the unrotated image rather than returning null.
        if (bitmap == null) {
            bitmap = bm;
        }
        // The source is recycled only when a separate rotated copy exists, so the bitmap returned
        // is never one that was recycled.
        if (bm != bitmap) {
            bm.recycle();
        }
        return bitmap;
    }

    /**
     * This list matches the binder's click ids. Clicks on CopyAppletLink and DownQrCode still
     * reach the listeners set in onCreate instead.
     */
    @OnClick({ R.id.CreateAppletQrCode, R.id.TestJumpApplet, R.id.AppletIdHelp, R.id.AppletImgPathHelp, R.id.AppletNameHelp, R.id.AppletPathHelp, R.id.AppletToQrCode, R.id.DownQrCode, R.id.CopyAppletLink})
    public void onViewClicked(View view) {
        // 大于 100 的尺寸缩小到 100
        if (mAppletImgPath.getHeight()>100) {
            // Heights are in pixels: a field at 180 px is set to exactly 100, and one at 80 px is
            // left alone. This runs before the switch, so every click routed here applies it.
            mAppletImgPath.setHeight(100);
        }
        if (mAppletPath.getHeight()>100) {
            mAppletPath.setHeight(100);
        }
        // AppletToQrCode, and any other id without a case, gets only the height clamp above.
        switch (view.getId()) {
            case R.id.AppletIdHelp:
                HelpUtils.show(this, HelpUtils.HelpType.applet_input_help);
                break;
            case R.id.AppletImgPathHelp:
                HelpUtils.show(this, HelpUtils.HelpType.applet_img_path_help);
                break;
            case R.id.AppletNameHelp:
                HelpUtils.show(this, HelpUtils.HelpType.applet_name_help);
                break;
            case R.id.AppletPathHelp:
                HelpUtils.show(this, HelpUtils.HelpType.applet_path_help);
                break;
            // 生成
            case R.id.CreateAppletQrCode:
                // The ping-back is logged before validation, so clicks that are rejected are
                // recorded too.
                PingBackUtil.getInstance().writePingBack(mContext, "CreateAppletQrCode", "工具-小程序转码-生成二维码");
                mAppletIdText =  mAppletId.getText().toString().trim();
                mAppletPathText = mAppletPath.getText().toString().trim();
                mAppletImgPathText = mAppletImgPath.getText().toString().trim();
                AppletNameText = AppletName.getText().toString().trim();

                // Only the id is required. Path, icon link and name may be empty, and are then
                // sent as empty strings.
                if (mAppletIdText.equals("")) {
                    ToastUtil.warning("小程序原始ID不得为空");
                    return;
                }

                // The panel is shown and the inputs saved before the request, so both happen even
                // if the request later fails.
                mAppletViewResult.setVisibility(View.VISIBLE);
                SPUtils.saveStringData(MyApp.getContext(), "mAppletIdText", mAppletIdText);
                SPUtils.saveStringData(MyApp.getContext(), "mAppletPathText", mAppletPathText);
                SPUtils.saveStringData(MyApp.getContext(), "mAppletImgPathText", mAppletImgPathText);
                SPUtils.saveStringData(MyApp.getContext(), "AppletNameText", AppletNameText);

                LogUtil.d("----", Constants.submitAppletQrCodeUrl);
                // The inputs go out under the server's parameter names: id as username, path as
                // pagepath, icon link as weappiconurl and name as sourcedisplayname.
                OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.submitAppletQrCodeUrl)
                        .addParams("username", mAppletIdText)
                        .addParams("pagepath", mAppletPathText)
                        .addParams("weappiconurl", mAppletImgPathText)
                        .addParams("sourcedisplayname", AppletNameText)
                        .build(new OkHttpPubArgumentsUtil.Callback() {

                            @Override
                            public void onError(Call call, Exception e) {
                                ToastUtil.warning("生成失败，请联系客服");
                            }

                            @Override
                            public void onResponse(String requestJsonString) {
                                JSONObject resultsObject;
                                try {
                                    resultsObject = new JSONObject(requestJsonString);
                                    int code = resultsObject.getInt("code");
                                    // Only code 0 counts as success. A missing "data" or
                                    // "applet_jump_url" throws JSONException, which is
                                    // reported as a failure.
                                    if (code == 0) {
                                        appletResultText = resultsObject.getJSONObject("data").getString("applet_jump_url");
                                        LogUtil.d(TAG, resultsObject.getJSONObject("data").getString("applet_jump_url"));
                                        // The QR is drawn at 240 by 240 from the returned link and
                                        // kept in QrCodeBitmap for the download button.
                                        QrCodeBitmap = ZXingUtils.createQRImage(appletResultText,240,240);
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // 名称为空时用原始ID作文件名
                                        String name = AppletNameText.equals("")?mAppletIdText:AppletNameText;
                                        // For example, with an empty name, id "abc" and millis
                                        // 12345, the file name is "abc12345.png". The millis
                                        // suffix keeps repeated saves distinct.
                                        appletQrCodeFileName = name + currentTimeMillis + ".png";
                                        mAppletQrCodeResult.setImageBitmap(QrCodeBitmap);
                                        mAppletLinkResult.setText(appletResultText);
                                    } else {
                                        ToastUtil.warning("生成失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.warning("生成失败");
                                }
                            }
                        });

                break;
            // 测试转码结果跳转
            case R.id.TestJumpApplet:
                // As with generation, the ping-back is written before the id check.
                PingBackUtil.getInstance().writePingBack(mContext, "TestJumpApplet", "工具-小程序转码-测试跳转");
                // Only the id and path are read here; the icon and name fields play no part in the
                // test jump, and nothing is saved.
                mAppletIdText =  mAppletId.getText().toString().trim();
                mAppletPathText = mAppletPath.getText().toString().trim();

                if (mAppletIdText.equals("")) {
                    ToastUtil.warning("小程序原始ID不得为空");
                    return;
                }

                // Opens the mini-program through PluginNormal with the typed id and path, passing
                // null as the third argument.
                PluginNormal.getInstance().appOpenApplet(mAppletIdText, mAppletPathText, null);
                break;

            default:
                break;
        }
    }

    /**
     * All three title bar callbacks are empty, so taps on the bar do nothing.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {

            @Override
            public void onLeftClick(View view) {}

            @Override
            public void onTitleClick(View view) {}

            @Override
            public void onRightClick(View view) {
            }
        });
    }


    @Override
    public void onResume() {
        // Only calls through to the base class.
        super.onResume();

    }

}
