/*
 * Sets up the greenDAO database for this package. It fixes schema version 24, creates or drops the
 * AutoBean, TaskBean and VariableBean tables together, and builds DaoSession objects from the DAO
 * configs registered in its constructor. OpenHelper opens the file and creates all tables on first
 * use. DevOpenHelper answers a version change by dropping every table and recreating it, so stored
 * rows are lost. newDevSession chains these steps: it opens a writable database, wraps it in a
 * DaoMaster, and returns a session.
 */
package com.android.anzhu.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.anzhu.Bean.Variable.VariableBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the helper run onUpgrade on existing databases, and with
     * DevOpenHelper that empties all three tables.
     */
    public static final int SCHEMA_VERSION = 24;

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs on a database with no tables yet, so a plain
            // CREATE TABLE is issued for each one.
            DaoMaster.createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with ifExists true so a table absent from the old schema does not stop the
            // upgrade, then onCreate rebuilds every table empty.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Any exception while registering is printed and swallowed. The missing map entry then
        // makes daoConfigMap.get(...).clone() in the DaoSession constructor throw a
        // NullPointerException.
        try {
            registerDaoClass(AutoBeanDao.class);
            registerDaoClass(TaskBeanDao.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public DaoSession newSession() {
        // Default sessions use a session-wide identity scope, so loading the same row twice
        // returns the same object until clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public  static void createAllTables(Database db, boolean ifNotExists) {
        AutoBeanDao.createTable(db, ifNotExists);
        TaskBeanDao.createTable(db, ifNotExists);
        VariableBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public  static void dropAllTables(Database db, boolean ifExists) {
        AutoBeanDao.dropTable(db, ifExists);
        TaskBeanDao.dropTable(db, ifExists);
        VariableBeanDao.dropTable(db, ifExists);
    }
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster devMaster = new DaoMaster(db);
        return devMaster.newSession();
    }

}
