package com.android.anzhu.intentsdklibrary.Bean;

import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AppBean;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * Installed apps kept in the APP_BEAN table of "intentsdk-db", one row per package name, so the
 * voice rules can name apps. The table is opened and created on first use.
 */
public class AppBeanSqlUtil {
    private static final AppBeanSqlUtil ourInstance = new AppBeanSqlUtil();
    private Database mDb;

    public static AppBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AppBeanSqlUtil() {
    }

    private synchronized Database db() {
        if (mDb == null) {
            mDb = new DaoMaster.DevOpenHelper(MyApp.getContext(), "intentsdk-db", null)
                    .getEncryptedWritableDb(Constants.DBpassword);
            mDb.execSQL("CREATE TABLE IF NOT EXISTS APP_BEAN (PACKAGE_NAME TEXT PRIMARY KEY, APP_NAME TEXT, VERSION_CODE INTEGER, VERSION_NAME TEXT)");
        }
        return mDb;
    }

    //添加list，同一包名的旧记录被替换
    public void addList(List<AppBean> mAppBeanList) {
        Database db = db();
        db.beginTransaction();
        try {
            for (AppBean appBean : mAppBeanList) {
                db.execSQL("INSERT OR REPLACE INTO APP_BEAN (PACKAGE_NAME, APP_NAME, VERSION_CODE, VERSION_NAME) VALUES (?, ?, ?, ?)",
                        new Object[]{appBean.getPackageName(), appBean.getAppName(), appBean.getVersionCode(), appBean.getVersionName()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
