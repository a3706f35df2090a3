/*
 * Reopens the edit dialog when a colour picker closes. On confirm with a non-empty string, it
 * shows that colour on a sample view, puts the text in a label and stores it on the detail bean.
 */
package com.android.anzhu.Util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.Bean.DetailBean;

class ColorPickListener implements ColorPickUtil.onColorPickerListener {
    final EditPopUpUtil editDialogUtil;
    final View find_color_sample;
    final TextView find_color;
    final DetailBean detailBean;

    ColorPickListener(EditPopUpUtil editDialogUtil, View find_color_sample, TextView find_color, DetailBean detailBean) {
        this.editDialogUtil = editDialogUtil;
        this.find_color_sample = find_color_sample;
        this.find_color = find_color;
        this.detailBean = detailBean;
    }

    @Override
    public void onConfirm(String s) {
        editDialogUtil.mDialog.show();
        // Color.parseColor runs first and throws IllegalArgumentException for text it cannot
        // parse, so in that case the label and bean stay unchanged.
        if (!"".equals(s)) {
            find_color_sample.setBackgroundColor(Color.parseColor(s));
            find_color.setText(s);
            detailBean.setColorString(s);
        }
    }

    @Override
    public void onCancel() {
        editDialogUtil.mDialog.show();
    }
}
