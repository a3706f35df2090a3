/*
 * Keeps one shared TaskBeanDao over an encrypted database and wraps the plug-in run table in save,
 * delete and search calls. getInstance opens the database on first use. initDbHelp adds any entity
 * column the existing table lacks before the DAO is used. addAutoBean turns one AutoBean into one
 * row per ExecuteBean, replacing that plug-in's earlier rows, and then restarts the timing handler
 * and public listening. The search methods return only enabled rows, filtered by plug-in id or by
 * a type code; the key searches also match a click count.
 */
package com.android.anzhu.Bean.SQL;

import android.content.Context;
import android.database.Cursor;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.TimingHandleUtil;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 后台任务表操作
 */
public class TaskBeanSqlUtil {

    // 获取单例
    private static final TaskBeanSqlUtil ourInstance = new TaskBeanSqlUtil();


    /**
     * The lock makes the null check and the initialisation one step, so two threads calling first
     * cannot both open the database.
     */
    public static TaskBeanSqlUtil getInstance() {
        synchronized (TaskBeanSqlUtil.class) {
            if (ourInstance.mTaskBeanDao == null) {
                //自动配置内部参数
                ourInstance.initDbHelp(MyApp.getContext());
            }
        }
        return ourInstance;
    }

    /**
     * Calling this again closes the current DAO's database before opening a new one, so a DAO
     * taken earlier from this class is left with a closed database.
     */
    public void initDbHelp(Context context) {
        this.mContext = context;
        if (mTaskBeanDao != null){
            mTaskBeanDao.getDatabase().close();
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, Constants.DBPluginsRunName, null);
        // The database is opened through greenDAO's encrypted path with the password from
        // Constants, so that same password is needed each time the file is opened.
        Database db = helper.getEncryptedWritableDb(Constants.DBpassword);
        DaoSession daoSession = new DaoMaster(db).newSession();
        mTaskBeanDao = daoSession.getTaskBeanDao();
        //兼容老版本的表结构
        List entityField = Arrays.asList(mTaskBeanDao.getAllColumns());
        Cursor cursor = mTaskBeanDao.getDatabase().rawQuery("PRAGMA TABLE_INFO(" + mTaskBeanDao.getTablename() + ")", null);
        // Migration runs only when the column counts differ; for example, an existing table with 7
        // columns, measured against the 9 entity columns, gets its 2 missing columns added.
        if (entityField.size() != cursor.getCount()) {
            List columnNames = new ArrayList();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                columnNames.add(cursor.getString(1));
            }
            for (Object item : entityField) {
                if (columnNames.contains(item)) {
                    continue;
                }
                // The SQL type is the property's Java type name in upper case, so String gives
                // STRING and Long gives LONG, and SQLite accepts such names. Added columns have no
                // NOT NULL or default, so existing rows hold NULL there; TaskBeanDao.readEntity
                // maps that to 1 for textInclude and 0 for clickNum.
                String type = mTaskBeanDao.getProperties()[entityField.indexOf(item)].type.getSimpleName().toUpperCase();
                mTaskBeanDao.getDatabase().execSQL("ALTER TABLE '" + mTaskBeanDao.getTablename() + "' ADD COLUMN '"
                        + mTaskBeanDao.getProperties()[entityField.indexOf(item)].columnName + "' '" + type + "'");
            }
        }
        cursor.close();
    }

    /**
     * Kept from initDbHelp only to build the open helper.
     */
    private Context mContext;
    /**
     * Null until initDbHelp runs; getInstance relies on that to decide whether to open the
     * database.
     */
    private TaskBeanDao mTaskBeanDao;


    private TaskBeanSqlUtil() {
    }



    /**
     * 添加或者是修改数据
     *
     * @param taskAutoBean
     */
    public void addAutoBean(AutoBean taskAutoBean) {
        // A null bean is ignored. A plug-in without triggers reads back from the database with a
        // null list (ExecuteBean_Converter), and is saved again after each run: no rows then.
        if(taskAutoBean != null) {
            List<ExecuteBean> beanList = taskAutoBean.getExecuteBeanList();
            if (beanList == null) {
                beanList = new ArrayList<>();
            }
            LogUtil.d("TaskBeanSqiUtil1", "addAutoBean11122: " + beanList.size());

            // 保存之前必须要执行的操作，删除原来 自动化ID相同的时间 填充新的自动化时间
            List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(
                    TaskBeanDao.Properties.AutoID.eq(taskAutoBean.getAutoID())).list();
            // This replaces rather than merges: rows for this autoID are deleted before the new
            // ones go in. The lookup returns enabled and disabled rows alike.
            if (taskBeanList.size() > 0) {
                for (TaskBean taskBean : taskBeanList) {
                    mTaskBeanDao.delete(taskBean);
                }
            }

            if (beanList.size() > 0) {
                for (ExecuteBean execuAutoBean : beanList) {
                    LogUtil.d("TAG", "addAutoBean: "+execuAutoBean.getClickNum());
                    // Every row gets a null id, so the table assigns one. Each row copies the
                    // plug-in's id, name and enabled flag, so saving a disabled plug-in marks all
                    // of its rows disabled.
                    TaskBean newTaskBean = new TaskBean(null, taskAutoBean.getAutoID(), taskAutoBean.getAutoName(),
                            taskAutoBean.getIsEnable(), execuAutoBean.getType(),
                            execuAutoBean.getDetail(), execuAutoBean.getWeek(),execuAutoBean.getTextInclude(),execuAutoBean.getClickNum());
                    mTaskBeanDao.insert(newTaskBean);
                }
            }
            // These run after every non-null save, even one that only deleted rows.
            TimingHandleUtil.getInstance().startTime();
            MyApp.getInstance().setListenPublic();

        }
    }


    /**
     * 根据ID删除
     *
     * @param autoId
     */

    public void delByID(String autoId) {
        try {
            // A null id is replaced so the where clause gets a value; because = never matches NULL
            // in SQL, rows whose autoID is NULL are not deleted.
            if (autoId == null) {
                autoId = "";
            }
            List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(
                    TaskBeanDao.Properties.AutoID.eq(autoId)).list();
            // Every matching row is deleted.
            // Errors are printed and swallowed.
            if (taskBeanList.size() > 0) {
                mTaskBeanDao.deleteInTx(taskBeanList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 删除全部
     */
    public void delAll() {
        try {
            // Loads every row, then deletes them in one transaction, so on failure none are
            // removed.
            mTaskBeanDao.deleteInTx(mTaskBeanDao.queryBuilder().build().list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据自动id搜索所有后台任务
     *
     * @param autoID
     * @return
     */
    public List<TaskBean> searchAllByAutoId(String autoID) {
        // Unlike the lookup in addAutoBean, this returns only enabled rows. It does not filter on
        // type, so it returns every enabled trigger of the plug-in.
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.AutoID.eq(autoID))
                .where(TaskBeanDao.Properties.IsEnable.eq(true)).build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }

    /**
     * 搜索所有的定时
     *
     * @return
     */
    public List<TaskBean> searchAllTime() {
        // Matches type code "1" only, newest rows first by descending id.
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ExecuteType.eq("1"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }

    /**
     * 搜索所有的通知
     *
     * @return
     */
    public List<TaskBean> searchAllNotic() {
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ExecuteType.eq("2"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }


    /**
     * 搜索所有上滑
     *
     * @param mClickNum
     * @return
     */
    public List<TaskBean> searchAllYup(int mClickNum) {
        // Rows must match the click count exactly as well as type code "3"; for example,
        // searchAllYup(2) returns enabled type-3 rows saved with clickNum 2, newest first.
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ClickNum.eq(mClickNum))
                .where(TaskBeanDao.Properties.ExecuteType.eq("3"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }

    /**
     * 搜索全部下滑
     *
     * @return
     */
    public List<TaskBean> searchAllYdown(int mClickNum) {
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ClickNum.eq(mClickNum))
                .where(TaskBeanDao.Properties.ExecuteType.eq("4"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }


    /**
     * 搜索全部后退按键
     *
     * @return
     */
    public List<TaskBean> searchAllReturnKey(int mClickNum) {
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ClickNum.eq(mClickNum))
                .where(TaskBeanDao.Properties.ExecuteType.eq("5"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }

    /**
     * 搜索全部Home按键
     *
     * @return
     */
    public List<TaskBean> searchAllHomekey(int mClickNum) {
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ClickNum.eq(mClickNum))
                .where(TaskBeanDao.Properties.ExecuteType.eq("6"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }

    /**
     * 搜索所有最近任务键
     *
     * @return
     */
    public List<TaskBean> searchAllTaskKey(int mClickNum) {
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ClickNum.eq(mClickNum))
                .where(TaskBeanDao.Properties.ExecuteType.eq("7"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .orderDesc(TaskBeanDao.Properties.Id)
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }

    /**
     * 搜索全部息屏指令
     *
     * @return
     */
    public List<TaskBean> searchAllScreen() {
        // No order is set here, so rows come back in SQLite's own order.
        List<TaskBean> taskBeanList = mTaskBeanDao.queryBuilder().where(TaskBeanDao.Properties.ExecuteType.eq("8"))
                .where(TaskBeanDao.Properties.IsEnable.eq(true))
                .build().list();
        if (taskBeanList == null) {
            taskBeanList = new ArrayList<>();
        }
        return taskBeanList;
    }


}
