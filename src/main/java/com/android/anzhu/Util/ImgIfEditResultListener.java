/*
 * Applies the outcome of editing one condition in the image editor. On success, the edited
 * condition replaces the clicked one in the owning list listener's list, and that list is stored
 * on its detail bean. The bottomSurfaceImg editor is reopened in every case.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

class ImgIfEditResultListener implements OnMultipleIfBeanListener {
    final ImgIfListEditListener imgIfListEditListener;
    final MultipleIfBean clickItem;

    ImgIfEditResultListener(ImgIfListEditListener imgIfListEditListener, MultipleIfBean multipleIfBean) {
        this.imgIfListEditListener = imgIfListEditListener;
        this.clickItem = multipleIfBean;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBean) {
        if (success) {
            // The clicked item must still be in the list: indexOf returns -1 otherwise, and
            // set(-1, ...) throws IndexOutOfBoundsException.
            imgIfListEditListener.multipleIfBeanList.set(imgIfListEditListener.multipleIfBeanList.indexOf(clickItem), multipleIfBean);
            imgIfListEditListener.detailBean.setIfMultipleBeanList(imgIfListEditListener.multipleIfBeanList);
        }
        // Reuses the owner's bean and callback, so the rebuilt editor reflects the updated list.
        new Handler(Looper.getMainLooper()).post(() -> imgIfListEditListener.editDialogUtil.bottomSurfaceImg(imgIfListEditListener.detailBean, imgIfListEditListener.onDetailBeanListener));
    }
}
