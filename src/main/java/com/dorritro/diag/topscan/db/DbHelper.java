/*
 * Keeps one process-wide DbHelper that opens a write-ahead-logged database, encrypted or not, and
 * exposes its DaoSession. The static init overloads create the instance only if none exists, and
 * they set ENCRYPTED first because the private constructor reads it. getInstance falls back to an
 * unencrypted database named TopScan. clear closes the database, so the next call opens a new one.
 */
package com.dorritro.diag.topscan.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.dorritro.commons.util.LLog;
import com.dorritro.lms.sdk.encryption.Encryption;

import org.greenrobot.greendao.database.Database;

public class DbHelper {
    /**
     * Read only inside the constructor; changing it once the instance exists does not affect the
     * open database.
     */
    public static boolean ENCRYPTED = true;

    private DaoSession mDaoSession;

    private static DbHelper instance;

    /**
     * 获取连接
     */
    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            // Only reached when no init ran first; any later init is then ignored until clear is
            // called.
            init("TopScan", false);
        }
        return instance;
    }

    public static synchronized void init(String dbName, boolean encrypted) {
        if (instance == null) {
            ENCRYPTED = encrypted;
            instance = new DbHelper(dbName, null);
        }
    }

    /**
     * @param dbPath 存储路径，为空时默认
     */
    public static synchronized void init(String dbName, String dbPath, boolean encrypted) {
        if (instance == null) {
            ENCRYPTED = encrypted;
            instance = new DbHelper(dbName, dbPath);
        }
    }

    /**
     *
     * @param dbName 数据库名字
     */
    public static synchronized void init(String dbName) {
        if (instance == null) {
            ENCRYPTED = true;
            instance = new DbHelper(dbName, null);
        }
    }

    public static synchronized void init(String dbName, String dbPath) {
        if (instance == null) {
            ENCRYPTED = true;
            instance = new DbHelper(dbName, dbPath);
        }
    }

    /**
     * 清空单例实例
     */
    public static synchronized void clear() {
        // Closes the current database and drops the reference. The next getInstance or init
        // call opens a new helper.
        if (instance != null) {
            instance.mDaoSession.getDatabase().close();
        }
        instance = null;
    }

    private DbHelper(String dbName, String dbPath) {
        LLog.w("bcf", "DbHelper--dbName=" + dbName + "--path=" + dbPath);
        GreenDaoContext greenDaoContext;
        if(TextUtils.isEmpty(dbPath)){
            greenDaoContext= new GreenDaoContext();
        } else {
            greenDaoContext= new GreenDaoContext(dbPath);
        }
        DorritroDaoMaster dorritroDaoMaster =new DorritroDaoMaster(greenDaoContext, dbName, null);
        dorritroDaoMaster.setWriteAheadLoggingEnabled(true);
        Database db ;
        if (ENCRYPTED) {
            db = dorritroDaoMaster.getEncryptedWritableDb(Encryption.greendaoKey());
        } else {
            db = dorritroDaoMaster.getWritableDb();
        }
        mDaoSession = new DaoMaster(db).newSession();
    }

    public long getLiveDataEditCacheSize() {
        // Sums over all rows the byte lengths of CACHE_KEY, KEY_SOURCE and PAYLOAD, plus a fixed
        // 24 per row. Casting to BLOB makes LENGTH count bytes, not characters, and NULL columns
        // count as 0. An empty table makes SUM NULL, which the outer COALESCE turns into 0.
        // Example: a 2-byte key, a NULL source and a 10-byte payload give 2 + 0 + 10 + 24 = 36.
        String sql =
            "SELECT COALESCE(SUM(" +
            "COALESCE(LENGTH(CAST(CACHE_KEY AS BLOB)), 0) + " +
            "COALESCE(LENGTH(CAST(KEY_SOURCE AS BLOB)), 0) + " +
            "COALESCE(LENGTH(CAST(PAYLOAD AS BLOB)), 0) + 24" +
            "), 0) FROM LIVE_DATA_EDIT_DB_BEAN";
        try (Cursor cursor = mDaoSession.getDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } catch (Exception e) {
            LLog.w("bcf", "DbHelper--统计 LiveData 编辑缓存大小失败：" + e);
            return 0L;
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
