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
 * Handles edit and delete taps in the condition list of the points, words and colour editors;
 * surface names the editor ("bottomSurfacePoints", "bottomSurfaceWords", "bottomSurfaceColor")
 * that is reopened after an edit. Both change multipleIfBeanList in place rather than a copy.
 */
class IfListEditListener implements EditPopUpUtil.IfListAdapter.OnEditListener {
    final EditPopUpUtil editDialogUtil;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;
    final RecyclerView tv_if_list;
    final String surface;

    IfListEditListener(EditPopUpUtil editDialogUtil, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener,
                       RecyclerView tv_if_list, String surface) {
        this.editDialogUtil = editDialogUtil;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
        this.tv_if_list = tv_if_list;
        this.surface = surface;
    }

    @Override
    public void onEditClick(MultipleIfBean clickItem) {
        //编辑
        // The result listener keeps the clicked item so it can find and replace that exact entry
        // once editing finishes.
        OnMultipleIfBeanListener resultListener;
        switch (surface) {
            case "bottomSurfaceWords":
                resultListener = new IfEditResultListener(this, clickItem);
                break;
            case "bottomSurfaceColor":
                resultListener = new OnMultipleIfBeanListener() {
                    @Override
                    public void result(boolean succ, MultipleIfBean editedBean) {
                        if (succ) {
                            // replace the clicked item with the edited one
                            multipleIfBeanList.set(multipleIfBeanList.indexOf(clickItem), editedBean);
                            detailBean.setIfMultipleBeanList(multipleIfBeanList);
                        }
                        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.bottomSurfaceColor(detailBean, onDetailBeanListener));
                    }
                };
                break;
            default:
                resultListener = new IfBeanResultListener(this, clickItem);
                break;
        }
        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.MultipleIfEdit(clickItem, resultListener));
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
