package com.android.anzhu.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * 图片工具：压缩、旋转、保存到文件、与 base64 字符串互转。
 */
public class ImgUtil {
    private static final String TAG = "ImgUtil";

    /**
     * 图片选择/编辑页面（EditImgActivity、ImageEditActivity）的结果回调
     */
    public interface OnImgResultListener {
        void result(boolean b, String path);
    }

    public static OnImgResultListener mOnImgResultListener;

    /**
     * 压缩图片：按 JPEG 质量逐步降低，直到不超过 maxSizeMB 兆；本来就不超过时原样返回（保留透明）。
     */
    public static Bitmap CompressBitmap(Bitmap bitmap, float maxSizeMB) {
        if (bitmap == null) {
            return null;
        }
        long maxBytes = (long) (maxSizeMB * 1024 * 1024);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        if (bos.size() <= maxBytes) {
            return bitmap;
        }
        while (bos.size() > maxBytes && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        LogUtil.d(TAG, "CompressBitmap: quality=" + quality + ",size=" + bos.size());
        byte[] bytes = bos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片到文件：.jpg/.jpeg 存 JPEG，其余存 PNG；会覆盖原文件
     */
    public static void saveBitmpToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(formatOf(file.getName()), 100, out);
        } catch (Exception e) {
            LogUtil.d(TAG, "saveBitmpToFile: " + e.getMessage());
        }
    }

    private static Bitmap.CompressFormat formatOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
    }

    /**
     * 按角度顺时针旋转图片
     */
    public static Bitmap rotateBitMap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * base64 字符串转图片，失败时返回 null
     */
    public static Bitmap convertStringToIcon(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            LogUtil.d(TAG, "convertStringToIcon: " + e.getMessage());
            return null;
        }
    }

    /**
     * 图片转 base64 字符串（PNG），图片为空时返回 ""
     */
    public static String convertIconToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 图片文件内容转 base64 字符串，读取失败时返回 ""
     */
    public static String imageToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.d(TAG, "imageToBase64: " + e.getMessage());
            return "";
        }
    }

    /**
     * 把图片缩小到 maxWidth x maxHeight 以内（保持比例），存为同目录下的 compress_原文件名，
     * 返回新文件路径；读写失败时返回 ""。
     */
    public static String compressImageFile(Context context, String path, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return "";
            }
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File src = new File(path);
            File target = new File(src.getParentFile(), "compress_" + src.getName());
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(formatOf(target.getName()), 90, out);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.d(TAG, "compressImageFile: " + e.getMessage());
            return "";
        }
    }
}
