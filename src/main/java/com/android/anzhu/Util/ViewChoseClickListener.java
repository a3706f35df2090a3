package com.android.anzhu.Util;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.ViewBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;

/**
 * Starts the on-screen view picker. Going back only reshows the dialog and leaves viewBean and
 * detailBean unchanged.
 */
class ViewChoseClickListener implements GetInfoFloatUtil.OnClickListener {
    final EditDialogUtil editDialogUtil;
    final ViewBean viewBean;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    ViewChoseClickListener(EditDialogUtil editDialogUtil, ViewBean viewBean, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editDialogUtil = editDialogUtil;
        this.viewBean = viewBean;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void onClick() {
        // The chosen view is delivered to ViewChoseResultListener, which fills this listener's
        // viewBean.
        NoteInfoViewSDK.getInstance(). chose(MyApp.getContext(), NoteInfoViewSDK.FindViewType.ALL, new ViewChoseResultListener(this));
    }

    @Override
    public void onBackClick() {
        editDialogUtil.mDialog.show();
    }
}
