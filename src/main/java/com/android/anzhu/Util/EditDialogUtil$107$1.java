package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

/**
 * Returns from editing one condition and reopens the any-swipe dialog.
 */
class EditDialogUtil$107$1 implements OnMultipleIfBeanListener {
    final EditDialogUtil$107 this$1;
    final MultipleIfBean val$bean;

    EditDialogUtil$107$1(EditDialogUtil$107 this$1, MultipleIfBean multipleIfBean) {
        this.this$1 = this$1;
        this.val$bean = multipleIfBean;
    }

    @Override
    public void result(boolean success, MultipleIfBean bean) {
        if (success) {
            // The edited entry is put in place of the original, so it keeps its position in the
            // list.
            this.this$1.val$multipleIfBeanList.set(this.this$1.val$multipleIfBeanList.indexOf(this.val$bean), bean);
            this.this$1.val$detailBean.setIfMultipleBeanList(this.this$1.val$multipleIfBeanList);
        }
        // This runs even on failure, so the swipe dialog always reopens.
        new Handler(Looper.getMainLooper()).post(() -> this.this$1.this$0.bottomSwipeAny(this.this$1.val$detailBean, this.this$1.val$onDetailBeanListener));
    }
}
