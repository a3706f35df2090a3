package com.android.anzhu.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class TaskBean {
    @Id(autoincrement = true)
    private Long id;
    @Unique //唯一
    private String autoID;
    private boolean isEnable;
    //脚本名称
    private String autoName;
    private String executeType;
    private String executeDetail;
    private String executeWeek;
    private Integer text_include;
    private Integer clickNum;


    @Generated(hash = 1218614365)
    public TaskBean(Long id, String autoID, String autoName, boolean isEnable,
            String executeType, String executeDetail, String executeWeek,
            Integer text_include, Integer clickNum) {
        this.id = id;
        this.autoID = autoID;
        this.autoName = autoName;
        this.isEnable = isEnable;
        this.executeType = executeType;
        this.executeDetail = executeDetail;
        this.executeWeek = executeWeek;
        this.text_include = text_include;
        this.clickNum = clickNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setTextInclude(int include) {
        this.text_include = include;
    }

    public void setIsEnable(boolean IsEnable) {
        this.isEnable = IsEnable;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    public String getExecuteType() {
        return this.executeType;
    }

    public int getTextInclude() {
        return this.text_include;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getClickNum() {
        return this.clickNum;
    }

    public void setExecuteType(String executeType) {
        this.executeType = executeType;
    }

    public String getExecuteDetail() {
        return this.executeDetail;
    }

    public void setExecuteDetail(String executeDetail) {
        this.executeDetail = executeDetail;
    }

    public String getExecuteWeek() {
        return this.executeWeek;
    }

    public void setExecuteWeek(String executeWeek) {
        this.executeWeek = executeWeek;
    }


}
