package com.android.anzhu.Util;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Moves greenDAO tables to a new schema without losing rows (MyApp.checkDataBaseVersion runs it
 * when Constants.DBaseSn changes). Each table is copied to a temporary table and dropped; the
 * DAO creates the new table; the columns both schemas share are copied back; the temporary
 * table is dropped. A new NOT NULL column gets 0 or '' in the copied rows.
 */
public class DatabaseUpgrade {
    private static final String TAG = "DatabaseUpgrade";
    private static final DatabaseUpgrade ourInstance = new DatabaseUpgrade();

    public static DatabaseUpgrade getInstance() {
        return ourInstance;
    }

    private DatabaseUpgrade() {
    }

    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        db.beginTransaction();
        try {
            List<String> saved = new ArrayList<>();
            for (String table : tables) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(temp(table)));
                if (tableExists(db, table)) {
                    db.execSQL("CREATE TEMPORARY TABLE " + quote(temp(table)) + " AS SELECT * FROM " + quote(table));
                    db.execSQL("DROP TABLE " + quote(table));
                    saved.add(table);
                }
            }
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
            }
            for (String table : saved) {
                copyBack(db, table);
                db.execSQL("DROP TABLE " + quote(temp(table)));
            }
            db.setTransactionSuccessful();
            LogUtil.d(TAG, "migrate: " + tables + ", rows kept for " + saved);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DAO without createTable(Database, boolean)", e);
        } finally {
            db.endTransaction();
        }
    }

    /** Copies the columns the old and new table share; new NOT NULL columns get a zero value. */
    private void copyBack(Database db, String table) {
        Map<String, String[]> oldColumns = columns(db, temp(table));
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Map.Entry<String, String[]> column : columns(db, table).entrySet()) {
            String value;
            if (oldColumns.containsKey(column.getKey())) {
                value = quote(column.getKey());
            } else if ("1".equals(column.getValue()[1]) && column.getValue()[2] == null) {
                String type = column.getValue()[0].toUpperCase();
                value = type.contains("INT") || type.contains("REAL") || type.contains("NUM") ? "0" : "''";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append(quote(column.getKey()));
            select.append(value);
        }
        db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + quote(temp(table)));
    }

    /** name → {type, notnull ("1"/"0"), default value or null}, in table order. */
    private Map<String, String[]> columns(Database db, String table) {
        Map<String, String[]> columns = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                columns.put(cursor.getString(cursor.getColumnIndex("name")), new String[]{
                        cursor.getString(cursor.getColumnIndex("type")),
                        cursor.getString(cursor.getColumnIndex("notnull")),
                        cursor.getString(cursor.getColumnIndex("dflt_value"))});
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String temp(String table) {
        return table + "_TEMP";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
