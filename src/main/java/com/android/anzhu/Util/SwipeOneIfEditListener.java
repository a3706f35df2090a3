package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

/**
 * List actions for the conditions in the one-swipe dialog. Edits and deletes act on the captured
 * list.
 */
class SwipeOneIfEditListener implements EditPopUpUtil.IfListAdapter.OnEditListener {
    final EditPopUpUtil editPopUpUtil;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;
    final RecyclerView tv_if_list;

    SwipeOneIfEditListener(EditPopUpUtil editPopUpUtil, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener, RecyclerView tv_if_list) {
        this.editPopUpUtil = editPopUpUtil;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
        this.tv_if_list = tv_if_list;
    }

    @Override
    public void onEditClick(MultipleIfBean bean) {
        OnMultipleIfBeanListener onMultipleIfBeanListener = new SwipeOneIfResultListener(this, bean);
        // The edit dialog opens through the main looper. Its callback replaces the entry and
        // reopens bottomSwipeOne.
        new Handler(Looper.getMainLooper()).post(() -> this.editPopUpUtil.MultipleIfEdit(bean, onMultipleIfBeanListener));
    }

    @Override
    public void onDeleteClick(MultipleIfBean bean) {
        // Removal changes only the list and does not set it on the bean again. The view is
        // refreshed only when an adapter is attached.
        this.multipleIfBeanList.remove(bean);
        if (this.tv_if_list.getAdapter() != null) {
            this.tv_if_list.getAdapter().notifyDataSetChanged();
        }
    }
}
