/*
 * Applies edit, delete, type-change and re-pick actions from the rows of the points editor to its
 * tap list, which is changed in place and handed back to the step each time. Edits and deletes
 * also tell the RecyclerView's adapter which row changed. A re-pick closes the editor, runs a
 * single-tap pick and lets ReselectPointResultListener write the new point into the same row.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

import java.util.List;

class ClickPointOptionListener implements EditPopUpUtil.ClickPointListAdapter.OnOptionListener {
    final EditPopUpUtil editDialogUtil;
    final List clickPointBeanList;
    final RecyclerView click_point_list;
    final DetailBean detailBean;
    final OnDetailBeanListener onDetailBeanListener;

    ClickPointOptionListener(EditPopUpUtil editDialogUtil, List clickPointBeanList, RecyclerView click_point_list, DetailBean detailBean, OnDetailBeanListener onDetailBeanListener) {
        this.editDialogUtil = editDialogUtil;
        this.clickPointBeanList = clickPointBeanList;
        this.click_point_list = click_point_list;
        this.detailBean = detailBean;
        this.onDetailBeanListener = onDetailBeanListener;
    }

    @Override
    public void OnEditClick(ClickPointBean newBean, ClickPointBean oldBean) {
        // oldBean must be in the list: indexOf matches by equals and takes the first hit, and a -1
        // would make set throw.
        int indexOfEdit = clickPointBeanList.indexOf(oldBean);
        clickPointBeanList.set(indexOfEdit, newBean);
        click_point_list.getAdapter().notifyItemChanged(indexOfEdit);
        detailBean.setClickPointBeanList(clickPointBeanList);
    }

    @Override
    public void OnDeleteClick(ClickPointBean bean) {
        // The position is read before removal because notifyItemRemoved needs the row's old index.
        int indexOfDel = clickPointBeanList.indexOf(bean);
        clickPointBeanList.remove(bean);
        click_point_list.getAdapter().notifyItemRemoved(indexOfDel);
        detailBean.setClickPointBeanList(clickPointBeanList);
    }

    @Override
    public void OnChangeType(ClickPointBean bean, int index) {
        ((ClickPointBean) clickPointBeanList.get(clickPointBeanList.indexOf(bean))).setClickType(index);
        detailBean.setClickPointBeanList(clickPointBeanList);
    }

    @Override
    public void OnReSelectPoint(ClickPointBean bean) {
        // The row index is taken now, before the editor is dismissed, so the list must keep its
        // order until the pick returns.
        int indexOfReselect = clickPointBeanList.indexOf(bean);
        new Handler(Looper.getMainLooper()).post(() -> {
            //进入选择点
            // The editor's fields go into its bean first, since the editor is built again after the pick.
            editDialogUtil.saveForm();
            editDialogUtil.mDialog.dismiss();
            // A scratch DetailBean seeded with the point's current coordinates goes to the picker,
            // so the step itself is not touched by the pick.
            DetailBean reselectBean = new DetailBean();
            reselectBean.setPointX0(bean.getClickX());
            reselectBean.setPointY0(bean.getClickY());
            reselectBean.setActionOpenClose(-1);
            ActionUtils.getInstance().choseActionType(ActionDataUtil.ActionEnum.Click_one, reselectBean,
                    new ReselectPointResultListener(this, clickPointBeanList, indexOfReselect, detailBean, onDetailBeanListener));
        });
    }
}
