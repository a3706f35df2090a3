/*
 * Wraps a single AutoBean reference that the constructor sets and the setter can later replace.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.AutoBean;

public class AutoRunBean {

    public AutoRunBean(AutoBean autoBean){
        mAutoBean = autoBean;
    }

    private AutoBean mAutoBean;

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }
}
