/*
 * Mutable settings for one network step, read and written only through plain getters and setters
 * with no checks. Each input (request URL, domain IP, open web, IP to path) comes as a literal
 * String, a VariableBean and a boolean choosing between them. The remaining VariableBeans name
 * where results go, and header and body entries are lists of NetConfigBean. Unset fields keep Java
 * defaults: 0, false or null.
 */
package com.android.anzhu.Bean.NetRequest;

import com.android.anzhu.Bean.VariableBean;

import java.util.List;

public class NetRequestBean {

    /**
     * Defaults to 0, the value of NetRequestType.NET_REQUEST_GET; setRequestType accepts any int,
     * including codes outside 0 to 4.
     */
    int requestType;
    /**
     * getIpType and ipToPathType also default to 0 and are stored unchecked, like requestType.
     */
    int getIpType;
    int ipToPathType;
    /**
     * The flag and both values are independent fields; flipping the flag keeps the literal and the
     * variable, so switching back restores the earlier choice.
     */
    boolean requestUrlUseVar;
    String requestUrlVal;
    VariableBean requestUrlVar;
    /**
     * Stored by reference: the setter keeps the caller's list itself and the getter returns that
     * same list, so later edits to it show here; null until set.
     */
    List<NetConfigBean> requestHeaders;
    /**
     * Result targets have only a VariableBean, with no literal or flag.
     */
    VariableBean resultHeaderSaveVar;
    VariableBean resultBodySaveVar;
    /**
     * Same reference and null rules as requestHeaders.
     */
    List<NetConfigBean> requestBodys;

    /**
     * Same literal, variable and flag layout as the request URL, repeated for domainIp, openWeb
     * and ipToPath below.
     */
    boolean getDomainIpUseVar;
    String domainIpVal;
    VariableBean domainIpVar;
    VariableBean resultGetIpVar;

    boolean openWebUseVar;
    String openWebVal;
    VariableBean openWebVar;

    boolean ipToPathUseVar;
    String ipToPathVal;
    VariableBean ipToPathVar;

    public void setDomainIpVal(String domainIpVal) {
        this.domainIpVal = domainIpVal;
    }

    public void setDomainIpVar(VariableBean domainIpVar) {
        this.domainIpVar = domainIpVar;
    }

    public void setGetDomainIpUseVar(boolean getDomainIpUseVar) {
        this.getDomainIpUseVar = getDomainIpUseVar;
    }

    public void setGetIpType(int getIpType) {
        this.getIpType = getIpType;
    }

    public void setIpToPathType(int ipToPathType) {
        this.ipToPathType = ipToPathType;
    }

    public void setIpToPathUseVar(boolean ipToPathUseVar) {
        this.ipToPathUseVar = ipToPathUseVar;
    }

    public void setIpToPathVal(String ipToPathVal) {
        this.ipToPathVal = ipToPathVal;
    }

    public void setIpToPathVar(VariableBean ipToPathVar) {
        this.ipToPathVar = ipToPathVar;
    }

    public void setOpenWebUseVar(boolean openWebUseVar) {
        this.openWebUseVar = openWebUseVar;
    }

    public void setOpenWebVal(String openWebVal) {
        this.openWebVal = openWebVal;
    }

    public void setOpenWebVar(VariableBean openWebVar) {
        this.openWebVar = openWebVar;
    }

    public void setRequestBodys(List<NetConfigBean> requestBodys) {
        this.requestBodys = requestBodys;
    }

    public void setRequestHeaders(List<NetConfigBean> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setRequestUrlUseVar(boolean requestUrlUseVar) {
        this.requestUrlUseVar = requestUrlUseVar;
    }

    public void setRequestUrlVal(String requestUrlVal) {
        this.requestUrlVal = requestUrlVal;
    }

    public void setRequestUrlVar(VariableBean requestUrlVar) {
        this.requestUrlVar = requestUrlVar;
    }

    public void setResultBodySaveVar(VariableBean resultBodySaveVar) {
        this.resultBodySaveVar = resultBodySaveVar;
    }

    public void setResultGetIpVar(VariableBean resultGetIpVar) {
        this.resultGetIpVar = resultGetIpVar;
    }

    public void setResultHeaderSaveVar(VariableBean resultHeaderSaveVar) {
        this.resultHeaderSaveVar = resultHeaderSaveVar;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getGetIpType() {
        return getIpType;
    }

    public int getIpToPathType() {
        return ipToPathType;
    }

    public boolean isRequestUrlUseVar() {
        return requestUrlUseVar;
    }

    public String getRequestUrlVal() {
        return requestUrlVal;
    }

    public VariableBean getRequestUrlVar() {
        return requestUrlVar;
    }

    /**
     * Returns null if setRequestHeaders was never called, so iterate only after a null check.
     */
    public List<NetConfigBean> getRequestHeaders() {
        return requestHeaders;
    }

    public VariableBean getResultHeaderSaveVar() {
        return resultHeaderSaveVar;
    }

    public VariableBean getResultBodySaveVar() {
        return resultBodySaveVar;
    }

    public List<NetConfigBean> getRequestBodys() {
        return requestBodys;
    }

    public boolean isGetDomainIpUseVar() {
        return getDomainIpUseVar;
    }

    public String getDomainIpVal() {
        return domainIpVal;
    }

    public VariableBean getDomainIpVar() {
        return domainIpVar;
    }

    public VariableBean getResultGetIpVar() {
        return resultGetIpVar;
    }

    public boolean isOpenWebUseVar() {
        return openWebUseVar;
    }

    public String getOpenWebVal() {
        return openWebVal;
    }

    public VariableBean getOpenWebVar() {
        return openWebVar;
    }

    public boolean isIpToPathUseVar() {
        return ipToPathUseVar;
    }

    public String getIpToPathVal() {
        return ipToPathVal;
    }

    public VariableBean getIpToPathVar() {
        return ipToPathVar;
    }
}
