/*
 * Holds a current count, a total count and an AutoThread reference, with plain setters and getters
 * and no checks, so keeping nowNum within allNum is up to callers.
 */
package com.android.anzhu.Bean;

import com.android.anzhu.Thread.AutoThread;

//执行停止统计信息
public class ExecutePauseBean {

    private int nowNum;
    private int allNum;
    private AutoThread autoThread;


    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setAutoThread(AutoThread autoThread) {
        this.autoThread = autoThread;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public int getNowNum() {
        return nowNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public AutoThread getAutoThread() {
        return autoThread;
    }
}
