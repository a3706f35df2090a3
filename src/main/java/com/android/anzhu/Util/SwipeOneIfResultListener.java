package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

/**
 * Returns from editing one condition and reopens the one-swipe dialog.
 */
class SwipeOneIfResultListener implements OnMultipleIfBeanListener {
    final SwipeOneIfEditListener owner;
    final MultipleIfBean bean;

    SwipeOneIfResultListener(SwipeOneIfEditListener owner, MultipleIfBean multipleIfBean) {
        this.owner = owner;
        this.bean = multipleIfBean;
    }

    @Override
    public void result(boolean success, MultipleIfBean bean) {
        if (success) {
            // The edited entry is put in place of the original, so it keeps its position in the
            // list.
            this.owner.multipleIfBeanList.set(this.owner.multipleIfBeanList.indexOf(this.bean), bean);
            this.owner.detailBean.setIfMultipleBeanList(this.owner.multipleIfBeanList);
        }
        // This runs even on failure, so the swipe dialog always reopens.
        new Handler(Looper.getMainLooper()).post(() -> this.owner.editPopUpUtil.bottomSwipeOne(this.owner.detailBean, this.owner.onDetailBeanListener));
    }
}
