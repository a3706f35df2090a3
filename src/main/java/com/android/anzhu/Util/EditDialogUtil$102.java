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
class EditDialogUtil$102 implements OnMultipleIfBeanListener {
    final EditDialogUtil this$0;
    final List val$multipleIfBeanList;
    final DetailBean val$detailBean;
    final OnDetailBeanListener val$onDetailBeanListener;

    EditDialogUtil$102(EditDialogUtil this$0, List list, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.this$0 = this$0;
        this.val$multipleIfBeanList = list;
        this.val$detailBean = detailBean;
        this.val$onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBeans) {
        // On failure nothing is added and the dialog is not reopened. The edit path, by contrast,
        // reopens either way.
        if (success) {
            this.val$multipleIfBeanList.add(multipleIfBeans);
            this.val$detailBean.setIfMultipleBeanList(this.val$multipleIfBeanList);
            // The dialog is rebuilt on the main thread so the list shows the new entry.
            new Handler(Looper.getMainLooper()).post(() -> this.this$0.bottomSwipeOne(this.val$detailBean, this.val$onDetailBeanListener));
        }
    }
}
