/*
 * Wraps one AutoBean reference so it can be passed as a distinct type. The reference is held as
 * given and can be replaced through the setter.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.AutoBean;

public class InsignAutoBean {
    private AutoBean mAutoBean;

    public InsignAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean mAutoBean) {
        this.mAutoBean = mAutoBean;
    }
}
