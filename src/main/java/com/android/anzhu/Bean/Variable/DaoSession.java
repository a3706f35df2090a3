/*
 * Gives each session its own VariableBeanDao, built from a clone of the master's configuration.
 * The clone gives each session its own entity cache with the chosen identity scope.
 */
package com.android.anzhu.Bean.Variable;

import com.android.anzhu.Bean.VariableBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings("ALL")
public class DaoSession extends AbstractDaoSession {

    private final VariableBeanDao variableBeanDao;
    private final DaoConfig variableBeanDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from other sessions. The lookup depends on
        // DaoMaster having registered VariableBeanDao, or get returns null and clone throws.
        variableBeanDaoConfig = daoConfigMap.get(VariableBeanDao.class).clone();
        variableBeanDaoConfig.initIdentityScope(type);

        variableBeanDao = new VariableBeanDao(variableBeanDaoConfig, this);

        registerDao(VariableBean.class, variableBeanDao);
    }
    
    public void clear() {
        // Empties only this session's entity cache; database rows are untouched.
        variableBeanDaoConfig.clearIdentityScope();
    }

    public VariableBeanDao getVariableBeanDao() {
        return variableBeanDao;
    }

}
