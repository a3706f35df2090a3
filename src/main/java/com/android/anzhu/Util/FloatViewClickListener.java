/*
 * Listens to the info float shown while choosing a view for a condition: a tap starts the
 * accessibility view chooser, and a back tap reopens the condition editor unchanged. The
 * ChoseViewResultListener it creates reads these fields, fills viewBean and attaches it to
 * current_multiple_bean.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

class FloatViewClickListener implements GetInfoFloatUtil.OnClickListener {
    final EditPopUpUtil editDialogUtil;
    final MultipleIfBean current_multiple_bean;
    final OnMultipleIfBeanListener onMultipleIfBeanListener;
    final ViewBean viewBean;

    FloatViewClickListener(EditPopUpUtil editDialogUtil, MultipleIfBean multipleIfBean, OnMultipleIfBeanListener mMultipleIfBeanListener, ViewBean viewBean) {
        this.editDialogUtil = editDialogUtil;
        current_multiple_bean = multipleIfBean;
        onMultipleIfBeanListener = mMultipleIfBeanListener;
        this.viewBean = viewBean;
    }

    @Override
    public void onClick() {
        // FindViewType.ALL is passed to the chooser, and the outcome arrives through
        // ChoseViewResultListener, which also reopens the editor.
        AccessibilityViewInfoSDK.getInstance().chose(MyApp.getContext(), AccessibilityViewInfoSDK.FindViewType.ALL, new ChoseViewResultListener(this));
    }

    @Override
    public void onBackClick() {
        //恢复弹窗
        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.bottomSelfIfView(current_multiple_bean, onMultipleIfBeanListener));
    }
}
