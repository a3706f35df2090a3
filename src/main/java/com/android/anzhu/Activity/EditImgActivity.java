/*
 * Picks or crops an image that other code has described through shared statics, then reports the
 * outcome. DataUtil.editImgType chooses the path: "ImgChose" opens the system content picker and
 * crops the picked image, while "ImgEdit" crops the file at DataUtil.editImgPath in place. Both
 * paths write the crop to editImgPath, recompress it, and pass true or false plus that path to
 * ImgUtil.mOnImgResultListener before finishing. Callers must set editImgPath and the listener
 * before starting this activity.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.ImgUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

/**
 * 编辑照片 裁剪
 */
public class EditImgActivity extends BaseActivity {

    /**
     * Separate request codes let onActivityResult tell a returned pick from a returned crop.
     */
    private int REQUEST_CHOSE = 1001;
    private int REQUEST_EDIT = 1002;
    private Context mContext;
    private Intent mIntent;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_img);
        ButterKnife.bind(this);

        // A null or empty type defaults to picking. Any value other than the two cases below
        // matches no branch, so nothing is launched and the activity stays open.
        if (TextUtils.isEmpty(DataUtil.editImgType)) {
            DataUtil.editImgType = "ImgChose";
        }
        mContext = this;

        String str = DataUtil.editImgType;

        Log.d(TAG, "onCreate: 进入 EditImgActivity, str =" + str);
        switch (str) {
            case "ImgChose":// 选择图片
                Log.d(TAG, "onCreate: 分支：DataUtil.ImgChose ImgChose");
                mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                mIntent.setType("image/*");
                startActivityForResult(mIntent, REQUEST_CHOSE);
                break;
            case "ImgEdit":  // 编辑图片
                Log.d(TAG, "onCreate: 分支 ： DataUtil.ImgEdit  " + DataUtil.editImgPath);

                // Source and destination are the same file, so the crop overwrites the original
                // image.
                UCrop uCrop1 = UCrop.of(Uri.fromFile(new File(DataUtil.editImgPath)),
                        Uri.fromFile(new File(DataUtil.editImgPath)));
                UCrop.Options options1 = new UCrop.Options();
                // The three arguments set the gestures for UCrop's three tabs: scale only, rotate
                // only, and all.
                options1.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                options1.setToolbarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));// 设置顶部toolbar 颜色
                options1.setStatusBarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));// 设置状态栏颜色
                // Free-style crop lets the user drag the crop frame to any aspect ratio.
                options1.setFreeStyleCropEnabled(true);
                uCrop1.withOptions(options1);
                startActivityForResult(uCrop1.getIntent(this), REQUEST_EDIT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel the listener is told false with the unchanged path.
        if (resultCode == RESULT_CANCELED) {
            if (ImgUtil.mOnImgResultListener != null) {
                ImgUtil.mOnImgResultListener.result(false, DataUtil.editImgPath);
                finish();
            }
            return;
        }
        try {

            // The picker returns the chosen image's Uri in data.getData(), and the crop output
            // goes to editImgPath.
            if (requestCode == REQUEST_CHOSE) {
                try {
                    Log.d(TAG, "onActivityResult: 进入结果再次启动剪切！"+ DataUtil.editImgPath);
                    /*ucrop 裁剪*/
                    UCrop uCrop = UCrop.of(data.getData(), Uri.fromFile(new File(DataUtil.editImgPath)));
                    UCrop.Options options = new UCrop.Options();// 剪切控制面板
                    options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                    options.setToolbarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));// 设置顶部toolbar 颜色
                    options.setStatusBarColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));// 设置状态栏颜色
                    options.setCompressionQuality(50);// 压缩质量
                    options.setFreeStyleCropEnabled(true);
                    uCrop.withOptions(options);
                    // Starting the crop with REQUEST_EDIT means its result comes back through this
                    // method again and takes the branch below, so the activity stays open between
                    // the two steps.
                    uCrop.start(this, REQUEST_EDIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With no listener registered, a crop result is ignored and the activity is not
            // finished here.
            if (requestCode == REQUEST_EDIT && ImgUtil.mOnImgResultListener != null) {
                if (resultCode == UCrop.RESULT_ERROR) {
                    ImgUtil.mOnImgResultListener.result(false, DataUtil.editImgPath);
                    finish();
                    return;
                }
                // The cropped file is decoded, passed to CompressBitmap with a factor of 0.5f, and
                // written back to the same path before the listener hears true.
                ImgUtil.saveBitmpToFile(ImgUtil.CompressBitmap(BitmapFactory.decodeFile(DataUtil.editImgPath), 0.5f), new File(DataUtil.editImgPath));// 压缩保存
                ImgUtil.mOnImgResultListener.result(true, DataUtil.editImgPath);
                finish();
            }
        } catch (Exception e) {
            // Any failure while handling the result, such as a null data Intent on a pick, is
            // reported to the listener as false with the unchanged path.
            e.printStackTrace();
            if (ImgUtil.mOnImgResultListener != null) {
                ImgUtil.mOnImgResultListener.result(false, DataUtil.editImgPath);
                finish();
            }
        }
    }




}
