/*
 * Static helpers for device images. getLatestPhoto finds the newest image in either the camera
 * folder or the screenshots folder through the media store; it uses getScreenshotsPath and
 * getBucketId to build the two folder filters. openImage and saveImage read and write bitmap
 * files. saveBitmap writes a JPEG, adds it to the system media library and broadcasts a scan
 * request, and the static isSave flag makes it refuse a call that arrives while a previous save is
 * still running. urlToBitMap downloads on a new thread and calls its callback on that worker
 * thread, not on the caller's.
 */
package com.android.anzhu.Util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 功能模块：对图片资源调用的类
 */

public class PhotoUtil {
    /**
     * Guard for saveBitmap. It is false while a save is running, and set back to true on the
     * success exit and when the save throws.
     */
    static boolean isSave = true;

    /*
     * 通过日期筛选出最后一张照片
     * */
    public static Pair<Long, String> getLatestPhoto(Context context, int index) {
        //获取相机目录下指定类型文件存储的路径
        String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        // The screenshot folder is resolved first so both folders can be turned into bucket ids
        // and queried with the same filter shape.
        String screenshotpath = getScreenshotsPath();
        String cameraBucketId = getBucketId(path);
        String screenshotBucketId = getBucketId(screenshotpath);
        //按照日期最新的排序
        String orderBy1 = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        // DATA gives the file path and DATE_MODIFIED the timestamp that decides between the two
        // folders.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        //截图
        Pair<Long, String> screenshot = null;
        String selection1 = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs1 = {screenshotBucketId};
        // Rows come back newest first, so index picks the nth newest image in the folder: 0 is the
        // newest, 1 the one before it.
        Cursor cur1 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection1,
                selectionArgs1, orderBy1);
        // moveToPosition returns false when index is past the row count, so screenshot stays null
        // for a folder with too few images.
        if (cur1.moveToPosition(index)) {
            long date = cur1.getLong(cur1.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            String data = cur1.getString(cur1.getColumnIndex(MediaStore.Images.Media.DATA));
            screenshot = new Pair<>(date, data);
        }
        //相机
        Pair<Long, String> picture = null;
        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] selectionArgs = {cameraBucketId};
        Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                selectionArgs, orderBy1);
        if (cur.moveToPosition(index)) {
            long date = cur.getLong(cur.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            String data = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
            picture = new Pair<>(date, data);
        }
        // Both cursors are closed only after both reads are done.
        if (!cur1.isClosed())
            cur1.close();
        if (!cur.isClosed())
            cur.close();
        //比较相机相册时间大小，谁的时间越大就越靠前
        Pair<Long, String> pair = null;
        // The comparison is strict, so a tie goes to the screenshot: picture 1000 against
        // screenshot 1000 picks the screenshot. If neither folder has an image at index, the
        // method returns null.
        if (picture != null && screenshot != null) {
            if (picture.first > screenshot.first)
                pair = picture;
            else
                pair = screenshot;

        } else if (picture != null) {
            pair = picture;
        } else if (screenshot != null) {
            pair = screenshot;
        }
        return pair;
    }

    //把路径转换成bucket Id（小写路径的hashCode）
    private static String getBucketId(String path) {
        // Lowercasing first makes paths that differ only in case give the same id; the hash is
        // returned as a decimal string for use as a selection argument.
        return String.valueOf(path.toLowerCase().hashCode());
    }

    //获取截图的路径
    public static String getScreenshotsPath() {
        // DCIM/Screenshots is used when it exists; otherwise Pictures/Screenshots is returned
        // without checking that it exists.
        String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots";
        File file = new File(path);
        if (!file.exists()) {
            path = Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots";
        }
        return path;
    }

    //根据图片路径打开图片
    public static Bitmap openImage(String path) {
        // Stays null when the file cannot be opened or read, or when decodeStream cannot decode
        // it.
        Bitmap bm = null;
        try {
            BufferedInputStream bufferedInputStream;
            bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
            //向BitmapFactory 赋予一个FileInputStream文件流来加载图片
            bm = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    //保存图片到指定路径
    public static void saveImage(String path, Bitmap bitmap) {
        //压缩成字节流输出
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(
                    new FileOutputStream(path));
            // Always writes JPEG at quality 80, whatever extension path has. Errors are only
            // printed, so the caller gets no failure signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //保存图片 返回保存的文件路径
    public static String saveBitmap(Bitmap bitmap, Context contex, String cachePath, String picName) {

        // The same empty string is returned for a refused call and for a failed write, so callers
        // cannot tell the two apart.
        String fpath = "";
        //如果上一次保存图片没结束  就不让再继续保存图片了
        if (isSave == false) return fpath;
        else {
            isSave = false;
        }
        // The default directory ends with a slash. A caller's cachePath is joined directly to the
        // name, so it must end with a separator.
        if (cachePath == null || cachePath.equals("")) cachePath = contex.getExternalFilesDir(null) + "/";
        if (picName == null || picName.equals("")) picName = "anzhu_" + TimeUtils.getSystemTime() + ".jpeg";
        try {
            // URL-encoding turns a space into '+' and escapes characters such as '/', so "my
            // pic.jpeg" becomes "my+pic.jpeg" and the name stays one path segment.
            picName = URLEncoder.encode(picName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        File picFile = new File(cachePath + picName);

        try {
            // A missing file and its parent folders are created first. An existing file is
            // overwritten by the stream below.
            if (!picFile.exists()) {
                picFile.getParentFile().mkdirs();
                picFile.createNewFile();
            }
            FileOutputStream fOut = null;

            fOut = new FileOutputStream(picFile);
            // Quality 100 here, unlike saveImage.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            //插入系统媒体库，标题为去掉扩展名的文件名
            String fileName = picName;
            // Only the last extension is stripped, so "a.b.jpeg" gives the title "a.b"; a name
            // with no dot keeps its full text.
            int end = fileName.lastIndexOf(".");
            String setName = end != -1 ? fileName.substring(0, end) : fileName;
            // The image is registered under the title setName with a null description.
            MediaStore.Images.Media.insertImage(contex.getContentResolver(), picFile.getAbsolutePath(), setName, null);
            //通知刷新系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(picFile);
            intent.setData(uri);
            // The scan broadcast uses a file Uri that points at the saved file.
            contex.sendBroadcast(intent);

        } catch (IOException e) {
            // Resetting the flag before the early return keeps a failed write from blocking every
            // later save.
            isSave = true;
            return fpath;
        } catch (RuntimeException e) {
            // Runtime failures also reset the flag and are then rethrown to the caller.
            isSave = true;
            throw e;
        }
        // The returned path contains the encoded name, not the name the caller passed.
        fpath = cachePath + picName;
        isSave = true;
        return fpath;
    }

    /**
     * result receives null whenever the URL is invalid, the download fails or the data cannot be
     * decoded.
     */
    public interface urlToBitMapCallback {
        void result(Bitmap bitmap);
    }

    //异步下载得到的图片
    static Bitmap bitmap;

    //将url转换成bitmap 异步
    public static void urlToBitMap(final String url, final urlToBitMapCallback callback) {
        bitmap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This local shadows the static field, so the downloaded image is passed only to
                // the callback.
                Bitmap bitmap = null;
                URL url2 = null;
                try {
                    url2 = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // After a malformed URL, url2 stays null and the connection block is skipped,
                    // so the callback fires once.
                    callback.result(bitmap);
                }
                if (url2 != null) {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) url2.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        //解析得到图片
                        bitmap = BitmapFactory.decodeStream(is);
                        //关闭资源
                        is.close();
                        // decodeStream may return null, and the callback still runs with that
                        // null.
                        callback.result(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Gets null if the failure came before decoding, or the decoded bitmap if
                        // it came from closing the stream.
                        callback.result(bitmap);
                    }
                }
            }
        }).start();


    }

}
