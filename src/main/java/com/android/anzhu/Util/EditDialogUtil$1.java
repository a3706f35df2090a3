package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

/**
 * Callback for a nested edit. On return it copies the chosen rect into the outer bean and reopens
 * the bottom dialog named by the type string.
 */
class EditDialogUtil$1 implements OnDetailBeanListener {
    final EditDialogUtil this$0;
    final TextView val$select_const_rang;
    final DetailBean val$detailBean;
    final String val$type;
    final OnDetailBeanListener val$onDetailBeanListener;

    EditDialogUtil$1(EditDialogUtil this$0, TextView textView, DetailBean detailBean, String string, OnDetailBeanListener onDetailBeanListener) {
        this.this$0 = this$0;
        this.val$select_const_rang = textView;
        this.val$detailBean = detailBean;
        this.val$type = string;
        this.val$onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean success, DetailBean detailBean) {
        // Posting to the main looper runs the dialog work on the UI thread, whatever thread calls
        // result.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only the class of the text view is logged; its text is not changed here.
            LogUtil.d("test", "这里呢设置文字：" + this.val$select_const_rang.getClass());
            if (success) {
                // On failure the rect keeps its old value, but the dialog still reopens.
                this.val$detailBean.setRect(detailBean.getRect());
            }
            String string = this.val$type;
            String string2 = string;
            int n = -1;
            // The hash only narrows the match and equals confirms it. An unknown type leaves n at
            // -1, so no dialog reopens.
            switch (string2.hashCode()) {
                case 1870615649: {
                    if (string2.equals("bottomSurfaceImg")) {
                        n = 2;
                    }
                    break;
                }
                case 989704483: {
                    if (string2.equals("bottomSurfaceRandomClick")) {
                        n = 1;
                    }
                    break;
                }
                case -1916655673: {
                    if (string2.equals("bottomSurfaceWords")) {
                        n = 0;
                    }
                    break;
                }
                case -1935131519: {
                    if (string2.equals("bottomSurfaceColor")) {
                        n = 3;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            // Each index reopens the method with the same name as the type string.
            switch (n) {
                case 0: {
                    this.this$0.bottomSurfaceWords(this.val$detailBean, this.val$onDetailBeanListener);
                    break;
                }
                case 2: {
                    this.this$0.bottomSurfaceImg(this.val$detailBean, this.val$onDetailBeanListener);
                    break;
                }
                case 1: {
                    this.this$0.bottomSurfaceRandomClick(this.val$detailBean, this.val$onDetailBeanListener);
                    break;
                }
                case 3: {
                    this.this$0.bottomSurfaceColor(this.val$detailBean, this.val$onDetailBeanListener);
                    break;
                }
                default:
                    break;
            }
        });
    }
}
