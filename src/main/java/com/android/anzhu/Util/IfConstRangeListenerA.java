/*
 * Receives a picked screen rectangle for a condition, stores it as the condition's constRange and
 * rebuilds the condition editor on the main thread.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Spinner;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;
import com.google.gson.Gson;

class IfConstRangeListenerA implements OnDetailBeanListener {
    final EditPopUpUtil editDialogUtil;
    final MultipleIfBean current_multiple_bean;
    final Spinner judge_type;
    final OnMultipleIfBeanListener onMultipleIfBeanListener;

    IfConstRangeListenerA(EditPopUpUtil editDialogUtil, MultipleIfBean multipleIfBean, Spinner my_spinner, OnMultipleIfBeanListener mMultipleIfBeanListener) {
        this.editDialogUtil = editDialogUtil;
        current_multiple_bean = multipleIfBean;
        judge_type = my_spinner;
        onMultipleIfBeanListener = mMultipleIfBeanListener;
    }

    @Override
    public void result(boolean isOk, DetailBean detailBean) {
        Log.d("EditPopUpUtil", "result: " + new Gson().toJson(detailBean));
        // If the pick fails, the previous constRange stays and the editor is still rebuilt.
        if (isOk) {
            current_multiple_bean.setConstRange(detailBean.getRect());
        }
        //刷新
        new Handler(Looper.getMainLooper()).post(() -> {
            // The spinner's current choice is written to the condition before the rebuild, so a
            // type chosen but not yet saved survives the editor being built again.
            current_multiple_bean.setIsIfType(ActionDataUtil.SelfIfGroupEnum.getIfTypeInt((String) judge_type.getSelectedItem()));
            editDialogUtil.MultipleIfEdit(current_multiple_bean, onMultipleIfBeanListener);
        });
    }
}
