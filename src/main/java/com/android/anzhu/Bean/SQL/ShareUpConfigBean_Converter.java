/*
 * Converts a ShareUpConfigBean to and from one JSON string with Gson, mapping null to null in both
 * directions.
 */
package com.android.anzhu.Bean.SQL;

import com.android.anzhu.Bean.ShareUpConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ShareUpConfigBean_Converter{

    public ShareUpConfigBean convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Malformed JSON surfaces as Gson's exception, because nothing here catches it.
        return new Gson().fromJson(databaseValue, new TypeToken<ShareUpConfigBean>() {
        }.getType());
    }

    public String convertToDatabaseValue(ShareUpConfigBean entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }

}
