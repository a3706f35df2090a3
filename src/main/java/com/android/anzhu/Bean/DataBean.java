package com.android.anzhu.Bean;

/**
 * Holds twelve string fields that are all set together in the constructor, with a getter and
 * setter for each.
 */
public class DataBean {

    /**
     * All twelve parameters are Strings and are assigned in the order listed, so swapping two
     * arguments compiles silently and puts values into the wrong fields.
     */
    public DataBean(String userid,String objid,String objname,String objtype,String objdetail,String objapp,
                    String appversion,String ispublic,String parentuser,String downnum,String other01,String other02){
        this.userid = userid;
        this.objid = objid;
        this.objname = objname;
        this.objtype = objtype;
        this.objdetail = objdetail;
        this.objapp = objapp;
        this.appversion = appversion;
        this.ispublic = ispublic;
        this.parentuser = parentuser;
        this.downnum = downnum;
        this.other01 = other01;
        this.other02 = other02;
    }

    /**
     * The fields have no access modifier, so code in the same package can read and write them
     * directly and bypass the accessors.
     */
    String userid;
    String objid;
    String objname;
    String objtype;
    String objdetail;
    String objapp;
    String appversion;
    String ispublic;
    String parentuser;
    /**
     * downnum and ispublic are stored as strings like the rest, so the class does no numeric or
     * boolean parsing; that is left to readers.
     */
    String downnum;
    /**
     * other01 and other02 carry no fixed meaning in this class; they are stored and returned like
     * any other field.
     */
    String other01;
    String other02;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public String getObjdetail() {
        return objdetail;
    }

    public void setObjdetail(String objdetail) {
        this.objdetail = objdetail;
    }

    public String getObjapp() {
        return objapp;
    }

    public void setObjapp(String objapp) {
        this.objapp = objapp;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public String getParentuser() {
        return parentuser;
    }

    public void setParentuser(String parentuser) {
        this.parentuser = parentuser;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getOther01() {
        return other01;
    }

    public void setOther01(String other01) {
        this.other01 = other01;
    }

    public String getOther02() {
        return other02;
    }

    public void setOther02(String other02) {
        this.other02 = other02;
    }
}
