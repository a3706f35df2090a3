package com.android.anzhu.Bean;

import com.android.anzhu.Bean.SQL.AutoBean;

import org.json.JSONObject;

/**
 * Bundles an int type with an AutoBean and, optionally, a JSONObject of extra data.
 */
public class DoAutoBean {

    /**
     * This constructor leaves dataJson null, so any reader of getDataJson must handle null when
     * the object was built this way.
     */
    public DoAutoBean(int type,AutoBean autoBean){
        this.type = type;
        mAutoBean = autoBean;
    }

    public DoAutoBean(int type,AutoBean autoBean,JSONObject json){
        this.type = type;
        mAutoBean = autoBean;
        dataJson = json;
    }

    private int type;

    private AutoBean mAutoBean;

    private JSONObject dataJson;

    public int getType() {
        return type;
    }

    /**
     * The type is stored unchecked; the values it may take are not constrained by this class.
     */
    public void setType(int type) {
        this.type = type;
    }

    public AutoBean getAutoBean() {
        return mAutoBean;
    }

    public void setAutoBean(AutoBean autoBean) {
        this.mAutoBean = autoBean;
    }

    public JSONObject getDataJson() {
        return dataJson;
    }

    public void setDataJson(JSONObject json) {
        dataJson = json;
    }
}
