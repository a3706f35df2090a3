/*
 * Receives the point picked for a new tap in the points editor, appends it as a ClickPointBean to
 * the step's tap list and reopens that editor. The parameter detailBean only carries the picked
 * coordinates. The field detailBean is the step being edited, and the list, the step and the
 * editor listener are shared with the editor that created this object.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

import java.util.List;

class AddClickPointResultListener implements OnDetailBeanListener {
    final EditPopUpUtil editDialogUtil;
    final List clickPointBeanList;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    AddClickPointResultListener(EditPopUpUtil editDialogUtil, List clickPointBeanList, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editDialogUtil = editDialogUtil;
        this.clickPointBeanList = clickPointBeanList;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean isOk, DetailBean detailBean) {
        // Posting to the main looper runs the list change and the editor rebuild on the UI thread
        // whichever thread calls result, and the editor is reopened even when the pick did not
        // succeed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isOk) {
                ClickPointBean bean = new ClickPointBean();
                bean.setClickX(detailBean.getPointX0());
                bean.setClickPercentX(CalcPointPercentUtil.getPercentX(detailBean.getPointX0()));
                bean.setClickY(detailBean.getPointY0());
                bean.setClickPercentY(CalcPointPercentUtil.getPercentY(detailBean.getPointY0()));
                clickPointBeanList.add(bean);
                this.detailBean.setClickPointBeanList(clickPointBeanList);
            }
            //重新展示
            editDialogUtil.bottomSurfacePoints(this.detailBean, onDetailBeanListener);
        });
    }
}
