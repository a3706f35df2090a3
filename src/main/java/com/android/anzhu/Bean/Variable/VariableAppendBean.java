/*
 * Describes one entry of ActionVariableDetailBean's append list: a literal string or a
 * VariableBean reference with its flag, plus an object key and an array index kept side by side.
 * Nothing here checks which position applies.
 */
package com.android.anzhu.Bean.Variable;

import com.android.anzhu.Bean.VariableBean;

public class VariableAppendBean {
    boolean appendUseVar;
    String appendVal;
    VariableBean appendVar;
    String objectKey;
    /**
     * Reads 0 when unset, the same as an explicit first position.
     */
    int arrayIndex;


    public void setAppendUseVar(boolean appendUseVar) {
        this.appendUseVar = appendUseVar;
    }

    public void setAppendVal(String appendVal) {
        this.appendVal = appendVal;
    }

    public void setAppendVar(VariableBean appendVar) {
        this.appendVar = appendVar;
    }

    public void setArrayIndex(int arrayIndex) {
        this.arrayIndex = arrayIndex;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public VariableBean getAppendVar() {
        return appendVar;
    }

    public String getAppendVal() {
        return appendVal;
    }

    public boolean isAppendUseVar() {
        return appendUseVar;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public int getArrayIndex() {
        return arrayIndex;
    }
}
