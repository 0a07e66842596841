/*
 * Opens the app's greenDAO database. A fresh database gets all of DaoMaster's tables created, and
 * every open makes sure the live-data edit cache table exists. On a version change, an upgrade
 * hands the listed DAO classes to MigrationHelper, and any other case drops and recreates
 * everything. The anonymous listener lets the migration drop and recreate tables through
 * DaoMaster's generated methods.
 */
package com.dorritro.diag.topscan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorritro.commons.util.LLog;
import com.dorritro.lms.sdk.utils.TLog;

import org.greenrobot.greendao.database.Database;

public class DorritroDaoMaster extends DaoMaster.DevOpenHelper {

    public DorritroDaoMaster(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        TLog.i("greenDAO", "Creating tables for schema version 64");
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onOpen(Database db) {
        super.onOpen(db);
        // 每次打开都补建（IF NOT EXISTS，已存在则跳过），保证编辑值缓存表必在
        try {
            LiveDataEditDbBeanDao.createTable(db, true);
        } catch (Exception e) {
            LLog.e("LiveDataCache", "补建编辑缓存表失败: " + e.getClass().getSimpleName());
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        TLog.i("MyDaoMaster", "oldVersion:" + oldVersion + "-newVersion:" + newVersion);
        // 仅「升版本」走增量迁移；其余情况全量重建
        if (newVersion > oldVersion) {
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, InputHistoryBeanDao.class, LocalVehicleInfoBeanDao.class, RecentlyBeanDao.class, ReportDBBeanDao.class, VehicleSoftDBBeanDao.class, PerTestingReportDBBeanDao.class, HistoryRecordDiagBeanDao.class, DeviceSNBeanDao.class, SQLDownLoadInfoDao.class, UploadLogBeanDao.class, LiveDataRecordDBDao.class, LiveDataRecordFileNameTagDBDao.class, UpLogBeanDao.class, SoftFileMD5BeanDao.class, DownFileStateBeanDao.class, VciLockBeanDao.class, LiveDataEditDbBeanDao.class, NastfReportDataDBDao.class);
        } else {
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
