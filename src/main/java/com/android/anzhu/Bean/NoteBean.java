package com.android.anzhu.Bean;

public class NoteBean {
    int ID;
    String timer;
    String detail;

    public NoteBean(int id,String title,String todo){
        this.ID = id;
        this.timer = title;
        this.detail = todo;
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

    public void setTimer(String title){
        this.timer = title;
    }

    public String getDetail(){
        return detail;
    }

    public void setDetail(String todo){
        this.detail = todo;
    }

}
