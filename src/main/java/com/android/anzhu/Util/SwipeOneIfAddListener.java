package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

/**
 * Receives a new condition from the add dialog for the one-swipe dialog.
 */
class SwipeOneIfAddListener implements OnMultipleIfBeanListener {
    final EditPopUpUtil editPopUpUtil;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    SwipeOneIfAddListener(EditPopUpUtil editPopUpUtil, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editPopUpUtil = editPopUpUtil;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBean) {
        // A failed result leaves the list untouched. The editor is reopened either way, so a
        // cancelled add returns to it as a cancelled edit does.
        if (success) {
            this.multipleIfBeanList.add(multipleIfBean);
            this.detailBean.setIfMultipleBeanList(this.multipleIfBeanList);
        }
        // The dialog is rebuilt on the main thread so the list shows the new entry.
        new Handler(Looper.getMainLooper()).post(() -> this.editPopUpUtil.bottomSwipeOne(this.detailBean, this.onDetailBeanListener));
    }
}
