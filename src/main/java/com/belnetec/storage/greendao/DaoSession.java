/*
 * Builds one session over a database: each entity's DAO configuration is copied from the given
 * map, given an identity scope of the requested type, handed to a new DAO, and that DAO is
 * registered under its entity class. The getters then return these DAOs, and clear empties their
 * scopes.
 */
package com.belnetec.storage.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig headlinePostDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userStatusInfoDaoConfig;

    private final HeadlinePostDao headlinePostDao;
    private final UserDao userDao;
    private final UserStatusInfoDao userStatusInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning means the identity scope is set up on this session's own copy of the
        // configuration rather than on the map's entry.
        headlinePostDaoConfig = daoConfigMap.get(HeadlinePostDao.class).clone();
        headlinePostDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userStatusInfoDaoConfig = daoConfigMap.get(UserStatusInfoDao.class).clone();
        userStatusInfoDaoConfig.initIdentityScope(type);

        // The configurations are prepared before the DAOs are built, because each DAO takes its
        // configuration and this session.
        headlinePostDao = new HeadlinePostDao(headlinePostDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userStatusInfoDao = new UserStatusInfoDao(userStatusInfoDaoConfig, this);

        registerDao(HeadlinePost.class, headlinePostDao);
        registerDao(User.class, userDao);
        registerDao(UserStatusInfo.class, userStatusInfoDao);
    }

    /**
     * Empties only the cached entities in the three identity scopes, one per DAO.
     */
    public void clear() {
        headlinePostDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userStatusInfoDaoConfig.clearIdentityScope();
    }

    public HeadlinePostDao getHeadlinePostDao() {
        return headlinePostDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserStatusInfoDao getUserStatusInfoDao() {
        return userStatusInfoDao;
    }

}
