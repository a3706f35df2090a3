/*
 * Maps IntentBean objects to rows of the INTENT_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls the overrides here when it inserts, updates, loads and keys entities. Columns keep
 * one fixed order: id, IntentGroup, IntentName, IntentID, Regex, Exemaple, Level. The Properties
 * ordinals, the CREATE TABLE column list, the bind positions and the cursor offsets must all
 * follow that order. The Long id is the row key and is filled from the SQLite row id after insert.
 * IntentID is UNIQUE, so an insert-or-replace that carries an existing IntentID replaces that row.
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
 * DAO for table "INTENT_BEAN".
*/
public class IntentBeanDao extends AbstractDao<IntentBean, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "INTENT_BEAN";

    /**
     * Properties of entity IntentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset that readEntity uses, so Id at 0 is read at
         * offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IntentGroup = new Property(1, String.class, "IntentGroup", false, "INTENT_GROUP");
        public final static Property IntentName = new Property(2, String.class, "IntentName", false, "INTENT_NAME");
        public final static Property IntentID = new Property(3, String.class, "IntentID", false, "INTENT_ID");
        public final static Property Regex = new Property(4, String.class, "Regex", false, "REGEX");
        /**
         * EXEMAPLE is the column name stored in existing tables, so changing the spelling here
         * alone would no longer match those databases.
         */
        public final static Property Exemaple = new Property(5, String.class, "Exemaple", false, "EXEMAPLE");
        public final static Property Level = new Property(6, String.class, "Level", false, "LEVEL");
    }


    public IntentBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike the one-argument form, this one also passes the owning DaoSession to AbstractDao.
     */
    public IntentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. INTENT_ID UNIQUE makes
        // a second row with the same IntentID a constraint conflict, which insertOrReplace
        // resolves by replacing the older row.
        db.execSQL("CREATE TABLE " + constraint + "\"INTENT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INTENT_GROUP\" TEXT," + // 1: IntentGroup
                "\"INTENT_NAME\" TEXT," + // 2: IntentName
                "\"INTENT_ID\" TEXT UNIQUE ," + // 3: IntentID
                "\"REGEX\" TEXT," + // 4: Regex
                "\"EXEMAPLE\" TEXT," + // 5: Exemaple
                "\"LEVEL\" TEXT);"); // 6: Level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, IntentBean entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a skipped field would keep the previous entity's value; after clearing
        // it goes in as SQL NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the Property ordinal: id at 1, IntentGroup at 2,
        // through to Level at 7. A null id leaves parameter 1 as NULL, so SQLite assigns a new row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String IntentGroup = entity.getIntentGroup();
        if (IntentGroup != null) {
            stmt.bindString(2, IntentGroup);
        }
 
        String IntentName = entity.getIntentName();
        if (IntentName != null) {
            stmt.bindString(3, IntentName);
        }
 
        String IntentID = entity.getIntentID();
        if (IntentID != null) {
            stmt.bindString(4, IntentID);
        }
 
        String Regex = entity.getRegex();
        if (Regex != null) {
            stmt.bindString(5, Regex);
        }
 
        String Exemaple = entity.getExemaple();
        if (Exemaple != null) {
            stmt.bindString(6, Exemaple);
        }
 
        String Level = entity.getLevel();
        if (Level != null) {
            stmt.bindString(7, Level);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, IntentBean entity) {
        // Does the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement. The two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String IntentGroup = entity.getIntentGroup();
        if (IntentGroup != null) {
            stmt.bindString(2, IntentGroup);
        }
 
        String IntentName = entity.getIntentName();
        if (IntentName != null) {
            stmt.bindString(3, IntentName);
        }
 
        String IntentID = entity.getIntentID();
        if (IntentID != null) {
            stmt.bindString(4, IntentID);
        }
 
        String Regex = entity.getRegex();
        if (Regex != null) {
            stmt.bindString(5, Regex);
        }
 
        String Exemaple = entity.getExemaple();
        if (Exemaple != null) {
            stmt.bindString(6, Exemaple);
        }
 
        String Level = entity.getLevel();
        if (Level != null) {
            stmt.bindString(7, Level);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IntentBean readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong or getString alone would not
        // give a Java null for a NULL column. The argument order must match the IntentBean
        // constructor.
        IntentBean entity = new IntentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // IntentGroup
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // IntentName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // IntentID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Regex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Exemaple
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // Level
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IntentBean entity, int offset) {
        // Refills an existing instance instead of creating a new one, using the same offsets and
        // null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIntentGroup(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntentName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntentID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExemaple(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(IntentBean entity, long rowId) {
        // Receives SQLite's new row id after an insert so that the entity matches its row. For
        // example, the first insert into a fresh table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IntentBean entity) {
        // Returns null for a null entity. hasKey below, by contrast, expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IntentBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true reports that entities can be updated in place, which the three-argument
        // readEntity provides.
        return true;
    }
    
}
