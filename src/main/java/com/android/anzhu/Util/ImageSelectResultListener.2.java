package com.android.anzhu.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.UUID;

/**
 * Receives the picked image path, stores the image on the bean as a string, and previews it in
 * find_image.
 */
class ImageSelectResultListener implements CommonImageSelectUtil.ImageResultListener {
    final EditDialogUtil editDialogUtil;
    final DetailBean detailBean;
    final ImageView find_image;
    final TextView image_option_bt;

    ImageSelectResultListener(EditDialogUtil editDialogUtil, DetailBean detailBean, ImageView find_image, TextView image_option_bt) {
        this.editDialogUtil = editDialogUtil;
        this.detailBean = detailBean;
        this.find_image = find_image;
        this.image_option_bt = image_option_bt;
    }

    @Override
    public void onResult(boolean result, String path) {
        // Both branches reshow mDialog, so the dialog comes back whether or not an image was
        // picked.
        if (result) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // The bean holds the converted string, not the path, so later use does not depend on
            // the file.
            detailBean.setImgString(ImgUtil.convertIconToString(bitmap));
            editDialogUtil.mDialog.show();
            find_image.setVisibility(View.VISIBLE);
            image_option_bt.setText("重选");
            // A fresh random signature on every load keeps Glide from reusing a cached result, so
            // a reselected image always shows.
            Glide.with(MyApp.getContext()).load(bitmap).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(find_image);
        } else {
            editDialogUtil.mDialog.show();
        }
    }
}
