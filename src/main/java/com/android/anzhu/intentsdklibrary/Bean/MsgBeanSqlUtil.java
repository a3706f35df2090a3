/*
 * A process-wide singleton offering add, update, delete and search calls over MsgBeanDao.
 * initDbHelp must run first, because the DAO field stays null until then. It opens the same
 * "intentsdk-db" file with the same Constants.DBpassword key that IntentBeanSqlUtil uses, and
 * closes any database an earlier call opened. Deletes and list lookups match on script_id. The
 * single lookup matches on grade_id and returns the first row or null.
 */
package com.android.anzhu.intentsdklibrary.Bean;

import android.content.Context;

import com.android.anzhu.App.Constants;

import java.util.ArrayList;
import java.util.List;

public class MsgBeanSqlUtil {
    /**
     * Created eagerly, so getInstance never returns null. The DAO inside it is shared by every
     * caller.
     */
    private static final MsgBeanSqlUtil ourInstance = new MsgBeanSqlUtil();
    private MsgBeanDao mMsgBeanDao;

    public static MsgBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MsgBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // On a repeat call, the earlier database is closed before a new one is opened.
        if (mMsgBeanDao != null)
            mMsgBeanDao.getDatabase().close();
        DaoMaster.DevOpenHelper devOpenHelper
                = new DaoMaster.DevOpenHelper(context, "intentsdk-db", null);
        DaoMaster daoMaster = new DaoMaster(devOpenHelper.getEncryptedWritableDb(Constants.DBpassword));
        mMsgBeanDao = daoMaster.newSession().getMsgBeanDao();
    }

    //插入数据
    public void add(MsgBean mNowMsgBean) {
        // A bean with an existing id or grade_id replaces that row instead of failing.
        this.mMsgBeanDao.insertOrReplace(mNowMsgBean);
    }

    public void addList(List<MsgBean> mMsgBeanLists) {
        this.mMsgBeanDao.insertOrReplaceInTx(mMsgBeanLists);
    }

    //更新数据
    public void update(MsgBean mMsgBean) {
        this.mMsgBeanDao.update(mMsgBean);
    }

    //删除指定ScriptID的记录
    public void delByID(String module_id) {
        // A null id becomes "", so only rows whose SCRIPT_ID is the empty string are deleted. Rows
        // with a NULL SCRIPT_ID are left alone.
        if (module_id == null) module_id = "";
        ArrayList<MsgBean> mMsgBenas = (ArrayList<MsgBean>)
                this.mMsgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Script_id.eq(module_id)).list();

        // Skips the delete transaction when nothing matched.
        if (mMsgBenas.size() > 0) {
            this.mMsgBeanDao.deleteInTx(mMsgBenas);
        }
    }

    //删除所有记录
    public void delAll() {
        try {
            // Deletes every row in one transaction. Errors are printed and swallowed, so the
            // caller gets no signal.
            this.mMsgBeanDao.deleteInTx(this.mMsgBeanDao.queryBuilder().build().list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在数据库中查询指定GradeID的记录
    public MsgBean searchByID(String grade_id) {
        ArrayList<MsgBean> mMsgBeans = new ArrayList<>();
        // null becomes "", so the query matches only rows whose GRADE_ID is the empty string.
        if (grade_id == null) grade_id = "";
        try {
            mMsgBeans = (ArrayList<MsgBean>) this.mMsgBeanDao
                    .queryBuilder().where(MsgBeanDao.Properties.Grade_id.eq(grade_id)).list();
            // Because GRADE_ID is UNIQUE, at most one row can equal a given non-null value, so
            // get(0) is that row.
            if (mMsgBeans != null && mMsgBeans.size() > 0)
                return mMsgBeans.get(0);
            else return null;
        } catch (Exception e) {
            // A failed query returns null, the same as "not found", so callers cannot tell the two
            // apart.
            e.printStackTrace();
            return null;
        }
    }

    //在数据库中查询指定ScriptID的所有记录
    public List<MsgBean> searchByScriptID(String module_id) {
        ArrayList<MsgBean> msgBeans = (ArrayList<MsgBean>)
                this.mMsgBeanDao.queryBuilder().where(MsgBeanDao.Properties.Script_id.eq(module_id)).list();
        // Replaces a null result with an empty list, so callers can iterate without a null check.
        if (msgBeans == null) {
            return new ArrayList<MsgBean>();
        }
        return msgBeans;
    }

    //在数据库中查询所有记录
    public List<MsgBean> searchAll() {
        // Runs an unfiltered query over the whole table and returns an empty list in place of a
        // null result.
        List<MsgBean> allMsgBeans = this.mMsgBeanDao.queryBuilder().build().list();
        if (allMsgBeans == null) {
            return new ArrayList<>();
        }
        return allMsgBeans;
    }
}
