/*
 * On success, replaces the clicked condition in the owning edit listener's list with the edited
 * one and stores the list on that listener's detail bean. In either case it reopens the
 * bottomSurfaceWords editor on the main thread.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

class IfEditResultListener implements OnMultipleIfBeanListener {
    final IfListEditListener ifListEditListener;
    final MultipleIfBean clickItem;

    IfEditResultListener(IfListEditListener ifListEditListener, MultipleIfBean multipleIfBean) {
        this.ifListEditListener = ifListEditListener;
        this.clickItem = multipleIfBean;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBean) {
        if (success) {
            // indexOf matches by equals, so the clicked item must still be in the list; otherwise
            // it returns -1 and set throws IndexOutOfBoundsException.
            ifListEditListener.multipleIfBeanList.set(ifListEditListener.multipleIfBeanList.indexOf(clickItem), multipleIfBean);
            ifListEditListener.detailBean.setIfMultipleBeanList(ifListEditListener.multipleIfBeanList);
        }
        new Handler(Looper.getMainLooper()).post(() -> ifListEditListener.editDialogUtil.bottomSurfaceWords(ifListEditListener.detailBean, ifListEditListener.onDetailBeanListener));
    }
}
