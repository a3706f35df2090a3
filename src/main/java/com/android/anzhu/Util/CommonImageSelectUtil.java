/*
 * Lets the user get an image in one of three ways (a region screenshot, a gallery pick or a camera
 * shot) and reports the outcome through ImageResultListener as a success flag plus either a file
 * path or a failure text. getImage posts a bottom menu to the main thread, and the click handler
 * drives the chosen flow through the newest activity in MyApp's list, using its
 * startActivityForResult and setActivityResultListener. The gallery and camera flows chain two
 * launches: first the source picker, then a 1:1 UCrop crop capped at 200x200 into a fresh PNG
 * under the app's files directory. Each step sets its listener before it launches. The screenshot
 * flow hands off to GetInfoFloatUtil and LoopUtils instead.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.Activity.BaseActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.R;
import com.android.anzhu.inteface.OnActivityResultListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper: all the per-request state (the target file, its URI, the caller's listener)
 * lives in the lambda and anonymous classes built for each getImage call.
 */
public class CommonImageSelectUtil {
    public static String TAG = "CommonImageSelectUtil";
    /**
     * Callback for the final outcome of a getImage request. When isSucc is true, result is a local
     * file path. When it is false, result is a cancel text, an exception message, an intent action
     * name or an empty string, depending on which step stopped.
     */
    public interface ImageResultListener{
        void onResult(boolean isSucc, String result);
    }
    /**
     * 从相机或者相册获取图片
     *  需要activity的结果返回
     */
    public static void getImage(ImageResultListener imageResultListener){
        DetailBean detailBean1 = new DetailBean();
        // The dialog is built inside a post to the main looper, so getImage can be called from any
        // thread; the menu only appears once the main thread runs this task.
        new Handler(Looper.getMainLooper()).post(() -> {

            // The switch below treats positions 0, 1 and 2 as the entries in the order they are
            // added here: screenshot, gallery, camera.
            ArrayList<EditPopUpUtil.MenuBean> menuBeans = new ArrayList<>();
            menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.icon_shortcut, "区域截图", null));
            menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
            menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));

            EditPopUpUtil.getInstance().buttomMenuDialog(MyApp.getContext(),
                    8, menuBeans, new EditPopUpUtil.OnMenuClickListener() {
                        @Override
                        public void click(int position) {
                            // The last entry of MyApp's activity list is used as the host for
                            // every launch and result. An empty list makes get(-1) throw, and a
                            // host that is not a BaseActivity fails the cast.
                            BaseActivity baseActivity = (BaseActivity) MyApp.getInstance().activityList.get(MyApp.getInstance().activityList.size() - 1);

                            switch (position) {
                                case 1:
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

                                    intent.setType("image/*");

                                    // The pick listener must be set before the
                                    // startActivityForResult call at the end of this case, so it
                                    // is already in place when the picker returns.
                                    baseActivity.setActivityResultListener(new OnActivityResultListener() {
                                        @Override
                                        public void onResult(int requestCode, int resultCode, Intent data) {
                                           // Only a RESULT_OK carrying the gallery request code
                                           // continues to cropping. Any other code or result goes
                                           // straight to the cancel branch, and the crop is never
                                           // launched.
                                           if(requestCode == MultipleIfBean.RequestDCIMCode  && resultCode == Activity.RESULT_OK){
                                               try {
                                                   // If the picker returns no Intent, data is null and
                                                   // getData throws a NullPointerException, which the
                                                   // catch below reports as a failure.
                                                   Uri sourceUri = data.getData();

                                                   // The crop output goes to a new file named by the
                                                   // current millisecond, so picks made in different
                                                   // milliseconds never overwrite each other's results.
                                                   File file = new File(MyApp.getContext().getFilesDir(), System.currentTimeMillis() + ".png");

                                                   // mkdirs on the files directory's path and
                                                   // createNewFile make sure the target exists before a
                                                   // FileProvider URI is made for it and the crop
                                                   // activity writes into it.
                                                   if (!file.exists()) {
                                                       //在指定的文件夹中创建文件
                                                       File file1 = new File(file.getParent());
                                                       file1.mkdirs();
                                                       file.createNewFile();
                                                   }

                                                   Uri destinationUri = AddPlugInActivity.getUriFromFileProvider(file);

                                                   // 请求隐式意图界面，去把要进行裁剪的图片复制到你的界面，并且传递给你裁剪之后的地址
                                                   Intent intent = UCrop.of(
                                                                   // 源文件
                                                                   sourceUri
                                                                   // 目标地址
                                                                   , AddPlugInActivity.getUriFromFileProvider(file))
                                                           // 裁剪图片的比例。 1比1等
                                                           .withAspectRatio(1, 1)
                                                           // 设置最大的裁剪尺寸
                                                           .withMaxResultSize(200, 200)
                                                           .getIntent(baseActivity);

                                                   // The destination is a FileProvider content URI, so
                                                   // every activity that resolves the crop intent is
                                                   // granted read and write access to it. Without this,
                                                   // the crop screen could not write the result into
                                                   // the app's private file.
                                                   List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                                                   for (ResolveInfo resolveInfo : resInfoList) {
                                                       String packageName = resolveInfo.activityInfo.packageName;
                                                       baseActivity.grantUriPermission(packageName, destinationUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                   }
                                                   // This replaces the pick listener with the crop
                                                   // listener before the crop is launched, so the crop
                                                   // result goes to this handler and not the pick
                                                   // handler above.
                                                   baseActivity.setActivityResultListener(new OnActivityResultListener() {
                                                       @Override
                                                       public void onResult(int requestCode, int resultCode, Intent data) {
                                                           Log.d(TAG+"_subcall", "onResult: "+ requestCode + "," + resultCode + "," + data);

                                                           if (requestCode == MultipleIfBean.RequestCorp && resultCode == Activity.RESULT_OK) {
                                                               // On success the caller gets the path of the cropped
                                                               // file, not the gallery URI.
                                                               imageResultListener.onResult(true, file.getPath());
                                                           }else {
                                                               // A failed or cancelled crop reports the
                                                               // ACTION_GET_CONTENT action string rather than a
                                                               // message, which tells the caller that the gallery
                                                               // path stopped at the crop step.
                                                               imageResultListener.onResult(false, Intent.ACTION_GET_CONTENT);
                                                           }


                                                       }
                                                   });
                                                   baseActivity.startActivityForResult(intent, MultipleIfBean.RequestCorp);

                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                                   // Any exception in preparing the file, the URI or
                                                   // the crop launch ends the request as a failure
                                                   // carrying the exception's message.
                                                   imageResultListener.onResult(false, e.getLocalizedMessage());
                                               }
                                           }else {
                                               imageResultListener.onResult(false, "用户取消选择");
                                           }

                                        }
                                    });

                                    // Starts the picker. The rest of the gallery flow runs only in
                                    // the listener set above.
                                    baseActivity.startActivityForResult(intent, MultipleIfBean.RequestDCIMCode);
                            break;
                        case 2:
                            // Camera flow: the capture starts only after the CAMERA permission is
                            // granted through Acp; a denial goes to onDenied and nothing is
                            // launched.
                            Acp.getInstance(baseActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                                    new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            // 拍摄相片
                                            try {
                                                // The captured photo is written to a new
                                                // timestamp-named PNG, created ahead of time so the
                                                // camera app has a concrete file behind the URI.
                                                File file = new File(MyApp.getContext().getFilesDir(), System.currentTimeMillis() + ".png");

                                                if (!file.exists()) {
                                                    //在指定的文件夹中创建文件
                                                    File file1 = new File(file.getParent());
                                                    file1.mkdirs();
                                                    file.createNewFile();
                                                }
                                                Uri photoUri = AddPlugInActivity.getUriFromFileProvider(file);
                                                Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                // EXTRA_OUTPUT makes the camera write the full image
                                                // into photoUri rather than returning a thumbnail in
                                                // the result Intent.
                                                in.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                                                // Set before the capture launch at the end of this
                                                // block so the camera result reaches this handler.
                                                baseActivity.setActivityResultListener(new OnActivityResultListener() {
                                                    @Override
                                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                                        Log.d(TAG+"_subcall", "onResult: "+ requestCode + "," + resultCode + "," + data);
                                                        if (requestCode == MultipleIfBean.RequestCameraCode && resultCode == Activity.RESULT_OK) {
                                                            // The crop reads the captured file through a plain
                                                            // file URI and writes back to photoUri, the same
                                                            // file. The path finally reported is therefore the
                                                            // captured photo overwritten by its 1:1, at most
                                                            // 200x200 crop.
                                                            Uri sourceUri = Uri.fromFile(file);

                                                            // 请求隐式意图界面，去把要进行裁剪的图片复制到你的界面，并且传递给你裁剪之后的地址
                                                            Intent intent = UCrop.of(
                                                                            // 源文件
                                                                            sourceUri
                                                                            // 目标地址
                                                                            , photoUri)
                                                                    // 裁剪图片的比例。 1比1等
                                                                    .withAspectRatio(1, 1)
                                                                    // 设置最大的裁剪尺寸
                                                                    .withMaxResultSize(200, 200)
                                                                    .getIntent(baseActivity);

                                                            // Grants the crop activity read and write access to
                                                            // photoUri for the same reason as in the gallery
                                                            // flow, since it now writes into that URI.
                                                            List<ResolveInfo> resInfoList = MyApp.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                                                            for (ResolveInfo resolveInfo : resInfoList) {
                                                                String packageName = resolveInfo.activityInfo.packageName;
                                                                baseActivity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                            }
                                                            // This replaces the camera listener with the crop
                                                            // listener just before the crop starts, the same
                                                            // order the gallery flow uses.
                                                            baseActivity.setActivityResultListener(new OnActivityResultListener() {
                                                                @Override
                                                                public void onResult(int requestCode, int resultCode, Intent data) {
                                                                    Log.d(TAG+"_subcall", "onResult: "+ requestCode + "," + resultCode + "," + data);
                                                                    if (requestCode == MultipleIfBean.RequestCorp && resultCode == Activity.RESULT_OK) {
                                                                        imageResultListener.onResult(true, file.getPath());
                                                                    }else {
                                                                        // A failed or cancelled crop reports the
                                                                        // ACTION_IMAGE_CAPTURE action string, which tells
                                                                        // the caller that the camera path stopped at the
                                                                        // crop step.
                                                                        imageResultListener.onResult(false, MediaStore.ACTION_IMAGE_CAPTURE);
                                                                    }


                                                                }
                                                            });
                                                            baseActivity.startActivityForResult(intent, MultipleIfBean.RequestCorp);
                                                        } else {

                                                            // A cancelled or failed capture ends the request
                                                            // here, and no crop is attempted.
                                                            imageResultListener.onResult(false, "用户取消拍摄");
                                                        }
                                                    }
                                                });
                                                baseActivity.startActivityForResult(in, MultipleIfBean.RequestCameraCode);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                imageResultListener.onResult(false,  e.getLocalizedMessage());
                                            }

                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            // A denied permission both shows a warning toast and
                                            // reports failure, so the caller's listener is still
                                            // called when no camera launch happens.
                                            ToastUtil.warning("缺少必要权限");
                                            imageResultListener.onResult(false,  "缺少必要权限");
                                        }
                                    });

                            break;
                        case 0:
                            // Screenshot flow: startGetInfo receives a label and a click listener;
                            // its onClick starts the region capture and its onBackClick reports a
                            // cancel.
                            GetInfoFloatUtil.startGetInfo("区域截图", new GetInfoFloatUtil.OnClickListener() {
                                @Override
                                public void onClick() {
                                    // LoopUtils performs the rectangular cut and returns either a
                                    // path or a message in msgOrPath.
                                    LoopUtils.cutRectImg(new LoopUtils.OnCutListener() {
                                        @Override
                                        public void result(boolean isSucc, String msgOrPath) {
                                            if (isSucc == true) {
                                                imageResultListener.onResult(true, msgOrPath);
                                            } else {
                                                // On failure the message from LoopUtils is dropped
                                                // and an empty string is reported, unlike the other
                                                // branches, which pass a text.
                                                imageResultListener.onResult(false, "");
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void onBackClick() {
                                    // Backing out of the screenshot flow reports a cancel without
                                    // calling LoopUtils.
                                    imageResultListener.onResult(false, "用户取消截图");
                                }


                            });
                            break;
                        default:
                            break;
                    }
                }
            }, true, true);

        });

    }

}
