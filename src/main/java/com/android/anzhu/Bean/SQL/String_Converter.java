/*
 * Stores a list of strings in one column as a JSON array via Gson and reads it back.
 */
package com.android.anzhu.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class String_Converter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // A null or empty list is stored as null, so an empty list reads back as null. A list of
        // "a" and "b" is stored as ["a","b"].
        if (entityProperty != null && entityProperty.size() != 0) {
            return new Gson().toJson(entityProperty);
        }
        return null;
    }

}
