/*
 * Handles the edit and delete buttons of the image editor's condition list. Edit pairs the clicked
 * item with an ImgIfEditResultListener that points back here, because that listener later reads
 * this object's list, bean and callback. Delete removes the item and refreshes the RecyclerView.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

class ImgIfListEditListener implements EditPopUpUtil.IfListAdapter.OnEditListener {

    final EditPopUpUtil editDialogUtil;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;
    final RecyclerView tv_if_list;

    ImgIfListEditListener(EditPopUpUtil editDialogUtil, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener, RecyclerView tv_if_list) {
        this.editDialogUtil = editDialogUtil;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
        this.tv_if_list = tv_if_list;
    }

    @Override
    public void onEditClick(MultipleIfBean multipleIfBean) {
        // The result listener is created before posting, so the item it will replace is fixed at
        // click time.
        OnMultipleIfBeanListener onMultipleIfBeanListener = new ImgIfEditResultListener(this, multipleIfBean);
        // Deferred to the main thread so the condition editor opens after the click handling
        // returns.
        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.MultipleIfEdit(multipleIfBean, onMultipleIfBeanListener));
    }

    @Override
    public void onDeleteClick(MultipleIfBean multipleIfBean) {
        // remove drops the first element equal to the item and leaves the list unchanged when none
        // matches.
        multipleIfBeanList.remove(multipleIfBean);
        // The refresh is skipped when the RecyclerView has no adapter attached.
        if (tv_if_list.getAdapter() != null) {
            tv_if_list.getAdapter().notifyDataSetChanged();
        }
    }
}
