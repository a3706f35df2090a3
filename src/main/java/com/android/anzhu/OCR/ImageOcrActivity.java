/*
 * Hosts a screen that gets one image, from the camera or the gallery depending on the "type"
 * extra, shows it, lets the user rotate or crop it in place, and sends it to OCR. The photo
 * library calls back into takeSuccess, which stores the first compressed path in mImgPath; rotate,
 * crop and recognise all read that path, and rotate and crop overwrite the file itself. Recognised
 * text arrives either through the OCR SDK listener or as a posted bus event. Both routes go
 * through showResult, which stores the text in a shared static field and opens the result screen.
 * Event registration runs in onCreate and is undone in onDestroy.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.BaiDuOCRTextBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ClickActionUtils;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.intentsdklibrary.Utils.TimeUtils;
import com.android.anzhu.ocrdk.OCRSDK;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.yideng.phpup.LmiotDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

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

public class ImageOcrActivity extends TakePhotoActivity {
    @Bind(R.id.IdCutAnZhu)
    TextView mIdCut;
    @Bind(R.id.IdImgAnZhu)
    PhotoView mIdImg;
    @Bind(R.id.IdLayout01AnZhu)
    LinearLayout mIdLayout01;
    @Bind(R.id.IdOcrAnZhu)
    TextView mIdOcr;
    @Bind(R.id.IdRotateAnZhu)
    TextView mIdRotate;
    @Bind(R.id.IdYideng168TitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    /**
     * Path of the current image file; it is null until takeSuccess reports a compressed image, and
     * the rotate and crop handlers do nothing while it is empty.
     */
    private String mImgPath;
    private TakePhoto mTakePhoto;
    private Context mContext;
    private static final String TAG = "ImgActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate: ImgActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        mContext = this;
        ButterKnife.bind(this);
        // Registering here, before any OCR request, lets a result event posted on the bus reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        setTitle();
        mIdImg.enable();
        // "camera" asks for permissions and then captures, and "pic" opens the picker limited to
        // one image; any other value opens nothing and the screen stays empty.
        String type = getIntent().getStringExtra("type");
        switch (type) {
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
            public void onTitleClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @OnClick({R.id.IdCutAnZhu, R.id.IdOcrAnZhu, R.id.IdRotateAnZhu})
    public void onViewClicked(View view) {
        // Vibrates on every press before dispatching, including presses that end up doing nothing.
        ClickActionUtils.onlyVibrate(this);
        switch (view.getId()) {
            case R.id.IdRotateAnZhu:
                if (TextUtils.isEmpty(mImgPath)) {
                    break;
                }
                // Decodes the whole file, rotates it 90 degrees and writes it back over the same
                // path, so turns accumulate: four taps return the image to its first orientation.
                Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
                Bitmap map = ImgUtil.rotateBitMap(bitmap, 90);
                ImgUtil.saveBitmpToFile(map, new File(mImgPath));
                // A fresh random signature on each load makes Glide treat the request as new, so
                // the rewritten file is shown rather than the bitmap cached for the same path.
                Glide.with(this).load(mImgPath).apply(
                        new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);

                break;
            case R.id.IdOcrAnZhu:
                // The progress dialog stays up until showResult hides it.
                LmiotDialog.show(this, "识别中……");
                // The listener's text takes the same route as a bus result, through showResult.
                OCRSDK.getInstance().startOCR(this, mImgPath, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String s) {
                        LogUtil.d("免费文字识别：", s);
                        showResult(s);
                    }
                });
                break;
            case R.id.IdCutAnZhu:
                if (TextUtils.isEmpty(mImgPath)) {
                    break;
                }
                try {
                    File file = new File(mImgPath);
                    // The same content URI is given as source and output, so the crop replaces the
                    // original file; the authority string has to match the app's declared
                    // FileProvider.
                    Uri uri = FileProvider.getUriForFile(this, "com.android.anzhu.app.fileprovider", file);
                    getTakePhoto().onCrop(uri, uri, getCropOptions());
                } catch (TException e) {
                    LogUtil.d(TAG, "onViewClicked: " + e.getDetailMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 百度的识别成功之后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaiDuOCRTextBean event) {
        // Joins each recognised line with a newline and then trims, so lines "A" and "B" become
        // "A\nB" without a trailing break.
        StringBuffer stringBuffer = new StringBuffer();
        List<BaiDuOCRTextBean.DataBean.WordsResultBean> wordsResultBeanList = event.getData().getWords_result();
        for (BaiDuOCRTextBean.DataBean.WordsResultBean resultBean : wordsResultBeanList) {
            stringBuffer.append(resultBean.getWords());
            stringBuffer.append("\n");
        }
        showResult(stringBuffer.toString().trim());
    }

    /**
     * Writes the text to DataUtil.OCRResult before starting OcrResultActivity, because that screen
     * reads the field in its onCreate rather than from the Intent.
     */
    private void showResult(String s) {
        DataUtil.OCRResult = s;
        ToastUtil.success("识别成功！");
        LmiotDialog.hidden();
        startActivity(new Intent(mContext, OcrResultActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Built once and reused, so the compression and option settings applied to it carry over
        // to the camera, picker and crop calls.
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Collects only non-empty compressed paths; compression is enabled before both the picker
        // and the camera, so these are the images to show.
        ArrayList<String> files = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                if (!TextUtils.isEmpty(images.get(i).getCompressPath())) {
                    files.add(images.get(i).getCompressPath());
                }
            }
        }
        // Only the first image is kept; if none has a compressed path, mImgPath keeps its earlier
        // value and that image is loaded again.
        if (files.size() > 0) {
            mImgPath = files.get(0);
        }
        //图片加载本地路径
        Glide.with(this).load(mImgPath).apply(
                new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
    }

    /**
     * A failed or cancelled pick leaves mImgPath and the shown image unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * max is the number of images the picker allows, and this screen passes 1.
     */
    private void OpenPhone(int max) {
        configCompress(getTakePhoto());
        configTakePhotoOption(getTakePhoto());
        getTakePhoto().onPickMultiple(max);
    }

    private void OpenCamera() {
        // Capture starts only after the camera and storage permissions are granted; on denial a
        // warning toast is shown and nothing is captured.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        try {
                            // The capture target is created under the app's private files
                            // directory, named by a generated id, and its file URI is passed to
                            // the capture call.
                            File baseFile = MyApp.getContext().getFilesDir();
                            File file = new File(baseFile, TimeUtils.createID() + ".jpg");
                            if (!file.exists()) {
                                new File(file.getParent()).mkdirs();//保证路径存在
                                file.createNewFile();//创建文件
                            }
                            Uri uri = Uri.fromFile(file);
                            LogUtil.d(TAG, "onGranted: " + uri);
                            configCompress(getTakePhoto());
                            configTakePhotoOption(getTakePhoto());
                            getTakePhoto().onPickFromCapture(uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.warning("缺少必要权限!");
                    }
                }
        );
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and asks it to correct image orientation.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // Targets at most 80 * 1024 = 81920 bytes and caps the longest side at the larger of
        // MyApp's stored width and height; for 1080 and 1920 the cap is 1920 pixels, and the raw
        // image is not kept.
        int maxSize = 80 * 1024;
        int width = MyApp.mWidth;
        int height = MyApp.mHeight;

        int maxPixel = width >= height ? width : height;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(maxPixel)
                .enablePixelCompress(true)
                .enableQualityCompress(true)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops with an external crop tool rather than the library's built-in cropper.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

}
