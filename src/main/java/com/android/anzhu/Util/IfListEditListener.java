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
 * Handles edit and delete taps in the condition list.
 */
class IfListEditListener implements EditDialogUtil.IfListAdapter.OnEditListener {
    final EditDialogUtil editDialogUtil;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;
    final RecyclerView tv_if_list;

    IfListEditListener(EditDialogUtil editDialogUtil, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener, RecyclerView tv_if_list) {
        this.editDialogUtil = editDialogUtil;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
        this.tv_if_list = tv_if_list;
    }

    @Override
    public void onEditClick(MultipleIfBean clickItem) {
        //编辑
        OnMultipleIfBeanListener MultipleIfBeanListener = new IfBeanResultListener(this, clickItem);
        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.MultipleIfEdit(clickItem, MultipleIfBeanListener));
    }

    @Override
    public void onDeleteClick(MultipleIfBean clickItem) {
        //删除
        multipleIfBeanList.remove(clickItem);
        // The adapter may be unset, so it is checked before notifying.
        if (tv_if_list.getAdapter() != null) {
            tv_if_list.getAdapter().notifyDataSetChanged();
        }
    }
}
