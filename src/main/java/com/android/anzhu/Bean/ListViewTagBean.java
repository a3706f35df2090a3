/*
 * Pairs an int level with a parent ActionBean, both filled through setters after the empty
 * constructor.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.ActionBean;

public class ListViewTagBean {
    /**
     * These fields have package access, so classes in com.android.anzhu.Bean can read or write
     * them without going through the accessors.
     */
    int layoutLevel;
    ActionBean parentBean;

    public ListViewTagBean() {
    }

    public void setLayoutLevel(int layoutLevel) {
        this.layoutLevel = layoutLevel;
    }

    public void setParentBean(ActionBean parentBean) {
        this.parentBean = parentBean;
    }

    public int getLayoutLevel() {
        return layoutLevel;
    }

    public ActionBean getParentBean() {
        return parentBean;
    }
}
