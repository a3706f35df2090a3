package com.android.anzhu.inteface;

import com.android.anzhu.Bean.MultipleIfBean;

/**
 * Result of a condition editor: isSuccess false means cancelled, multipleIfBean holds the edited
 * condition.
 */
public interface OnMultipleIfBeanListener {
    void result(boolean isSuccess, MultipleIfBean multipleIfBean);
}
