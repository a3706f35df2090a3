/*
 * Maps AutoBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by the
 * Long _id. createTable defines 33 columns in a fixed order. Both bindValues overloads copy an
 * entity into a prepared statement by 1-based index, both readEntity overloads rebuild one from a
 * cursor by 0-based offset, and Properties exposes each column for queries. That shared column
 * order ties the methods together, so adding or moving a column means editing the DDL, both bind
 * methods, both read methods and Properties in step. Four list or bean fields pass through
 * converter instances held by the DAO and are stored as TEXT.
 */
package com.android.anzhu.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.ShareUpConfigBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic arguments tell AbstractDao that the entity is AutoBean and that keys are Long, which
 * readKey, getKey and updateKeyAfterInsert all return.
 */
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    /**
     * The table name comes from Constants, and createTable and dropTable read that same constant
     * directly, so the name is set in one place for this DAO.
     */
    public static final String TABLENAME = Constants.DBPluginsName;

    /**
     * The converters are made once per DAO and shared by both bind methods and both read methods.
     * Each turns a list or bean into the TEXT for its column and back. Callers check for null on
     * both sides, so a null field is stored as SQL NULL and a NULL column comes back as null
     * without reaching the converter.
     */
    private final ActionBean_Converter actionListConverter = new ActionBean_Converter();
    private final ExecuteBean_Converter executeBeanConverter = new ExecuteBean_Converter();
    private final ShareUpConfigBean_Converter shareUpConfigBeanConverter = new ShareUpConfigBean_Converter();
    private final String_Converter imgListConverter = new String_Converter();

    public AutoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but it also hands the DaoSession to AbstractDao along with
     * the config.
     */
    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on a database that already has the table;
        // without it, a second call fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes every index elsewhere: a column at position n is read at cursor
        // offset+n and bound at index n+1. For example, STEP_LIST is position 18, read at
        // offset+18 and bound at 19. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's
        // rowid and ids of deleted rows are not handed out again. PLUGIN_ID is UNIQUE, so two rows
        // cannot share a non-null autoID. The DEFAULT clauses supply a value only when an insert
        // does not name that column.
        db.execSQL("CREATE TABLE " + constraint + "\"" + Constants.DBPluginsName + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLUGIN_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"PLUGIN_TYPE\" TEXT," + // 2: autoType
                "\"PLUGIN_NAME\" TEXT," + // 3: autoName
                "\"PLUGIN_ICON_STR\" TEXT," + // 4: autoIconStr
                "\"PLUGIN_REMARK\" TEXT," + // 5: autoRemark
                "\"GROUP_ID\" TEXT," + // 6: groupID
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 8: repeatNum
                "\"IS_AS\" INTEGER NOT NULL ," + // 9: isAs
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 10: isEnable
                "\"IS_TOP\" INTEGER NOT NULL ," + // 11: isTop
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"USER_ID\" TEXT," + // 13: userID
                "\"PASSWORD\" TEXT," + // 14: password
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 15: sortNum
                "\"RUN_BEAN\" TEXT," + // 16: executeBeanList
                "\"IMG_LIST\" TEXT," + // 17: imgList
                "\"STEP_LIST\" TEXT," + // 18: actionList
                "\"IS_TEMP\" INTEGER NOT NULL," + //19
                "\"I_MIN\" INTEGER NOT NULL," + //20
                "\"I_MAX\" INTEGER NOT NULL," + //21
                "\"F_id\" INTEGER NOT NULL DEFAULT 0," + //22
                "\"Main_Type\" INTEGER NOT NULL DEFAULT 0," +  //23
                "\"Auto_Version\" TEXT NOT NULL DEFAULT \"1\"," + //24
                "\"bfid\" INTEGER NOT NULL DEFAULT 0," + //25
                "\"Share_Bean\" TEXT," + //26
                "\"End_Time\" TEXT NOT NULL DEFAULT \"0\"," + //27
                "\"Down_Time\" INTEGER NOT NULL DEFAULT 0," + //28
                "\"Do_Num\" INTEGER NOT NULL DEFAULT 0," + //29
                "\"Md5\" TEXT NOT NULL DEFAULT \"0\"," + //30
                "\"Is_Show\" INTEGER NOT NULL DEFAULT 1," + //31
                "\"From_Type\" INTEGER NOT NULL DEFAULT 0);"); //32
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does nothing instead of raising an
        // error; all stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + Constants.DBPluginsName + "\"";
        db.execSQL(sql);
    }

    /**
     * Writes an entity into a statement from greenDAO's Database wrapper; the SQLiteStatement
     * overload below writes the same values at the same indexes, and the two must be edited
     * together.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // Statements are reused between entities, and the null fields below are skipped rather
        // than bound. Resetting every parameter to NULL first is what keeps one entity's value
        // from carrying over into the next row.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, and SQLite then picks the next _id itself on insert;
        // an id that is set is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }

        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }

        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }

        String autoIconStr = entity.getAutoIconStr();
        if (autoIconStr != null) {
            stmt.bindString(5, autoIconStr);
        }

        String autoRemark = entity.getAutoRemark();
        if (autoRemark != null) {
            stmt.bindString(6, autoRemark);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        // Primitive fields have no null case, so they are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(9, entity.getRepeatNum());
        // Booleans are stored as the integers 1 and 0, since SQLite has no boolean type.
        stmt.bindLong(10, entity.getIsAs() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L : 0L);

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }

        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
        stmt.bindLong(16, entity.getSortNum());

        // The execute list is serialized into RUN_BEAN; imgList and actionList below follow the
        // same skip-if-null pattern into IMG_LIST and STEP_LIST.
        List<ExecuteBean> executeBeanList = entity.getExecuteBeanList();
        if (executeBeanList != null) {
            stmt.bindString(17, executeBeanConverter.convertToDatabaseValue(executeBeanList));
        }

        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(18, imgListConverter.convertToDatabaseValue(imgList));
        }

        List<ActionBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(19, actionListConverter.convertToDatabaseValue(actionList));
        }

        // isTemp is written as 1 or 0; the read side treats only 1 as true, which covers every
        // value this method can write.
        stmt.bindLong(20, entity.getIsTemp() ? 1 : 0);
        // Imin and Imax sit at column positions 20 and 21, hence bind indexes 21 and 22.
        stmt.bindLong(21, entity.getImin());
        stmt.bindLong(22, entity.getImax());

        stmt.bindLong(23, entity.getFid());
        stmt.bindLong(24, entity.getMainType());

        String autoVersion = entity.getAutoVersion();
        if (autoVersion != null) {
            stmt.bindString(25, autoVersion);
        }
        stmt.bindLong(26, entity.getBfid());

        // The share config bean becomes a single TEXT value in Share_Bean through its converter.
        ShareUpConfigBean shareUpConfigBean = entity.getShareUpConfigBean();
        if (shareUpConfigBean != null) {
            stmt.bindString(27, shareUpConfigBeanConverter.convertToDatabaseValue(shareUpConfigBean));
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(28, endTime);
        }
        // downTime is bound as a long into the INTEGER Down_Time column; doNum, isShow and
        // fromType below are plain ints.
        stmt.bindLong(29, entity.getDownTime());
        stmt.bindLong(30, entity.getDoNum());
        String Md5 = entity.getMd5();
        if (Md5 != null) {
            stmt.bindString(31, Md5);
        }
        stmt.bindLong(32, entity.getIsShow());
        // fromType at index 33 is the last parameter, matching the 33 columns of createTable.
        stmt.bindLong(33, entity.getFromType());

    }

    /**
     * Same bindings as the Database overload, but for an Android SQLiteStatement; any column
     * change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        // Reset for the same reason as in the other overload: skipped nulls must end up NULL, not
        // keep a previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }

        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }

        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }

        String autoIconStr = entity.getAutoIconStr();
        if (autoIconStr != null) {
            stmt.bindString(5, autoIconStr);
        }

        String autoRemark = entity.getAutoRemark();
        if (autoRemark != null) {
            stmt.bindString(6, autoRemark);
        }

        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(7, groupID);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getRepeatNum());
        stmt.bindLong(10, entity.getIsAs() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsEnable() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsTop() ? 1L : 0L);

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(14, userID);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
        stmt.bindLong(16, entity.getSortNum());

        List<ExecuteBean> executeBeanList = entity.getExecuteBeanList();
        if (executeBeanList != null) {
            stmt.bindString(17, executeBeanConverter.convertToDatabaseValue(executeBeanList));
        }

        List<String> imgList = entity.getImgList();
        if (imgList != null) {
            stmt.bindString(18, imgListConverter.convertToDatabaseValue(imgList));
        }

        List<ActionBean> actionList = entity.getActionList();
        if (actionList != null) {
            stmt.bindString(19, actionListConverter.convertToDatabaseValue(actionList));
        }

        stmt.bindLong(20, entity.getIsTemp() ? 1 : 0);
        stmt.bindLong(21, entity.getImin());
        stmt.bindLong(22, entity.getImax());

        stmt.bindLong(23, entity.getFid());
        stmt.bindLong(24, entity.getMainType());

        String autoVersion = entity.getAutoVersion();
        if (autoVersion != null) {
            stmt.bindString(25, autoVersion);
        }
        stmt.bindLong(26, entity.getBfid());

        ShareUpConfigBean shareUpConfigBean = entity.getShareUpConfigBean();
        if (shareUpConfigBean != null) {
            stmt.bindString(27, shareUpConfigBeanConverter.convertToDatabaseValue(shareUpConfigBean));
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(28, endTime);
        }
        stmt.bindLong(29, entity.getDownTime());
        stmt.bindLong(30, entity.getDoNum());

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(31, md5);
        }
        stmt.bindLong(32, entity.getIsShow());
        stmt.bindLong(33, entity.getFromType());
    }

    /**
     * offset is where this entity's columns start in the cursor row, so _id is at offset+0; a NULL
     * _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new AutoBean by handing every column to its constructor in table order. offset lets
     * the row carry other columns first: with offset 5, _id is cursor column 5 and From_Type is
     * column 37. TEXT columns and Down_Time check isNull, so SQL NULL becomes Java null rather
     * than reaching getString or a converter. NOT NULL integer columns are read directly.
     * Positions 9 to 11 count any non-zero value as true.
     */
    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        AutoBean entity = new AutoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // autoIconStr
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // autoRemark
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupID
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
                cursor.getInt(offset + 8), // repeatNum
                cursor.getShort(offset + 9) != 0, // isAs
                cursor.getShort(offset + 10) != 0, // isEnable
                cursor.getShort(offset + 11) != 0, // isTop
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userID
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // password
                cursor.getInt(offset + 15), // sortNum
                cursor.isNull(offset + 16) ? null : executeBeanConverter.convertToEntityProperty(cursor.getString(offset + 16)), // executeBeanList
                cursor.isNull(offset + 17) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 17)), // imgList
                cursor.isNull(offset + 18) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 18)), // actionList
                cursor.getShort(offset + 19) == 1,
                cursor.getShort(offset + 20),
                cursor.getShort(offset + 21),
                cursor.getShort(offset + 22),
                cursor.getShort(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.getShort(offset + 25),
                cursor.isNull(offset + 26) ? null : shareUpConfigBeanConverter.convertToEntityProperty(cursor.getString(offset + 26)),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28),
                cursor.getShort(offset + 29),
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30),
                cursor.getShort(offset + 31),
                cursor.getShort(offset + 32)
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the same column layout instead of constructing a
     * new one; each setter here matches one constructor argument in the method above.
     */
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAutoIconStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAutoRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepeatNum(cursor.getInt(offset + 8));
        entity.setIsAs(cursor.getShort(offset + 9) != 0);
        entity.setIsEnable(cursor.getShort(offset + 10) != 0);
        entity.setIsTop(cursor.getShort(offset + 11) != 0);
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPassword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSortNum(cursor.getInt(offset + 15));
        // Converted columns are decoded only when they are not NULL, so a stored NULL list comes
        // back as null, not as an empty list.
        entity.setExecuteBean(cursor.isNull(offset + 16) ? null : executeBeanConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setImgList(cursor.isNull(offset + 17) ? null : imgListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setActionList(cursor.isNull(offset + 18) ? null : actionListConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        // IS_TEMP is true only when it is exactly 1, unlike positions 9 to 11, which accept any
        // non-zero value. bindValues writes only 1 or 0, so both readings agree for rows written
        // through this DAO.
        entity.setIsTemp(cursor.getShort(offset + 19) == 1);
        entity.setImin(cursor.getInt(offset + 20));
        entity.setImax(cursor.getInt(offset + 21));
        entity.setFid(cursor.getInt(offset + 22));
        entity.setMainType(cursor.getInt(offset + 23));
        entity.setAutoVersion(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBfid(cursor.getInt(offset + 25));
        entity.setShareUpConfigBean(cursor.isNull(offset + 26) ? null : shareUpConfigBeanConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setEndTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDownTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 28));
        entity.setDoNum(cursor.getShort(offset + 29));
        entity.setMd5(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsShow(cursor.getInt(offset + 31));
        entity.setFromType(cursor.getInt(offset + 32));
    }

    /**
     * greenDAO calls this after an insert with the rowid SQLite returned. Since _id is INTEGER
     * PRIMARY KEY, that rowid is the _id: an insert returning 42 leaves the entity with id 42, and
     * 42 is returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(AutoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity; a null id marks an entity that has no row
     * yet.
     */
    @Override
    public boolean hasKey(AutoBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update stored rows of this entity and refresh entities from the
     * database.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity AutoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, matching createTable and the
         * readEntity offsets, and the last is the column name used in generated SQL; only Id is
         * flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "PLUGIN_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "PLUGIN_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "PLUGIN_NAME");
        public final static Property AutoIconStr = new Property(4, String.class, "autoIconStr", false, "PLUGIN_ICON_STR");
        public final static Property AutoRemark = new Property(5, String.class, "autoRemark", false, "PLUGIN_REMARK");
        public final static Property GroupID = new Property(6, String.class, "groupID", false, "GROUP_ID");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property RepeatNum = new Property(8, Integer.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsAs = new Property(9, Boolean.class, "isAs", false, "IS_AS");
        public final static Property IsEnable = new Property(10, Boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property IsTop = new Property(11, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UserID = new Property(13, String.class, "userID", false, "USER_ID");
        public final static Property Password = new Property(14, String.class, "password", false, "PASSWORD");
        public final static Property SortNum = new Property(15, Integer.class, "sortNum", false, "SORT_NUM");
        public final static Property ExecuteBean = new Property(16, String.class, "executeBean", false, "RUN_BEAN");
        public final static Property ImgList = new Property(17, String.class, "imgList", false, "IMG_LIST");
        public final static Property ActionList = new Property(18, String.class, "actionList", false, "STEP_LIST");
        public final static Property IsTemp = new Property(19, String.class, "isTemp", false, "IS_TEMP");
        public final static Property Imin = new Property(20, Integer.class, "Imin", false, "I_MIN");
        public final static Property Imax = new Property(21, Integer.class, "Imax", false, "I_MAX");

        /**
         * These column names are mixed-case exactly as spelled in createTable, and queries built
         * from Properties use these strings as given.
         */
        public final static Property Fid = new Property(22, Integer.class, "Fid", false, "F_id");
        public final static Property MainType = new Property(23, Integer.class, "MainType", false, "Main_Type");
        public final static Property AutoVersion = new Property(24, Integer.class, "AutoVersion", false, "Auto_Version");

        public final static Property Bfid = new Property(25, Integer.class, "bfid", false, "bfid");
        public final static Property ShareUpConfigBean = new Property(26, String.class, "shareUpConfigBean", false, "Share_Bean");
        public final static Property EndTime = new Property(27, String.class, "endTime", false, "End_Time");
        public final static Property DownTime = new Property(28, Integer.class, "downTime", false, "Down_Time");
        public final static Property DoNum = new Property(29, Integer.class, "doNum", false, "Do_Num");
        public final static Property Md5 = new Property(30, String.class, "md5", false, "Md5");
        /**
         * isShow and fromType are the only constants here that start in lowercase; code referring
         * to them must use these names as declared.
         */
        public final static Property isShow = new Property(31, Integer.class, "isShow", false, "Is_Show");
        public final static Property fromType = new Property(32, Integer.class, "fromType", false, "From_Type");
    }

}
