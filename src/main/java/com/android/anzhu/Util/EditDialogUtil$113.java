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
 * List actions for the conditions in the any-swipe dialog. Edits and deletes act on the captured
 * list.
 */
class EditDialogUtil$113 implements EditDialogUtil.IfListAdapter.OnEditListener {
    final EditDialogUtil this$0;
    final List val$multipleIfBeanList;
    final DetailBean val$detailBean;
    final OnDetailBeanListener val$onDetailBeanListener;
    final RecyclerView val$tv_if_list;

    EditDialogUtil$113(EditDialogUtil this$0, List list, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener, RecyclerView recyclerView) {
        this.this$0 = this$0;
        this.val$multipleIfBeanList = list;
        this.val$detailBean = detailBean;
        this.val$onDetailBeanListener = onDetailBeanListener;
        this.val$tv_if_list = recyclerView;
    }

    @Override
    public void onEditClick(MultipleIfBean bean) {
        OnMultipleIfBeanListener onMultipleIfBeanListener = new EditDialogUtil$113$1(this, bean);
        // The edit dialog opens through the main looper. Its callback replaces the entry and
        // reopens bottomSwipeAny.
        new Handler(Looper.getMainLooper()).post(() -> this.this$0.MultipleIfEdit(bean, onMultipleIfBeanListener));
    }

    @Override
    public void onDeleteClick(MultipleIfBean bean) {
        // Removal changes only the list and does not set it on the bean again. The view is
        // refreshed only when an adapter is attached.
        this.val$multipleIfBeanList.remove(bean);
        if (this.val$tv_if_list.getAdapter() != null) {
            this.val$tv_if_list.getAdapter().notifyDataSetChanged();
        }
    }
}
