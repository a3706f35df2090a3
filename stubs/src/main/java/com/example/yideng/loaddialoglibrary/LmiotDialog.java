// Replacement for the maker's loaddialoglibrary LmiotDialog (not served by any registry): one shared
// loading dialog (spinner plus optional message) shown and hidden through static calls.
package com.example.yideng.loaddialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LmiotDialog extends Dialog {

    private static final String TAG = "LmiotDialog";

    private static LmiotDialog sDialog;

    private final TextView mTextView;

    public LmiotDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(0, padding / 2, 0, 0);
        mTextView.setVisibility(View.GONE);
        layout.addView(mTextView);
        setContentView(layout);
    }

    public void setText(String text) {
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void show(Context context) {
        show(context, null);
    }

    /**
     * Replaces any dialog already showing. A context that cannot hold a window (not an Activity)
     * shows nothing.
     */
    public static void show(final Context context, final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissCurrent();
                if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return;
                }
                LmiotDialog dialog = new LmiotDialog(context);
                dialog.setText(text);
                try {
                    dialog.show();
                    sDialog = dialog;
                } catch (WindowManager.BadTokenException e) {
                    Log.w(TAG, "cannot show loading dialog: " + e.getMessage());
                }
            }
        });
    }

    public static void hidden() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissCurrent();
            }
        });
    }

    private static void dismissCurrent() {
        LmiotDialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window's activity is already gone.
                Log.w(TAG, "loading dialog already detached");
            }
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
