/*
 * Pairs a flag string with a set of notification strings.
 */
package com.android.anzhu.Bean;

import java.util.Set;
import java.util.TreeSet;

/**
 * 通知栏保存类型bean
 */
public class NoticSaveBean {

    private String flag;
    private Set<String> noticList = new TreeSet<>();

    public NoticSaveBean(String flag, Set<String> noticList) {
        this.flag = flag;
        // Replaces the TreeSet from the field initializer with the caller's set by reference, so
        // ordering and null handling follow whichever Set is passed.
        this.noticList = noticList;

    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Set<String> getNoticList() {
        return noticList;
    }

    public void setNoticList(Set<String> noticList) {
        this.noticList = noticList;
    }
}
