package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

/**
 * Receives the view picked on screen and writes its details into the view bean of the get-words
 * dialog.
 */
class GetViewWordsResultListener implements AccessibilityViewInfoSDK.OnChoseViewListener {
    final GetViewWordsClickListener owner;

    GetViewWordsResultListener(GetViewWordsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void result(ViewBean viewBean, String msg) {
        // This logs the held bean, not the picked one.
        Log.d("EditPopUpUtil", "VIEW_ALL result: " + new Gson().toJson(this.owner.viewBean) + ", msg=" + msg);
        // A null pick changes nothing and leaves the dialog closed.
        if (viewBean == null) {
            return;
        }
        // The bean updates and the dialog reopen run on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.owner.viewBean.setViewID(viewBean.getViewID());
            this.owner.viewBean.setClassName(viewBean.getClassName());
            // Only an empty text falls back to the description; a null text is kept as it is.
            this.owner.viewBean.setTextValue("".equals(viewBean.getTextValue()) ? viewBean.getDesValue() : viewBean.getTextValue());
            this.owner.viewBean.setPackName(viewBean.getPackName());
            this.owner.viewBean.setDrawLevel(viewBean.getDrawLevel());
            this.owner.detailBean.setViewInfo(this.owner.viewBean);
            this.owner.editPopUpUtil.bottomGetViewWords(this.owner.detailBean, this.owner.onDetailBeanListener);
        });
    }
}
