package com.android.anzhu.Util;

import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

import java.text.MessageFormat;

/**
 * Takes the result of a curve swipe pick: the curve points, the press time at each end, and the
 * duration.
 */
class SwipeCurvePickListener implements OnDetailBeanListener {
    final EditPopUpUtil editPopUpUtil;
    final DetailBean detailBean;
    final EditText start_press_time;
    final EditText end_press_time;
    final TextView re_select_swipe_point;
    final EditText swipe_timer;

    SwipeCurvePickListener(EditPopUpUtil editPopUpUtil, DetailBean detailBean, EditText start_press_time, EditText end_press_time, TextView re_select_swipe_point, EditText swipe_timer) {
        this.editPopUpUtil = editPopUpUtil;
        this.detailBean = detailBean;
        this.start_press_time = start_press_time;
        this.end_press_time = end_press_time;
        this.re_select_swipe_point = re_select_swipe_point;
        this.swipe_timer = swipe_timer;
    }

    @Override
    public void result(boolean success, DetailBean bean) {
        // On failure the bean and all fields keep their old values.
        if (success) {
            this.detailBean.setSwipeCurvePointBeanList(bean.getSwipeCurvePointBeanList());
            this.detailBean.setPoint0PressTime(bean.getPoint0PressTime());
            this.detailBean.setPoint1PressTime(bean.getPoint1PressTime());
            // Press times pass through checkInputValues with their field name before display,
            // while the bean keeps the values as returned.
            this.start_press_time.setText(MessageFormat.format("{0}", EditPopUpUtil.checkInputValues("start_press_time", bean.getPoint0PressTime()) + ""));
            this.end_press_time.setText(MessageFormat.format("{0}", EditPopUpUtil.checkInputValues("end_press_time", bean.getPoint1PressTime()) + ""));
            // After a pick the button label changes to "修改".
            this.re_select_swipe_point.setText("修改");
            // The duration is shown before it is stored, and both use the returned value.
            this.swipe_timer.setText(MessageFormat.format("{0}", bean.getDruation() + ""));
            this.detailBean.setDruation(bean.getDruation());
        }
    }
}
