/*
 * Greendao property converter that saves a List of ActionBean as one JSON column and reads it
 * back, creating a new Gson for each call.
 */
package com.android.anzhu.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ActionBean_Converter implements PropertyConverter<List<ActionBean>, String> {
    @Override
    public List<ActionBean> convertToEntityProperty(String databaseValue) {
        // A null column maps to null, not to an empty list.
        if (databaseValue == null) {
            return null;
        } else {
            // The TypeToken keeps the element type, so entries come back as ActionBean objects
            // rather than generic maps.
            return new Gson().fromJson(databaseValue, new TypeToken<List<ActionBean>>() {
            }.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<ActionBean> entityProperty) {
        // Empty lists are stored as null, so saving an empty list and reading it back yields null.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
