/*
 * Keeps one process-wide greenDAO session behind a lazily created singleton. init builds the
 * helper with a given database name and encryption flag, storing the flag in the static ENCRYPTED
 * before construction. getInstance falls back to init("LMS", false) when nothing exists yet, so
 * that path opens the database unencrypted. clear closes the current database and drops the
 * singleton, so the next getInstance or init builds a fresh one.
 */
package com.dorritro.lms.sdk.db;

import android.text.TextUtils;

import com.dorritro.lms.sdk.encryption.Encryption;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作类
 */
public class DbHelper {
    private static volatile DbHelper instance = null;
    /**
     * Read only by the constructor. init overwrites it just before constructing, so each new
     * helper uses init's argument.
     */
    public static boolean ENCRYPTED = true;
    /**
     * Assigned once in the constructor. After clear, an old reference still returns this session,
     * but its database has been closed.
     */
    private DaoSession mDaoSession;

    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    // Calls init while still holding the class lock. Java monitors are reentrant,
                    // so init's own synchronized block does not deadlock, and init returns the new
                    // instance.
                    return DbHelper.init("LMS", false);
                }
            }
        }
        return instance;
    }

    /**
     * 清除单例，下次获取时重新初始化
     */
    public static void clear() {
        // Closes the current database and drops the reference. The next getInstance() builds a new
        // helper unless init() runs first.
        DbHelper current = DbHelper.instance;
        // Closes the database behind the session before the reference is dropped.
        if (current != null) current.mDaoSession.getDatabase().close();
        DbHelper.instance = null;
    }

    /**
     * 初始化单例，已初始化时返回null
     *
     * @param dbName    db name
     * @param encrypted db is Encrypted
     */
    public static DbHelper init(String dbName, boolean encrypted) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                // Second check under the lock, so only one of several racing threads constructs
                // the helper.
                if (instance == null) {
                    ENCRYPTED = encrypted;
                    instance = new DbHelper(dbName, null);
                    return instance;
                }
            }
        }
        // Also reached when another thread finished initialization first, so callers must fall
        // back to getInstance when they get null.
        return null;
    }

    /**
     * database manager
     *
     * @param dbName db name
     */
    @SuppressWarnings("unused")
    private DbHelper(String dbName, String dir) {
        DorritroDaoMaster helper;
        // Both callers shown pass null for dir, so TextUtils.isEmpty selects the no-argument
        // GreenDaoContext.
        GreenDaoContext mContext = TextUtils.isEmpty(dir) ? new GreenDaoContext() : new
                GreenDaoContext(dir);
        helper = new DorritroDaoMaster(mContext, dbName, null);
        Database db;
        // The encrypted path opens the database with the key from Encryption.greendaoKey. The
        // plain path opens it unencrypted.
        if (ENCRYPTED) db = helper.getEncryptedWritableDb(Encryption.greendaoKey());
        else db = helper.getWritableDb();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        // These QueryBuilder flags are static, so turning SQL and value logging off here affects
        // every query in the process.
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * DbHelper must be initialized first
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
