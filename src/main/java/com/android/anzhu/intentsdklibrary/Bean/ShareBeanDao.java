/*
 * Maps ShareBean objects to rows of the SHARE_BEAN SQLite table for the greenDAO framework: it
 * creates and drops the table, copies an entity's fields into insert and update statements, and
 * rebuilds entities from query cursors. The Properties ordinals, the column order in createTable,
 * the bind indexes and the cursor offsets all describe the same 22-column layout, so adding or
 * moving a column means changing every one of these places together. The Long id is the key: it is
 * filled in from the row id after an insert, and it tells the framework whether an entity is
 * already stored.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type Long matches the _id column; a null key means the entity has not been inserted yet.
 */
public class ShareBeanDao extends AbstractDao<ShareBean, Long> {

    /**
     * The SQL in createTable and dropTable spells this same name literally, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "SHARE_BEAN";

    /**
     * Properties of entity ShareBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. Ordinal plus one is the bind index in bindValues, and offset plus
         * ordinal is the read position in readEntity. Only Id is the key, and it maps to the
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Script_id = new Property(1, String.class, "script_id", false, "SCRIPT_ID");
        public final static Property Script_type_code = new Property(2, String.class, "script_type_code", false, "SCRIPT_TYPE_CODE");
        public final static Property Account_id = new Property(3, String.class, "account_id", false, "ACCOUNT_ID");
        public final static Property Script_name = new Property(4, String.class, "script_name", false, "SCRIPT_NAME");
        public final static Property Script_type_id = new Property(5, String.class, "script_type_id", false, "SCRIPT_TYPE_ID");
        public final static Property Script_img = new Property(6, String.class, "script_img", false, "SCRIPT_IMG");
        public final static Property Script_note = new Property(7, String.class, "script_note", false, "SCRIPT_NOTE");
        public final static Property Script_context = new Property(8, String.class, "script_context", false, "SCRIPT_CONTEXT");
        public final static Property Script_size = new Property(9, String.class, "script_size", false, "SCRIPT_SIZE");
        public final static Property Script_pwd = new Property(10, String.class, "script_pwd", false, "SCRIPT_PWD");
        public final static Property Script_action_sum = new Property(11, String.class, "script_action_sum", false, "SCRIPT_ACTION_SUM");
        public final static Property User_scene = new Property(12, String.class, "user_scene", false, "USER_SCENE");
        public final static Property Phone_size = new Property(13, String.class, "phone_size", false, "PHONE_SIZE");
        public final static Property Soft_code = new Property(14, String.class, "soft_code", false, "SOFT_CODE");
        public final static Property Soft_version_code = new Property(15, String.class, "soft_version_code", false, "SOFT_VERSION_CODE");
        /**
         * The boolean and int properties use primitive types, so their columns are NOT NULL and
         * are read without a null check. Booleans are stored as 1 or 0.
         */
        public final static Property Enabled_down = new Property(16, boolean.class, "enabled_down", false, "ENABLED_DOWN");
        public final static Property Need_acc_point = new Property(17, int.class, "need_acc_point", false, "NEED_ACC_POINT");
        public final static Property Down_sum = new Property(18, int.class, "down_sum", false, "DOWN_SUM");
        public final static Property Checked_flag = new Property(19, boolean.class, "checked_flag", false, "CHECKED_FLAG");
        /**
         * Date is stored as TEXT, so comparing or ordering by it works on the string, not on a
         * date value.
         */
        public final static Property Date = new Property(20, String.class, "date", false, "DATE");
        public final static Property Grade_num = new Property(21, int.class, "grade_num", false, "GRADE_NUM");
    }


    /**
     * Builds the DAO from the table configuration alone.
     */
    public ShareBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the DaoSession to the base class together with the configuration.
     */
    public ShareBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there. With false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCRIPT_ID is UNIQUE, so an insert-or-replace of a bean whose script_id is already stored
        // replaces that row instead of adding a second one. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so a row inserted with a NULL id gets a new, higher number.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCRIPT_ID\" TEXT UNIQUE ," + // 1: script_id
                "\"SCRIPT_TYPE_CODE\" TEXT," + // 2: script_type_code
                "\"ACCOUNT_ID\" TEXT," + // 3: account_id
                "\"SCRIPT_NAME\" TEXT," + // 4: script_name
                "\"SCRIPT_TYPE_ID\" TEXT," + // 5: script_type_id
                "\"SCRIPT_IMG\" TEXT," + // 6: script_img
                "\"SCRIPT_NOTE\" TEXT," + // 7: script_note
                "\"SCRIPT_CONTEXT\" TEXT," + // 8: script_context
                "\"SCRIPT_SIZE\" TEXT," + // 9: script_size
                "\"SCRIPT_PWD\" TEXT," + // 10: script_pwd
                "\"SCRIPT_ACTION_SUM\" TEXT," + // 11: script_action_sum
                "\"USER_SCENE\" TEXT," + // 12: user_scene
                "\"PHONE_SIZE\" TEXT," + // 13: phone_size
                "\"SOFT_CODE\" TEXT," + // 14: soft_code
                "\"SOFT_VERSION_CODE\" TEXT," + // 15: soft_version_code
                "\"ENABLED_DOWN\" INTEGER NOT NULL ," + // 16: enabled_down
                "\"NEED_ACC_POINT\" INTEGER NOT NULL ," + // 17: need_acc_point
                "\"DOWN_SUM\" INTEGER NOT NULL ," + // 18: down_sum
                "\"CHECKED_FLAG\" INTEGER NOT NULL ," + // 19: checked_flag
                "\"DATE\" TEXT," + // 20: date
                "\"GRADE_NUM\" INTEGER NOT NULL );"); // 21: grade_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; with true the
        // drop does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ShareBean entity) {
        // Clearing first means every null field that is skipped below binds as SQL NULL, rather
        // than keeping a value from an earlier use of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, which is NULL, so SQLite assigns a fresh _id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String script_id = entity.getScript_id();
        if (script_id != null) {
            stmt.bindString(2, script_id);
        }
 
        String script_type_code = entity.getScript_type_code();
        if (script_type_code != null) {
            stmt.bindString(3, script_type_code);
        }
 
        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(4, account_id);
        }
 
        String script_name = entity.getScript_name();
        if (script_name != null) {
            stmt.bindString(5, script_name);
        }
 
        String script_type_id = entity.getScript_type_id();
        if (script_type_id != null) {
            stmt.bindString(6, script_type_id);
        }
 
        String script_img = entity.getScript_img();
        if (script_img != null) {
            stmt.bindString(7, script_img);
        }
 
        String script_note = entity.getScript_note();
        if (script_note != null) {
            stmt.bindString(8, script_note);
        }
 
        String script_context = entity.getScript_context();
        if (script_context != null) {
            stmt.bindString(9, script_context);
        }
 
        String script_size = entity.getScript_size();
        if (script_size != null) {
            stmt.bindString(10, script_size);
        }
 
        String script_pwd = entity.getScript_pwd();
        if (script_pwd != null) {
            stmt.bindString(11, script_pwd);
        }
 
        String script_action_sum = entity.getScript_action_sum();
        if (script_action_sum != null) {
            stmt.bindString(12, script_action_sum);
        }
 
        String user_scene = entity.getUser_scene();
        if (user_scene != null) {
            stmt.bindString(13, user_scene);
        }
 
        String phone_size = entity.getPhone_size();
        if (phone_size != null) {
            stmt.bindString(14, phone_size);
        }
 
        String soft_code = entity.getSoft_code();
        if (soft_code != null) {
            stmt.bindString(15, soft_code);
        }
 
        String soft_version_code = entity.getSoft_version_code();
        if (soft_version_code != null) {
            stmt.bindString(16, soft_version_code);
        }
        // The four primitive fields are always bound because their columns are NOT NULL; true
        // becomes 1 and false becomes 0.
        stmt.bindLong(17, entity.getEnabled_down() ? 1L: 0L);
        stmt.bindLong(18, entity.getNeed_acc_point());
        stmt.bindLong(19, entity.getDown_sum());
        stmt.bindLong(20, entity.getChecked_flag() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(21, date);
        }
        stmt.bindLong(22, entity.getGrade_num());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ShareBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String script_id = entity.getScript_id();
        if (script_id != null) {
            stmt.bindString(2, script_id);
        }
 
        String script_type_code = entity.getScript_type_code();
        if (script_type_code != null) {
            stmt.bindString(3, script_type_code);
        }
 
        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(4, account_id);
        }
 
        String script_name = entity.getScript_name();
        if (script_name != null) {
            stmt.bindString(5, script_name);
        }
 
        String script_type_id = entity.getScript_type_id();
        if (script_type_id != null) {
            stmt.bindString(6, script_type_id);
        }
 
        String script_img = entity.getScript_img();
        if (script_img != null) {
            stmt.bindString(7, script_img);
        }
 
        String script_note = entity.getScript_note();
        if (script_note != null) {
            stmt.bindString(8, script_note);
        }
 
        String script_context = entity.getScript_context();
        if (script_context != null) {
            stmt.bindString(9, script_context);
        }
 
        String script_size = entity.getScript_size();
        if (script_size != null) {
            stmt.bindString(10, script_size);
        }
 
        String script_pwd = entity.getScript_pwd();
        if (script_pwd != null) {
            stmt.bindString(11, script_pwd);
        }
 
        String script_action_sum = entity.getScript_action_sum();
        if (script_action_sum != null) {
            stmt.bindString(12, script_action_sum);
        }
 
        String user_scene = entity.getUser_scene();
        if (user_scene != null) {
            stmt.bindString(13, user_scene);
        }
 
        String phone_size = entity.getPhone_size();
        if (phone_size != null) {
            stmt.bindString(14, phone_size);
        }
 
        String soft_code = entity.getSoft_code();
        if (soft_code != null) {
            stmt.bindString(15, soft_code);
        }
 
        String soft_version_code = entity.getSoft_version_code();
        if (soft_version_code != null) {
            stmt.bindString(16, soft_version_code);
        }
        stmt.bindLong(17, entity.getEnabled_down() ? 1L: 0L);
        stmt.bindLong(18, entity.getNeed_acc_point());
        stmt.bindLong(19, entity.getDown_sum());
        stmt.bindLong(20, entity.getChecked_flag() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(21, date);
        }
        stmt.bindLong(22, entity.getGrade_num());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset
        // itself; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShareBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset through offset + 21, in ordinal order.
        // With offset 0, script_name is column 4 and grade_num is column 21. getShort(...) != 0
        // turns the stored 1 or 0 back into true or false.
        ShareBean entity = new ShareBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // script_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // script_type_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // script_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // script_type_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // script_img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // script_note
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // script_context
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // script_size
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // script_pwd
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // script_action_sum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_scene
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phone_size
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // soft_code
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // soft_version_code
            cursor.getShort(offset + 16) != 0, // enabled_down
            cursor.getInt(offset + 17), // need_acc_point
            cursor.getInt(offset + 18), // down_sum
            cursor.getShort(offset + 19) != 0, // checked_flag
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // date
            cursor.getInt(offset + 21) // grade_num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShareBean entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity, so the two must be kept in step. Nullable columns become
        // null, and any non-zero value reads as true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScript_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScript_type_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScript_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScript_type_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScript_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScript_note(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScript_context(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScript_size(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScript_pwd(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setScript_action_sum(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_scene(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhone_size(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSoft_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSoft_version_code(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEnabled_down(cursor.getShort(offset + 16) != 0);
        entity.setNeed_acc_point(cursor.getInt(offset + 17));
        entity.setDown_sum(cursor.getInt(offset + 18));
        entity.setChecked_flag(cursor.getShort(offset + 19) != 0);
        entity.setDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGrade_num(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(ShareBean entity, long rowId) {
        // The framework passes SQLite's row id here. Because _id is an INTEGER PRIMARY KEY, the
        // row id equals the new _id, so afterwards the entity carries its key and hasKey returns
        // true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShareBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShareBean entity) {
        // An entity counts as stored only when its id is set. Unlike getKey, this requires a
        // non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Declares that rows of this table can be changed in place, not only inserted and deleted.
        return true;
    }
    
}
