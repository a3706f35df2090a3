package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.ViewBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;

/**
 * Connects the on-screen picker float to a condition. The picked view is written into viewBean,
 * then attached to the condition.
 */
class FloatViewClickListener implements GetInfoFloatUtil.OnClickListener {
    final EditDialogUtil editDialogUtil;
    final MultipleIfBean current_multiple_bean;
    final OnMultipleIfBeanListener onMultipleIfBeanListener;
    final ViewBean viewBean;

    FloatViewClickListener(EditDialogUtil editDialogUtil, MultipleIfBean multipleIfBean, OnMultipleIfBeanListener mMultipleIfBeanListener, ViewBean viewBean) {
        this.editDialogUtil = editDialogUtil;
        current_multiple_bean = multipleIfBean;
        onMultipleIfBeanListener = mMultipleIfBeanListener;
        this.viewBean = viewBean;
    }

    @Override
    public void onClick() {
        // ALL lets any view type be picked. The result goes to ChoseViewResultListener, which
        // reaches back here through its owner.
        NoteInfoViewSDK.getInstance().chose(MyApp.getContext(), NoteInfoViewSDK.FindViewType.ALL, new ChoseViewResultListener(this));
    }

    @Override
    public void onBackClick() {
        //恢复弹窗
        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.bottomSelfIfView(current_multiple_bean, onMultipleIfBeanListener));
    }
}
