/*
 * Singleton wrapper around PhoneBeanDao for adding, updating, deleting and querying phone entries
 * in an encrypted SQLite database. initDbHelp must run before any other method, because every
 * method goes through mPhoneBeanDao, which stays null until then. Calling initDbHelp again closes
 * the previous database and opens a fresh session. Lookups and deletes by phone number build a
 * QueryBuilder condition on the PHONE_NUM column.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import android.content.Context;

import com.android.anzhu.App.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * @title PhoneBean表工具类
 */

public class PhoneBeanSqlUtil {

    /**
     * Created eagerly when the class loads, so every caller shares one instance and one
     * mPhoneBeanDao.
     */
    private static final PhoneBeanSqlUtil ourInstance = new PhoneBeanSqlUtil();

    public static PhoneBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PhoneBeanSqlUtil() {

    }

    private PhoneBeanDao mPhoneBeanDao;


    //初始化数据库
    public void initDbHelp(Context context) {
        // Closes the old database before replacing the DAO, so repeated calls do not leave earlier
        // connections open.
        if (mPhoneBeanDao != null) {
            mPhoneBeanDao.getDatabase().close();    //关闭上一个Dao
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "intentsdk" + "-db", null);
        //使用SQLCiper加密数据库
        DaoMaster daoMaster = new DaoMaster(helper.getEncryptedWritableDb(Constants.DBpassword));
        DaoSession daoSession = daoMaster.newSession();
        mPhoneBeanDao = daoSession.getPhoneBeanDao();
    }

    //添加一项
    public void add(PhoneBean phoneBean) {
        // An entity with a null id is inserted as a new row, and its generated key is written back
        // into it; an entity with an existing id replaces that row.
        mPhoneBeanDao.insertOrReplace(phoneBean);
    }

    //添加list
    public void addList(List<PhoneBean> mPhoneBeanList) {
        mPhoneBeanDao.insertOrReplaceInTx(mPhoneBeanList);
    }

    //更新一项
    public void update(PhoneBean phoneBean) {
        // Finds the row by the entity's id, so the entity must already hold a key.
        mPhoneBeanDao.update(phoneBean);
    }

    //根据手机号删除对应的数据
    public void delByID(String phoneNum) {
        // A null phone number becomes "", which matches only rows storing an empty string, not
        // rows whose PHONE_NUM is NULL.
        if (null == phoneNum) {
            phoneNum = "";
        }
        // Rows are matched on PHONE_NUM, not _id.
        ArrayList<PhoneBean> list = (ArrayList<PhoneBean>) mPhoneBeanDao.queryBuilder().
                where(PhoneBeanDao.Properties.PhoneNum.eq(phoneNum)).list();
        if (list.size() > 0)
            mPhoneBeanDao.deleteInTx(list);
    }

    //删除表中所有数据
    public void delAll() {
        try {
            // Loads every row and deletes them in one transaction; any exception is printed and
            // swallowed, so the caller cannot tell whether rows were removed.
            mPhoneBeanDao.deleteInTx(mPhoneBeanDao.queryBuilder()
                    .build()
                    .list());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //根据手机号查询对应的数据
    public List<PhoneBean> searchByID(String phoneNum) {
        // Starts as an empty list, so if the query throws, the caller still gets an empty list
        // rather than null.
        ArrayList<PhoneBean> mPhoneBeanList = new ArrayList<>();
        if (null == phoneNum) {
            phoneNum = "";
        }
        try {
            mPhoneBeanList = (ArrayList<PhoneBean>) mPhoneBeanDao.queryBuilder()
                    .where(PhoneBeanDao.Properties.PhoneNum.eq(phoneNum)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null query result is swapped for a new empty list, so the method never returns null.
        if (mPhoneBeanList != null)
            return mPhoneBeanList;
        else {
            try {
                return mPhoneBeanList = new ArrayList<PhoneBean>();
            } catch (Exception e) {
                e.printStackTrace();
                return mPhoneBeanList;
            } finally {
                return mPhoneBeanList;
            }
        }

    }

    public List<PhoneBean> searchAll() {

        // Unlike searchByID, there is no try block here, so query exceptions reach the caller.
        List<PhoneBean> mPhoneBeanList = mPhoneBeanDao.queryBuilder()
                .build()
                .list();
        if (mPhoneBeanList != null)
            return mPhoneBeanList;
        else
            return new ArrayList<PhoneBean>();
    }
}
