/*
 * Applies the outcome of editing one condition in the random-click editor. On success, the edited
 * condition replaces the clicked one in the owning list listener's list, and that list is stored
 * on its detail bean. The bottomSurfaceRandomClick editor is reopened in every case, including a
 * cancelled edit.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

class RandomIfEditResultListener implements OnMultipleIfBeanListener {
    final RandomIfListEditListener randomIfListEditListener;
    final MultipleIfBean clickItem;

    RandomIfEditResultListener(RandomIfListEditListener randomIfListEditListener, MultipleIfBean multipleIfBean) {
        this.randomIfListEditListener = randomIfListEditListener;
        this.clickItem = multipleIfBean;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBean) {
        if (success) {
            // The clicked item must still be in the list: indexOf returns -1 otherwise, and
            // set(-1, ...) throws IndexOutOfBoundsException.
            randomIfListEditListener.multipleIfBeanList.set(randomIfListEditListener.multipleIfBeanList.indexOf(clickItem), multipleIfBean);
            randomIfListEditListener.detailBean.setIfMultipleBeanList(randomIfListEditListener.multipleIfBeanList);
        }
        // Reads the bean and callback from the owner, so the rebuilt editor sees the replaced
        // entry.
        new Handler(Looper.getMainLooper()).post(() -> randomIfListEditListener.editDialogUtil.bottomSurfaceRandomClick(randomIfListEditListener.detailBean, randomIfListEditListener.onDetailBeanListener));
    }
}
