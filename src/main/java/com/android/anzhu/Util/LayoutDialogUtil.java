package com.android.anzhu.Util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

/**
 * Dialog helpers shared by the whole app: plain, overlay and bottom dialogs built from a layout,
 * and the two-button confirmation dialog. The confirmation dialog last shown by showSureDialog is
 * kept as the current dialog; getDialog, closeDialog, setDialogOutClickDismiss, setThreeButton and
 * showSureDialogAddClick act on it.
 */
public class LayoutDialogUtil {
    private static final String TAG = "LayoutDialogUtil";

    /**
     * The confirmation dialog last shown by showSureDialog.
     */
    private static Dialog sureDialog;

    public interface OnResultClickListener {
        /**
         * @param isOk true for the right button, false for the left one
         */
        void result(boolean isOk);
    }

    /** The centred dialog of LayoutFriendDialogUtil. */
    public static Dialog createDailog(Context mContext, @LayoutRes int IdResource, Boolean IsNoBg) {
        return LayoutFriendDialogUtil.createDailog(mContext, IdResource, IsNoBg);
    }

    /** The overlay dialog of LayoutFriendDialogUtil, for callers outside an activity. */
    public static Dialog createSysDailog(Context mContext, @LayoutRes int IdResource) {
        return LayoutFriendDialogUtil.createSysDailog(mContext, IdResource);
    }

    /**
     * Bottom dialog using ActionSheetDialogStyle. Any open keyboard is hidden first. With
     * createSys set and no overlay permission, it opens the settings and returns null.
     */
    public static Dialog createBottomDailog(Context mContext, @LayoutRes int IdResource, boolean createSys) {
        Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        LayoutFriendDialogUtil.closeSoft(mContext);
        if (createSys && !PermissionCheckUtil.checkOp(mContext)) {
            PluginNormal.getInstance().gotoFloatPermissionSetting(mContext);
            return null;
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(IdResource);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            if (createSys) {
                setOverlayType(window);
            }
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Confirmation dialog with a title, a message and two buttons. Either button closes it and
     * reports to the listener: the right button true, the left one false. It becomes the current
     * dialog.
     *
     * @param isCancelable  whether the back key closes the dialog (without a result)
     * @param isCenter      message centred (true) or left-aligned (false)
     * @param isSys         shown as an overlay window, for callers without an activity
     */
    public static void showSureDialog(Context context, String title, String msg, boolean isCancelable, boolean isCenter,
                                      String leftText, String rightText, OnResultClickListener listener, boolean isSys) {
        closeDialog();
        sureDialog = buildSureDialog(context, title, msg, isCancelable, isCenter, leftText, rightText, listener, isSys);
    }

    /**
     * Adds a text row under the message of the current dialog. When clickTitle or clickMsg is
     * set, tapping the row opens a dialog with them.
     *
     * @param isCancelable whether the back key closes the opened dialog
     * @param isCenter     row and opened message centred (true) or left-aligned (false)
     * @param textSize     row text size in sp
     */
    public static void showSureDialogAddClick(Context context, String text, String clickTitle, String clickMsg,
                                              boolean isCancelable, boolean isCenter, int textSize) {
        if (sureDialog == null) {
            LogUtil.d(TAG, "showSureDialogAddClick: no dialog");
            return;
        }
        LinearLayout box = sureDialog.findViewById(R.id.IdAddClickBoxAnZhu);
        box.setVisibility(View.VISIBLE);
        TextView row = new TextView(sureDialog.getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        row.setGravity(isCenter ? Gravity.CENTER : Gravity.START);
        row.setPadding(0, DpUtil.dp2px(3), 0, DpUtil.dp2px(3));
        if (!TextUtils.isEmpty(clickTitle) || !TextUtils.isEmpty(clickMsg)) {
            row.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            row.setOnClickListener(v -> buildSureDialog(context, clickTitle, clickMsg, isCancelable, isCenter,
                    "", "知道了", null, !(context instanceof Activity)));
        }
        box.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Asks for the storage permission: on confirm it is requested, and when it stays denied the
     * app's settings page is opened from activity. The listener gets true once it is granted.
     */
    public static void showSDSureDialog(Context context, Activity activity, OnResultClickListener listener, boolean isSys) {
        showSureDialog(context, "存储权限", "读写插件、备份和图片需要存储权限，是否现在开启？", true, true,
                "取消", "去开启", isOk -> {
                    if (!isOk) {
                        listener.result(false);
                        return;
                    }
                    Acp.getInstance(context).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            ToastUtil.success("存储权限已开启");
                            listener.result(true);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.warning("请在应用权限中允许存储权限");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                            listener.result(false);
                        }
                    });
                }, isSys);
    }

    public static Dialog getDialog() {
        return sureDialog;
    }

    /**
     * Closes the current dialog, if it is showing.
     */
    public static void closeDialog() {
        if (sureDialog != null && sureDialog.isShowing()) {
            try {
                sureDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whether a tap outside closes the current dialog (off by default).
     */
    public static void setDialogOutClickDismiss(boolean isDismiss) {
        if (sureDialog != null) {
            sureDialog.setCanceledOnTouchOutside(isDismiss);
        }
    }

    /**
     * Shows or hides a third button between the two of the current dialog. Its listener does all
     * the work; the dialog stays open unless the listener closes it.
     */
    public static void setThreeButton(boolean isShow, String text, int color, View.OnClickListener onClickListener) {
        if (sureDialog == null) {
            return;
        }
        TextView three = sureDialog.findViewById(R.id.IdTvThreeAnZhu);
        three.setVisibility(isShow ? View.VISIBLE : View.GONE);
        sureDialog.findViewById(R.id.IdThreeLineAnZhu).setVisibility(isShow ? View.VISIBLE : View.GONE);
        three.setText(text);
        three.setTextColor(color);
        three.setOnClickListener(onClickListener);
    }

    /**
     * Builds and shows the confirmation layout. An empty leftText hides the left button.
     */
    private static Dialog buildSureDialog(Context context, String title, String msg, boolean isCancelable, boolean isCenter,
                                          String leftText, String rightText, OnResultClickListener listener, boolean isSys) {
        Dialog dialog = isSys ? createSysDailog(context, R.layout.dialog_layout_sure)
                : createDailog(context, R.layout.dialog_layout_sure, true);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = dialog.findViewById(R.id.IdTvTitleAnZhu);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView tvContent = dialog.findViewById(R.id.IdTvContentAnZhu);
        tvContent.setText(msg);
        tvContent.setGravity(isCenter ? Gravity.CENTER : Gravity.START);
        tvContent.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        TextView tvLeft = dialog.findViewById(R.id.IdTvCancelAnZhu);
        TextView tvRight = dialog.findViewById(R.id.IdTvSureAnZhu);
        if (TextUtils.isEmpty(leftText)) {
            tvLeft.setVisibility(View.GONE);
            dialog.findViewById(R.id.IdLeftLineAnZhu).setVisibility(View.GONE);
        } else {
            tvLeft.setText(leftText);
        }
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.result(false);
            }
        });
        tvRight.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.result(true);
            }
        });
        return dialog;
    }

    private static void setOverlayType(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }
}
