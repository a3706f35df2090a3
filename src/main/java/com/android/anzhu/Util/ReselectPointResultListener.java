/*
 * Receives the point re-picked for an existing tap, writes its coordinates and percentages into
 * the ClickPointBean at indexOfReselect and reopens the points editor. The bean is changed in
 * place, so the row keeps its other settings, such as its tap type.
 */
package com.android.anzhu.Util;

import android.util.Log;

import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

import java.util.List;

class ReselectPointResultListener implements OnDetailBeanListener {
    final ClickPointOptionListener owner;
    final List clickPointBeanList;
    final int indexOfReselect;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    ReselectPointResultListener(ClickPointOptionListener owner, List clickPointBeanList, int indexOfReselect, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.owner = owner;
        this.clickPointBeanList = clickPointBeanList;
        this.indexOfReselect = indexOfReselect;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void result(boolean isOk, DetailBean detailBean) {
        Log.d("EditPopUpUtil", "ActionDataUtil.ActionEnum.Click_one result: " + isOk);
        // A pick that does not succeed leaves the row's old point. In both cases the editor gets
        // this.detailBean, the step being edited, and not the picker's result passed in as the
        // parameter.
        if (isOk) {
            ((ClickPointBean) clickPointBeanList.get(indexOfReselect)).setClickX(detailBean.getPointX0());
            ((ClickPointBean) clickPointBeanList.get(indexOfReselect)).setClickPercentX(CalcPointPercentUtil.getPercentX(detailBean.getPointX0()));
            ((ClickPointBean) clickPointBeanList.get(indexOfReselect)).setClickY(detailBean.getPointY0());
            ((ClickPointBean) clickPointBeanList.get(indexOfReselect)).setClickPercentY(CalcPointPercentUtil.getPercentY(detailBean.getPointY0()));
        }
        //重新展示
        owner.editDialogUtil.bottomSurfacePoints(this.detailBean, onDetailBeanListener);

    }
}
