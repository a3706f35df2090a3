/*
 * Lets the user take a photo or pick one from the gallery, then rotate or crop it in place before
 * running text recognition on it. onCreate chooses capture or pick from the type extra, and
 * TakePhoto hands the compressed file back through takeSuccess, which stores its path in mImgPath
 * and reloads the view. The rotate, crop and OCR buttons all work on that one path. Recognised
 * text arrives either from the OCRSDK callback or as a BaiDuOCRTextBean posted on EventBus. Both
 * routes end in showResult, which puts the text in DataUtil.OCRResult and opens ResultActivity to
 * display it.
 */
package com.android.anzhu.OCR;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.BaiDuOCRTextBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ClickUtils;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.syvolin.intentsdklibrary.Utils.TimeUtils;
import com.syvolin.ocrlibrary.OCRSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TException;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgActivity extends TakePhotoActivity{

    private static final String TAG = "ImgActivity";

    /**
     * Created on first use by getTakePhoto and then reused, so the compression and option settings
     * stay on one instance.
     */
    private TakePhoto mTakePhoto;

    private Context mContext;
    /**
     * Path of the image currently shown; it is null until takeSuccess stores a path, and rotate
     * and crop do nothing while it is empty.
     */
    private String mImgPath;


    @Bind(R.id.id_img)
    PhotoView mIdImg;
    @Bind(R.id.id_yideng168_title_bar)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.id_layout01)
    LinearLayout mIdLayout01;
    @Bind(R.id.id_rotate)
    TextView mIdRotate;
    @Bind(R.id.id_cut)
    TextView mIdCut;
    @Bind(R.id.id_ocr)
    TextView mIdOcr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ImgActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);

        mContext=this;
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; between the two calls, BaiDuOCRTextBean events
        // reach onMessageEvent.
        EventBus.getDefault().register(this);

        setTitle();
        mIdImg.enable();

        String type=getIntent().getStringExtra("type");

        // "camera" starts capture after a permission request and "pic" opens the gallery for a
        // single image; any other value opens neither and leaves the view empty.
        switch (type){
            case "camera":
                OpenCamera();
                break;
            case "pic":
                OpenPhone(1);
                break;
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                  finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @OnClick({R.id.id_rotate, R.id.id_cut, R.id.id_ocr})
    public void onViewClicked(View view) {
        ClickUtils.onlyVibrate(this);
        switch (view.getId()) {
            case R.id.id_rotate:
                if (TextUtils.isEmpty(mImgPath)) {
                    break;
                }
                // Rotation rewrites the file itself: it is decoded, turned 90 degrees and saved
                // back over the same path, so each press adds a quarter turn that persists for
                // crop and OCR.
                Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
                Bitmap rotateBitMap = ImgUtil.rotateBitMap(bitmap, 90);
                File mfile=new File(mImgPath);
                ImgUtil.saveBitmpToFile(rotateBitMap, mfile);
                // Glide would serve its cached copy for the unchanged path. A random signature
                // makes each load a new cache key, so the rotated file is read.
                Glide.with(this). load(mImgPath). apply(new RequestOptions(). signature(new ObjectKey(UUID.randomUUID().toString()))). into(mIdImg);
                break;
            case R.id.id_cut:
                if (TextUtils.isEmpty(mImgPath)) {
                    break;
                }
                try {
                    // The file is wrapped in a content URI from the app's FileProvider authority.
                    // Input and output URIs are the same, so the crop replaces the file.
                    Uri localUri= FileProvider.getUriForFile(this,"com.android.anzhu.app.fileprovider",new File(mImgPath));
                    getTakePhoto().onCrop(localUri,localUri,getCropOptions());
                } catch (TException e) {
                    Log.d(TAG, "onViewClicked: "+e.getDetailMessage());
                    e.printStackTrace();
                }
                break;
            case R.id.id_ocr:
                // The loading dialog stays up until showResult hides it, and the listener passes
                // the recognised text straight there.
                LmiotDialog.show(this,"识别中……");
                OCRSDK.getInstance().startOCR(this,mImgPath, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String result) {
                        LogUtil.d("免费文字识别：",result);
                        showResult(result);
                    }
                });
                break;
        }
    }

    /**
     * Runs on the main thread because showResult touches the UI and starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaiDuOCRTextBean bean) {
        // Each recognised line is followed by a newline, and trim drops the last one; words "A"
        // and "B" give "A\nB\n", shown as "A\nB".
        StringBuffer sb = new StringBuffer();
        for (BaiDuOCRTextBean.DataBean.WordsResultBean wordsbean : bean.getData().getWords_result()) {
            sb.append(wordsbean.getWords());
            sb.append("\n");
        }
        showResult(sb.toString().trim());
    }

    private void showResult(String result) {
        // The text goes through a static field rather than the intent. ResultActivity reads it in
        // its onCreate, so it must be set before startActivity.
        DataUtil.OCRResult=result;
        ToastUtil.success("识别成功！");
        LmiotDialog.hidden();
        startActivity(new Intent(this, ResultActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // Built once; TakePhotoInvocationHandler returns a proxy around TakePhotoImpl, and
            // every later call goes through that proxy.
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        // Only images with a compressed path count, since compression is enabled, and the first
        // such path becomes the current image. If none qualifies, mImgPath keeps its previous
        // value and that image is reloaded.
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                if (!TextUtils.isEmpty(images.get(i).getCompressPath())) {
                    paths.add(images.get(i).getCompressPath());
                }
            }
        }
        if (paths.size() > 0) {
            mImgPath=paths.get(0);
        }

        // Random signature as in rotate, because a crop can rewrite a file at a path Glide has
        // already cached.
        Glide.with(this). load(mImgPath). apply(new RequestOptions(). signature(new ObjectKey(UUID.randomUUID().toString()))). into(mIdImg);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel are only logged, and the current image stays as it was.
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    /** 打开相册
     * @param max    选择图片的数量*/
    private void OpenPhone(int max) {
        // Compression and options must be set before the pick call, because they apply to the
        // image it returns; max is 1 from onCreate, so only one image can be chosen.
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        getTakePhoto().onPickMultiple(max);
    }

    /**
     * 打开拍照
     */
    private void OpenCamera() {
        // Capture needs camera and storage permissions; on denial only a warning toast shows.
        Acp.getInstance(this).request(new AcpOptions.Builder().
                          setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                          build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        try {
                            // The photo goes to a new file in the app's private files directory,
                            // named by TimeUtils.createID plus ".jpg", and the parent and the file
                            // are created first if absent.
                            File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".jpg");
                            if (!file.exists()) {
                                File fileParent = new File(file.getParent());
                                fileParent.mkdirs();
                                file.createNewFile();
                            }
                            // A plain file URI is handed to TakePhoto for capture, unlike the
                            // content URI used for cropping.
                            Uri imageUri = Uri.fromFile(file);
                            Log.d(TAG, "onGranted: "+imageUri);
                            configCompress(getTakePhoto());
                            configTakePhotoOption(getTakePhoto());
                            getTakePhoto().onPickFromCapture(imageUri);
                       } catch (Exception e) {
                            // Any failure while creating the file is printed, and no capture
                            // starts.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.warning("缺少必要权限!");
                    }
               });
    }

    /**
     * 配置takePhoto显示
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // TakePhoto's own gallery picker is used instead of the system one.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置图片压缩
     */
    private void configCompress(TakePhoto takePhoto) {
        // Target file size is 80 × 1024 = 81920 bytes.
        int maxSize = 80 * 1024;
        // The pixel limit is the larger screen dimension, so a 1080 × 1920 screen gives 1920 in
        // either orientation.
        int widthPixel = MyApp.mWidth > MyApp.mHeight ? MyApp.mWidth : MyApp.mHeight;

        CompressConfig config = new CompressConfig.Builder().
                setMaxSize(maxSize).
                setMaxPixel(widthPixel).
                enablePixelCompress(true).
                enableQualityCompress(true).
                enableReserveRaw(false).
                create();
        // The false argument turns off the progress dialog during compression;
        // enableReserveRaw(false) above keeps only the compressed file.
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        // With own crop off, cropping uses the system crop screen, and no aspect ratio or output
        // size is set.
        boolean withWonCrop = false;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

}
