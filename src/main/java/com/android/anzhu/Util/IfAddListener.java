package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

class IfAddListener implements OnMultipleIfBeanListener {
    final EditDialogUtil util;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    IfAddListener(EditDialogUtil util, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.util = util;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean succ, MultipleIfBean multipleIfBean) {
        if (succ) {
            multipleIfBeanList.add(multipleIfBean);
            detailBean.setIfMultipleBeanList(multipleIfBeanList);
            new Handler(Looper.getMainLooper()).post(()->util.bottomSurfaceColor(detailBean,onDetailBeanListener));
        }
    }
}
