/*
 * Sets up the greenDAO schema for the app's local SQLite database. It lists eighteen entity DAOs,
 * creates or drops their tables, and hands out DaoSession objects that share one set of DAO
 * configurations. A caller opens a database through an OpenHelper subclass, wraps it in a
 * DaoMaster (whose constructor registers every DAO class), then calls newSession; newDevSession
 * does all three in one call. Both helpers are tied to SCHEMA_VERSION, so a database stored at an
 * older version is routed through onUpgrade.
 */
package com.dorritro.diag.topscan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class and to the open helpers. Raising it sends existing databases
     * through onUpgrade, which for DevOpenHelper clears every table.
     */
    public static final int SCHEMA_VERSION = 64;

    /**
     * With ifNotExists true each table is created only if absent, so repeated calls are harmless;
     * onCreate passes false because the database is new. A DAO added to the schema must appear
     * here, in dropAllTables and in the constructor, or its table or its configuration will be
     * missing.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceSNBeanDao.createTable(db, ifNotExists);
        LiveDataEditDbBeanDao.createTable(db, ifNotExists);
        UpLogBeanDao.createTable(db, ifNotExists);
        VciLockBeanDao.createTable(db, ifNotExists);
        NastfReportDataDBDao.createTable(db, ifNotExists);
        InputHistoryBeanDao.createTable(db, ifNotExists);
        LiveDataRecordDBDao.createTable(db, ifNotExists);
        LiveDataRecordFileNameTagDBDao.createTable(db, ifNotExists);
        ReportDBBeanDao.createTable(db, ifNotExists);
        HistoryRecordDiagBeanDao.createTable(db, ifNotExists);
        LocalVehicleInfoBeanDao.createTable(db, ifNotExists);
        RecentlyBeanDao.createTable(db, ifNotExists);
        VehicleSoftDBBeanDao.createTable(db, ifNotExists);
        PerTestingReportDBBeanDao.createTable(db, ifNotExists);
        DownFileStateBeanDao.createTable(db, ifNotExists);
        SQLDownLoadInfoDao.createTable(db, ifNotExists);
        SoftFileMD5BeanDao.createTable(db, ifNotExists);
        UploadLogBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceSNBeanDao.dropTable(db, ifExists);
        LiveDataEditDbBeanDao.dropTable(db, ifExists);
        UpLogBeanDao.dropTable(db, ifExists);
        VciLockBeanDao.dropTable(db, ifExists);
        NastfReportDataDBDao.dropTable(db, ifExists);
        InputHistoryBeanDao.dropTable(db, ifExists);
        LiveDataRecordDBDao.dropTable(db, ifExists);
        LiveDataRecordFileNameTagDBDao.dropTable(db, ifExists);
        ReportDBBeanDao.dropTable(db, ifExists);
        HistoryRecordDiagBeanDao.dropTable(db, ifExists);
        LocalVehicleInfoBeanDao.dropTable(db, ifExists);
        RecentlyBeanDao.dropTable(db, ifExists);
        VehicleSoftDBBeanDao.dropTable(db, ifExists);
        PerTestingReportDBBeanDao.dropTable(db, ifExists);
        DownFileStateBeanDao.dropTable(db, ifExists);
        SQLDownLoadInfoDao.dropTable(db, ifExists);
        SoftFileMD5BeanDao.dropTable(db, ifExists);
        UploadLogBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens or creates the named database file with DevOpenHelper, so an upgrade wipes its data.
     * Returns a session with session-scoped identity caching.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds that DAO's configuration to daoConfigMap, which both
     * newSession overloads hand to the new DaoSession.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceSNBeanDao.class);
        registerDaoClass(LiveDataEditDbBeanDao.class);
        registerDaoClass(UpLogBeanDao.class);
        registerDaoClass(VciLockBeanDao.class);
        registerDaoClass(NastfReportDataDBDao.class);
        registerDaoClass(InputHistoryBeanDao.class);
        registerDaoClass(LiveDataRecordDBDao.class);
        registerDaoClass(LiveDataRecordFileNameTagDBDao.class);
        registerDaoClass(ReportDBBeanDao.class);
        registerDaoClass(HistoryRecordDiagBeanDao.class);
        registerDaoClass(LocalVehicleInfoBeanDao.class);
        registerDaoClass(RecentlyBeanDao.class);
        registerDaoClass(VehicleSoftDBBeanDao.class);
        registerDaoClass(PerTestingReportDBBeanDao.class);
        registerDaoClass(DownFileStateBeanDao.class);
        registerDaoClass(SQLDownLoadInfoDao.class);
        registerDaoClass(SoftFileMD5BeanDao.class);
        registerDaoClass(UploadLogBeanDao.class);
    }

    /**
     * Uses IdentityScopeType.Session, so entities loaded through the returned session are cached
     * by key within that session. The overload below lets the caller choose another scope.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs when the database has no schema yet, creating all tables without the IF NOT EXISTS
         * guard.
         */
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }


        /**
         * Called when the stored version is older than SCHEMA_VERSION. It drops every table with
         * IF EXISTS and rebuilds them through onCreate, so all stored rows are discarded. For
         * example, a database at version 63 opened by this helper at 64 comes back empty.
         */
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
