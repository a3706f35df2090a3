/*
 * Receives the result of editing a swipe point: it first hides the swipePlus float whatever the
 * outcome, and on success copies both endpoints from the DetailBean into a fresh SwipePointBean
 * and hands the old and new beans to the adapter's edit listener.
 */
package com.android.anzhu.Util;

import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.inteface.OnDetailBeanListener;

class SwipePointEditListener implements OnDetailBeanListener {
    final EditPopUpUtil.SwipePointListAdapter adapter;
    final SwipePointBean swipePointBean;


    SwipePointEditListener(EditPopUpUtil.SwipePointListAdapter adapter, SwipePointBean swipePointBean) {
        this.adapter = adapter;
        this.swipePointBean = swipePointBean;
    }

    @Override
    public void result(boolean succ, DetailBean detailBean) {
        FloatManager.hide(InitFloatBean.FloatType.swipePlus);
        if (succ) {
            // A new bean is built so the adapter gets the original and its replacement side by
            // side; only the four coordinates carry over.
            SwipePointBean newBean = new SwipePointBean();
            newBean.setPointX0(detailBean.getPointX0());
            newBean.setPointX1(detailBean.getPointX1());
            newBean.setPointY0(detailBean.getPointY0());
            newBean.setPointY1(detailBean.getPointY1());
            adapter.listener.OnEdit(swipePointBean, newBean);
        }
    }
}
