/*
 * Builds QR code bitmaps and saves them to the gallery once storage permissions are granted.
 * CreateQrCodeDown saves at once, and CreateQrCodeDialog shows the code and saves when the button
 * is pressed. Both report through QrCodeCallback, but their integer codes mean different things.
 * The shared instance holds imgName and dialog in fields, so a name passed to one dialog call is
 * kept for later calls.
 */
package com.android.anzhu.Util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.anzhu.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class QrCodeUtil {

    public static final QrCodeUtil ourInstance = new QrCodeUtil();

    /**
     * Set once when the shared instance is created, so every dialog save uses this same default
     * name until a name is passed in.
     */
    String imgName = String.valueOf(System.currentTimeMillis());

    public interface QrCodeCallback {
        void result(int i);
    }

    Dialog dialog;

    /*
     * 生成二维码（直接保存到相册）
     * */
    public void CreateQrCodeDown(final Context mContext, final String url, final String imgNewName, final QrCodeCallback qrCodeCallback) {
        // Codes: 0 means saved, 1 means the save failed, 2 means permission was denied.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The QR image is 240 by 240 pixels.
                        Bitmap bitmap = ZXingUtils.createQRImage(url, 240, 240);
                        // imgNewName is passed as it is, whereas the dialog path adds ".png".
                        Boolean saveResult = ZXingUtils.saveImageToGallery(mContext, bitmap, imgNewName);
                        if (saveResult) {
                            ToastUtil.success("保存二维码成功");
                            qrCodeCallback.result(0);
                        } else {
                            ToastUtil.warning( "保存二维码失败");
                            qrCodeCallback.result(1);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.warning( "没有储存权限，请打开储存权限后再尝试");
                        qrCodeCallback.result(2);
                    }
                });
    }

    /*
     * 展示二维码(需要用户确认后保存)
     * */
    public void CreateQrCodeDialog(final Context context, final String url, final String btnText, String imgNewName, final QrCodeCallback qrCodeCallback) {
        // A null name keeps the name from the previous call, or the default name.
        if (imgNewName != null)
            imgName = imgNewName;
        dialog = LayoutDialogUtil.createDailog(context, R.layout.dialog_wechat_login, false);
        // Because the dialog can be cancelled, back or an outside tap reaches the cancel listener
        // below and reports code 2.
        dialog.setCancelable(true);

        ImageView image = dialog.findViewById(R.id.IdQrcodeAnZhu);
        Button btn = dialog.findViewById(R.id.IdSaveQrcodeAnZhu);
        btn.setText(btnText);

        // The bitmap is built once when the dialog is created and reused for every press of the
        // save button.
        final Bitmap bitmap = ZXingUtils.createQRImage(url, 240, 240);
        image.setImageBitmap(bitmap);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请权限
                Acp.getInstance(context)
                        .request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        // ".png" is added to the name, so "abc" is saved as
                                        // "abc.png".
                                        Boolean saveResult = ZXingUtils.saveImageToGallery(context, bitmap, imgName + ".png");
                                        // Success reports 1 and closes the dialog. A failure only
                                        // shows a toast and leaves the dialog open with no
                                        // callback, so the user can press again.
                                        if (saveResult) {
                                            qrCodeCallback.result(1);
                                            dialog.dismiss();
                                        } else {
                                            ToastUtil.warning( "保存失败");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        // Denial reports 3 and closes the dialog.
                                        ToastUtil.warning( "没有储存权限");
                                        qrCodeCallback.result(3);
                                        dialog.dismiss();
                                    }
                                });
            }
        });
        // dismiss() calls from code do not trigger this listener, so the success and denial paths
        // never also report 2.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // QrCodeUtil.this is needed because the parameter named dialog hides the field.
                QrCodeUtil.this.dialog.dismiss();
                qrCodeCallback.result(2);
            }
        });
    }
}
