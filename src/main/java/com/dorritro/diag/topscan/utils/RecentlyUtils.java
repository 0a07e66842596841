/*
 * Keeps a per-device list of recently visited software packages in a greenDAO table, where each
 * row holds a package record as JSON under the key sn, softCode, language, downType and the
 * signed-in dorritroId. saveRecentLyData replaces any row with the same key and posts a refresh
 * event. getRecentlyDataBySn reads rows back newest Dbid first as records. syncRecentlyData first
 * claims ownerless rows through setDorritroId, then rewrites their JSON from fresh records. The
 * public reads, the save and the sync do nothing or return an empty list when no dorritroId is
 * signed in or DbHelper is null, while the delete methods need only DbHelper.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.RecentlyBeanDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.RecentlyBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyUtils {

    private static final String TAG = "RecentlyUtils";

    /**
     * 最近访问默认添加topdonId
     *
     * @param sn       动态锁sn
     * @param downType 下载类型
     */
    public static void setDorritroId(String sn, int downType) {
        // Does nothing when no account is signed in, so rows stay unowned until a dorritroId exists.
        String dorritroId = LMS.getInstance().getDorritroId();
        LLog.w("bcf", "RecentlyUtils--setDorritroId--dorritroId=" + dorritroId + "--downType=" + downType);
        if (TextUtils.isEmpty(dorritroId)) return;
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            // greenDAO ANDs the where clauses, so this selects rows whose DorritroId is null or
            // empty for this sn, the current language and this downType.
            List<RecentlyBean> recentlyBeanList = instance.getDaoSession().queryBuilder(RecentlyBean.class).whereOr(RecentlyBeanDao.Properties.DorritroId.isNull(), RecentlyBeanDao.Properties.DorritroId.eq("")).where(RecentlyBeanDao.Properties.Sn.eq(sn)).where(RecentlyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage())).where(RecentlyBeanDao.Properties.DownType.eq(downType)).orderDesc(RecentlyBeanDao.Properties.Dbid).list();
            LLog.w("bcf", "RecentlyUtils--setDorritroId--recentlyBeanList=" + recentlyBeanList.size());
            // Each row is checked again before it is written, so a row that already has an owner
            // is never overwritten. Each match costs one update statement.
            for (RecentlyBean recentlyBean : recentlyBeanList) {
                if (TextUtils.isEmpty(recentlyBean.getDorritroId())) {
                    recentlyBean.setDorritroId(dorritroId);
                    instance.getDaoSession().getRecentlyBeanDao().update(recentlyBean);
                }
            }
        }
    }

    /**
     * 同步最近访问数据
     *
     * @param sn          动态锁sn
     * @param downType    下载类型
     * @param recordsList 新的同版本的软件包数据
     */
    public static void syncRecentlyData(String sn, int downType, List<VehicleSoftBean.Records> recordsList) {
        try {
            String dorritroId = LMS.getInstance().getDorritroId();
            if (TextUtils.isEmpty(dorritroId)) {
                com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--syncRecentlyData--dorritroId为空");
                return;
            }
            // Ownerless rows are claimed first because getRecentlyDataList only matches rows with
            // this dorritroId; without this step those rows would never be refreshed.
            setDorritroId(sn, downType);
            // The list now also holds the rows that setDorritroId just claimed, and it covers only
            // the current language.
            List<RecentlyBean> recentlyBeans = getRecentlyDataList(sn, downType);
            DbHelper instance = DbHelper.getInstance();
            for (RecentlyBean recentlyBean : recentlyBeans) {
                // Every stored row is compared with every fresh record. If two records share a
                // softCode, both match and the later one's JSON is the one left in the row.
                for (VehicleSoftBean.Records records : recordsList) {
                    // Rows are matched to fresh records by softCode. A row owned by another
                    // dorritroId is left as it is.
                    if (recentlyBean.getSoftCode().equals(records.getSoftCode()) && instance != null && (TextUtils.isEmpty(recentlyBean.getDorritroId()) || dorritroId.equalsIgnoreCase(recentlyBean.getDorritroId()))) {
                        recentlyBean.setDorritroId(dorritroId);
                        // The JSON is written with Gson here but parsed with fastjson in
                        // getRecentlyDataBySn, so Records must read back the same way under both
                        // libraries.
                        recentlyBean.setJson(GsonUtils.toJson(records));
                        instance.getDaoSession().getRecentlyBeanDao().update(recentlyBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--syncRecentlyData--错误信息=" + e.getMessage());
        }
    }

    /**
     * 获取单个sn最近访问的数据
     *
     * @param sn       动态锁sn
     * @param downType 下载类型
     */
    public static List<RecentlyBean> getRecentlyDataList(String sn, int downType) {
        // Returns the raw rows for this account, sn, language and downType, newest Dbid first.
        // syncRecentlyData edits these entities in place.
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--getRecentlyDataList--dorritroId为空");
            return new ArrayList<>();
        }
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            return instance.getDaoSession().queryBuilder(RecentlyBean.class).where(RecentlyBeanDao.Properties.DorritroId.eq(dorritroId)).where(RecentlyBeanDao.Properties.Sn.eq(sn)).where(RecentlyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage())).where(RecentlyBeanDao.Properties.DownType.eq(downType)).orderDesc(RecentlyBeanDao.Properties.Dbid).list();
        }
        return new ArrayList<>();
    }

    /**
     * 获取单个sn最近访问的数据
     *
     * @param sn       动态锁sn
     * @param downType 下载类型
     */
    public static List<VehicleSoftBean.Records> getRecentlyDataBySn(String sn, int downType) {
        // Same query as getRecentlyDataList, but each row's JSON is turned back into a Records
        // object.
        List<VehicleSoftBean.Records> recordsList = new ArrayList<>();
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--getRecentlyDataBySn--dorritroId为空");
            return recordsList;
        }
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            List<RecentlyBean> recentlyBeans = instance.getDaoSession().queryBuilder(RecentlyBean.class).where(RecentlyBeanDao.Properties.DorritroId.eq(dorritroId)).where(RecentlyBeanDao.Properties.Sn.eq(sn)).where(RecentlyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage())).where(RecentlyBeanDao.Properties.DownType.eq(downType)).orderDesc(RecentlyBeanDao.Properties.Dbid).list();
            for (RecentlyBean recentlyBean : recentlyBeans) {
                VehicleSoftBean.Records records = JSONObject.parseObject(recentlyBean.getJson(), VehicleSoftBean.Records.class);
                // The progress fields are reset (step to -1, isDeal and isUpdate to 0) and the
                // requested downType is stamped on the record, so it does not carry the state it
                // was saved with.
                records.setStep(-1);
                records.setIsDeal(0);
                records.setIsUpdate(0);
                records.setDownType(downType);
                recordsList.add(records);
            }
        }
        return recordsList;
    }

    /**
     * 查询最近访问中已有的相同数据
     *
     * @return 已有的数据列表
     */
    private static List<RecentlyBean> isHaveOldData(RecentlyBean recentlyBean, int downType) {
        // The identity of a row is softCode + language + dorritroId + downType + sn. This is the key
        // that saveRecentLyData keeps unique.
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            return instance.getDaoSession().queryBuilder(RecentlyBean.class).where(RecentlyBeanDao.Properties.SoftCode.eq(recentlyBean.getSoftCode())).where(RecentlyBeanDao.Properties.Language.eq(recentlyBean.getLanguage())).where(RecentlyBeanDao.Properties.DorritroId.eq(recentlyBean.getDorritroId())).where(RecentlyBeanDao.Properties.DownType.eq(downType)).where(RecentlyBeanDao.Properties.Sn.eq(recentlyBean.getSn())).list();
        }
        return new ArrayList<>();
    }

    /**
     * 保存最近访问数据
     */
    public static void saveRecentLyData(VehicleSoftBean.Records records, int downType) {
        try {
            String dorritroId = LMS.getInstance().getDorritroId();
            if (TextUtils.isEmpty(dorritroId)) {
                com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--saveRecentLyData--loginName为空");
                return;
            }
            LLogNoWrite.w("bcf", "RecentlyUtils--saveRecentLyData--downType=" + downType + "--softType=" + records.getSoftType());
            // The new row takes the current dorritroId and language rather than any values held
            // inside the record, so the key follows whoever is signed in now.
            RecentlyBean recentlyBea = new RecentlyBean();
            recentlyBea.setJson(GsonUtils.toJson(records));
            recentlyBea.setSn(records.getSn());
            recentlyBea.setSoftCode(records.getSoftCode());
            recentlyBea.setDorritroId(dorritroId);
            recentlyBea.setLanguage(LanguageUtil.getCurrentLanguage());
            recentlyBea.setDownType(downType);
            DbHelper instance = DbHelper.getInstance();
            if (instance != null) {
                // Deleting every row with the same key before the insert leaves exactly one row
                // per key after each save.
                List<RecentlyBean> recentlyBeans = isHaveOldData(recentlyBea, downType);
                for (RecentlyBean recentlyBean : recentlyBeans) {
                    instance.getDaoSession().getRecentlyBeanDao().delete(recentlyBean);
                }
                instance.getDaoSession().getRecentlyBeanDao().insert(recentlyBea);
                // The refresh event is posted only after the insert. An exception in the delete or
                // insert skips it.
                EventBus.getDefault().post(new EBConstants(EBConstants.REFRESH_RECENTLYDATA));
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so a failed save is silent to the caller.
            com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--saveRecentLyData--错误信息=" + e.getMessage());
        }
    }

    /**
     * 删除车型不在给定数据中的最近访问数据
     */
    public static void deleteRecentlyBeanNotLocal(String sn, HashMap<String, VehicleInfoBean> tempRequestVehicleInfoBeanMap, int downType) {
        // Keeps only rows whose vehicle name, taken from the softCode by
        // SoftCodeUtils.getVehicleName, equals the name of some map value, and deletes the rest.
        // For example, with one map entry named A, a row mapping to A survives and a row mapping
        // to B is deleted. An empty map deletes every row in the query.
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            // This ignores dorritroId, so rows of every account for this sn, language and downType
            // are considered.
            List<RecentlyBean> recentlyBeanList = instance.getDaoSession().queryBuilder(RecentlyBean.class).where(RecentlyBeanDao.Properties.Sn.eq(sn)).where(RecentlyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage())).where(RecentlyBeanDao.Properties.DownType.eq(downType)).orderDesc(RecentlyBeanDao.Properties.Dbid).list();
            if (recentlyBeanList != null) {
                List<RecentlyBean> deleteRecentlyBeanList = new ArrayList<>();
                for (RecentlyBean recentlyBean : recentlyBeanList) {
                    // Only the map values are used; the keys are ignored. A row that matches
                    // several entries is added once per match.
                    tempRequestVehicleInfoBeanMap.forEach((key, vehicleInfoBean) -> {
                        // Names are compared with equals, so the match is exact and
                        // case-sensitive.
                        if (SoftCodeUtils.getVehicleName(recentlyBean.getSoftCode()).equals(vehicleInfoBean.getName())) {
                            deleteRecentlyBeanList.add(recentlyBean);
                        }
                    });
                }
                // removeAll drops every occurrence of a matched row, so duplicates from several
                // matches do no harm. What is left are the rows with no local vehicle.
                recentlyBeanList.removeAll(deleteRecentlyBeanList);
                LLogNoWrite.w("bcf", "RecentlyUtils--剩下本地没有车型的数据--delete--" + recentlyBeanList.size());
                for (RecentlyBean recentlyBean : recentlyBeanList) {
                    instance.getDaoSession().getRecentlyBeanDao().delete(recentlyBean);
                }
            }
        }
    }

    /**
     * 删除车型在给定字典数据中的最近访问数据
     *
     * @param sn                  动态锁sn
     * @param vehicleInfoBeanList 解析后的字典数据
     * @param downType            下载类型
     */
    public static void deleteRecentlyBeanByVehicleInfoBean(String sn, List<VehicleInfoBean> vehicleInfoBeanList, int downType) {
        // This is the reverse of deleteRecentlyBeanNotLocal: only rows whose vehicle name appears
        // in the list are deleted. An empty list deletes nothing. Like that method, it ignores
        // dorritroId.
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            List<RecentlyBean> recentlyBeanList = instance.getDaoSession().queryBuilder(RecentlyBean.class).where(RecentlyBeanDao.Properties.Sn.eq(sn)).where(RecentlyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage())).where(RecentlyBeanDao.Properties.DownType.eq(downType)).orderDesc(RecentlyBeanDao.Properties.Dbid).list();
            if (recentlyBeanList != null) {
                List<RecentlyBean> deleteRecentlyBeanList = new ArrayList<>();
                for (RecentlyBean recentlyBean : recentlyBeanList) {
                    // A row whose name matches several list entries is added once per match, so
                    // the delete loop may reach it more than once.
                    vehicleInfoBeanList.forEach(vehicleInfoBean -> {
                        if (SoftCodeUtils.getVehicleName(recentlyBean.getSoftCode()).equals(vehicleInfoBean.getName())) {
                            deleteRecentlyBeanList.add(recentlyBean);
                        }
                    });
                }
                LLogNoWrite.w("bcf", "RecentlyUtils--需要删除的最近数据" + deleteRecentlyBeanList.size());
                for (RecentlyBean recentlyBean : deleteRecentlyBeanList) {
                    instance.getDaoSession().getRecentlyBeanDao().delete(recentlyBean);
                }
            }
        }
    }

    /**
     * 删除动态锁最近访问数据
     */
    public static void deleteRecentlyBeanBySn(String sn) {
        DbHelper instance = DbHelper.getInstance();
        if (instance != null) {
            // One bulk delete runs across every language, download type and dorritroId for this sn.
            // Entities already loaded in the session are not detached.
            instance.getDaoSession().queryBuilder(RecentlyBean.class)
                    .where(RecentlyBeanDao.Properties.Sn.eq(sn))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            com.dorritro.commons.util.LLog.w("bcf", "RecentlyUtils--deleteRecentlyBeanBySn--根据sn删除常用数据");
        }
    }
}
