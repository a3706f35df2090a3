package com.android.anzhu.Bean.SQL;

/**
 * One launch trigger of a plug-in. AutoBean keeps a list of these, stored through
 * ExecuteBean_Converter as Gson JSON of the form
 * {"clickNum":0,"detail":"","name":"悬浮启动","text_include":1,"type":"0","week":""}, and
 * TaskBeanSqlUtil copies each one into a TaskBean row.
 * type: "0" float button, "1" timed (detail = time, week = day digits 0-6), "2" notification text
 * (detail = text, text_include 1 = fuzzy match), "3"/"4" volume up/down, "6" Home, "7" recents
 * (clickNum = presses), "-1" folder row, "-2" ad row.
 */
public class ExecuteBean {

    private String type;
    private String name;
    private String detail;
    private String week;
    private int text_include;
    private int clickNum;

    public ExecuteBean(String type, String name, String detail, String week, int text_include, int clickNum) {
        this.type = type;
        this.name = name;
        this.detail = detail;
        this.week = week;
        this.text_include = text_include;
        this.clickNum = clickNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * The accessor name drops the underscore of the text_include field, as TaskBean does.
     */
    public int getTextInclude() {
        return text_include;
    }

    public void setTextInclude(int text_include) {
        this.text_include = text_include;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }
}
