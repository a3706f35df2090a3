/*
 * A process-wide singleton offering add, update, delete and search calls over IntentBeanDao.
 * initDbHelp must run before any other method, because until then the DAO field is null. It opens
 * the "intentsdk-db" database through getEncryptedWritableDb, using the key in
 * Constants.DBpassword, and first closes any database an earlier call opened. Deletes and single
 * lookups match on the IntentID column, and a null argument is treated as the empty string.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import android.content.Context;

import com.android.anzhu.App.Constants;

import java.util.ArrayList;
import java.util.List;

public class IntentBeanSqlUtil {
    /**
     * Created eagerly, so getInstance never returns null. The DAO it holds is shared by every
     * caller.
     */
    private static final IntentBeanSqlUtil ourInstance = new IntentBeanSqlUtil();
    private IntentBeanDao mIntentBeanDao;

    public static IntentBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private IntentBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // On a repeat call, the previously opened database is closed before a new one is opened.
        if (mIntentBeanDao != null)
            mIntentBeanDao.getDatabase().close();
        DaoMaster.DevOpenHelper devOpenHelper
                = new DaoMaster.DevOpenHelper(context, "intentsdk-db", null);
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getEncryptedWritableDb(Constants.DBpassword));
        mIntentBeanDao = daoMaster.newSession().getIntentBeanDao();
    }

    //插入数据, 添加到数据库
    public void add(IntentBean intentBean) {
        // An entity whose id or IntentID already exists overwrites that row instead of failing.
        this.mIntentBeanDao.insertOrReplace(intentBean);
    }

    public void addList(List<IntentBean> mLIntentBeans) {
        this.mIntentBeanDao.insertOrReplaceInTx(mLIntentBeans);
    }

    //更新数据
    public void update(IntentBean intentBean) {
        this.mIntentBeanDao.update(intentBean);
    }

    //删除指定IntentID的记录
    public void delByID(String intent_id) {
        // A null id becomes "", so the query matches only rows whose IntentID is the empty string.
        // Rows with a NULL IntentID are not matched.
        if (intent_id == null) intent_id = "";
        ArrayList<IntentBean> IntentBeans = (ArrayList<IntentBean>)
                this.mIntentBeanDao.queryBuilder().where(IntentBeanDao.Properties.IntentID.eq(intent_id)).list();

        // Skips the delete transaction when nothing matched.
        if (IntentBeans.size() > 0) {
            this.mIntentBeanDao.deleteInTx(IntentBeans);
        }
    }

    //删除所有记录
    public void delAll() {
        try {
            // Loads every row, then deletes them all in one transaction. Any failure is printed
            // and swallowed, so the caller gets no signal.
            this.mIntentBeanDao.deleteInTx(this.mIntentBeanDao.queryBuilder().build().list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<IntentBean> searchByID(String intent_id) {
        ArrayList<IntentBean> intentBeans = new ArrayList<>();
        if (intent_id == null) intent_id = "";
        try {
            intentBeans = (ArrayList<IntentBean>) this.mIntentBeanDao
                    .queryBuilder().where(IntentBeanDao.Properties.IntentID.eq(intent_id)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty list when nothing matches, the query fails or the result is null, so
        // callers need no null check.
        return intentBeans != null ? intentBeans : new ArrayList<IntentBean>();
    }

    //在数据库中查询所有
    public List<IntentBean> searchAll() {
        List<IntentBean> All_IntentBeans = this.mIntentBeanDao.queryBuilder().build().list();
        if (All_IntentBeans == null) {
            return new ArrayList<>();
        }
        return All_IntentBeans;
    }
}
