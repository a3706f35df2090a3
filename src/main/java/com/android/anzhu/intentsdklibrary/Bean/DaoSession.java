package com.android.anzhu.intentsdklibrary.Bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over the intent SDK database, with a DAO per table. Each session clones the
 * master's configs, so identity scopes are not shared between sessions.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig intentBeanDaoConfig;
    private final DaoConfig msgBeanDaoConfig;
    private final DaoConfig phoneBeanDaoConfig;
    private final DaoConfig shareBeanDaoConfig;

    private final IntentBeanDao intentBeanDao;
    private final MsgBeanDao msgBeanDao;
    private final PhoneBeanDao phoneBeanDao;
    private final ShareBeanDao shareBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        intentBeanDaoConfig = daoConfigMap.get(IntentBeanDao.class).clone();
        intentBeanDaoConfig.initIdentityScope(type);
        intentBeanDao = new IntentBeanDao(intentBeanDaoConfig, this);

        msgBeanDaoConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        msgBeanDaoConfig.initIdentityScope(type);
        msgBeanDao = new MsgBeanDao(msgBeanDaoConfig, this);

        phoneBeanDaoConfig = daoConfigMap.get(PhoneBeanDao.class).clone();
        phoneBeanDaoConfig.initIdentityScope(type);
        phoneBeanDao = new PhoneBeanDao(phoneBeanDaoConfig, this);

        shareBeanDaoConfig = daoConfigMap.get(ShareBeanDao.class).clone();
        shareBeanDaoConfig.initIdentityScope(type);
        shareBeanDao = new ShareBeanDao(shareBeanDaoConfig, this);

        registerDao(IntentBean.class, intentBeanDao);
        registerDao(MsgBean.class, msgBeanDao);
        registerDao(PhoneBean.class, phoneBeanDao);
        registerDao(ShareBean.class, shareBeanDao);
    }

    /** Empties the cached entities of every DAO; later loads read the database again. */
    public void clear() {
        intentBeanDaoConfig.clearIdentityScope();
        msgBeanDaoConfig.clearIdentityScope();
        phoneBeanDaoConfig.clearIdentityScope();
        shareBeanDaoConfig.clearIdentityScope();
    }

    public IntentBeanDao getIntentBeanDao() {
        return intentBeanDao;
    }

    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }

    public PhoneBeanDao getPhoneBeanDao() {
        return phoneBeanDao;
    }

    public ShareBeanDao getShareBeanDao() {
        return shareBeanDao;
    }
}
