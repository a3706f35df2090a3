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
class EditDialogUtil$111 implements OnDetailBeanListener {
    final EditDialogUtil this$0;
    final DetailBean val$detailBean;
    final EditText val$start_press_time;
    final EditText val$end_press_time;
    final TextView val$re_select_swipe_point;
    final EditText val$swipe_timer;

    EditDialogUtil$111(EditDialogUtil this$0, DetailBean detailBean, EditText editText, EditText editText2, TextView textView, EditText editText3) {
        this.this$0 = this$0;
        this.val$detailBean = detailBean;
        this.val$start_press_time = editText;
        this.val$end_press_time = editText2;
        this.val$re_select_swipe_point = textView;
        this.val$swipe_timer = editText3;
    }

    @Override
    public void result(boolean success, DetailBean bean) {
        // On failure the bean and all fields keep their old values.
        if (success) {
            this.val$detailBean.setSwipeCurvePointBeanList(bean.getSwipeCurvePointBeanList());
            this.val$detailBean.setPoint0PressTime(bean.getPoint0PressTime());
            this.val$detailBean.setPoint1PressTime(bean.getPoint1PressTime());
            // Press times pass through checkInputValues with their field name before display,
            // while the bean keeps the values as returned.
            this.val$start_press_time.setText(MessageFormat.format("{0}", EditDialogUtil.checkInputValues("start_press_time", bean.getPoint0PressTime()) + ""));
            this.val$end_press_time.setText(MessageFormat.format("{0}", EditDialogUtil.checkInputValues("end_press_time", bean.getPoint1PressTime()) + ""));
            // After a pick the button label changes to "修改".
            this.val$re_select_swipe_point.setText("修改");
            // The duration is shown before it is stored, and both use the returned value.
            this.val$swipe_timer.setText(MessageFormat.format("{0}", bean.getDruation() + ""));
            this.val$detailBean.setDruation(bean.getDruation());
        }
    }
}
