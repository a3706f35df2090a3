/*
 * Serves the two buttons of a floating info view. The select button starts an on-screen view
 * chooser whose result goes to a ViewChoseResultListener holding this object, so that listener can
 * reach the view bean, detail bean and editor. The back button only shows the edit dialog again.
 */
package com.android.anzhu.Util;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

class ViewChoseClickListener implements GetInfoFloatUtil.OnClickListener {
    final EditPopUpUtil editDialogUtil;
    final ViewBean viewBean;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    ViewChoseClickListener(EditPopUpUtil editDialogUtil, ViewBean viewBean, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editDialogUtil = editDialogUtil;
        this.viewBean = viewBean;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void onClick() {
        // FindViewType.ALL is passed as the chooser's search mode, and the application context is
        // used because there is no activity context here.
        AccessibilityViewInfoSDK.getInstance(). chose(MyApp.getContext(), AccessibilityViewInfoSDK.FindViewType.ALL, new ViewChoseResultListener(this));
    }

    @Override
    public void onBackClick() {
        // The chooser is not started here, so the stored view bean and detail bean keep their
        // earlier values.
        editDialogUtil.mDialog.show();
    }
}
