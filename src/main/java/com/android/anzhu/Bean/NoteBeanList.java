/*
 * Wraps a list of NoteBean entries that starts as an empty ArrayList.
 */
package com.android.anzhu.Bean;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanList {
    List<NoteBean> noteBeanList = new ArrayList<>();

    /**
     * Returns the live list, so edits made through it change this bean.
     */
    public List<NoteBean> getNoteBeanList(){
        return noteBeanList;
    }

    public void add(NoteBean noteBean){
        noteBeanList.add(noteBean);
    }

    /**
     * Later add calls append to this list; passing null makes the next add throw
     * NullPointerException.
     */
    public void setnoteBeanList(List<NoteBean> list){
        this.noteBeanList = list;
    }
}
