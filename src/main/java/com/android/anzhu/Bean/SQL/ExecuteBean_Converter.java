/*
 * Turns a JSON array string into a list of ExecuteBean and a list back into JSON. When reading, it
 * splits the array with org.json and parses each element separately with Gson.
 */
package com.android.anzhu.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ExecuteBean_Converter{

    public List<ExecuteBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<ExecuteBean> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(databaseValue);
            // An empty array "[]" gives null rather than an empty list, as do a null input and a
            // JSONException. For example, "[{},{}]" gives a two-element list.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only JSONException is caught here, so an element that Gson cannot map
                    // surfaces as Gson's own exception.
                    ExecuteBean listBean = new Gson().fromJson(jsonArray.get(i).toString(), new TypeToken<ExecuteBean>() {
                    }.getType());
                    list.add(listBean);
                }
                return list;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String convertToDatabaseValue(List<ExecuteBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
