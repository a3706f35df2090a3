/*
 * A plain data holder for one MSG_BEAN row, read and written by MsgBeanDao through this
 * constructor and these accessors. id is the row key and stays null until an insert fills it.
 * grade_id is stored in a UNIQUE column, and script_id is the column MsgBeanSqlUtil deletes and
 * lists by. checked_flag is a primitive boolean, so unlike the String fields it is never null and
 * defaults to false.
 */
package com.android.anzhu.intentsdklibrary.Bean;

public class MsgBean {
    private Long id;
    private String grade_id;

    private String script_id;
    private String account_id;

    private String grade_level;
    private String grade_content;
    private boolean checked_flag;
    private String date;
    private String remark;

    /**
     * The argument order matches the column order that MsgBeanDao.readEntity passes, with id first
     * and remark last.
     */
    public MsgBean(Long id, String grade_id, String script_id, String account_id, String grade_level,
                   String grade_content, boolean checked_flag, String date, String remark) {
        this.id = id;
        this.grade_id = grade_id;
        this.script_id = script_id;
        this.account_id = account_id;
        this.grade_level = grade_level;
        this.grade_content = grade_content;
        this.checked_flag = checked_flag;
        this.date = date;
        this.remark = remark;
    }

    /**
     * Leaves every reference field null and checked_flag false, ready for the setters or for
     * MsgBeanDao's refill form of readEntity.
     */
    public MsgBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getScript_id() {
        return script_id;
    }

    public void setScript_id(String script_id) {
        this.script_id = script_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getGrade_level() {
        return grade_level;
    }

    public void setGrade_level(String grade_level) {
        this.grade_level = grade_level;
    }

    public String getGrade_content() {
        return grade_content;
    }

    public void setGrade_content(String grade_content) {
        this.grade_content = grade_content;
    }

    /**
     * The boolean getter is named with get rather than is; MsgBeanDao calls it by this name.
     */
    public boolean getChecked_flag() {
        return checked_flag;
    }

    public void setChecked_flag(boolean checked_flag) {
        this.checked_flag = checked_flag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
