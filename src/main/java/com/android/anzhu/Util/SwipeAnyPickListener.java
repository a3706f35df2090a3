package com.android.anzhu.Util;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.google.gson.Gson;

import java.util.List;

/**
 * Adds one swipe, picked on screen, as a new entry in the swipe point list.
 */
class SwipeAnyPickListener implements OnDetailBeanListener {
    final EditPopUpUtil editPopUpUtil;
    final List swipePointBeanList;
    final RecyclerView swipe_point_list;
    final DetailBean detailBean;

    SwipeAnyPickListener(EditPopUpUtil editPopUpUtil, List swipePointBeanList, RecyclerView swipe_point_list, DetailBean detailBean) {
        this.editPopUpUtil = editPopUpUtil;
        this.swipePointBeanList = swipePointBeanList;
        this.swipe_point_list = swipe_point_list;
        this.detailBean = detailBean;
    }

    @Override
    public void result(boolean isOK, DetailBean detailBean) {
        // The picker float is hidden on both success and failure.
        FloatManager.hide(InitFloatBean.FloatType.swipePlus);
        Log.d("EditPopUpUtil", "result: " + isOK + "," + new Gson().toJson(detailBean));
        if (isOK) {
            // Start and end points are copied into a fresh bean. Each success appends one entry,
            // including duplicates.
            SwipePointBean swipePointBean = new SwipePointBean();
            swipePointBean.setPointX0(detailBean.getPointX0());
            swipePointBean.setPointY0(detailBean.getPointY0());
            swipePointBean.setPointX1(detailBean.getPointX1());
            swipePointBean.setPointY1(detailBean.getPointY1());
            this.swipePointBeanList.add(swipePointBean);
            // There is no null check, so the list view must already have an adapter.
            this.swipe_point_list.getAdapter().notifyDataSetChanged();
            this.detailBean.setSwipePointBeanList(this.swipePointBeanList);
        }
    }
}
