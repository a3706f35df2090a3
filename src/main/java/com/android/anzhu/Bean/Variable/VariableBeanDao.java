/*
 * Maps VariableBean objects to rows of the VARIABLE_BEAN SQLite table for greenDAO. It creates and
 * drops the table, binds an entity's nine fields to statement parameters on write, and rebuilds
 * entities from cursor columns on read. The Properties ordinals, the column order in createTable,
 * the bind indices (ordinal plus one) and the cursor offsets all describe the same nine-column
 * layout, so adding or moving a field means changing all of them together. The _id key is filled
 * in by SQLite on insert and copied back into the entity through updateKeyAfterInsert.
 */
package com.android.anzhu.Bean.Variable;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.anzhu.Bean.VariableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

// 变量表的 DAO
public class VariableBeanDao extends AbstractDao<VariableBean, Long> {

    /**
     * Must match the quoted table name hard-coded in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "VARIABLE_BEAN";

    /**
     * Properties of entity VariableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and its column is named _id; as
         * an INTEGER PRIMARY KEY it is SQLite's rowid alias.
         */
        public final static Property VariableId = new Property(0, Long.class, "variableId", true, "_id");
        public final static Property ValName = new Property(1, String.class, "valName", false, "VAL_NAME");
        /**
         * Properties of primitive type (int, long) map to NOT NULL columns, while the Long and
         * String properties map to nullable ones.
         */
        public final static Property ValType = new Property(2, int.class, "valType", false, "VAL_TYPE");
        public final static Property ValValue = new Property(3, String.class, "valValue", false, "VAL_VALUE");
        public final static Property ValChannel = new Property(4, int.class, "valChannel", false, "VAL_CHANNEL");
        public final static Property ValAutoID = new Property(5, String.class, "valAutoID", false, "VAL_AUTO_ID");
        public final static Property ValDetail = new Property(6, String.class, "valDetail", false, "VAL_DETAIL");
        public final static Property ValIsDisplay = new Property(7, int.class, "valIsDisplay", false, "VAL_IS_DISPLAY");
        public final static Property DownTime = new Property(8, long.class, "downTime", false, "DOWN_TIME");
    }


    public VariableBeanDao(DaoConfig config) {
        super(config);
    }

    public VariableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched, so columns added to the
        // layout later are not created by this call.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        db.execSQL("CREATE TABLE " + constraint + "\"VARIABLE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: variableId
                "\"VAL_NAME\" TEXT," + // 1: valName, 名称
                "\"VAL_TYPE\" INTEGER NOT NULL ," + // 2: valType, 数据类型
                "\"VAL_VALUE\" TEXT," + // 3: valValue , 值
                "\"VAL_CHANNEL\" INTEGER NOT NULL ," + // 4: valChannel, 通道
                "\"VAL_AUTO_ID\" TEXT," + // 5: valAutoID, 程序编号
                "\"VAL_DETAIL\" TEXT," + // 6: valDetail, 描述
                "\"VAL_IS_DISPLAY\" INTEGER NOT NULL ," + // 7: valIsDisplay, 是否展示 0表示展示 1表示不展示
                "\"DOWN_TIME\" INTEGER NOT NULL );"); // 8: downTime, 下载时间
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VARIABLE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VariableBean entity) {
        // Statements are reused between writes, so earlier bindings are cleared first; a null
        // field is then simply not bound and is written as SQL NULL.
        stmt.clearBindings();

        Long variableId = entity.getVariableId();
        if (variableId != null) {
            // A null id leaves parameter 1 as NULL, which lets AUTOINCREMENT assign the next key.
            stmt.bindLong(1, variableId);
        }

        String valName = entity.getValName();
        if (valName != null) {
            stmt.bindString(2, valName);
        }
        // Primitive getters are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(3, entity.getValType());

        String valValue = entity.getValValue();
        if (valValue != null) {
            stmt.bindString(4, valValue);
        }
        stmt.bindLong(5, entity.getValChannel());

        String valAutoID = entity.getValAutoID();
        if (valAutoID != null) {
            stmt.bindString(6, valAutoID);
        }

        String valDetail = entity.getValDetail();
        if (valDetail != null) {
            stmt.bindString(7, valDetail);
        }
        stmt.bindLong(8, entity.getValIsDisplay());
        stmt.bindLong(9, entity.getDownTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VariableBean entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type; the
        // two must stay in step with each other and with the column layout.
        stmt.clearBindings();

        Long variableId = entity.getVariableId();
        if (variableId != null) {
            stmt.bindLong(1, variableId);
        }

        String valName = entity.getValName();
        if (valName != null) {
            stmt.bindString(2, valName);
        }
        stmt.bindLong(3, entity.getValType());

        String valValue = entity.getValValue();
        if (valValue != null) {
            stmt.bindString(4, valValue);
        }
        stmt.bindLong(5, entity.getValChannel());

        String valAutoID = entity.getValAutoID();
        if (valAutoID != null) {
            stmt.bindString(6, valAutoID);
        }

        String valDetail = entity.getValDetail();
        if (valDetail != null) {
            stmt.bindString(7, valDetail);
        }
        stmt.bindLong(8, entity.getValIsDisplay());
        stmt.bindLong(9, entity.getDownTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public VariableBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL stays null instead of becoming 0;
        // NOT NULL columns are read directly.
        VariableBean entity = new VariableBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // variableId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // valName
                cursor.getInt(offset + 2), // valType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // valValue
                cursor.getInt(offset + 4), // valChannel
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // valAutoID
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // valDetail
                cursor.getInt(offset + 7), // valIsDisplay
                cursor.getLong(offset + 8) // downTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, VariableBean entity, int offset) {
        // Refills an existing instance in place, using the same column-to-field mapping as the
        // constructing overload.
        entity.setVariableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValType(cursor.getInt(offset + 2));
        entity.setValValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValChannel(cursor.getInt(offset + 4));
        entity.setValAutoID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValIsDisplay(cursor.getInt(offset + 7));
        entity.setDownTime(cursor.getLong(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(VariableBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert; because _id is the rowid alias it is the
        // new key. For example, if 41 is the highest key ever used, the inserted row and the
        // entity both get 42.
        entity.setVariableId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(VariableBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getVariableId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(VariableBean entity) {
        // An entity whose id was never set and that has never been inserted has no key.
        return entity.getVariableId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update existing rows of this entity by key.
        return true;
    }


}
