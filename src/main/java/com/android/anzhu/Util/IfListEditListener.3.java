package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

class IfListEditListener implements EditDialogUtil.IfListAdapter.OnEditListener {
    final EditDialogUtil util;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;
    final RecyclerView tvIfList;

    IfListEditListener(EditDialogUtil util, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener, RecyclerView tvIfList) {
        this.util = util;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
        this.tvIfList = tvIfList;
    }

    @Override
    public void onEditClick(MultipleIfBean multipleIfBean) {
        OnMultipleIfBeanListener onMultipleIfBeanListener = new OnMultipleIfBeanListener() {
            @Override
            public void result(boolean succ, MultipleIfBean editedBean) {
                if (succ) {
                    // replace the clicked item with the edited one
                    multipleIfBeanList.set(multipleIfBeanList.indexOf(multipleIfBean), editedBean);
                    detailBean.setIfMultipleBeanList(multipleIfBeanList);
                }
                new Handler(Looper.getMainLooper()).post(()-> util.bottomSurfaceColor(detailBean,onDetailBeanListener));
            }
        };
        new Handler(Looper.getMainLooper()).post(()-> util.MultipleIfEdit(multipleIfBean,onMultipleIfBeanListener));
    }

    @Override
    public void onDeleteClick(MultipleIfBean multipleIfBean) {
        multipleIfBeanList.remove(multipleIfBean);
        if (tvIfList.getAdapter() != null) {
            tvIfList.getAdapter().notifyDataSetChanged();
        }
    }
}
