/*
 * Watches the condition type spinner and, when the chosen type differs from current_selected,
 * saves it on the condition and builds the condition editor again.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

class IfTypeSelectListenerB implements AdapterView.OnItemSelectedListener {
    final EditPopUpUtil editDialogUtil;
    final Spinner judge_type;
    final int current_selected;
    final MultipleIfBean current_multiple_bean;
    final OnMultipleIfBeanListener onMultipleIfBeanListener;

    IfTypeSelectListenerB(EditPopUpUtil editDialogUtil, Spinner my_spinner, int type, MultipleIfBean multipleIfBean, OnMultipleIfBeanListener mMultipleIfBeanListener) {
        this.editDialogUtil = editDialogUtil;
        judge_type = my_spinner;
        current_selected = type;
        current_multiple_bean = multipleIfBean;
        onMultipleIfBeanListener = mMultipleIfBeanListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only a real change passes this check, so the callback a spinner fires for its initial
        // selection does not trigger a rebuild. With current_selected 1, a pick that maps to 1
        // stops here, and one that maps to 4 sets the type to 4.
        if (current_selected == ActionDataUtil.SelfIfGroupEnum.getIfTypeInt((String) judge_type.getSelectedItem())) {
            return;
        }
        //刷新
        new Handler(Looper.getMainLooper()).post(() -> {
            // The type comes from the selected label through getIfTypeInt, not from the position
            // argument.
            current_multiple_bean.setIsIfType(ActionDataUtil.SelfIfGroupEnum.getIfTypeInt((String) judge_type.getSelectedItem()));
            editDialogUtil.MultipleIfEdit(current_multiple_bean, onMultipleIfBeanListener);
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
