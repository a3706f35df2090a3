package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;

import java.util.List;

/**
 * Pairs one AutoBean with a list of ActionBean objects so both can be passed along as one value.
 */
public class AutoSaveBean {

    /**
     * Both arguments are stored by reference with no null check, so later changes the caller makes
     * to the list are seen through getActionBeanList.
     */
    public AutoSaveBean(AutoBean autoBean, List<ActionBean> actionBeanList){
        mAutoBean = autoBean;
        mActionBeanList = actionBeanList;
    }

    private AutoBean mAutoBean;

    private List<ActionBean> mActionBeanList;

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }

    public List<ActionBean> getActionBeanList() {
        return mActionBeanList;
    }

    /**
     * Replaces the whole list reference; the previous list is not merged with or cleared by this
     * call.
     */
    public void setActionBeanList(List<ActionBean> list) {
        this.mActionBeanList = list;
    }
}
