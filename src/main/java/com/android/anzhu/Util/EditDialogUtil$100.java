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
class EditDialogUtil$100 implements OnDetailBeanListener {
    final EditDialogUtil this$0;
    final DetailBean val$detailBean;
    final EditText val$start_offset_x;
    final EditText val$start_offset_y;
    final EditText val$end_offset_x;
    final EditText val$end_offset_y;

    EditDialogUtil$100(EditDialogUtil this$0, DetailBean detailBean, EditText editText, EditText editText2, EditText editText3, EditText editText4) {
        this.this$0 = this$0;
        this.val$detailBean = detailBean;
        this.val$start_offset_x = editText;
        this.val$start_offset_y = editText2;
        this.val$end_offset_x = editText3;
        this.val$end_offset_y = editText4;
    }

    @Override
    public void result(boolean success, DetailBean bean) {
        // The swipPlus float is hidden first, on success and failure alike.
        FloatManager.hide(InitFloatBean.FloatType.swipPlus);
        Log.d("EditDialogUtil", "result: " + success + "," + new Gson().toJson(bean));
        // On failure both the bean and the fields keep their old values.
        if (success) {
            this.val$detailBean.setPointX0(bean.getPointX0());
            this.val$detailBean.setPointY0(bean.getPointY0());
            this.val$detailBean.setPointX1(bean.getPointX1());
            this.val$detailBean.setPointY1(bean.getPointY1());
            // The fields are filled from the bean after the copy, so they show exactly what will
            // be saved.
            this.val$start_offset_x.setText(MessageFormat.format("{0}", this.val$detailBean.getPointX0() + ""));
            this.val$start_offset_y.setText(MessageFormat.format("{0}", this.val$detailBean.getPointY0() + ""));
            this.val$end_offset_x.setText(MessageFormat.format("{0}", this.val$detailBean.getPointX1() + ""));
            this.val$end_offset_y.setText(MessageFormat.format("{0}", this.val$detailBean.getPointY1() + ""));
        }
    }
}
