/*
 * Wraps the VARIABLE_BEAN DAO in a lazily opened singleton and offers the app's variable queries:
 * paged and filtered lists, lookups by name, channel and program id, copies, renames and bulk
 * deletes. Every method goes through dao(), which on first use opens the encrypted database,
 * creates the table if it is absent and adds any columns the entity has but the stored table
 * lacks. Most list queries keep only rows with valIsDisplay 0 and return the newest first by
 * descending id. renameVariableName also rewrites AutoBean rows whose action lists embed the
 * renamed variable, so it writes to a second table.
 */
package com.android.anzhu.Bean.Variable;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanDao;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.DataUtil;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class VariableBeanSqlUtil {
    private static final String TAG = "VariableBeanSqlUtil";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static VariableBeanSqlUtil instance;
    /**
     * Null until initDbHelp runs; going through dao() initializes it on demand.
     */
    public VariableBeanDao dao_val;

    //获取单例
    public static VariableBeanSqlUtil getInstance() {
        // The class lock makes concurrent first calls share one instance; every call takes the
        // lock, not only the first.
        synchronized (VariableBeanSqlUtil.class) {
            if (instance == null) {
                instance = new VariableBeanSqlUtil();
            }
        }
        return instance;
    }


    /**
     * Opens the encrypted database with Constants.DBpassword, makes sure the table exists and
     * builds the DAO from a new DaoMaster session, then brings the stored table's columns up to
     * the entity's layout.
     */
    public void initDbHelp(Context mcontext) {
        // 创建（或打开）加密数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mcontext, Constants.DBPluginsName);
        Database db = helper.getEncryptedWritableDb(Constants.DBpassword);
        // IF NOT EXISTS makes this a no-op on every open after the table has been created.
        VariableBeanDao.createTable(db, true);
        dao_val = new DaoMaster(db).newSession().getVariableBeanDao();
        List<String> columns = Arrays.asList(dao_val.getAllColumns());
        List<String> OldColumns = new ArrayList<>();
        String sql = "PRAGMA TABLE_INFO(" + dao_val.getTablename() + ")";
        Cursor cursor = dao_val.getDatabase().rawQuery(sql, null);
        // The migration runs only when the column counts differ; a table with the same number of
        // columns but different names is left as it is.
        if (columns.size() != cursor.getCount()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                //遍历出列名
                String name = cursor.getString(1);
                OldColumns.add(name);
            }
            for (String column : columns) {
                // columns and properties share indices, so indexOf finds the matching property.
                // Its type becomes the Java class's simple name upper-cased: a missing DOWN_TIME
                // (property 8, long.class) gives ALTER TABLE 'VARIABLE_BEAN' ADD COLUMN
                // 'DOWN_TIME' 'LONG'.
                if (!OldColumns.contains(column)) {
                    //不包含 则进行添加字段
                    dao_val.getDatabase().execSQL("ALTER TABLE '" + dao_val.getTablename() + "' ADD COLUMN '" + dao_val.getProperties()[columns.indexOf(column)].columnName + "' '" + dao_val.getProperties()[columns.indexOf(column)].type.getSimpleName().toUpperCase() + "'");
                }
            }
        }
        cursor.close();


    }

    /**
     * Lazily initializes with the application context, so callers need not call initDbHelp first.
     */
    public VariableBeanDao dao() {
        if (dao_val == null) {
            initDbHelp(MyApp.getContext());
        }
        return dao_val;
    }


    //添加
    public long add(VariableBean bean_val) {
        // insertOrReplace overwrites a row with the same key and returns the row id; with a null
        // key a new row is created.
        return dao().insertOrReplace(bean_val);
    }

    //更新
    public void update(VariableBean bean) {
        // Updates by the entity's key, so the bean must already carry a variableId.
        dao().update(bean);
    }


    //插入
    public long insert(VariableBean variable_bean) {
        // A plain insert, whereas add replaces a row that has the same key.
        return dao().insert(variable_bean);
    }

    //移除
    public void remove(VariableBean bean) {
        dao().delete(bean);
    }

    //删除小于最后一次下载时间的变量  不包含默认变量
    public void deleteLtDownTimeNoShow(Long download_time) {

        // Errors are printed and swallowed, so the caller cannot tell whether any rows were
        // removed.
        try {
            // The two where calls are ANDed and lt is strict: with download_time 1000, a hidden
            // row with downTime 999 is deleted and one with 1000 is kept. Rows with valIsDisplay 0
            // are never touched.
            List<VariableBean> list = dao().queryBuilder()
                    .where(VariableBeanDao.Properties.DownTime.lt(download_time))
                    .where(VariableBeanDao.Properties.ValIsDisplay.eq(1))
                    .list();
            if (list.size() > 0) {
                for (VariableBean bean : list
                ) {
                    // Each row is deleted separately by its key through remove.
                    remove(bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //  复制一份当前变量并指定变量名 返回添加成功的对象
    public VariableBean copyAddReturn(VariableBean source, String newName) {
        if (newName.equals("")) {
            newName = "";
        }
        // A fresh bean with no id, so add inserts it as a new row; valAutoID is not taken from
        // source.
        VariableBean bean_val = new VariableBean();
        bean_val.setValIsDisplay(source.getValIsDisplay());
        bean_val.setValName(newName);
        bean_val.setValType(source.getValType());
        bean_val.setDownTime(source.getDownTime());
        bean_val.setValValue(source.getValValue());
        bean_val.setValChannel(source.getValChannel());
        bean_val.setValDetail(source.getValDetail());
        long rowId = add(bean_val);
        Log.d("TAG", "clearVariableRunLog1: " + bean_val.getValName() + bean_val.getValChannel());
        // Reads the copy back by the row id of the row just inserted.
        return search(rowId);
    }


    // 分页查询所有变量       只查询展示的
    public List<VariableBean> list(int paging, int page_size) {
        // paging is zero-based because the offset is paging times page_size. For example, paging 2
        // with page_size 20 skips 40 rows and returns rows 41 to 60 in descending id order.
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .offset(paging * page_size)
                .limit(page_size)
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        // Ensures callers never receive null, only an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    //      分页查询某个通道的所有变量列表   只查询展示的
    public List<VariableBean> list(int Channel, int paging, int page_size) {
        // The channel and display filters are ANDed; paging works as in the two-argument list.
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValChannel.eq(Channel))
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .offset(paging * page_size)
                .limit(page_size)
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    // 按名称搜索某个通道的变量   只查询展示的
    public List<VariableBean> list(int Channel, int paging, int page_size, String Name) {
        // Name is wrapped in % for a substring LIKE match, so any % or _ inside Name also act as
        // wildcards.
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValChannel.eq(Channel))
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .where(VariableBeanDao.Properties.ValName.like("%" + Name + "%"))
                .offset(paging * page_size)
                .limit(page_size)
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    //根据程序编号和变量类型获取注册变量
    public List<VariableBean> list(String autoID, int valType) {
        // Limited to the plugin channel and, with no valIsDisplay filter, returns hidden rows as
        // well.
        return dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValChannel.eq(VariableType.VAL_CHANNEL_PLUGIN))
                .where(VariableBeanDao.Properties.ValAutoID.eq(autoID))
                .where(VariableBeanDao.Properties.ValType.eq(valType))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();
    }

    // 查询 某个类型的变量 数据列表   只查询展示的
    public List<VariableBean> list(int val_type) {

        // Not paged: returns every shown variable of the given type.
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValType.eq(val_type))
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    //   通过程序编码查询该程序所使用的变量
    public List<VariableBean> list(String ProgramID) {
        // Returns hidden rows as well as shown ones.
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValAutoID.eq(ProgramID))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    //通过程序编码和通道查询该程序所使用的变量
    public List<VariableBean> list(String programId, int channel, int... type) {
        // Two conditions passed to one where call are ANDed, so only rows matching both the
        // program id and the channel are returned.
        List<VariableBean> autoIDlist = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValAutoID.eq(programId), VariableBeanDao.Properties.ValChannel.eq(channel))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (autoIDlist == null) {
            autoIDlist = new ArrayList<>();
        }

        return autoIDlist;
    }


    //   通过程序编码查询该程序所使用的变量    并且可以搜索变量
    public List<VariableBean> list(String ProgramID, String Name) {

        // An empty or null Name falls back to list(ProgramID), which also returns hidden rows,
        // whereas the search below keeps only shown ones.
        if (TextUtils.isEmpty(Name)) {
            return list(ProgramID);
        }
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .where(VariableBeanDao.Properties.ValAutoID.eq(ProgramID))
                .where(VariableBeanDao.Properties.ValName.like("%" + Name + "%"))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    //按变量名称和通道搜索变量
    public VariableBean searchVariableByName(String variableName, int channel) {
        // An empty or null name returns null without querying.
        if (TextUtils.isEmpty(variableName)) {
            return null;
        }
        VariableBean BeanVal = null;
        List<VariableBean> list = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValName.eq(variableName))
                .where(VariableBeanDao.Properties.ValChannel.eq(channel))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        // When several rows match, the newest one (the highest id) is returned.
        if (list.size() >= 1) {
            BeanVal = list.get(0);
        }
        return BeanVal;
    }


    //修改变量名称  并且对应的plugin中的名称也修改
    public boolean renameVariableName(VariableBean oldbean, VariableBean newbean) {
        JsonStringEncoder encoder = new JsonStringEncoder();

        StringBuilder oldval = new StringBuilder();
        // oldbean is serialized with Gson and then escaped by Jackson as the body of a JSON
        // string, so its quotes and backslashes are escaped. The LIKE below matches action lists
        // that contain this exact escaped text, so any field that differs from the stored copy,
        // not just the name, prevents a match.
        encoder.quoteAsString(new Gson().toJson(oldbean), oldval);

        //查询当前变量名在动作列表中所在动作对象

        List<AutoBean> autoConditionListWithAutoid = AutoBeanSqlUtil.getInstance().getAutoBeanDao()
                .queryBuilder()
                .where(AutoBeanDao.Properties.ActionList.like("%" + oldval.toString() + "%"))
                .list();

        // No action list contains the old bean, so only the variable row is updated.
        if (autoConditionListWithAutoid.size() < 1) {
            //无该动作
            dao().update(newbean);
            return true;
        }

        StringBuilder newVal = new StringBuilder();
        encoder.quoteAsString(new Gson().toJson(newbean), newVal);
        List<AutoBean> newList = new ArrayList<>();
        // Each AutoBean is round-tripped through Gson: every occurrence of the old escaped text in
        // its JSON is replaced with the new one, and the result is parsed into a new AutoBean.
        for (AutoBean autoBean : autoConditionListWithAutoid) {
            String s = new Gson().toJson(autoBean).replace(oldval.toString(), newVal.toString());
            newList.add(new Gson().fromJson(s, AutoBean.class));
        }


        // updateInTx writes all AutoBeans in one transaction before the variable update runs. If
        // the variable update then fails, the rewritten AutoBeans stay written and false is
        // returned.
        try {
            AutoBeanSqlUtil.getInstance().getAutoBeanDao()
                    .updateInTx(newList);
            dao().update(newbean);
            return true;
        } catch (Exception ignored) {
            Log.d(TAG, "变更变量名称出错！");
        }


        // Reached only when one of the updates threw.
        return false;
    }


    //统计某个程序下名称匹配的变量数量
    public long searchVariableCount(String AutoID, String Name) {
        // Counts hidden and shown rows alike; Name is used as a substring LIKE pattern.
        return dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValAutoID.eq(AutoID))
                .where(VariableBeanDao.Properties.ValName.like("%" + Name + "%"))
                .count();
    }


    //查询所有数据
    public List<VariableBean> list() {
        // Loads every row, hidden ones included, with no ordering applied.
        return dao().loadAll();
    }

    //根据key查询数据
    public VariableBean search(long key) {
        // key is the SQLite rowid, which for this table is the _id key.
        return dao().loadByRowId(key);
    }


    //查询是否存在相同通道 相同程序编号 相同名称
    public boolean findSameBean(VariableBean variableBean) {
        // All three conditions must match; valIsDisplay is not filtered, so hidden rows count too.
        long count = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValChannel.eq(variableBean.getValChannel()))
                .where(VariableBeanDao.Properties.ValAutoID.eq(variableBean.getValAutoID()))
                .where(VariableBeanDao.Properties.ValName.eq(variableBean.getValName()))
                .count();

        return count > 0;
    }

    //查询是否存在相同通道 相同程序编号 相同名称 且不展示的变量
    public boolean findSameBeanNoShow(VariableBean variableBean) {
        // Same as findSameBean but counts only hidden rows (valIsDisplay 1).
        long count = dao().queryBuilder()
                .where(VariableBeanDao.Properties.ValChannel.eq(variableBean.getValChannel()))
                .where(VariableBeanDao.Properties.ValAutoID.eq(variableBean.getValAutoID()))
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(1))
                .where(VariableBeanDao.Properties.ValName.eq(variableBean.getValName()))
                .count();

        return count > 0;
    }


    //获取某个注册变量
    public VariableBean getVariableBean(String programID, int channel, String variableName, String uuid) {
        // An empty string or a channel of -1 means that field is not filtered. The string
        // arguments must be non-null because equals is called on them, and uuid is matched against
        // the stored valValue.
        QueryBuilder<VariableBean> daoQueryBuilder = dao().queryBuilder();

        if (!programID.equals("")) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValAutoID.eq(programID));
        }

        if (channel != -1) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValChannel.eq(channel));
        }

        if (!variableName.equals("")) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValName.eq(variableName));
        }

        if (!uuid.equals("")) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValValue.eq(uuid));
        }
        // No ordering is applied, so when several rows match, which one comes first is left to
        // SQLite.
        List<VariableBean> list = daoQueryBuilder.list();

        VariableBean bean = null;
        if (list.size() >= 1) {
            bean = list.get(0);
        }

        return bean;
    }

    //获取所有的程序中的变量
    public List<VariableBean> getListAllWithAutoID(String autoID) {
        QueryBuilder<VariableBean> daoQueryBuilder = dao().queryBuilder();
        //where 连接方式应该采用and  多条and 采用or连接

        daoQueryBuilder
                .where(daoQueryBuilder.or(daoQueryBuilder.and(VariableBeanDao.Properties.ValChannel.eq(VariableType.VAL_CHANNEL_PLUGIN),
                                VariableBeanDao.Properties.ValAutoID.eq(autoID))
                        , VariableBeanDao.Properties.ValChannel.notEq(VariableType.VAL_CHANNEL_PLUGIN)));

        // The OR above keeps plugin-channel variables of this autoID plus every variable on any
        // other channel, whatever its autoID; this where is ANDed with it and keeps only shown
        // rows. For example, a plugin variable of another program is dropped, but a non-plugin one
        // of another program is kept.
        List<VariableBean> list = daoQueryBuilder
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    //获取所有的程序中的变量 (不包含的类型)
    public List<VariableBean> getListWithAutoIDNotInType(String autoID, int... type) {
        Log.d(TAG, "getListWithAutoID: " + Arrays.toString(type));

        QueryBuilder<VariableBean> daoQueryBuilder = dao().queryBuilder();

        // The varargs are boxed into a collection because notIn and in take a collection.
        Collection<Integer> objectList = new ArrayList<>();
        for (int i = 0; i < type.length; i++) {
            objectList.add(type[i]);
        }

        Log.d(TAG, "getListWithAutoID: " + Arrays.toString(type));


        // Same OR as in getListAllWithAutoID, with the type exclusion added to both branches.
        daoQueryBuilder
                .where(daoQueryBuilder.or(daoQueryBuilder.and(VariableBeanDao.Properties.ValChannel.eq(VariableType.VAL_CHANNEL_PLUGIN),
                                VariableBeanDao.Properties.ValAutoID.eq(autoID)
                                , VariableBeanDao.Properties.ValType.notIn(objectList))
                        ,
                        daoQueryBuilder.and(
                                VariableBeanDao.Properties.ValChannel.notEq(VariableType.VAL_CHANNEL_PLUGIN),
                                VariableBeanDao.Properties.ValType.notIn(objectList)
                        )));

        List<VariableBean> list = daoQueryBuilder
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    //获取所有的程序中的变量 (包含的类型)
    public List<VariableBean> getListWithAutoID(String autoID, int... type) {
        Log.d(TAG, "getListWithAutoID: " + Arrays.toString(type));

        QueryBuilder<VariableBean> daoQueryBuilder = dao().queryBuilder();

        Collection<Integer> objectList = new ArrayList<>();
        for (int i = 0; i < type.length; i++) {
            objectList.add(type[i]);
        }

        Log.d(TAG, "getListWithAutoID: " + Arrays.toString(type));

        // When DataUtil.currentPlugType is "8", variables named 语音指令 are included; otherwise both
        // branches exclude that name.
        if (Objects.equals(DataUtil.currentPlugType, "8")) {
            daoQueryBuilder.where(daoQueryBuilder.or(daoQueryBuilder.and(VariableBeanDao.Properties.ValChannel.eq(VariableType.VAL_CHANNEL_PLUGIN),
                            VariableBeanDao.Properties.ValAutoID.eq(autoID)
                            , VariableBeanDao.Properties.ValType.in(objectList))
                    , daoQueryBuilder.and(
                            VariableBeanDao.Properties.ValChannel.notEq(VariableType.VAL_CHANNEL_PLUGIN),
                            VariableBeanDao.Properties.ValType.in(objectList))));

        } else {
            daoQueryBuilder
                    .where(daoQueryBuilder.or(daoQueryBuilder.and(VariableBeanDao.Properties.ValChannel.eq(VariableType.VAL_CHANNEL_PLUGIN),
                                    VariableBeanDao.Properties.ValAutoID.eq(autoID)
                                    , VariableBeanDao.Properties.ValType.in(objectList), VariableBeanDao.Properties.ValName.notEq("语音指令"))
                            ,
                            daoQueryBuilder.and(
                                    VariableBeanDao.Properties.ValChannel.notEq(VariableType.VAL_CHANNEL_PLUGIN),
                                    VariableBeanDao.Properties.ValType.in(objectList),
                                    VariableBeanDao.Properties.ValName.notEq("语音指令")
                            )));
        }


        // The shown-only filter and the ordering apply to whichever branch was built above.
        List<VariableBean> list = daoQueryBuilder
                .where(VariableBeanDao.Properties.ValIsDisplay.eq(0))
                .orderDesc(VariableBeanDao.Properties.VariableId)
                .list();

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }


    //根据条件删除注册变量   --- 程序编号
    public void deleteByAutoID(String autoID) {
        // Deletes in one SQL statement without loading the rows; entities already cached in the
        // session are not detached from it.
        DeleteQuery<VariableBean> deleteQuery = dao().queryBuilder().where(VariableBeanDao.Properties.ValAutoID.eq(autoID)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    //根据条件删除注册变量  程序编号,通道,变量名称
    public void deleteByAutoID(String programID, int channel, String variableName) {
        // With programID "", channel -1 and variableName "" no filter is added and every row in the
        // table is deleted.
        QueryBuilder<VariableBean> daoQueryBuilder = dao().queryBuilder();

        // Uses the same empty-string and -1 rules as getVariableBean, and each active filter is
        // ANDed.
        if (!programID.equals("")) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValAutoID.eq(programID));
        }

        if (channel != -1) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValChannel.eq(channel));
        }

        if (!variableName.equals("")) {
            daoQueryBuilder = daoQueryBuilder.where(VariableBeanDao.Properties.ValName.eq(variableName));
        }
        DeleteQuery<VariableBean> deleteQuery = daoQueryBuilder.buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }


}
