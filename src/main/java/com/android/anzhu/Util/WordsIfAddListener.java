/*
 * Takes the result of adding a new condition from the words editor. A successful condition is
 * appended to the shared list and the list is stored on the detail bean. The editor is then
 * rebuilt through bottomSurfaceWords.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

import java.util.List;

class WordsIfAddListener implements OnMultipleIfBeanListener {
    final EditPopUpUtil editDialogUtil;
    final List multipleIfBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    WordsIfAddListener(EditPopUpUtil editDialogUtil, List multipleIfBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editDialogUtil = editDialogUtil;
        this.multipleIfBeanList = multipleIfBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean success, MultipleIfBean multipleIfBean) {
        // A failed result leaves the list untouched. The editor is reopened either way, so a
        // cancelled add returns to it as a cancelled edit does.
        if (success) {
            // add appends at the end, so the new condition comes last, and an equal condition
            // already in the list is still added once more.
            multipleIfBeanList.add(multipleIfBean);
            detailBean.setIfMultipleBeanList(multipleIfBeanList);
        }
        // Posting to the main looper runs the rebuild on the UI thread after result has returned,
        // whichever thread delivered the result.
        new Handler(Looper.getMainLooper()).post(() -> editDialogUtil.bottomSurfaceWords(detailBean, onDetailBeanListener));
    }
}
