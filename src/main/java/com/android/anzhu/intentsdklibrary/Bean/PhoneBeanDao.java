/*
 * Maps PhoneBean objects to the three-column PHONE_BEAN table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods write an entity's fields into positional
 * statement parameters, and readKey and the readEntity pair rebuild entities from cursor columns
 * at a given offset. All of them share one column order: _id, USER_NAME, PHONE_NUM at cursor
 * positions 0 to 2, which are statement parameters 1 to 3. After an insert, updateKeyAfterInsert
 * copies the generated row id back into the entity, so later updates and deletes can find it by
 * key.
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
 * DAO for table "PHONE_BEAN".
*/
public class PhoneBeanDao extends AbstractDao<PhoneBean, Long> {

  public static final String TABLENAME = "PHONE_BEAN";

  /**
* Properties of entity PhoneBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
  public static class Properties {
    /**
     * The first Property argument is the column position that readEntity reads at offset + 0, and
     * true marks the primary key stored under the column name "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
    public final static Property PhoneNum = new Property(2, String.class, "phoneNum", false, "PHONE_NUM");
  }

  public PhoneBeanDao(DaoConfig config) {
    super(config);
  }
  
  public PhoneBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // An unbound _id makes SQLite pick the next key itself, because the column is INTEGER PRIMARY
    // KEY AUTOINCREMENT.
    db.execSQL("CREATE TABLE " + constraint + "\"PHONE_BEAN\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"USER_NAME\" TEXT," + // 1: userName
        "\"PHONE_NUM\" TEXT);"); // 2: phoneNum
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_BEAN\"";
    db.execSQL(sql);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, PhoneBean entity) {
    // Null fields are skipped below, and skipped parameters read as NULL only because of this
    // clear; without it a value bound for the previous entity would be written again.
    stmt.clearBindings();
 
    // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the key.
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String userName = entity.getUserName();
    if (userName != null) {
      stmt.bindString(2, userName);
    }
 
    String phoneNum = entity.getPhoneNum();
    if (phoneNum != null) {
      stmt.bindString(3, phoneNum);
    }
  }

  /**
   * Same binding as the DatabaseStatement version, for a plain Android SQLiteStatement.
   */
  @Override
  public final void bindValues(SQLiteStatement stmt, PhoneBean entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String userName = entity.getUserName();
    if (userName != null) {
      stmt.bindString(2, userName);
    }
 
    String phoneNum = entity.getPhoneNum();
    if (phoneNum != null) {
      stmt.bindString(3, phoneNum);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // The offset lets the entity start mid-row: with offset 3, the key is read from cursor column
    // 3 and the other fields from columns 4 and 5.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  @Override
  public PhoneBean readEntity(Cursor cursor, int offset) {
    PhoneBean entity = new PhoneBean( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // phoneNum
    );
    return entity;
  }
     
  @Override
  public void readEntity(Cursor cursor, PhoneBean entity, int offset) {
    // Refreshes an existing object in place, with the same column order and null handling as the
    // constructor path above.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setPhoneNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
   }
    
  @Override
  public final Long updateKeyAfterInsert(PhoneBean entity, long rowId) {
    // Because _id is INTEGER PRIMARY KEY, SQLite's row id and the key are the same value, so rowId
    // can be stored directly as the id.
    entity.setId(rowId);
    return rowId;
  }
  
  @Override
  public Long getKey(PhoneBean entity) {
    // Returns null for a null entity, whereas hasKey dereferences its argument and so needs a
    // non-null entity.
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(PhoneBean entity) {
    return entity.getId() != null;
  }

  @Override    
  public final boolean isEntityUpdateable() {
    // Returning true lets stored entities be updated and refreshed in place through the setters
    // used by readEntity.
    return true;
  }
  
}
