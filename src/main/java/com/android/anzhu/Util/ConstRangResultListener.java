package com.android.anzhu.Util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

/**
 * Callback for a nested edit. On return it copies the chosen rect into the outer bean and reopens
 * the bottom dialog named by the type string; a dialog built elsewhere (hostDialog) is shown again
 * with the new area.
 */
class ConstRangResultListener implements OnDetailBeanListener {
    final EditPopUpUtil editPopUpUtil;
    final TextView select_const_rang;
    final EditText rangText;
    final DetailBean detailBean;
    final String type;
    final OnDetailBeanListener onDetailBeanListener;
    final Dialog hostDialog;

    ConstRangResultListener(EditPopUpUtil editPopUpUtil, TextView select_const_rang, EditText rangText, DetailBean detailBean, String type,
                            OnDetailBeanListener onDetailBeanListener, Dialog hostDialog) {
        this.editPopUpUtil = editPopUpUtil;
        this.select_const_rang = select_const_rang;
        this.rangText = rangText;
        this.detailBean = detailBean;
        this.type = type;
        this.onDetailBeanListener = onDetailBeanListener;
        this.hostDialog = hostDialog;
    }

    @Override
    public void result(boolean success, DetailBean detailBean) {
        // Posting to the main looper runs the dialog work on the UI thread, whatever thread calls
        // result.
        new Handler(Looper.getMainLooper()).post(() -> {
            LogUtil.d("test", "这里呢设置文字：" + this.select_const_rang.getClass());
            if (success) {
                // On failure the rect keeps its old value, but the dialog still reopens.
                this.detailBean.setRect(detailBean.getRect());
            }
            // Each type reopens the method with the same name as the type string.
            switch (this.type) {
                case "bottomSurfaceWords":
                    this.editPopUpUtil.bottomSurfaceWords(this.detailBean, this.onDetailBeanListener);
                    break;
                case "bottomSurfaceImg":
                    this.editPopUpUtil.bottomSurfaceImg(this.detailBean, this.onDetailBeanListener);
                    break;
                case "bottomSurfaceRandomClick":
                    this.editPopUpUtil.bottomSurfaceRandomClick(this.detailBean, this.onDetailBeanListener);
                    break;
                case "bottomSurfaceColor":
                    this.editPopUpUtil.bottomSurfaceColor(this.detailBean, this.onDetailBeanListener);
                    break;
                default:
                    // CommonTools' forms (ToolIdentifyingQRcode, ToolOcrAll, ToolScreenshotsProperties)
                    // come back as they were, with the area filled in.
                    this.select_const_rang.setText(this.detailBean.getRect() == null ? "添加" : "重选");
                    this.rangText.setText(this.detailBean.getRect() == null ? "" : this.detailBean.getRect().toShortString());
                    this.editPopUpUtil.setDialog(this.hostDialog);
                    if (this.hostDialog != null) {
                        this.hostDialog.show();
                    }
                    break;
            }
        });
    }
}
