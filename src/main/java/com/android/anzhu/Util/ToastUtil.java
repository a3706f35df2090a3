package com.android.anzhu.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.MyToastBean;

/**
 * Toasts for the whole app. The static methods may be called from any thread: off the main
 * thread the toast is posted to a main-looper Handler. A new toast cancels the one still showing,
 * so bursts of messages do not queue up. Errors and warnings stay up longer.
 */
public class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast lastToast;

    public static ToastUtil getInstance() {
        return instance;
    }

    public static void success(String msg) {
        show(MyApp.getContext(), MyToastBean.TyEum.SUCCESS, msg);
    }

    public static void info(String msg) {
        show(MyApp.getContext(), MyToastBean.TyEum.INFO, msg);
    }

    public static void warning(String msg) {
        show(MyApp.getContext(), MyToastBean.TyEum.WARNING, msg);
    }

    public static void err(String msg) {
        show(MyApp.getContext(), MyToastBean.TyEum.ERR, msg);
    }

    /**
     * Shows a toast posted as a MyToastBean on the EventBus. A null type counts as INFO.
     */
    public void onMessageEventBing(MyToastBean bean, Context context) {
        if (bean != null) {
            show(context, bean.getTyEum(), bean.getValue());
        }
    }

    /**
     * Shows msg in a small popup just below anchor inside the open dialog, where a system toast
     * could be hidden behind it. It closes itself after 2.5 s. Without a showing dialog or an
     * attached anchor a normal info toast is shown instead.
     */
    public void customToast(Context context, String msg, Dialog dialog, View anchor) {
        if (dialog == null || !dialog.isShowing() || anchor == null || anchor.getWindowToken() == null) {
            show(context, MyToastBean.TyEum.INFO, msg);
            return;
        }
        Context ctx = anchor.getContext();
        float density = ctx.getResources().getDisplayMetrics().density;
        TextView text = new TextView(ctx);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setTextSize(13);
        int pad = (int) (10 * density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(6 * density);
        text.setBackground(bg);

        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        mainHandler.postDelayed(() -> {
            try {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (Exception e) {
                // The dialog may already be gone together with the popup's window.
            }
        }, 2500);
    }

    private static void show(final Context context, final MyToastBean.TyEum type, final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> show(context, type, msg));
            return;
        }
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        int duration = (type == MyToastBean.TyEum.ERR || type == MyToastBean.TyEum.WARNING)
                ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        lastToast.show();
    }
}
