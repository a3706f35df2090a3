/*
 * Plain record of a note: an integer ID, a timer string and a detail string, all set by the one
 * constructor and replaceable through setters.
 */
package com.android.anzhu.Bean;

public class NoteBean {
    int ID;
    /**
     * Kept as text; this class does not parse or validate it.
     */
    String timer;
    String detail;

    public NoteBean(int id,String timer,String detail){
        this.ID = id;
        this.timer = timer;
        this.detail = detail;
    }

    public int getID(){
        return ID;
    }

    public void setID(int id){
        this.ID = id;
    }

    public String getTimer(){
        return timer;
    }

    public void setTimer(String timer){
        this.timer = timer;
    }

    public String getDetail(){
        return detail;
    }

    public void setDetail(String detail){
        this.detail = detail;
    }

}
