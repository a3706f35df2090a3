/*
 * Holds two counts, a total and a VIP figure, both kept as strings and set together by the
 * constructor.
 */
package com.android.anzhu.Bean;

public class NumBean {
    private String TotalNum;

    public NumBean(String totalNum, String vipNum) {
        TotalNum = totalNum;
        VipNum=vipNum;
    }

    /**
     * Declared after the constructor, yet still assigned by it.
     */
    private String VipNum;

    public String getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public String getVipNum() {
        return VipNum;
    }

    public void setVipNum(String vipNum) {
        VipNum = vipNum;
    }
}
