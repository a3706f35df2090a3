package com.android.anzhu.Util;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.ViewBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.syvolin.intentsdklibrary.SDK.FloatView.NoteInfoViewSDK;

/**
 * Buttons of the info float used to pick a view for the get-words dialog.
 */
class EditDialogUtil$118 implements GetInfoFloatUtil.OnClickListener {
    final EditDialogUtil this$0;
    final ViewBean val$viewBean;
    final DetailBean val$detailBean;
    final OnDetailBeanListener val$onDetailBeanListener;

    EditDialogUtil$118(EditDialogUtil this$0, ViewBean viewBean, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.this$0 = this$0;
        this.val$viewBean = viewBean;
        this.val$detailBean = detailBean;
        this.val$onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void onClick() {
        // Starts view selection with FindViewType.ALL; EditDialogUtil$118$1 handles the picked
        // view.
        NoteInfoViewSDK.getInstance().chose(MyApp.getContext(), NoteInfoViewSDK.FindViewType.ALL, new EditDialogUtil$118$1(this));
    }

    @Override
    public void onBackClick() {
        // Going back shows the held dialog again and leaves the bean unchanged.
        this.this$0.mDialog.show();
    }
}
