/*
 * Runs an image crop flow driven by the static DataUtil.editImgType and DataUtil.editImgPath, then
 * reports the outcome through the static ImgUtil.mOnImgResultListener. In "ImgEdit" mode the file
 * at editImgPath is cropped in place. In "ImgChose" mode the system picker opens first, and the
 * chosen image is then cropped into editImgPath. After a successful crop the file is decoded,
 * compressed and written back before the listener gets true with the path; a cancel, a crop error
 * or an exception gives false. The activity finishes once it has reported to a listener.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LogUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class ImageEditActivity extends BaseActivity{
    /**
     * Request codes: REQUEST_CHOSE is for the picker and REQUEST_EDIT is for the crop screen,
     * which both modes end in.
     */
    private int REQUEST_CHOSE = 1001;
    private int REQUEST_EDIT = 1002;
    private Context mContext;
    private Intent mIntent;
    private String TAG = this.getClass().getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_img);
        ButterKnife.bind( this ); //绑定黄油刀控件
        // An empty or null type falls back to picking an image; any type other than the two cases
        // below launches nothing.
        if (TextUtils.isEmpty(DataUtil.editImgType)) {
            DataUtil.editImgType = "ImgChose";
        }

        mContext = this;
        String str = DataUtil.editImgType;
        LogUtil.d(TAG, "onCreate: 进入 EditImgActivity, str ="+str);
        switch (str) {
            case "ImgEdit": {
                LogUtil.d(TAG, "onCreate: 分支 ： DataUtil.ImgEdit  " + DataUtil.editImgPath);
                UCrop.Options options = new UCrop.Options();
                // Source and destination are the same file, so the crop overwrites the original
                // image.
                UCrop uCrop = UCrop.of(Uri.fromFile(new File(DataUtil.editImgPath)), Uri.fromFile(new File(DataUtil.editImgPath)));
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                options.setToolbarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
                options.setStatusBarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
                options.setFreeStyleCropEnabled(true);
                uCrop.withOptions(options);
                startActivityForResult(uCrop.getIntent(ImageEditActivity.this), REQUEST_EDIT);
                break;
            }
            case "ImgChose": {
                LogUtil.d(TAG, "onCreate: 分支：DataUtil.ImgChose " + str);
                mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                mIntent.setType("image/*");
                startActivityForResult(mIntent, REQUEST_CHOSE);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either the picker or the crop reports false with the unchanged path. Without
        // a listener the activity stays open.
        if (resultCode == RESULT_CANCELED) {
            if (ImgUtil.mOnImgResultListener != null) {
                ImgUtil.mOnImgResultListener.result(false, DataUtil.editImgPath);
                finish();
            }
        } else {
            try {
                if (requestCode == REQUEST_CHOSE) {
                    try {
                        LogUtil.d(TAG, "onActivityResult: 进入结果再次启动剪切！"+DataUtil.editImgPath);
                        Uri uri = data.getData();
                        UCrop.Options options = new UCrop.Options();
                        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(DataUtil.editImgPath)));
                        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                        options.setToolbarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
                        options.setStatusBarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
                        // Only the picker path sets quality 50; the in-place edit path keeps
                        // UCrop's default quality.
                        options.setCompressionQuality(50);
                        options.setFreeStyleCropEnabled(true);
                        uCrop.withOptions(options);
                        uCrop.start(ImageEditActivity.this, REQUEST_EDIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (requestCode == REQUEST_EDIT) {
                    if (ImgUtil.mOnImgResultListener != null) {
                        if (resultCode == UCrop.RESULT_ERROR) {
                            ImgUtil.mOnImgResultListener.result(false, DataUtil.editImgPath);
                            finish();
                            return;
                        }
                        // The crop result is decoded from editImgPath, compressed by ImgUtil with
                        // factor 0.5 and saved over the same file before success is reported.
                        Bitmap bitmap =  BitmapFactory.decodeFile(DataUtil.editImgPath);
                        bitmap = ImgUtil.CompressBitmap(bitmap, 0.5F);
                        ImgUtil.saveBitmpToFile(bitmap, new File(DataUtil.editImgPath));
                        ImgUtil.mOnImgResultListener.result(true, DataUtil.editImgPath);
                        finish();
                    }
                }
            } catch (Exception e) {
                // Failures in the REQUEST_EDIT handling end up here and are reported as false. The
                // picker branch catches its own exceptions and only logs them.
                e.printStackTrace();
                if (ImgUtil.mOnImgResultListener != null) {
                    ImgUtil.mOnImgResultListener.result(false, DataUtil.editImgPath);
                    finish();
                }
            }
        }
    }
}
