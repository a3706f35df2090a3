package com.android.anzhu.intentsdklibrary.Utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.android.anzhu.intentsdklibrary.Bean.PhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts: one PhoneBean per number, with the contact's display name.
 */
public class PhoneNumUtil {

    public static List<PhoneBean> getPhoneData(Context context) {
        List<PhoneBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(new PhoneBean(null, cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
