/*
 * Keeps one shared instance that opens the encrypted intentsdk-db database and offers insert,
 * update, delete and search calls on ShareBean rows. initDbHelp must run before any other method,
 * because until then the DAO field is null; calling it again closes the old database and switches
 * to a new one. Every search orders rows by Down_sum from highest to lowest. The list searches
 * return an empty list instead of null.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import android.content.Context;
import android.text.TextUtils;

import com.android.anzhu.App.Constants;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;

import java.util.ArrayList;
import java.util.List;

public class ShareBeanSqlUtil {

    /**
     * Set only by initDbHelp and used by every other method.
     */
    private ShareBeanDao mShareBeanDao;

    //创建单例模式
    private static final ShareBeanSqlUtil ourInstance = new ShareBeanSqlUtil();
    public static ShareBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private ShareBeanSqlUtil() {}

    public void initDbHelp(Context context){
        // Closes the previous database first, so that a repeated call does not leave the old
        // connection open.
        if (mShareBeanDao!=null){
            mShareBeanDao.getDatabase().close();
        }
        // Opens or creates intentsdk-db as an encrypted, writable database, unlocked with
        // Constants.DBpassword.
        Database db = new DaoMaster.DevOpenHelper(context, "intentsdk-db", null).getEncryptedWritableDb(Constants.DBpassword);
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mShareBeanDao = daoSession.getShareBeanDao();
    }

    public void add(ShareBean mShareBean) {
        // A bean whose _id or script_id matches a stored row replaces that row. A bean with a null
        // id is inserted and receives its new id.
        mShareBeanDao.insertOrReplace(mShareBean);
    }

    public void addList(List<ShareBean> mShareBeanList){
        // Works like add for each bean, but all of them in one transaction.
        mShareBeanDao.insertOrReplaceInTx(mShareBeanList);
    }

    public void update(ShareBean mShareBean) {
        // Updates the row whose _id equals the bean's id, so the bean must already carry its key.
        mShareBeanDao.update(mShareBean);
    }

    public void delAll() {
        // Loads every row and deletes them all in one transaction. Any failure is only printed, so
        // the caller cannot tell that it happened.
        try {
            List<ShareBean> list = mShareBeanDao.queryBuilder().build().list();
            mShareBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delByType(String type_code) {
        // A null code becomes an empty string. The equality test then matches rows whose code is
        // empty, and never rows where the code is NULL.
        if (type_code == null) {
            type_code = "";
        }

        List<ShareBean> returnList = mShareBeanDao.queryBuilder().where(ShareBeanDao.Properties.Script_type_code.eq(type_code)).list();
        // Skips the delete when nothing matched.
        if (returnList.size() > 0) {
            mShareBeanDao.deleteInTx(returnList);
        }
    }

    public ShareBean searchByID(String script_id) {
        List<ShareBean> returnList = new ArrayList<>();
        // A null id is turned into an empty string in the same way, so only a row stored with an
        // empty script_id can match.
        if (script_id == null) {
            script_id = "";
        }
        try {
            // script_id is UNIQUE, so at most one row matches. The method returns that row, or
            // null when nothing matches or the query throws.
            returnList = mShareBeanDao.queryBuilder().where(ShareBeanDao.Properties.Script_id.eq(script_id)).orderDesc(ShareBeanDao.Properties.Down_sum).list();
            if (returnList != null && returnList.size() > 0) {
                return returnList.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ShareBean> searchByType(String type_code) {
        // A null or empty code is treated as "0". The special code "top" returns the ten rows with
        // the highest Down_sum instead of filtering by code.
        if (TextUtils.isEmpty(type_code)) {
            type_code = "0";
        }

        if (type_code.equals("top")) {
            return searchTop();
        }

        List<ShareBean> returnList = mShareBeanDao.queryBuilder().where(ShareBeanDao.Properties.Script_type_code.eq(type_code)).orderDesc(ShareBeanDao.Properties.Down_sum).list();
        if (returnList == null) {
            returnList = new ArrayList<>();
        }
        return returnList;
    }

    public List<ShareBean> searchByName(String searchName) {
        // Matches names that contain searchName anywhere; for "abc" the pattern is %abc%.
        List<ShareBean> returnList = mShareBeanDao.queryBuilder().where(ShareBeanDao.Properties.Script_name.like("%" + searchName + "%")).orderDesc(ShareBeanDao.Properties.Down_sum).list();
        if (returnList == null) {
            returnList = new ArrayList<>();
        }
        return returnList;
    }

    public List<ShareBean> searchAll() {
        Query<ShareBean> query = mShareBeanDao.queryBuilder().orderDesc(ShareBeanDao.Properties.Down_sum).build();
        List<ShareBean> returnList = query.list();
        if (returnList == null) {
            returnList = new ArrayList<>();
        }
        return returnList;
    }

    public List<ShareBean> searchTop() {
        List<ShareBean> returnList = searchAll();
        // Returns at most the first ten rows of searchAll. For example, 25 stored rows give the
        // top 10 by Down_sum, while 7 rows give all 7. The sublist is a view backed by the list
        // that searchAll returned.
        if (returnList.size() <= 10) {
            return returnList;
        }
        return returnList.subList(0, 10);
    }
}
