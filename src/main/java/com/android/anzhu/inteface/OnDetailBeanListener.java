package com.android.anzhu.inteface;

import com.android.anzhu.Bean.DetailBean;

/**
 * Result of a step editor: isSuccess false means cancelled, detailBean holds the edited step data.
 */
public interface OnDetailBeanListener {
    void result(boolean isSuccess, DetailBean detailBean);
}
