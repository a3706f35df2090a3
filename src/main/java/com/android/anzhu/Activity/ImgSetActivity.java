/*
 * Holds static settings and the result handling for picking or shooting an image and cropping it
 * into fileDir/fileName. Callers set the static fileDir, fileName, mFilePath and mIntent before
 * any result arrives, and onActivityResult then branches on the request code. Codes 1001 (picked
 * image) and 1008 (camera photo at mFilePath) both start a square UCrop of at most 500×500 into
 * that file under request 1010. Code 1010 compresses and rewrites the cropped file, and 1020
 * copies a picked file into place and reports through onActivityResultListener. Two static helpers
 * build FileProvider URIs and rotate photos upright from their EXIF data.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.ImgSDK.GetImgPath;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.ImgUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.inteface.OnActivityResultListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class ImgSetActivity extends AppCompatActivity {
    /**
     * Target directory and file name for the copied or cropped image; checkOk warns about and
     * rejects a null value in either.
     */
    public static String fileDir;
    public static String fileName;
    public static String mFilePath;
    /**
     * Intent that branch 1020 fills with fileDir and fileName, then passes to the listener as the
     * result.
     */
    public static Intent mIntent;
    public static Boolean isPhotoAlbum = false;
    public static Class callBack;
    public static ImgSetActivity getInstance() {
        return new ImgSetActivity();
    }

    public boolean checkOk() {
        if (fileDir == null) {
            ToastUtil.warning("目录未设置");
            return false;
        }
        if (fileName == null) {
            ToastUtil.warning("文件名未设置");
            return false;
        }
        return true;
    }

    /**
     * Set by setAutoImg. Branch 1020 calls it, so that branch depends on setAutoImg having run on
     * this instance.
     */
    OnActivityResultListener onActivityResultListener = null;

    public void setAutoImg(Context mContext, Intent mintent, OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
        // When the target is not configured, the listener is told at once with result code 0 and
        // the caller's intent.
        if (!checkOk()) {
            onActivityResultListener.onResult(0, 0, mintent);
            return;
        }
        if (isPhotoAlbum) {
            new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
        } else {
            if (requestCode == 1020) {
                super.onActivityResult(requestCode, resultCode, data);
                // 1020: GetImgPath resolves the picked content URI to a file path, and that file
                // is copied into fileDir/fileName. The listener then receives result code 1 with
                // mIntent carrying the target location.
                File file = FileUtils.createFile(fileDir, fileName);
                if (file == null) {
                    ToastUtil.warning("添加图片错误");
                    return;
                }
                File imgFile = new File(GetImgPath.getPath(MyApp.getContext(), data.getData()));
                Log.i("imgUri", "" + imgFile.getAbsolutePath());
                FileUtils.copyFile(imgFile, file);//复制文件
                mIntent.putExtra("fileDir", fileDir);
                mIntent.putExtra("fileName", fileName);
                onActivityResultListener.onResult(0, 1, mIntent);//结果返回
            }
            if (requestCode == 1010) {//跳转了裁剪后
                //裁剪完了压缩
                File file1 = new File(fileDir, fileName);
                // This branch only rewrites the cropped file with factor 1.0 and calls no
                // listener.
                Bitmap bitmap = BitmapFactory.decodeFile(file1.getPath());
                bitmap = ImgUtil.CompressBitmap(bitmap, 1.0F);
                ImgUtil.saveBitmpToFile(bitmap, new File(fileDir, fileName));
            }
            if (requestCode == 1001) {
                try {
                    Uri source = data.getData();
                    File destinationFile = new File(fileDir, fileName);
                    // Parent directories and an empty file are created first so the crop activity
                    // has a target file to write into.
                    if (!destinationFile.exists()) {
                        File parentDir = new File(destinationFile.getParent());
                        parentDir.mkdirs();
                        destinationFile.createNewFile();
                    }
                    Uri destination = getUriFromFileProvider(destinationFile);
                    Intent uCropIntent = UCrop.of(source, destination)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .getIntent(MyApp.getContext());
                    // Read and write access to the destination URI is granted to every package
                    // that resolves the crop intent.
                    for (ResolveInfo resolveInfo : MyApp.getContext().getPackageManager().queryIntentActivities(uCropIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        grantUriPermission(resolveInfo.activityInfo.packageName,
                                destination, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    ImgSetActivity.this.startActivityForResult(uCropIntent, 1010);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // 1008 is a camera photo at mFilePath. It is rotated upright from its EXIF data and
            // inserted into MediaStore to get a source URI. If the insert fails, a warning is
            // shown and no crop is started.
            if (requestCode == 1008) {
                Uri uri = null;
                try {
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), getBitmapWithRightRotation(mFilePath), null, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uri == null) {
                    ToastUtil.warning("添加图片错误");
                    return;
                }

                try {
                    File destinationFile = new File(fileDir, fileName);
                    if (!destinationFile.exists()) {
                        File parentDir = new File(destinationFile.getParent());
                        parentDir.mkdirs();
                        destinationFile.createNewFile();
                    }
                    Uri destination = getUriFromFileProvider(destinationFile);
                    // Same crop settings as branch 1001: square aspect, a result of at most 500
                    // pixels on each side, written to the same target.
                    Intent uCropIntent = UCrop.of(uri, destination)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .getIntent(ImgSetActivity.this);
                    for (ResolveInfo resolveInfo : MyApp.getContext().getPackageManager().queryIntentActivities(uCropIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        grantUriPermission(resolveInfo.activityInfo.packageName,
                                destination, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    ImgSetActivity.this.startActivityForResult(uCropIntent, 1010);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Wraps the file in a content URI under the fixed authority string. FileProvider throws
     * IllegalArgumentException if the file is outside the paths that provider is configured for.
     */
    public static Uri getUriFromFileProvider(File pictureFile) {
        LogUtil.d("TAG", "getUriFromFileProvider: " + pictureFile);
        Uri photoURI = FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", pictureFile);
        return photoURI;
    }

    /**
     * Returns the decoded image rotated so it displays upright. Only the three plain rotation EXIF
     * values are handled. Mirrored orientations, unreadable EXIF and normal orientation all leave
     * degree at 0 and return the bitmap unrotated. Example: a 4000×3000 file tagged
     * ORIENTATION_ROTATE_90 comes back as a 3000×4000 bitmap.
     */
    public static Bitmap getBitmapWithRightRotation(String imgpath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgpath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap oldBitmap = BitmapFactory.decodeFile(imgpath);
        if (degree == 0) {
            return oldBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap resultBitmap = null;
        try {
            // If the rotated copy runs out of memory, the unrotated original is returned instead.
            resultBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (resultBitmap == null) {
            return oldBitmap;
        }
        // The original is recycled only when createBitmap produced a new bitmap, so the bitmap
        // that is returned is never the recycled one.
        if (oldBitmap != resultBitmap) {
            oldBitmap.recycle();
        }
        return resultBitmap;
    }
}
