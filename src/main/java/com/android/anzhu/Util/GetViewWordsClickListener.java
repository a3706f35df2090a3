package com.android.anzhu.Util;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

/**
 * Buttons of the info float used to pick a view for the get-words dialog.
 */
class GetViewWordsClickListener implements GetInfoFloatUtil.OnClickListener {
    final EditPopUpUtil editPopUpUtil;
    final ViewBean viewBean;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    GetViewWordsClickListener(EditPopUpUtil editPopUpUtil, ViewBean viewBean, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editPopUpUtil = editPopUpUtil;
        this.viewBean = viewBean;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void onClick() {
        // Starts view selection with FindViewType.ALL; GetViewWordsResultListener handles the picked
        // view.
        AccessibilityViewInfoSDK.getInstance().chose(MyApp.getContext(), AccessibilityViewInfoSDK.FindViewType.ALL, new GetViewWordsResultListener(this));
    }

    @Override
    public void onBackClick() {
        // Going back shows the held dialog again and leaves the bean unchanged.
        this.editPopUpUtil.mDialog.show();
    }
}
