/*
 * Shows a bottom menu of image sources (region screenshot, gallery, camera) and reports one chosen
 * image to an ImageResultListener as a file path, or as a message on failure. The three public
 * entry points set static flags and then call getImageOption. Those flags are read twice: when the
 * menu is built, and again when activity results come back. So a later entry call changes how an
 * earlier, still-open flow finishes. Gallery and camera results go through a chain of
 * activity-result listeners on the top BaseActivity, with optional UCrop cropping. getPathFromUri
 * and queryAbsolutePath turn document, content or file Uris into filesystem paths through the
 * MediaStore DATA column.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.BaseActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.R;
import com.android.anzhu.inteface.OnActivityResultListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectUtil {
    /**
     * Used as the log tag; nested result callbacks log under this value with "_subcall" appended.
     */
    public static String TAG="ImageSelectUtil";

    /**
     * Receives the outcome of one menu flow; on failure the string is a message, an action name,
     * or empty when the menu is dismissed or the region capture fails.
     */
    public interface ImageResultListener {

        /**
         * 结果
         * @param isSuccess 是否成功
         * @param path path或者msg
         */
        void onResult(boolean isSuccess, String path);
    }


    /**
     * 不要区域截图，不剪裁
     */
    public static void getImageNoScreenShot(ImageResultListener listener) {
        // The flags are static, so they must be set before getImageOption posts its work; the
        // result listeners read hasCorp later, when the result arrives, not now.
        hasScreenShot = false;
        hasCorp = false;
        hasLocalSelect = true;
        getImageOption(listener);
    }

    /**
     * 不要相册和拍照，只保留区域截图
     */
    public static void getImageNoLocal(ImageResultListener listener) {
        // Only the region screenshot entry is offered here, so hasCorp has no effect on the
        // visible choices.
        hasScreenShot = true;
        hasLocalSelect = false;
        hasCorp = false;
        getImageOption(listener);


    }


    /**
     * Offers all three sources, and gallery or camera results are cropped before being reported.
     */
    public static void getImage(ImageResultListener listener) {
        hasScreenShot = true;
        hasLocalSelect = true;
        hasCorp = true;
        getImageOption(listener);
    }

    /**
     * When true, the menu includes the "区域截图" entry.
     */
    private static boolean hasScreenShot = true;

    /**
     * When true, the menu includes both the gallery entry and the camera entry.
     */
    private static boolean hasLocalSelect = true;


    /**
     * When true, gallery and camera results pass through UCrop with a 1:1 ratio and at most
     * 200x200; when false, gallery returns the resolved path and camera returns a compressed copy.
     */
    private static boolean hasCorp = true;

    private static void getImageOption(ImageResultListener imageResultListener) {
        // The menu is built and shown on the main looper, so entry points may be called from any
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Entries are added in display order, so a clicked position indexes straight into this
            // list; dispatch below then uses the entry name, not the index.
            ArrayList<EditPopUpUtil.MenuBean> arrayList = new ArrayList<>();
            if (hasScreenShot)
                arrayList.add(new EditPopUpUtil.MenuBean(R.drawable.icon_shortcut, "区域截图", null));
            if (hasLocalSelect) {
                arrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
                arrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
            }
            EditPopUpUtil.getInstance().buttomMenuDialog(MyApp.getContext(), 8, arrayList, new EditPopUpUtil.OnMenuClickListener() {
                @Override
                public void click(int position) {
                    // Position -1 is treated as the menu closing without a choice and reports
                    // false with an empty string.
                    if (position == -1) {
                        imageResultListener.onResult(false, "");
                        return;
                    }
                    // Results are routed through the last activity in MyApp's activityList, which
                    // must be a BaseActivity for this cast to succeed.
                    BaseActivity baseActivity = (BaseActivity) MyApp.getInstance().activityList.get(MyApp.getInstance().activityList.size() - 1);

                    switch (arrayList.get(position).getName()) {
                        case "选择相册":
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // BaseActivity holds one result listener at a time; each step installs
                            // its listener before launching the next activity, and each listener
                            // checks its own request code.
                            baseActivity.setActivityResultListener(new OnActivityResultListener() {

                                @Override
                                public void onResult(int requestCode, int resultCode, Intent data) {
                                    // Only RESULT_OK for RequestDCIMCode continues; any other code
                                    // or result reports "用户取消选择".
                                    if (MultipleIfBean.RequestDCIMCode == requestCode && Activity.RESULT_OK == resultCode) {
                                        try {
                                            Uri local_url = data.getData();

                                            LogUtil.d(TAG, "onResult: " + local_url.toString() + ",,,," + local_url.getEncodedPath() + "......"
                                                    + local_url.getPath() + " --------" + local_url.getQuery());
                                            // Without cropping, the picked Uri is resolved to a
                                            // path; that path may be null or empty when
                                            // getPathFromUri cannot resolve it.
                                            if (!hasCorp) {
                                                String pathFromUri = getPathFromUri(MyApp.getContext(), local_url);
                                                imageResultListener.onResult(true, pathFromUri);
                                                return;
                                            }
                                            // The crop output file is created first in the app's
                                            // private files directory, named by the current time
                                            // in milliseconds, so the FileProvider Uri points at
                                            // an existing file.
                                            File file_wait = new File(MyApp.getContext().getFilesDir(), System.currentTimeMillis() + ".png");
                                            if (!file_wait.exists()) {
                                                new File(file_wait.getParent()).mkdirs();
                                                file_wait.createNewFile();
                                            }
                                            // This Uri is the one granted below; UCrop receives
                                            // its own Uri for the same file from a second call.
                                            Uri local_url_wait = AddPlugInActivity.getUriFromFileProvider(file_wait);
                                            //剪裁
                                            Intent intent_wait = UCrop.of(local_url, AddPlugInActivity.getUriFromFileProvider(file_wait)).withAspectRatio(1, 1)
                                                    .withMaxResultSize(200, 200).getIntent(baseActivity);

                                            // Read and write access to the output Uri is granted
                                            // to every package that can handle the crop intent, so
                                            // the crop activity can write into it.
                                            List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent_wait, PackageManager.MATCH_DEFAULT_ONLY);
                                            for (ResolveInfo resolveInfo : resInfoList) {
                                                String packageName = resolveInfo.activityInfo.packageName;
                                                baseActivity.grantUriPermission(packageName, local_url_wait, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            }

                                            // This replaces the gallery listener, so the crop
                                            // result, not a second gallery result, ends this flow.
                                            baseActivity.setActivityResultListener(new OnActivityResultListener() {

                                                @Override
                                                public void onResult(int requestCode, int resultCode, Intent data) {
                                                    LogUtil.d(TAG + "_subcall", "onResult: " + requestCode + "," + resultCode + "," + data);
                                                    if (MultipleIfBean.RequestCorp == requestCode && Activity.RESULT_OK == resultCode) {
                                                        // On success the reported path is the cropped output
                                                        // file, not the picked image.
                                                        imageResultListener.onResult(true, file_wait.getPath());
                                                    } else
                                                        imageResultListener.onResult(false, "android.intent.action.ACTION_PICK");
                                                }
                                            });
                                            baseActivity.startActivityForResult(intent_wait, MultipleIfBean.RequestCorp);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            imageResultListener.onResult(false, e.getLocalizedMessage());
                                        }
                                    } else
                                        imageResultListener.onResult(false, "用户取消选择");
                                }
                            });
                            // RequestDCIMCode is the code the gallery listener checks above.
                            baseActivity.startActivityForResult(intent, MultipleIfBean.RequestDCIMCode);
                            break;
                        case "前往拍照":
                            // The camera permission is requested through Acp before any file is
                            // created; a denial shows a toast and reports failure.
                            Acp.getInstance(baseActivity).request(new AcpOptions.Builder().setPermissions(
                                    Manifest.permission.CAMERA).build(), new AcpListener() {//申请相机权限
                                        @Override
                                        public void onGranted() {
                                            try {
                                                // The camera writes into this private file through
                                                // EXTRA_OUTPUT; with cropping, the same file is both
                                                // the crop input and the crop output.
                                                File image = new File(MyApp.getContext().getFilesDir(), System.currentTimeMillis() + ".png");
                                                if (!image.exists()) {
                                                    new File(image.getParent()).mkdirs();
                                                    image.createNewFile();
                                                }
                                                Uri local_url = AddPlugInActivity.getUriFromFileProvider(image);
                                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, local_url);
                                                baseActivity.setActivityResultListener(new OnActivityResultListener() {

                                                    @Override
                                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                                        LogUtil.d(TAG + "_subcall", "onResult: " + requestCode + "," + resultCode + "," + data + " - local_url = " + local_url + ", file path = " + image.getPath());
                                                        // Only RESULT_OK for RequestCameraCode continues;
                                                        // anything else reports "用户取消拍摄".
                                                        if (MultipleIfBean.RequestCameraCode == requestCode && Activity.RESULT_OK == resultCode) {
                                                            if (!hasCorp) {
                                                                // Without cropping, the capture is compressed with
                                                                // the bounds 1080 and 2232; an empty result falls
                                                                // back to the raw capture path.
                                                                String targetPath = ImgUtil.compressImageFile(MyApp.getContext(), image.getPath(), 1080, 2232);
                                                                imageResultListener.onResult(true, "".equals(targetPath) ? image.getPath() : targetPath);
                                                                return;
                                                            }
                                                            // UCrop reads the capture through a file Uri and
                                                            // writes over the same file through the FileProvider
                                                            // Uri, which is why success reports image.getPath().
                                                            Intent intent_wait = UCrop.of(Uri.fromFile(image), local_url).withAspectRatio(1, 1).withMaxResultSize(200, 200).getIntent(baseActivity);

                                                            List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent_wait, PackageManager.MATCH_DEFAULT_ONLY);
                                                            for (ResolveInfo resolveInfo : resInfoList) {
                                                                String packageName = resolveInfo.activityInfo.packageName;
                                                                baseActivity.grantUriPermission(packageName, local_url, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                            }

                                                            baseActivity.setActivityResultListener(new OnActivityResultListener() {

                                                                @Override
                                                                public void onResult(int requestCode, int resultCode, Intent data) {
                                                                    LogUtil.d(TAG + "_subcall", "onResult: " + requestCode + "," + resultCode + "," + data);
                                                                    if (MultipleIfBean.RequestCorp == requestCode && Activity.RESULT_OK == resultCode) {
                                                                        imageResultListener.onResult(true, image.getPath());
                                                                    } else
                                                                        imageResultListener.onResult(false, MediaStore.ACTION_IMAGE_CAPTURE);
                                                                }
                                                            });
                                                            baseActivity.startActivityForResult(intent_wait, MultipleIfBean.RequestCorp);
                                                        } else imageResultListener.onResult(false, "用户取消拍摄");
                                                    }
                                                });
                                                // RequestCameraCode is the code the camera listener
                                                // checks above.
                                                baseActivity.startActivityForResult(intent, MultipleIfBean.RequestCameraCode);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                imageResultListener.onResult(false, e.getLocalizedMessage());
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            ToastUtil.warning("您未开启拍摄权限...");
                                            imageResultListener.onResult(false, "您未开启拍摄权限...");
                                        }
                                    }
                                );

                            break;
                        case "区域截图":
                            // A floating panel is started; clicking it captures a region through
                            // LoopUtils and passes that path through, while a failure reports an
                            // empty string.
                            GetInfoFloatUtil.startGetInfo("区域截图", new GetInfoFloatUtil.OnClickListener() {
                                @Override
                                public void onClick() {
                                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                                        @Override
                                        public void result(boolean isSuccess, String path) {
                                            if (isSuccess)
                                                imageResultListener.onResult(true, path);
                                            else
                                                imageResultListener.onResult(false, "");
                                        }
                                    });
                                }

                                @Override
                                public void onBackClick() {
                                    // Leaving the panel by back reports a cancel message rather
                                    // than an empty string.
                                    imageResultListener.onResult(false, "用户取消截图");
                                }
                            });
                            break;
                    }
                }
            }, true, true);
        });
    }


    /**
     * 根据uri获取文件路径
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {
        // The result depends on the Uri kind: null input returns null; document and content Uris
        // are resolved by authority or by query; file Uris use their path; any other case returns
        // "" or whatever the query returns, which can be null.
        String path;
        if (uri == null) {
            return null;
        }
        // For document Uris an unmatched authority leaves path as "" and returns it.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            path = "";
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                //ExternalStorageProvider
                String doc_id = DocumentsContract.getDocumentId(uri);
                // Ids look like "primary:DCIM/a.jpg". A "primary" volume maps to the external
                // storage directory plus "/DCIM/a.jpg"; any other volume id, such as
                // "1234-5678:Pictures/b.png", maps to "/storage/1234-5678/Pictures/b.png".
                String[] split = doc_id.split(":");
                String type = split[0];
                if ("primary".equals(type)) {
                    //手机
                    LogUtil.d(TAG, "getPathFromUri: 1");
                    path = Environment.getExternalStorageDirectory().getAbsolutePath().concat("/").concat(split[1]);
                } else {
                    //sd card
                    LogUtil.d(TAG, "getPathFromUri: 2");
                    path = "/storage/".concat(type).concat("/").concat(split[1]);
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                //DownloadsProvider
                String doc_id = DocumentsContract.getDocumentId(uri);
                // Ids prefixed "raw:" already carry the path, so "raw:/sdcard/Download/a.png"
                // returns "/sdcard/Download/a.png" directly.
                if (doc_id.startsWith("raw:")) {
                    return doc_id.replaceFirst("raw:", "");
                }
                // Other download ids must be numeric for Long.parseLong; the id is appended to the
                // public downloads Uri, and that row's DATA column is read.
                Uri download = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(doc_id));
                LogUtil.d(TAG, "getPathFromUri: 3");
                path = queryAbsolutePath(context, download);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                //MediaProvider
                String doc_id = DocumentsContract.getDocumentId(uri);
                // Ids like "image:42" select the matching external MediaStore table and row 42;
                // types other than image, video or audio return "".
                String[] split = doc_id.split(":");
                String type = split[0];
                Uri mediaUri = null;
                if ("image".equals(type)) {
                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return "";
                }
                mediaUri = ContentUris.withAppendedId(mediaUri, Long.parseLong(split[1]));
                path = queryAbsolutePath(context, mediaUri);
            }
        } else {
            // Non-document Uris use the scheme: content Uris are queried for DATA, file Uris use
            // their path, and any other scheme returns "".
            String scheme = uri.getScheme();
            path = "";

            if ("content".equals(scheme)) {
                path = queryAbsolutePath(context, uri);
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
            }
            LogUtil.d(TAG, "getPathFromUri: 5");
        }

        return path;
    }

    public static String queryAbsolutePath(final Context context, final Uri uri) {
        // Only the DATA column is requested; the first row's value is returned, and null is
        // returned when the cursor is null, has no rows, or the query throws.
        String[] projection = {MediaStore.MediaColumns.DATA};
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released on both the normal path and the
            // exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
