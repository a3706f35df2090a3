package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.Bean.ViewBean;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;

/**
 * Receives the view picked on screen and writes its details into the view bean of the get-words
 * dialog.
 */
class EditDialogUtil$118$1 implements NoteInfoViewSDK.OnChoseViewListener {
    final EditDialogUtil$118 this$1;

    EditDialogUtil$118$1(EditDialogUtil$118 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void result(ViewBean viewBean, String str) {
        // This logs the held bean, not the picked one.
        Log.d("EditDialogUtil", "VIEW_ALL result: " + new Gson().toJson(this.this$1.val$viewBean) + ", str=" + str);
        // A null pick changes nothing and leaves the dialog closed.
        if (viewBean == null) {
            return;
        }
        // The bean updates and the dialog reopen run on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.this$1.val$viewBean.setId(viewBean.getViewID());
            this.this$1.val$viewBean.setClassName(viewBean.getClassName());
            // Only an empty text falls back to the description; a null text is kept as it is.
            this.this$1.val$viewBean.setText("".equals(viewBean.getTextValue()) ? viewBean.getDesValue() : viewBean.getTextValue());
            this.this$1.val$viewBean.setPackageName(viewBean.getPackName());
            this.this$1.val$viewBean.setFindDepth(viewBean.getDrawLevel());
            this.this$1.val$detailBean.setViewInfo(this.this$1.val$viewBean);
            this.this$1.this$0.bottomGetViewWords(this.this$1.val$detailBean, this.this$1.val$onDetailBeanListener);
        });
    }
}
