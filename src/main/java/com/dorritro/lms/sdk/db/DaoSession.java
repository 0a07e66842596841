/*
 * Builds one database session that owns a DAO for each of three entity tables: person info, server
 * time and vehicle. Each DAO gets its own copy of a shared table config, with an identity scope of
 * the requested type. Each DAO is registered under its entity class so that the inherited session
 * methods can route an entity to its DAO.
 */
package com.dorritro.lms.sdk.db;

import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.ServerTimeBean;
import com.dorritro.lms.sdk.bean.VehicleBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig personInfoBeanDaoConfig;
    private final DaoConfig serverTimeBeanDaoConfig;
    private final DaoConfig vehicleBeanDaoConfig;

    private final PersonInfoBeanDao personInfoBeanDao;
    private final ServerTimeBeanDao serverTimeBeanDao;
    private final VehicleBeanDao vehicleBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the shared config in the map. The
        // map must hold an entry for each of the three DAO classes, or get returns null and clone
        // throws.
        personInfoBeanDaoConfig = daoConfigMap.get(PersonInfoBeanDao.class).clone();
        personInfoBeanDaoConfig.initIdentityScope(type);

        serverTimeBeanDaoConfig = daoConfigMap.get(ServerTimeBeanDao.class).clone();
        serverTimeBeanDaoConfig.initIdentityScope(type);

        vehicleBeanDaoConfig = daoConfigMap.get(VehicleBeanDao.class).clone();
        vehicleBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, because a greenDAO
        // DAO takes its scope from the config it is given.
        personInfoBeanDao = new PersonInfoBeanDao(personInfoBeanDaoConfig, this);
        serverTimeBeanDao = new ServerTimeBeanDao(serverTimeBeanDaoConfig, this);
        vehicleBeanDao = new VehicleBeanDao(vehicleBeanDaoConfig, this);

        registerDao(PersonInfoBean.class, personInfoBeanDao);
        registerDao(ServerTimeBean.class, serverTimeBeanDao);
        registerDao(VehicleBean.class, vehicleBeanDao);
    }
    
    /**
     * After clearing, the next load of any of these entities reads fresh rows instead of returning
     * cached instances.
     */
    public void clear() {
        personInfoBeanDaoConfig.clearIdentityScope();
        serverTimeBeanDaoConfig.clearIdentityScope();
        vehicleBeanDaoConfig.clearIdentityScope();
    }

    public PersonInfoBeanDao getPersonInfoBeanDao() {
        return personInfoBeanDao;
    }

    public ServerTimeBeanDao getServerTimeBeanDao() {
        return serverTimeBeanDao;
    }

    public VehicleBeanDao getVehicleBeanDao() {
        return vehicleBeanDao;
    }

}
