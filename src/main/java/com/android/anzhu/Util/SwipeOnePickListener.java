package com.android.anzhu.Util;

import android.util.Log;
import android.widget.EditText;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.google.gson.Gson;

import java.text.MessageFormat;

/**
 * Receives the end points of a swipe picked on screen and shows them in the four offset fields.
 */
class SwipeOnePickListener implements OnDetailBeanListener {
    final EditPopUpUtil editPopUpUtil;
    final DetailBean detailBean;
    final EditText start_offset_x;
    final EditText start_offset_y;
    final EditText end_offset_x;
    final EditText end_offset_y;

    SwipeOnePickListener(EditPopUpUtil editPopUpUtil, DetailBean detailBean, EditText start_offset_x, EditText start_offset_y, EditText end_offset_x, EditText end_offset_y) {
        this.editPopUpUtil = editPopUpUtil;
        this.detailBean = detailBean;
        this.start_offset_x = start_offset_x;
        this.start_offset_y = start_offset_y;
        this.end_offset_x = end_offset_x;
        this.end_offset_y = end_offset_y;
    }

    @Override
    public void result(boolean success, DetailBean bean) {
        // The swipePlus float is hidden first, on success and failure alike.
        FloatManager.hide(InitFloatBean.FloatType.swipePlus);
        Log.d("EditPopUpUtil", "result: " + success + "," + new Gson().toJson(bean));
        // On failure both the bean and the fields keep their old values.
        if (success) {
            this.detailBean.setPointX0(bean.getPointX0());
            this.detailBean.setPointY0(bean.getPointY0());
            this.detailBean.setPointX1(bean.getPointX1());
            this.detailBean.setPointY1(bean.getPointY1());
            // The fields are filled from the bean after the copy, so they show exactly what will
            // be saved.
            this.start_offset_x.setText(MessageFormat.format("{0}", this.detailBean.getPointX0() + ""));
            this.start_offset_y.setText(MessageFormat.format("{0}", this.detailBean.getPointY0() + ""));
            this.end_offset_x.setText(MessageFormat.format("{0}", this.detailBean.getPointX1() + ""));
            this.end_offset_y.setText(MessageFormat.format("{0}", this.detailBean.getPointY1() + ""));
        }
    }
}
