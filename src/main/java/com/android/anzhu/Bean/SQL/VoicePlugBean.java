/*
 * Holds a plug-in id and two flags behind plain setters and getters with no checks, so the flags
 * start false and the id null. The field isOfficialPlug is written by setOfficialPlug and read by
 * isOfficialPlug().
 */
package com.android.anzhu.Bean.SQL;

/**
 *   功        能：功能设置<br>
 */
public class VoicePlugBean {


    private boolean isOfficialPlug;
    private boolean officialPlugIsOk;
    private String plugAutoId;



    public void setOfficialPlug(boolean officialPlug) {
        isOfficialPlug = officialPlug;
    }

    public void setOfficialPlugIsOk(boolean officialPlugIsOk) {
        this.officialPlugIsOk = officialPlugIsOk;
    }

    public void setPlugAutoId(String plugAutoId) {
        this.plugAutoId = plugAutoId;
    }

    public String getPlugAutoId() {
        return plugAutoId;
    }

    public boolean isOfficialPlug() {
        return isOfficialPlug;
    }

    public boolean isOfficialPlugIsOk() {
        return officialPlugIsOk;
    }
}
