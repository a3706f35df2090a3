package com.android.anzhu.intentsdklibrary.Bean;

/**
 * Entity stored by PhoneBeanDao in PHONE_BEAN: one contact name and number. Its fields correspond
 * to columns 0 to 2 in declaration order.
 */
public class PhoneBean {
    private Long id;
    private String userName;
    private String phoneNum;

    /**
     * PhoneBeanDao.readEntity relies on this parameter order.
     */
    public PhoneBean(Long id, String userName, String phoneNum) {
        this.id = id;
        this.userName = userName;
        this.phoneNum = phoneNum;
    }

    /**
     * Leaves id null so that an insert assigns a new rowid.
     */
    public PhoneBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
