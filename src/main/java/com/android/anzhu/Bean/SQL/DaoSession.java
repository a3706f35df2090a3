/*
 * Holds one DAO per registered entity for a single session. Its constructor clones each shared
 * config from DaoMaster before attaching an identity scope, so each session keeps its own entity
 * cache. clear empties both caches without closing anything.
 */
package com.android.anzhu.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig autoBeanDaoConfig;
    private final DaoConfig taskBeanDaoConfig;

    private AutoBeanDao autoBeanDao;
    private TaskBeanDao taskBeanDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the DaoMaster's shared config. If the map
        // has no entry for this class, this line throws a NullPointerException.
        autoBeanDaoConfig = daoConfigMap.get(AutoBeanDao.class).clone();
        autoBeanDaoConfig.initIdentityScope(type);
        autoBeanDao = new AutoBeanDao(autoBeanDaoConfig, this);

        taskBeanDaoConfig = daoConfigMap.get(TaskBeanDao.class).clone();
        taskBeanDaoConfig.initIdentityScope(type);
        taskBeanDao = new TaskBeanDao(taskBeanDaoConfig, this);

    }

    public void clear() {
        autoBeanDaoConfig.clearIdentityScope();
        taskBeanDaoConfig.clearIdentityScope();
    }

    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

    public TaskBeanDao getTaskBeanDao() {
        return taskBeanDao;
    }

}
