/*
 * Carries a single boolean, judgeSetting, which the constructor sets and the setter can change;
 * the class has no other state.
 */
package com.android.anzhu.Bean;

/**
 * 从后台回到界面权限校验
 */
public class ResumeActivityBean {

    private boolean judgeSetting;


    public ResumeActivityBean(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }

    public void setJudgeSetting(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }
}
