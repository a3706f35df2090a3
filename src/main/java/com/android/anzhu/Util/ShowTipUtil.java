/*
 * Shows a confirmation dialog through one shared instance, keeping at most one such dialog in
 * mDailog. showSureTip dismisses any dialog still showing, builds a new one from dialog_sure_tip
 * and fills its title, text and optional image. It makes the dialog non-cancelable, so only the
 * sure button closes it, after the listener runs.
 */
package com.android.anzhu.Util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.R;
import com.bumptech.glide.Glide;

public class ShowTipUtil {
    private Dialog mDailog;
    private static final ShowTipUtil ourInstance = new ShowTipUtil();

    public static ShowTipUtil getInstance() {
        return ourInstance;
    }

    private ShowTipUtil() {
    }

    public void showSureTip(Context context, String title, String content, @DrawableRes int imgRes, final onSureClickListener onSureClickListener) {
        if (mDailog != null && mDailog.isShowing()) {
            mDailog.dismiss();
        }
        mDailog = LayoutDialogUtil.createSysDailog(context, R.layout.dialog_sure_tip);
        mDailog.setCancelable(false);
        ImageView imgView = mDailog.findViewById(R.id.IdImgAnZhu);
        TextView sureTextView = mDailog.findViewById(R.id.IdTvSureAnZhu);
        TextView titleTextView = mDailog.findViewById(R.id.IdTvTitleAnZhu);
        TextView contentTextView = mDailog.findViewById(R.id.IdTvContentAnZhu);
        titleTextView.setText(title);
        contentTextView.setText(content);
        // Passing -1 as imgRes hides the image; any other value is loaded by Glide.
        if (imgRes == -1) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgRes).into(imgView);
        }
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss, so it must not be null and sees the dialog
                // still open.
                onSureClickListener.sure();
                mDailog.dismiss();
            }
        });
    }

    public interface onSureClickListener {
        void sure();
    }
}
