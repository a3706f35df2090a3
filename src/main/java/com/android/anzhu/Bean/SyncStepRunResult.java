/*
 * Holds the outcome of running one step as ten independent boolean flags. Each flag has a setter
 * and an is-getter, and no method reads or changes more than one flag. A new instance has every
 * flag false. Code that runs a step sets the flags it needs, and later code reads them back to
 * decide what to do next.
 */
package com.android.anzhu.Bean;

public class SyncStepRunResult {
    /**
     * These fields have no access modifier, so any class in com.android.anzhu.Bean can read or
     * write them directly without going through the accessors. Every flag defaults to false.
     */
    boolean checkIfResult, shotCutResult, exitWaitWhile, exitWaitWhileEnterIf, exitWaitWhileExitIf, checkOcrResult, checkViewResult,
            checkExitWhileIfResult, continueWhile, hasError;

    /**
     * The empty constructor sets nothing, so a fresh result reports hasError false and every check
     * flag false until a setter changes it.
     */
    public SyncStepRunResult() {
    }

    public void setCheckIfResult(boolean checkIfResult) {
        this.checkIfResult = checkIfResult;
    }

    public void setShotCutResult(boolean shotCutResult) {
        this.shotCutResult = shotCutResult;
    }

    public void setExitWaitWhile(boolean exitWaitWhile) {
        this.exitWaitWhile = exitWaitWhile;
    }

    public void setExitWaitWhileEnterIf(boolean exitWaitWhileEnterIf) {
        this.exitWaitWhileEnterIf = exitWaitWhileEnterIf;
    }

    public void setExitWaitWhileExitIf(boolean exitWaitWhileExitIf) {
        this.exitWaitWhileExitIf = exitWaitWhileExitIf;
    }

    public void setCheckOcrResult(boolean checkOcrResult) {
        this.checkOcrResult = checkOcrResult;
    }

    public void setCheckViewResult(boolean checkViewResult) {
        this.checkViewResult = checkViewResult;
    }

    public void setCheckExitWhileIfResult(boolean checkExitWhileIfResult) {
        this.checkExitWhileIfResult = checkExitWhileIfResult;
    }

    public void setContinueWhile(boolean continueWhile) {
        this.continueWhile = continueWhile;
    }

    /**
     * Setting hasError does not clear or change any other flag. A caller that reuses an instance
     * must reset the other flags itself.
     */
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public boolean isCheckIfResult() {
        return checkIfResult;
    }

    public boolean isShotCutResult() {
        return shotCutResult;
    }

    public boolean isExitWaitWhile() {
        return exitWaitWhile;
    }

    public boolean isExitWaitWhileEnterIf() {
        return exitWaitWhileEnterIf;
    }

    public boolean isExitWaitWhileExitIf() {
        return exitWaitWhileExitIf;
    }

    public boolean isCheckOcrResult() {
        return checkOcrResult;
    }

    public boolean isCheckViewResult() {
        return checkViewResult;
    }

    public boolean isCheckExitWhileIfResult() {
        return checkExitWhileIfResult;
    }

    public boolean isContinueWhile() {
        return continueWhile;
    }

    public boolean isHasError() {
        return hasError;
    }
}
