/*
 * Maps TaskBean objects to rows of a nine-column SQLite table through greenDAO's AbstractDao
 * hooks. Properties, createTable, both bindValues methods and both readEntity methods share one
 * column order, from the key at position 0 to the click count at position 8, so adding or moving a
 * column means changing all of them together. Writes go through bindValues and reads through
 * readKey and readEntity. After an insert, greenDAO calls updateKeyAfterInsert to put the new row
 * id on the entity.
 */
package com.android.anzhu.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.anzhu.App.Constants;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for the background task table.
*/
public class TaskBeanDao extends AbstractDao<TaskBean, Long> {

    /**
     * The table name comes from the same constant that createTable and dropTable use, so all three
     * refer to one table.
     */
    public static final String TABLENAME = Constants.DBPluginsRunName;

    /**
     * Properties of entity TaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which must match the order in
         * createTable and the cursor offsets in readEntity; the fourth argument marks Id as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "PLUGIN_ID");
        public final static Property AutoName = new Property(2, String.class, "autoName", false, "PLUGIN_NAME");
        public final static Property IsEnable = new Property(3, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property ExecuteType = new Property(4, String.class, "executeType", false, "RUN_TYPE");
        public final static Property ExecuteDetail = new Property(5, String.class, "executeDetail", false, "RUN_DETAIL");
        public final static Property ExecuteWeek = new Property(6, String.class, "executeWeek", false, "RUN_WEEK");
        public final static Property textInclude = new Property(7, boolean.class, "textInclude", false, "TEXT_INCLUDE");
        public final static Property ClickNum = new Property(8, Long.class, "clickNum", false, "CLICK_NUM");
    };


    public TaskBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_ENABLE and CLICK_NUM are NOT NULL, while TEXT_INCLUDE may hold NULL, which readEntity
        // turns into 1.
        db.execSQL("CREATE TABLE " + constraint + "\"" + Constants.DBPluginsRunName + "\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLUGIN_ID\" TEXT ," + // 1: autoID
                "\"PLUGIN_NAME\" TEXT," + // 2: autoName
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 3: isEnable
                "\"RUN_TYPE\" TEXT," + // 4: executeType
                "\"RUN_DETAIL\" TEXT," + // 5: executeDetail
                "\"RUN_WEEK\" TEXT," + // 6: executeWeek
                "\"TEXT_INCLUDE\" INTEGER," + // 7: textInclude
                "\"CLICK_NUM\" INTEGER NOT NULL);"); // 8: clickNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + Constants.DBPluginsRunName + "\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TaskBean entity) {
        // Clearing first means any field left unbound below goes in as NULL rather than keeping an
        // earlier value. A null id leaves _id NULL, so AUTOINCREMENT picks the key. A null click
        // count leaves parameter 9 NULL, which the NOT NULL column rejects.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(3, autoName);
        }
        // The boolean is stored as 1 or 0, and readEntity reads any non-zero value back as true.
        stmt.bindLong(4, entity.getIsEnable() ? 1L: 0L);
 
        String executeType = entity.getExecuteType();
        if (executeType != null) {
            stmt.bindString(5, executeType);
        }
 
        String executeDetail = entity.getExecuteDetail();
        if (executeDetail != null) {
            stmt.bindString(6, executeDetail);
        }
 
        String executeWeek = entity.getExecuteWeek();
        if (executeWeek != null) {
            stmt.bindString(7, executeWeek);
        }
 
        Integer textInclude = entity.getTextInclude();
        if (textInclude != null) {
            stmt.bindLong(8, textInclude);
        }
 
        Integer clickNum = entity.getClickNum();
        if (clickNum != null) {
            stmt.bindLong(9, clickNum);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TaskBean entity) {
        // Same binding as the DatabaseStatement version above, for the platform SQLiteStatement;
        // the two must change in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(3, autoName);
        }
        stmt.bindLong(4, entity.getIsEnable() ? 1L: 0L);
 
        String executeType = entity.getExecuteType();
        if (executeType != null) {
            stmt.bindString(5, executeType);
        }
 
        String executeDetail = entity.getExecuteDetail();
        if (executeDetail != null) {
            stmt.bindString(6, executeDetail);
        }
 
        String executeWeek = entity.getExecuteWeek();
        if (executeWeek != null) {
            stmt.bindString(7, executeWeek);
        }
 
        Integer textInclude = entity.getTextInclude();
        if (textInclude != null) {
            stmt.bindLong(8, textInclude);
        }
 
        Integer clickNum = entity.getClickNum();
        if (clickNum != null) {
            stmt.bindLong(9, clickNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at the given offset into the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskBean readEntity(Cursor cursor, int offset) {
        // NULLs become null for the object columns, but TEXT_INCLUDE defaults to 1 and CLICK_NUM
        // to 0. For example, a row holding NULL in both reads back with textInclude 1 and clickNum
        // 0.
        TaskBean entity = new TaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoName
            cursor.getShort(offset + 3) != 0, // isEnable
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // executeType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // executeDetail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // executeWeek
            cursor.isNull(offset + 7) ? 1 : cursor.getInt(offset + 7), // textInclude, defaults to 1
            cursor.isNull(offset + 8) ? 0 : cursor.getInt(offset + 8) // clickNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskBean entity, int offset) {
        // Fills an existing entity from the same column positions as the constructor above;
        // TEXT_INCLUDE again becomes 1 when NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsEnable(cursor.getShort(offset + 3) != 0);
        entity.setExecuteType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExecuteDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExecuteWeek(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTextInclude( cursor.isNull(offset + 7) ? 1 : cursor.getShort(offset + 7));
        entity.setClickNum(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TaskBean entity, long rowId) {
        // rowId equals _id because _id is INTEGER PRIMARY KEY; writing it back lets later update
        // and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskBean entity) {
        // Returns null for a null entity or for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TaskBean entity) {
        // True once the entity has an id, as after an insert or a read from the table.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update() rewrite rows by _id.
        return true;
    }
    
}
