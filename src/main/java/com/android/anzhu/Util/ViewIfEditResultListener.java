/*
 * Applies the outcome of editing one condition in the view editor. On success, the edited
 * condition replaces the clicked one in the owning list listener's list, and that list is stored
 * on its detail bean. The bottomSurfaceView editor is reopened in every case.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

class ViewIfEditResultListener implements OnMultipleIfBeanListener {
    final ViewIfListEditListener viewIfListEditListener;
    final MultipleIfBean clickItem;

    ViewIfEditResultListener(ViewIfListEditListener viewIfListEditListener, MultipleIfBean multipleIfBean) {
        this.viewIfListEditListener = viewIfListEditListener;
        this.clickItem = multipleIfBean;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBean) {
        if (success) {
            // The clicked item must still be in the list: indexOf returns -1 otherwise, and
            // set(-1, ...) throws IndexOutOfBoundsException.
            viewIfListEditListener.multipleIfBeanList.set(viewIfListEditListener.multipleIfBeanList.indexOf(clickItem), multipleIfBean);
            viewIfListEditListener.detailBean.setIfMultipleBeanList(viewIfListEditListener.multipleIfBeanList);
        }
        // Uses the owner's bean and callback, so the rebuilt editor reflects the replaced entry.
        new Handler(Looper.getMainLooper()).post(() -> viewIfListEditListener.editDialogUtil.bottomSurfaceView(viewIfListEditListener.detailBean, viewIfListEditListener.onDetailBeanListener));
    }
}
