/*
 * Maps MsgBean objects to rows of the MSG_BEAN SQLite table for greenDAO's AbstractDao, which
 * calls these overrides to bind, read and key entities. The nine columns keep one fixed order, and
 * the Properties ordinals, the CREATE TABLE list, the bind positions (ordinal plus one) and the
 * cursor offsets must agree on it. GRADE_ID is UNIQUE. CHECKED_FLAG is an INTEGER NOT NULL column
 * that stores the boolean as 1 or 0. The Long id comes from SQLite's row id after insert.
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
 * DAO for table "MSG_BEAN".
*/
public class MsgBeanDao extends AbstractDao<MsgBean, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "MSG_BEAN";

    /**
     * Properties of entity MsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property is its cursor offset. Checked_flag is declared with
         * boolean.class to match the primitive field, not a nullable wrapper.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Grade_id = new Property(1, String.class, "grade_id", false, "GRADE_ID");
        public final static Property Script_id = new Property(2, String.class, "script_id", false, "SCRIPT_ID");
        public final static Property Account_id = new Property(3, String.class, "account_id", false, "ACCOUNT_ID");
        public final static Property Grade_level = new Property(4, String.class, "grade_level", false, "GRADE_LEVEL");
        public final static Property Grade_content = new Property(5, String.class, "grade_content", false, "GRADE_CONTENT");
        public final static Property Checked_flag = new Property(6, boolean.class, "checked_flag", false, "CHECKED_FLAG");
        public final static Property Date = new Property(7, String.class, "date", false, "DATE");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
    }


    public MsgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this against a database that already has the table does not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GRADE_ID UNIQUE makes insertOrReplace with an existing grade_id replace that row.
        // CHECKED_FLAG is NOT NULL, which fits bindValues always binding it.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GRADE_ID\" TEXT UNIQUE ," + // 1: grade_id
                "\"SCRIPT_ID\" TEXT," + // 2: script_id
                "\"ACCOUNT_ID\" TEXT," + // 3: account_id
                "\"GRADE_LEVEL\" TEXT," + // 4: grade_level
                "\"GRADE_CONTENT\" TEXT," + // 5: grade_content
                "\"CHECKED_FLAG\" INTEGER NOT NULL ," + // 6: checked_flag
                "\"DATE\" TEXT," + // 7: date
                "\"REMARK\" TEXT);"); // 8: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MsgBean entity) {
        // Clearing is needed because skipped null fields would otherwise keep the previous
        // entity's values on this reused statement.
        stmt.clearBindings();
 
        // Bind index is the ordinal plus one: id at 1, grade_id at 2, checked_flag at 7, remark at
        // 9. A null id lets SQLite assign a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String grade_id = entity.getGrade_id();
        if (grade_id != null) {
            stmt.bindString(2, grade_id);
        }
 
        String script_id = entity.getScript_id();
        if (script_id != null) {
            stmt.bindString(3, script_id);
        }
 
        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(4, account_id);
        }
 
        String grade_level = entity.getGrade_level();
        if (grade_level != null) {
            stmt.bindString(5, grade_level);
        }
 
        String grade_content = entity.getGrade_content();
        if (grade_content != null) {
            stmt.bindString(6, grade_content);
        }
        // Always bound, with no null check, since the field is primitive and the column is NOT
        // NULL. true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getChecked_flag() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MsgBean entity) {
        // Does the same binding as the DatabaseStatement overload, for the platform
        // SQLiteStatement. The two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String grade_id = entity.getGrade_id();
        if (grade_id != null) {
            stmt.bindString(2, grade_id);
        }
 
        String script_id = entity.getScript_id();
        if (script_id != null) {
            stmt.bindString(3, script_id);
        }
 
        String account_id = entity.getAccount_id();
        if (account_id != null) {
            stmt.bindString(4, account_id);
        }
 
        String grade_level = entity.getGrade_level();
        if (grade_level != null) {
            stmt.bindString(5, grade_level);
        }
 
        String grade_content = entity.getGrade_content();
        if (grade_content != null) {
            stmt.bindString(6, grade_content);
        }
        stmt.bindLong(7, entity.getChecked_flag() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        // The String and id columns are tested with isNull before reading. checked_flag is read as
        // getShort != 0 with no null test, relying on the NOT NULL column, so a stored 1 gives
        // true and 0 gives false.
        MsgBean entity = new MsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // grade_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // script_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // grade_level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // grade_content
            cursor.getShort(offset + 6) != 0, // checked_flag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        // Refills an existing instance with the same offsets and decoding as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrade_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScript_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrade_level(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGrade_content(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChecked_flag(cursor.getShort(offset + 6) != 0);
        entity.setDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MsgBean entity, long rowId) {
        // Gives the entity SQLite's new row id after an insert, so later updates and deletes find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgBean entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true reports that entities can be updated in place, which the three-argument
        // readEntity provides.
        return true;
    }
    
}
