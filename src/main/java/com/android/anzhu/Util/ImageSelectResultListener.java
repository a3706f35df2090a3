/*
 * Decodes the file path returned by an image picker and writes the encoded bitmap to whichever
 * bean the constructor received, then updates the preview and button in the editor dialog. The
 * condition constructor leaves detailBean null and the step constructor leaves
 * current_multiple_bean null, so onResult can choose the target with a null check.
 */
package com.android.anzhu.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;

/**
 * Stores a picked image as a string, on a condition (findImage) or on a step (imgString), and
 * shows it as a preview in find_image.
 */
class ImageSelectResultListener implements ImageSelectUtil.ImageResultListener {
    final EditPopUpUtil editDialogUtil;
    final MultipleIfBean current_multiple_bean;
    final DetailBean detailBean;
    final ImageView find_image;
    final TextView image_option_bt;

    ImageSelectResultListener(EditPopUpUtil editDialogUtil, MultipleIfBean multipleIfBean, ImageView find_image, TextView image_option_bt) {
        this.editDialogUtil = editDialogUtil;
        current_multiple_bean = multipleIfBean;
        this.detailBean = null;
        this.find_image = find_image;
        this.image_option_bt = image_option_bt;
    }

    ImageSelectResultListener(EditPopUpUtil editDialogUtil, DetailBean detailBean, ImageView find_image, TextView image_option_bt) {
        this.editDialogUtil = editDialogUtil;
        this.current_multiple_bean = null;
        this.detailBean = detailBean;
        this.find_image = find_image;
        this.image_option_bt = image_option_bt;
    }

    @Override
    public void onResult(boolean success, String requestImagePath) {
        // The editor dialog is shown again whether or not a picture was chosen; when success is
        // false nothing else changes.
        editDialogUtil.mDialog.show();
        if (success) {
            Bitmap bitmap = BitmapFactory.decodeFile(requestImagePath);
            // The bean keeps the encoded string, not the file path, so later use does not depend
            // on the file.
            if (current_multiple_bean != null) {
                current_multiple_bean.setFindImage(ImgUtil.convertIconToString(bitmap));
            } else {
                detailBean.setImgString(ImgUtil.convertIconToString(bitmap));
            }
            //更新图片预览
            find_image.setVisibility(View.VISIBLE);
            // Once an image is present, the button label changes to "重选" (reselect).
            image_option_bt.setText("重选");
            // A random UUID signature gives every load its own cache key, so Glide shows this
            // bitmap rather than a cached result for the same view.
            Glide.with(MyApp.getContext())
                    .load(bitmap)
                    .apply(new RequestOptions()
                            .signature(new ObjectKey(UUID.randomUUID().toString())))
                    .into(find_image);
        }
    }
}
