/*
 * Holds the start, end and step of a loop. Each is stored as a UseVar flag beside a literal int
 * and a VariableBean reference, with plain getters and setters and no checks that the three agree.
 */
package com.android.anzhu.Bean.Variable;

import com.android.anzhu.Bean.VariableBean;

public class EnterWhileVariable {
    /**
     * Fields have package access, so other classes in this package can set them directly without
     * the setters.
     */
    boolean startUseVar;
    int startVal;
    VariableBean startVar;
    boolean endUseVar;
    int endVal;
    VariableBean endVar;
    boolean stepUseVar;
    /**
     * Defaults to 0 like startVal and endVal; a step of 0 or a negative step is not rejected here.
     */
    int stepVal;
    VariableBean stepVar;

    public void setEndUseVar(boolean endUseVar) {
        this.endUseVar = endUseVar;
    }

    public void setEndVal(int endVal) {
        this.endVal = endVal;
    }

    public void setEndVar(VariableBean endVar) {
        this.endVar = endVar;
    }

    public void setStartUseVar(boolean startUseVar) {
        this.startUseVar = startUseVar;
    }

    public void setStartVal(int startVal) {
        this.startVal = startVal;
    }

    public void setStartVar(VariableBean startVar) {
        this.startVar = startVar;
    }

    public void setStepUseVar(boolean stepUseVar) {
        this.stepUseVar = stepUseVar;
    }

    public void setStepVal(int stepVal) {
        this.stepVal = stepVal;
    }

    public void setStepVar(VariableBean stepVar) {
        this.stepVar = stepVar;
    }

    public boolean isStartUseVar() {
        return startUseVar;
    }

    public boolean isEndUseVar() {
        return endUseVar;
    }

    public boolean isStepUseVar() {
        return stepUseVar;
    }

    public int getStartVal() {
        return startVal;
    }

    public VariableBean getStartVar() {
        return startVar;
    }

    public int getEndVal() {
        return endVal;
    }

    public VariableBean getEndVar() {
        return endVar;
    }

    public int getStepVal() {
        return stepVal;
    }

    public VariableBean getStepVar() {
        return stepVar;
    }
}
