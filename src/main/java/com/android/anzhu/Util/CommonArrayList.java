/*
 * An ArrayList whose indexOf matches elements by comparing their Gson JSON serializations instead
 * of equals, so distinct objects with identical serialized fields count as the same element.
 */
package com.android.anzhu.Util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CommonArrayList<T> extends ArrayList<T> {

    String TAG = "CommonArrayList";
    public static CommonArrayList getInstance(){
        return new CommonArrayList();
    }

    @Override
    public int indexOf(@Nullable Object o) {
        int index = -1;
        if (o == null) {
            return index;
        }

        // Returns the first matching position; a null argument returns -1 before anything is
        // serialized.
        for (int i = 0; i < this.size(); i++) {
            String resultJson = new Gson().toJson(this.get(i));
            String inputJson = new Gson().toJson(o);
            if (resultJson.equals(inputJson)){
                return i;
            }
        }

        return index;
    }
}
