/*
 * Holds one database session that owns a DAO for each of eighteen entity types and hands them out
 * through getters. The constructor copies each DAO's shared DaoConfig from the map it receives and
 * gives the copy an identity scope of the requested type. It then builds the DAO on that copy with
 * this session and registers the DAO under its entity class, so the base session's entity-generic
 * calls can route to it. The configs stay as fields because clear() needs them to empty every
 * cache at once. The DAO fields are what the getters return: the same instance for the whole life
 * of the session.
 */
package com.dorritro.diag.topscan.db;

import com.dorritro.diag.topscan.bean.DeviceSNBean;
import com.dorritro.diag.topscan.bean.LiveDataEditDbBean;
import com.dorritro.diag.topscan.bean.UpLogBean;
import com.dorritro.diag.topscan.bean.VciLockBean;
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordFileNameTagDB;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.LocalVehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.RecentlyBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleSoftDBBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportDBBean;
import com.dorritro.diag.topscan.tab.download.bean.DownFileStateBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.bean.SoftFileMD5Bean;
import com.dorritro.diag.topscan.utils.log.UploadLogBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config copy per DAO, private to this session; its identity scope is the entity cache
     * that clear() empties. Each copy is the object the matching DAO below was built on, so the
     * config and the DAO share that cache.
     */
    private final DaoConfig deviceSNBeanDaoConfig;
    private final DaoConfig liveDataEditDbBeanDaoConfig;
    private final DaoConfig upLogBeanDaoConfig;
    private final DaoConfig vciLockBeanDaoConfig;
    private final DaoConfig nastfReportDataDBDaoConfig;
    private final DaoConfig inputHistoryBeanDaoConfig;
    private final DaoConfig liveDataRecordDBDaoConfig;
    private final DaoConfig liveDataRecordFileNameTagDBDaoConfig;
    private final DaoConfig reportDBBeanDaoConfig;
    private final DaoConfig historyRecordDiagBeanDaoConfig;
    private final DaoConfig localVehicleInfoBeanDaoConfig;
    private final DaoConfig recentlyBeanDaoConfig;
    private final DaoConfig vehicleSoftDBBeanDaoConfig;
    private final DaoConfig perTestingReportDBBeanDaoConfig;
    private final DaoConfig downFileStateBeanDaoConfig;
    private final DaoConfig sQLDownLoadInfoDaoConfig;
    private final DaoConfig softFileMD5BeanDaoConfig;
    /**
     * Fields, constructor steps, registrations and clear() calls all follow the same entity list,
     * which makes a missing entry easy to spot when comparing them.
     */
    private final DaoConfig uploadLogBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and never reassigned, so every getter call returns
     * the same DAO, bound to this session's database and config copy.
     */
    private final DeviceSNBeanDao deviceSNBeanDao;
    private final LiveDataEditDbBeanDao liveDataEditDbBeanDao;
    private final UpLogBeanDao upLogBeanDao;
    private final VciLockBeanDao vciLockBeanDao;
    private final NastfReportDataDBDao nastfReportDataDBDao;
    private final InputHistoryBeanDao inputHistoryBeanDao;
    private final LiveDataRecordDBDao liveDataRecordDBDao;
    private final LiveDataRecordFileNameTagDBDao liveDataRecordFileNameTagDBDao;
    private final ReportDBBeanDao reportDBBeanDao;
    private final HistoryRecordDiagBeanDao historyRecordDiagBeanDao;
    private final LocalVehicleInfoBeanDao localVehicleInfoBeanDao;
    private final RecentlyBeanDao recentlyBeanDao;
    private final VehicleSoftDBBeanDao vehicleSoftDBBeanDao;
    private final PerTestingReportDBBeanDao perTestingReportDBBeanDao;
    private final DownFileStateBeanDao downFileStateBeanDao;
    private final SQLDownLoadInfoDao sQLDownLoadInfoDao;
    private final SoftFileMD5BeanDao softFileMD5BeanDao;
    private final UploadLogBeanDao uploadLogBeanDao;

    /**
     * The map must hold an entry for each of the eighteen DAO classes read below; a missing entry
     * makes get return null, and the clone call then throws a NullPointerException, so no session
     * is made. The type decides caching: with IdentityScopeType.Session each config keeps its own
     * entity cache, so loading the same key twice returns the same object, while None keeps no
     * cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database handle, which DbHelper later reads back through
        // getDatabase to run raw queries and to close the connection.
        super(db);

        // Cloning gives this session its own config, so its identity scope is not shared with
        // other sessions built from the same map. initIdentityScope on the next line must run
        // before the DAO is constructed, because the DAO picks up the config's scope when it is
        // created.
        deviceSNBeanDaoConfig = daoConfigMap.get(DeviceSNBeanDao.class).clone();
        deviceSNBeanDaoConfig.initIdentityScope(type);

        liveDataEditDbBeanDaoConfig = daoConfigMap.get(LiveDataEditDbBeanDao.class).clone();
        liveDataEditDbBeanDaoConfig.initIdentityScope(type);

        upLogBeanDaoConfig = daoConfigMap.get(UpLogBeanDao.class).clone();
        upLogBeanDaoConfig.initIdentityScope(type);

        vciLockBeanDaoConfig = daoConfigMap.get(VciLockBeanDao.class).clone();
        vciLockBeanDaoConfig.initIdentityScope(type);

        nastfReportDataDBDaoConfig = daoConfigMap.get(NastfReportDataDBDao.class).clone();
        nastfReportDataDBDaoConfig.initIdentityScope(type);

        inputHistoryBeanDaoConfig = daoConfigMap.get(InputHistoryBeanDao.class).clone();
        inputHistoryBeanDaoConfig.initIdentityScope(type);

        liveDataRecordDBDaoConfig = daoConfigMap.get(LiveDataRecordDBDao.class).clone();
        liveDataRecordDBDaoConfig.initIdentityScope(type);

        liveDataRecordFileNameTagDBDaoConfig = daoConfigMap.get(LiveDataRecordFileNameTagDBDao.class).clone();
        liveDataRecordFileNameTagDBDaoConfig.initIdentityScope(type);

        reportDBBeanDaoConfig = daoConfigMap.get(ReportDBBeanDao.class).clone();
        reportDBBeanDaoConfig.initIdentityScope(type);

        historyRecordDiagBeanDaoConfig = daoConfigMap.get(HistoryRecordDiagBeanDao.class).clone();
        historyRecordDiagBeanDaoConfig.initIdentityScope(type);

        localVehicleInfoBeanDaoConfig = daoConfigMap.get(LocalVehicleInfoBeanDao.class).clone();
        localVehicleInfoBeanDaoConfig.initIdentityScope(type);

        recentlyBeanDaoConfig = daoConfigMap.get(RecentlyBeanDao.class).clone();
        recentlyBeanDaoConfig.initIdentityScope(type);

        vehicleSoftDBBeanDaoConfig = daoConfigMap.get(VehicleSoftDBBeanDao.class).clone();
        vehicleSoftDBBeanDaoConfig.initIdentityScope(type);

        perTestingReportDBBeanDaoConfig = daoConfigMap.get(PerTestingReportDBBeanDao.class).clone();
        perTestingReportDBBeanDaoConfig.initIdentityScope(type);

        downFileStateBeanDaoConfig = daoConfigMap.get(DownFileStateBeanDao.class).clone();
        downFileStateBeanDaoConfig.initIdentityScope(type);

        sQLDownLoadInfoDaoConfig = daoConfigMap.get(SQLDownLoadInfoDao.class).clone();
        sQLDownLoadInfoDaoConfig.initIdentityScope(type);

        softFileMD5BeanDaoConfig = daoConfigMap.get(SoftFileMD5BeanDao.class).clone();
        softFileMD5BeanDaoConfig.initIdentityScope(type);

        // Last of the eighteen config copies; a new entity needs a map entry, a copy here, a DAO
        // below, a registerDao call, a clear line and a getter.
        uploadLogBeanDaoConfig = daoConfigMap.get(UploadLogBeanDao.class).clone();
        uploadLogBeanDaoConfig.initIdentityScope(type);

        // DAOs are made only after every config has its scope; each gets this session so it can
        // reach the session and its database.
        deviceSNBeanDao = new DeviceSNBeanDao(deviceSNBeanDaoConfig, this);
        liveDataEditDbBeanDao = new LiveDataEditDbBeanDao(liveDataEditDbBeanDaoConfig, this);
        upLogBeanDao = new UpLogBeanDao(upLogBeanDaoConfig, this);
        vciLockBeanDao = new VciLockBeanDao(vciLockBeanDaoConfig, this);
        nastfReportDataDBDao = new NastfReportDataDBDao(nastfReportDataDBDaoConfig, this);
        inputHistoryBeanDao = new InputHistoryBeanDao(inputHistoryBeanDaoConfig, this);
        liveDataRecordDBDao = new LiveDataRecordDBDao(liveDataRecordDBDaoConfig, this);
        liveDataRecordFileNameTagDBDao = new LiveDataRecordFileNameTagDBDao(liveDataRecordFileNameTagDBDaoConfig, this);
        reportDBBeanDao = new ReportDBBeanDao(reportDBBeanDaoConfig, this);
        historyRecordDiagBeanDao = new HistoryRecordDiagBeanDao(historyRecordDiagBeanDaoConfig, this);
        localVehicleInfoBeanDao = new LocalVehicleInfoBeanDao(localVehicleInfoBeanDaoConfig, this);
        recentlyBeanDao = new RecentlyBeanDao(recentlyBeanDaoConfig, this);
        vehicleSoftDBBeanDao = new VehicleSoftDBBeanDao(vehicleSoftDBBeanDaoConfig, this);
        perTestingReportDBBeanDao = new PerTestingReportDBBeanDao(perTestingReportDBBeanDaoConfig, this);
        downFileStateBeanDao = new DownFileStateBeanDao(downFileStateBeanDaoConfig, this);
        sQLDownLoadInfoDao = new SQLDownLoadInfoDao(sQLDownLoadInfoDaoConfig, this);
        softFileMD5BeanDao = new SoftFileMD5BeanDao(softFileMD5BeanDaoConfig, this);
        uploadLogBeanDao = new UploadLogBeanDao(uploadLogBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic methods, such as insert
        // or load given an entity or its class, find the right DAO. An entity class left out here
        // could still use its DAO through the getter, but not those generic calls.
        registerDao(DeviceSNBean.class, deviceSNBeanDao);
        registerDao(LiveDataEditDbBean.class, liveDataEditDbBeanDao);
        registerDao(UpLogBean.class, upLogBeanDao);
        registerDao(VciLockBean.class, vciLockBeanDao);
        registerDao(NastfReportDataDB.class, nastfReportDataDBDao);
        registerDao(InputHistoryBean.class, inputHistoryBeanDao);
        registerDao(LiveDataRecordDB.class, liveDataRecordDBDao);
        registerDao(LiveDataRecordFileNameTagDB.class, liveDataRecordFileNameTagDBDao);
        registerDao(ReportDBBean.class, reportDBBeanDao);
        registerDao(HistoryRecordDiagBean.class, historyRecordDiagBeanDao);
        registerDao(LocalVehicleInfoBean.class, localVehicleInfoBeanDao);
        registerDao(RecentlyBean.class, recentlyBeanDao);
        registerDao(VehicleSoftDBBean.class, vehicleSoftDBBeanDao);
        registerDao(PerTestingReportDBBean.class, perTestingReportDBBeanDao);
        registerDao(DownFileStateBean.class, downFileStateBeanDao);
        registerDao(SQLDownLoadInfo.class, sQLDownLoadInfoDao);
        registerDao(SoftFileMD5Bean.class, softFileMD5BeanDao);
        registerDao(UploadLogBean.class, uploadLogBeanDao);
    }
    
    /**
     * Empties the identity scope of each of the eighteen configs, so later loads build fresh
     * objects from the database rather than returning cached ones. Objects already held by callers
     * and rows in the database are left as they are; with type None there is no scope and each
     * call does nothing.
     */
    public void clear() {
        deviceSNBeanDaoConfig.clearIdentityScope();
        liveDataEditDbBeanDaoConfig.clearIdentityScope();
        upLogBeanDaoConfig.clearIdentityScope();
        vciLockBeanDaoConfig.clearIdentityScope();
        nastfReportDataDBDaoConfig.clearIdentityScope();
        inputHistoryBeanDaoConfig.clearIdentityScope();
        liveDataRecordDBDaoConfig.clearIdentityScope();
        liveDataRecordFileNameTagDBDaoConfig.clearIdentityScope();
        reportDBBeanDaoConfig.clearIdentityScope();
        historyRecordDiagBeanDaoConfig.clearIdentityScope();
        localVehicleInfoBeanDaoConfig.clearIdentityScope();
        recentlyBeanDaoConfig.clearIdentityScope();
        vehicleSoftDBBeanDaoConfig.clearIdentityScope();
        perTestingReportDBBeanDaoConfig.clearIdentityScope();
        downFileStateBeanDaoConfig.clearIdentityScope();
        sQLDownLoadInfoDaoConfig.clearIdentityScope();
        softFileMD5BeanDaoConfig.clearIdentityScope();
        uploadLogBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; all callers share it, and with it this session's
     * entity cache.
     */
    public DeviceSNBeanDao getDeviceSNBeanDao() {
        return deviceSNBeanDao;
    }

    public LiveDataEditDbBeanDao getLiveDataEditDbBeanDao() {
        return liveDataEditDbBeanDao;
    }

    public UpLogBeanDao getUpLogBeanDao() {
        return upLogBeanDao;
    }

    public VciLockBeanDao getVciLockBeanDao() {
        return vciLockBeanDao;
    }

    public NastfReportDataDBDao getNastfReportDataDBDao() {
        return nastfReportDataDBDao;
    }

    public InputHistoryBeanDao getInputHistoryBeanDao() {
        return inputHistoryBeanDao;
    }

    public LiveDataRecordDBDao getLiveDataRecordDBDao() {
        return liveDataRecordDBDao;
    }

    public LiveDataRecordFileNameTagDBDao getLiveDataRecordFileNameTagDBDao() {
        return liveDataRecordFileNameTagDBDao;
    }

    public ReportDBBeanDao getReportDBBeanDao() {
        return reportDBBeanDao;
    }

    public LocalVehicleInfoBeanDao getLocalVehicleInfoBeanDao() {
        return localVehicleInfoBeanDao;
    }

    public RecentlyBeanDao getRecentlyBeanDao() {
        return recentlyBeanDao;
    }

    public VehicleSoftDBBeanDao getVehicleSoftDBBeanDao() {
        return vehicleSoftDBBeanDao;
    }

    public PerTestingReportDBBeanDao getPerTestingReportDBBeanDao() {
        return perTestingReportDBBeanDao;
    }

    public DownFileStateBeanDao getDownFileStateBeanDao() {
        return downFileStateBeanDao;
    }

    public SQLDownLoadInfoDao getSQLDownLoadInfoDao() {
        return sQLDownLoadInfoDao;
    }

    public SoftFileMD5BeanDao getSoftFileMD5BeanDao() {
        return softFileMD5BeanDao;
    }

    public UploadLogBeanDao getUploadLogBeanDao() {
        return uploadLogBeanDao;
    }

    /**
     * Listed last, but built and registered in the constructor in the same way as the others.
     */
    public HistoryRecordDiagBeanDao getHistoryRecordDiagBeanDao() {
        return historyRecordDiagBeanDao;
    }

}
