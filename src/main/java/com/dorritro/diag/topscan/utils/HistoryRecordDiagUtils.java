/*
 * Wraps greenDAO access to HistoryRecordDiagBean rows through the DbHelper singleton; every method
 * first fetches DbHelper.getInstance() and does nothing, or returns an empty list, when it is
 * null. Rows belong to a user through DorritroId: setDorritroId stamps the logged-in id onto rows
 * saved without one, and getHistoryRecordDiagBeanList then lists only that user's rows for a
 * serial and type. DeleteFlag marks soft deletion: the listing hides rows flagged 1 and
 * queryDeletedData returns them. queryUnUploadData returns undeleted rows whose upload status is
 * unset or 0, and both batch queries stop at 20 rows.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.HistoryRecordDiagBeanDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class HistoryRecordDiagUtils {
    private static final String TAG = "HistoryRecordDiagUtils";

    /**
     * detachAll clears the DAO's identity cache, so later queries build fresh objects from the
     * table instead of handing back cached instances that may hold stale field values.
     */
    public static void detachAll() {
        DbHelper mDbHelper = DbHelper.getInstance();
        if (mDbHelper != null) {
            mDbHelper.getDaoSession().getHistoryRecordDiagBeanDao().detachAll();
        }
    }

    /**
     * Deletes all the given rows, matched by their keys, in one transaction.
     */
    public static void deleteHistoryRecordDiagBean(List<HistoryRecordDiagBean> list) {
        DbHelper mDbHelper = DbHelper.getInstance();
        if (mDbHelper != null) {
            mDbHelper.getDaoSession().getHistoryRecordDiagBeanDao().deleteInTx(list);
        }
    }

    /**
     * Deletes through the session, which picks the DAO from the bean's class.
     */
    public static void deleteHistoryRecordDiagBean(HistoryRecordDiagBean bean) {
        DbHelper mDbHelper = DbHelper.getInstance();
        if (mDbHelper != null) {
            mDbHelper.getDaoSession().delete(bean);
        }
    }

    /**
     * The record time is passed as the entity key, so only the row whose key equals record_time is
     * removed; a key that is not present removes nothing.
     */
    public static void deleteHistoryRecordDiagBeanByRecordtime(long record_time) {
        LLogNoWrite.w("bcf", "HistoryRecordDiagUtils--delData--record_time=" + record_time);
        DbHelper mDbHelper = DbHelper.getInstance();
        if (mDbHelper != null) {
            mDbHelper.getDaoSession().getHistoryRecordDiagBeanDao().deleteByKey(record_time);
        }
    }

    /**
     * Inserts the bean or replaces the row with the same key. Any exception, including one from
     * DbHelper, is only logged, so callers cannot tell that a save failed.
     */
    public static void insertOrReplaceHistoryRecordDiagBean(HistoryRecordDiagBean bean) {
        try {
            DbHelper mDbHelper = DbHelper.getInstance();
            if (mDbHelper != null) {
                mDbHelper.getDaoSession().getHistoryRecordDiagBeanDao().insertOrReplace(bean);
            }
        } catch (Exception e) {
            com.dorritro.bluetooth.commons.util.LLog.d("bcf",TAG+"--insertOrReplaceHistoryRecordDiagBean--历史诊断数据保存失败=" + e.getMessage());
        }
    }

    /**
     * Works like the single-bean version but runs in one transaction, so on failure the error is
     * only logged and the batch is not partly saved.
     */
    public static void insertOrReplaceHistoryRecordDiagBean(List<HistoryRecordDiagBean> list) {
        try {
            DbHelper mDbHelper = DbHelper.getInstance();
            if (mDbHelper != null) {
                mDbHelper.getDaoSession().getHistoryRecordDiagBeanDao().insertOrReplaceInTx(list);
            }
        } catch (Exception e) {
            com.dorritro.bluetooth.commons.util.LLog.d("bcf",TAG+"--insertOrReplaceHistoryRecordDiagBean--历史诊断数据保存失败=" + e.getMessage());
        }
    }

    //给未绑定用户的历史数据记录补上当前用户的topdonId
    public static void setDorritroId(String sn, int downType) {

        String dorritroId = LMS.getInstance().getDorritroId();
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", TAG+"--setDorritroId--dorritroId=" + dorritroId);
        //只有登录后才更新
        if (TextUtils.isEmpty(dorritroId)) {
            return;
        }

        DbHelper mDbHelper = DbHelper.getInstance();
        if (mDbHelper != null) {
            // Rows are claimed only if their DorritroId is null or empty and they match the current
            // language, sn and downType. greenDAO ANDs the whereOr group with the where
            // conditions.
            List<HistoryRecordDiagBean> historyRecordDiagBeanList = mDbHelper.getDaoSession()
                    .queryBuilder(HistoryRecordDiagBean.class)
                    .whereOr(HistoryRecordDiagBeanDao.Properties.DorritroId.isNull(),
                            HistoryRecordDiagBeanDao.Properties.DorritroId.eq(""))
                    .where(HistoryRecordDiagBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                    .where(HistoryRecordDiagBeanDao.Properties.Sn.eq(sn))
                    .where(HistoryRecordDiagBeanDao.Properties.DownType.eq(downType))
                    .orderDesc(HistoryRecordDiagBeanDao.Properties.Record_time).list();
            com.dorritro.bluetooth.commons.util.LLog.w("bcf", TAG+"--setDorritroId--historyRecordDiagBeanList=" + historyRecordDiagBeanList.size());

            // Each matching row gets display_time copied from record_time and the current user id,
            // and is written with its own update call rather than in one transaction. The
            // emptiness check repeats the query's DorritroId filter.
            for (HistoryRecordDiagBean bean : historyRecordDiagBeanList) {
                if (TextUtils.isEmpty(bean.getDorritroId())) {
                    bean.setDisplay_time(bean.getRecord_time());
                    bean.setDorritroId(dorritroId);
                    mDbHelper.getDaoSession().getHistoryRecordDiagBeanDao().update(bean);
                }
            }
        }
    }

    //查询当前用户在该设备下的历史数据记录
    public static List<HistoryRecordDiagBean> getHistoryRecordDiagBeanList(String sn, int downType, String dataStream) {

        String dorritroId = LMS.getInstance().getDorritroId();
        //只有登录后才查询
        if (TextUtils.isEmpty(dorritroId)) LLog.w("bcf", TAG+"--getHistoryRecordDiagBeanList--dorritroId为空");
        // Returns an empty list when not logged in, so unbound records never appear here until
        // setDorritroId has claimed them.
        if (TextUtils.isEmpty(dorritroId)) return new ArrayList<>();
        DbHelper mDbHelper = DbHelper.getInstance();

        com.dorritro.bluetooth.commons.util.LLog.w("bcf","-- getHistoryRecordDiagBeanList -- downType "+downType+" maintain "+dataStream+"sn "+sn);
        if (mDbHelper != null) {

            // An empty dataStream lists rows with any Maintain value; otherwise only rows whose
            // Maintain equals dataStream are listed. Both forms require DeleteFlag 0 or null and a
            // non-null StrRecord, and put the newest record_time first.
            if (TextUtils.isEmpty(dataStream)) {
                return mDbHelper.getDaoSession()
                        .queryBuilder(HistoryRecordDiagBean.class)
                        .where(HistoryRecordDiagBeanDao.Properties.DorritroId.eq(dorritroId))
                        .where(HistoryRecordDiagBeanDao.Properties.Sn.eq(sn))
                        .where(HistoryRecordDiagBeanDao.Properties.DownType.eq(downType))
                        .whereOr(HistoryRecordDiagBeanDao.Properties.DeleteFlag.eq(0),
                                HistoryRecordDiagBeanDao.Properties.DeleteFlag.isNull())
                        .where(HistoryRecordDiagBeanDao.Properties.StrRecord.isNotNull())
                        .orderDesc(HistoryRecordDiagBeanDao.Properties.Record_time).list();
            } else {
                return mDbHelper.getDaoSession()
                        .queryBuilder(HistoryRecordDiagBean.class)
                        .where(HistoryRecordDiagBeanDao.Properties.DorritroId.eq(dorritroId))
                        .where(HistoryRecordDiagBeanDao.Properties.Sn.eq(sn))
                        .whereOr(HistoryRecordDiagBeanDao.Properties.DeleteFlag.eq(0),
                                HistoryRecordDiagBeanDao.Properties.DeleteFlag.isNull())
                        .where(HistoryRecordDiagBeanDao.Properties.DownType.eq(downType))
                        .where(HistoryRecordDiagBeanDao.Properties.Maintain.eq(dataStream))
                        .where(HistoryRecordDiagBeanDao.Properties.StrRecord.isNotNull())
                        .orderDesc(HistoryRecordDiagBeanDao.Properties.Record_time).list();
            }

        }

        // Reached only when DbHelper is null.
        return new ArrayList<>();
    }


    /*
     * 查询未上传的数据
     * */
    public static List<HistoryRecordDiagBean> queryUnUploadData() {
        DbHelper mDbHelper = DbHelper.getInstance();
        // UploadStatus and DeleteFlag each accept 0, null or an empty string, the last through raw
        // SQL on the UPLOAD_STATUS and DELETE_FLAG columns. No user, serial or sort filter is
        // applied, so the result is any 20 unsent, undeleted rows that have a StrRecord; further
        // rows appear only after earlier ones stop matching.
        if (mDbHelper != null)
            return mDbHelper.getDaoSession().queryBuilder(HistoryRecordDiagBean.class)
                    .whereOr(HistoryRecordDiagBeanDao.Properties.UploadStatus.eq(0), HistoryRecordDiagBeanDao.Properties.UploadStatus.isNull()
                            , new WhereCondition.StringCondition("UPLOAD_STATUS = ''"))
                    .whereOr(HistoryRecordDiagBeanDao.Properties.DeleteFlag.eq(0), HistoryRecordDiagBeanDao.Properties.DeleteFlag.isNull()
                            , new WhereCondition.StringCondition("DELETE_FLAG = ''"))
                    .where(HistoryRecordDiagBeanDao.Properties.StrRecord.isNotNull())
                    .limit(20).list();
        return new ArrayList<>();
    }

    /*
     * 查询需删除的数据
     * */
    public static List<HistoryRecordDiagBean> queryDeletedData() {
        DbHelper mDbHelper = DbHelper.getInstance();
        // Unlike queryUnUploadData, this query is scoped to the current user id and to the serial
        // from DBUtils.getVciSn(). It takes only rows with DeleteFlag exactly 1, up to 20 of them.
        if (mDbHelper != null)
            return mDbHelper.getDaoSession().queryBuilder(HistoryRecordDiagBean.class)
                    .where(HistoryRecordDiagBeanDao.Properties.DorritroId.eq(LMS.getInstance().getDorritroId()))
                    .where(HistoryRecordDiagBeanDao.Properties.Sn.eq(DBUtils.getVciSn()))
                    .where(HistoryRecordDiagBeanDao.Properties.DeleteFlag.eq(1))
                    .where(HistoryRecordDiagBeanDao.Properties.StrRecord.isNotNull())
                    .limit(20).list();
        return new ArrayList<>();
    }
}
