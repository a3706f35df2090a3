package com.android.anzhu.dialog;

import android.content.Context;
import android.view.View;

import com.android.anzhu.R;

/**
 * Loading view for places that wait on content, such as a feed-ad container before the ad SDK
 * reports back. Each getViewStart call gives a new view, so several containers can hold one.
 */
public class LoadingDialog {
    private static final LoadingDialog ourInstance = new LoadingDialog();
    private Context mContext;

    public static LoadingDialog getInstance(Context context) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.mContext = context;
        return dialog;
    }

    /**
     * Inflates the loading layout; its spinner (R.id.loading) turns as soon as it is shown.
     */
    public View getViewStart() {
        return View.inflate(mContext, R.layout.dialog_loading, null);
    }
}
