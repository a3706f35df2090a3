package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

class IfAddListener implements OnMultipleIfBeanListener {
    final EditPopUpUtil util;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    IfAddListener(EditPopUpUtil util, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.util = util;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean succ, MultipleIfBean multipleIfBean) {
        // A failed result leaves the list untouched. The editor is reopened either way, so a
        // cancelled add returns to it as a cancelled edit does.
        if (succ) {
            multipleIfBeanList.add(multipleIfBean);
            detailBean.setIfMultipleBeanList(multipleIfBeanList);
        }
        new Handler(Looper.getMainLooper()).post(()->util.bottomSurfaceColor(detailBean,onDetailBeanListener));
    }
}
