/*
 * Receives the view picked by the chooser, copies its fields into the click listener's view bean,
 * stores both the copy and the picked bean on the detail bean, and rebuilds the view editor on the
 * main thread.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

class ViewChoseResultListener implements AccessibilityViewInfoSDK.OnChoseViewListener {
    final ViewChoseClickListener viewChoseClickListener;

    ViewChoseResultListener(ViewChoseClickListener viewChoseClickListener) {
        this.viewChoseClickListener = viewChoseClickListener;
    }

    @Override
    public void result(ViewBean bean, String path) {
        // A null pick returns at once, so no fields change and the editor is not rebuilt.
        if (bean == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            viewChoseClickListener.viewBean.setViewID(bean.getViewID());
            viewChoseClickListener.viewBean.setClassName(bean.getClassName());
            // When the text value is exactly empty, the description is used instead. A null text
            // fails the equals test and is kept as null.
            viewChoseClickListener.viewBean.setTextValue("".equals(bean.getTextValue()) ? bean.getDesValue() : bean.getTextValue());
            viewChoseClickListener.viewBean.setPackName(bean.getPackName());
            viewChoseClickListener.viewBean.setDrawLevel(bean.getDrawLevel());
            // Both objects are stored: the view bean holding the copied fields, and the chooser's
            // own bean unchanged.
            viewChoseClickListener.detailBean.setViewInfo(viewChoseClickListener.viewBean);
            viewChoseClickListener.detailBean.setViewBean(bean);
            viewChoseClickListener.editDialogUtil.bottomSurfaceView(viewChoseClickListener.detailBean, viewChoseClickListener.onDetailBeanListener);
        });
    }
}
