/*
 * Stores and queries SQLDownLoadInfo download records in the greenDAO database obtained from
 * DbHelper.getInstance(). Saving replaces any record with the same user, file name, language and
 * sn, while reads and deletes filter on differing subsets of user, language, down type, sn and
 * file name. Every method checks for a null helper and wraps its work in a catch that logs the
 * exception. On a null helper or a failure, writes do nothing and reads return a new empty
 * ArrayList, so callers get neither null nor a database exception.
 */
package com.dorritro.diag.topscan.tab.download.db;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.SQLDownLoadInfoDao;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 软件下载保存等
 */
public class DownLoadDBUtils {
    private static final String TAG = "DownLoadDBUtils";

    /**
     * 保存下载数据
     *
     * @param sqlDownLoadInfo
     */
    public static void saveDownLoadInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        try {
            LLog.w("bcf", TAG + "--saveDownLoadInfo--保存下载数据---sqlDownLoadInfo=" + GsonUtils.toJson(sqlDownLoadInfo));
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Finds existing rows with the same user ID, file name, language and sn (ANDed);
                // down type is not part of this match, so a record that differs only in down type
                // is replaced too.
                List<SQLDownLoadInfo> sqlDownLoadInfoArrayList = dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .where(SQLDownLoadInfoDao.Properties.UserID.eq(sqlDownLoadInfo.getUserID()))
                        .where(SQLDownLoadInfoDao.Properties.FileName.eq(sqlDownLoadInfo.getFileName()))
                        .where(SQLDownLoadInfoDao.Properties.Language.eq(sqlDownLoadInfo.getLanguage()))
                        .where(SQLDownLoadInfoDao.Properties.Sn.eq(sqlDownLoadInfo.getSn()))
                        .list();
                LLog.w("bcf", TAG + "--saveDownLoadInfo--保存下载数据---sqlDownLoadInfoArrayList=" + sqlDownLoadInfoArrayList.size());
                // Each match is deleted one at a time through the session before the insert, which
                // keeps at most one row per such key as long as all saves go through here; an
                // exception partway leaves the earlier deletes done and skips the insert.
                for (SQLDownLoadInfo tempSQLDownLoadInfo : sqlDownLoadInfoArrayList) {
                    dbHelper.getDaoSession().delete(tempSQLDownLoadInfo);
                }
                dbHelper.getDaoSession().getSQLDownLoadInfoDao().insert(sqlDownLoadInfo);
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--saveDownLoadInfo--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取数据库 软件下载数据
     *
     * @return
     */
    public static ArrayList<SQLDownLoadInfo> getAllDownLoadInfo() {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Unfiltered query across every user, language and sn.
                List<SQLDownLoadInfo> sqlDownLoadInfoArrayList = dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class).list();
                // The cast relies on the query result being an ArrayList; a ClassCastException
                // would be caught below and turn into an empty list.
                return (ArrayList<SQLDownLoadInfo>) sqlDownLoadInfoArrayList;
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getAllDownLoadInfo--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取数据库指定用户的软件下载数据
     *
     * @return
     */
    public static ArrayList<SQLDownLoadInfo> getUserDownLoadInfo(String userId) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Filters only by user ID, so records of every language, sn and down type for that
                // user come back.
                List<SQLDownLoadInfo> sqlDownLoadInfoArrayList = dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .where(SQLDownLoadInfoDao.Properties.UserID.eq(userId))
                        .list();
                return (ArrayList<SQLDownLoadInfo>) sqlDownLoadInfoArrayList;
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getUserDownLoadInfo--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取数据库指定用户的软件下载数据
     *
     * @return
     */
    public static ArrayList<SQLDownLoadInfo> getUserDownLoadInfo(String userId, String language) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Same as the single-argument overload, narrowed further to one language.
                List<SQLDownLoadInfo> sqlDownLoadInfoArrayList = dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .where(SQLDownLoadInfoDao.Properties.UserID.eq(userId))
                        .where(SQLDownLoadInfoDao.Properties.Language.eq(language))
                        .list();
                return (ArrayList<SQLDownLoadInfo>) sqlDownLoadInfoArrayList;
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getUserDownLoadInfo--22--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取数据库指定用户的软件下载数据
     *
     * @return
     */
    public static ArrayList<SQLDownLoadInfo> getUserDownLoadInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // All five fields must match; this adds down type to the save key, so at most the
                // one saved row comes back when saves go through saveDownLoadInfo.
                List<SQLDownLoadInfo> sqlDownLoadInfoArrayList = dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .where(SQLDownLoadInfoDao.Properties.UserID.eq(sqlDownLoadInfo.getUserID()))
                        .where(SQLDownLoadInfoDao.Properties.DownType.eq(sqlDownLoadInfo.getDownType()))
                        .where(SQLDownLoadInfoDao.Properties.Language.eq(sqlDownLoadInfo.getLanguage()))
                        .where(SQLDownLoadInfoDao.Properties.Sn.eq(sqlDownLoadInfo.getSn()))
                        .where(SQLDownLoadInfoDao.Properties.FileName.eq(sqlDownLoadInfo.getFileName()))
                        .list();
                return (ArrayList<SQLDownLoadInfo>) sqlDownLoadInfoArrayList;
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getUserDownLoadInfo--33--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 数据库删除指定的下载数据
     *
     * @param sqlDownLoadInfo
     */
    public static void deleteDownLoadInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Deletes with the same five-field match as the lookup above, as one bulk delete
                // that does not evict entities already cached in the greenDAO session.
                dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .where(SQLDownLoadInfoDao.Properties.UserID.eq(sqlDownLoadInfo.getUserID()))
                        .where(SQLDownLoadInfoDao.Properties.DownType.eq(sqlDownLoadInfo.getDownType()))
                        .where(SQLDownLoadInfoDao.Properties.Language.eq(sqlDownLoadInfo.getLanguage()))
                        .where(SQLDownLoadInfoDao.Properties.Sn.eq(sqlDownLoadInfo.getSn()))
                        .where(SQLDownLoadInfoDao.Properties.FileName.eq(sqlDownLoadInfo.getFileName()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // Logged after the delete whether or not any row matched.
                LLog.w("bcf", TAG + "--deleteDownLoadInfo--删除下载数据--sqlDownLoadInfo=" + GsonUtils.toJson(sqlDownLoadInfo));
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteDownLoadInfo--11--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 数据库删除指定的下载数据
     *
     * @param sn
     */
    public static void deleteDownLoadInfo(String sn) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Removes every record for this sn regardless of user, language, down type or file
                // name.
                dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .where(SQLDownLoadInfoDao.Properties.Sn.eq(sn))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                LLog.w("bcf", TAG + "--deleteDownLoadInfo--删除下载数据--");
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteDownLoadInfo--22--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除无效数据 不存在数据库版本或其版本低于48
     */
    public static void deleteDownLoadInfoInvalidData() {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // whereOr deletes a row when any one condition holds: DbVersion is null, is an
                // empty string, or is below 48; e.g. rows with DbVersion 47 or null are removed,
                // while 48 and above are kept.
                dbHelper.getDaoSession().queryBuilder(SQLDownLoadInfo.class)
                        .whereOr(SQLDownLoadInfoDao.Properties.DbVersion.isNull(), SQLDownLoadInfoDao.Properties.DbVersion.eq(""), SQLDownLoadInfoDao.Properties.DbVersion.lt(48))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                LLog.w("bcf", TAG + "--deleteDownLoadInfoByUserId--");
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteDownLoadInfoByUserId--22--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
