/*
 * Thin wrappers over Gson for parsing one object, serializing any object, and turning a JSON array
 * string into a typed ArrayList.
 */
package com.android.anzhu.intentsdklibrary.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayGson {

    /**
     * Parse failures are printed and turn into null, so callers must null-check the result.
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson(Object thing) {
        return new Gson().toJson(thing);
    }

    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try{
            ArrayList<T> resultList = new ArrayList<>();
            // The top-level value must be an array; otherwise getAsJsonArray throws and the method
            // returns null.
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            Iterator iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                JsonElement element = (JsonElement) iterator.next();
                // Each element is converted with the given class, so the list holds real T
                // instances rather than Gson's generic maps.
                T entity = new Gson().fromJson(element, cls);
                resultList.add(entity);
            }
            return resultList;
        }
        catch(Exception e){
            // Any failure, even on one element, returns null with no log and no partial list.
            return null;
        }

    }
}
