/*
 * Keeps per-file MD5 values for vehicle software as SoftFileMD5Bean rows in the greenDAO database.
 * The Records and VehicleInfoBean overloads copy sn, soft code and down type, plus version,
 * package type, index or mask where needed, into a fresh bean and delegate to the bean overloads,
 * which run the queries. Reads match on sn, soft code, down type and version; the broad delete
 * matches only the first three, and the narrow delete adds package type, current index and
 * function mask. Inserts here never remove earlier rows, so stale entries stay until one of the
 * delete methods removes them.
 */
package com.dorritro.diag.topscan.tab.download.db;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.SoftFileMD5BeanDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.bean.SoftFileMD5Bean;

import java.util.ArrayList;
import java.util.List;

public class SoftFileMD5Utils {
    private static final String TAG = "SoftFileMD5Utils";

    /**
     * 保存文件md5值
     *
     * @param sqlDownLoadInfo
     * @param packageType
     * @param currentIndex
     * @param currentFunctionMask
     * @param path
     * @param md5
     */
    public static void saveSoftFileMD5Bean(VehicleSoftBean.Records sqlDownLoadInfo, int packageType, int currentIndex, String currentFunctionMask, String path, String md5) {
        SoftFileMD5Bean softFileMD5Bean = new SoftFileMD5Bean();
        softFileMD5Bean.setPackageType(packageType);
        softFileMD5Bean.setCurrentIndex(currentIndex);
        softFileMD5Bean.setCurrentFunctionMask(currentFunctionMask);
        softFileMD5Bean.setSn(sqlDownLoadInfo.getSn());
        softFileMD5Bean.setSoftCode(sqlDownLoadInfo.getSoftCode());
        softFileMD5Bean.setDownType(sqlDownLoadInfo.getDownType());
        softFileMD5Bean.setPath(path);
        softFileMD5Bean.setMd5(md5);
        // Version comes from the record's max update version, which getSoftFileMD5BeanList later
        // filters on, so entries saved under an older value stop being returned once that value
        // changes.
        softFileMD5Bean.setVersion(sqlDownLoadInfo.getMaxUpdateVersion());
        LLog.w("bcf", TAG + "--saveSoftFileMD5Bean--json=" + GsonUtils.toJson(softFileMD5Bean));
        // Delegates to a plain insert with no prior delete, so saving the same file twice yields
        // two rows.
        saveSoftFileMD5Bean(softFileMD5Bean);
    }

    /**
     * 删除保存的文件md5值
     *
     * @param sqlDownLoadInfo
     * @param packageType
     * @param currentIndex
     * @param currentFunctionMask
     */
    public static void deleteSoftFileMD5BeanByPackageTypeCurrentIndex(VehicleSoftBean.Records sqlDownLoadInfo, int packageType, int currentIndex, String currentFunctionMask) {
        // Version and path are left unset because the narrow delete does not compare them.
        SoftFileMD5Bean softFileMD5Bean = new SoftFileMD5Bean();
        softFileMD5Bean.setSn(sqlDownLoadInfo.getSn());
        softFileMD5Bean.setPackageType(packageType);
        softFileMD5Bean.setSoftCode(sqlDownLoadInfo.getSoftCode());
        softFileMD5Bean.setDownType(sqlDownLoadInfo.getDownType());
        softFileMD5Bean.setCurrentIndex(currentIndex);
        softFileMD5Bean.setCurrentFunctionMask(currentFunctionMask);
        LLog.d("bcf", TAG + "--deleteSoftFileMD5BeanByPackageType--删除md5值--json=" + GsonUtils.toJson(softFileMD5Bean));
        deleteSoftFileMD5BeanByPackageTypeCurrentIndex(softFileMD5Bean);
    }

    /**
     * 查询保存的文件数据列表
     *
     * @param sqlDownLoadInfo
     */
    public static List<SoftFileMD5Bean> getSoftFileMD5BeanList(VehicleSoftBean.Records sqlDownLoadInfo) {
        // Package type, index and mask are not set, so the lookup returns rows of every package
        // type and index for this software at its current max update version.
        SoftFileMD5Bean softFileMD5Bean = new SoftFileMD5Bean();
        softFileMD5Bean.setSn(sqlDownLoadInfo.getSn());
        softFileMD5Bean.setSoftCode(sqlDownLoadInfo.getSoftCode());
        softFileMD5Bean.setDownType(sqlDownLoadInfo.getDownType());
        softFileMD5Bean.setVersion(sqlDownLoadInfo.getMaxUpdateVersion());
        LLog.w("bcf", TAG + "--getSoftFileMD5BeanList--11--json=" + GsonUtils.toJson(softFileMD5Bean));
        return getSoftFileMD5Bean(softFileMD5Bean);
    }

    /**
     * 删除无效的数据
     *
     * @param sqlDownLoadInfoList
     */
    public static void deleteSoftFileMD5Bean(List<VehicleInfoBean> sqlDownLoadInfoList) {
        List<VehicleInfoBean> sqlDownLoadInfoArrayList = new ArrayList<VehicleInfoBean>(sqlDownLoadInfoList);
        for (VehicleInfoBean sqlDownLoadInfo : sqlDownLoadInfoArrayList) {
            // Each vehicle entry becomes a three-field key, and entries whose soft code is null or
            // empty are skipped; e.g. three entries with one empty code trigger two deletes.
            SoftFileMD5Bean softFileMD5Bean = new SoftFileMD5Bean();
            softFileMD5Bean.setSn(sqlDownLoadInfo.getSn());
            softFileMD5Bean.setSoftCode(sqlDownLoadInfo.getSoftCode());
            softFileMD5Bean.setDownType(sqlDownLoadInfo.getDownType());
            //软件编码不为空时才删除
            if (!TextUtils.isEmpty(softFileMD5Bean.getSoftCode())) {
                LLog.d("bcf", TAG + "--deleteSoftFileMD5Bean--22--json=" + GsonUtils.toJson(softFileMD5Bean));
                deleteSoftFileMD5Bean(softFileMD5Bean);
            } else {
                LLog.d("bcf", TAG + "--deleteSoftFileMD5Bean--22--softCode is null");
            }
        }
    }

    /**
     * 删除保存的数据
     *
     * @param sqlDownLoadInfo
     */
    public static void deleteSoftFileMD5Bean(VehicleSoftBean.Records sqlDownLoadInfo) {
        // Same three-field key as the list version, but with no empty-soft-code check before
        // deleting.
        SoftFileMD5Bean softFileMD5Bean = new SoftFileMD5Bean();
        softFileMD5Bean.setSn(sqlDownLoadInfo.getSn());
        softFileMD5Bean.setSoftCode(sqlDownLoadInfo.getSoftCode());
        softFileMD5Bean.setDownType(sqlDownLoadInfo.getDownType());
        LLog.d("bcf", TAG + "--deleteSoftFileMD5Bean--33--json=" + GsonUtils.toJson(softFileMD5Bean));
        deleteSoftFileMD5Bean(softFileMD5Bean);
    }

    /**
     * 保存下载数据md5值
     *
     * @param softFileMD5Bean
     */
    public static void saveSoftFileMD5Bean(SoftFileMD5Bean softFileMD5Bean) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            // If getInstance returns null, the resulting NullPointerException is caught and logged
            // below and nothing is inserted.
            dbHelper.getDaoSession().getSoftFileMD5BeanDao().insert(softFileMD5Bean);
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--saveDownLoadInfo--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 保存下载数据md5值
     *
     * @param softFileMD5BeanList
     */
    public static void saveSoftFileMD5BeanList(List<SoftFileMD5Bean> softFileMD5BeanList) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // insertInTx writes the whole list inside one greenDAO transaction, so if it fails
                // partway the inserts already made by this call are rolled back; as with the
                // single insert, no earlier rows are deleted first.
                dbHelper.getDaoSession().getSoftFileMD5BeanDao().insertInTx(softFileMD5BeanList);
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--saveDownLoadInfo--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除download下载文件md5值
     *
     * @param softFileMD5Bean
     */
    public static void deleteSoftFileMD5Bean(SoftFileMD5Bean softFileMD5Bean) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Removes every MD5 row for this sn, soft code and down type across all versions,
                // package types and indexes, as one bulk delete that leaves session-cached
                // entities in place.
                dbHelper.getDaoSession().queryBuilder(SoftFileMD5Bean.class)
                        .where(SoftFileMD5BeanDao.Properties.Sn.eq(softFileMD5Bean.getSn()))
                        .where(SoftFileMD5BeanDao.Properties.SoftCode.eq(softFileMD5Bean.getSoftCode()))
                        .where(SoftFileMD5BeanDao.Properties.DownType.eq(softFileMD5Bean.getDownType()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                LLog.w("bcf", TAG + "--deleteSoftFileMD5Bean--删除数据");
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteSoftFileMD5Bean--删除数据失败=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取download下载文件md5值
     *
     * @param softFileMD5Bean
     * @return
     */
    public static List<SoftFileMD5Bean> getSoftFileMD5Bean(SoftFileMD5Bean softFileMD5Bean) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // All four conditions are ANDed, so only rows saved with exactly this version are
                // returned, in no specified order.
                return dbHelper.getDaoSession().queryBuilder(SoftFileMD5Bean.class)
                        .where(SoftFileMD5BeanDao.Properties.DownType.eq(softFileMD5Bean.getDownType()))
                        .where(SoftFileMD5BeanDao.Properties.Sn.eq(softFileMD5Bean.getSn()))
                        .where(SoftFileMD5BeanDao.Properties.SoftCode.eq(softFileMD5Bean.getSoftCode()))
                        .where(SoftFileMD5BeanDao.Properties.Version.eq(softFileMD5Bean.getVersion()))
                        .list();
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getSoftFileMD5Bean--33--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        // An empty list here also covers a missing helper or a failed query, so it cannot be told
        // apart from having no saved MD5 values.
        return new ArrayList<>();
    }

    /**
     * 删除download下载文件md5值
     *
     * @param softFileMD5Bean
     */
    public static void deleteSoftFileMD5BeanByPackageTypeCurrentIndex(SoftFileMD5Bean softFileMD5Bean) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Six ANDed conditions narrow the delete to one package type, index and function
                // mask of one software entry, leaving its other entries in place.
                dbHelper.getDaoSession().queryBuilder(SoftFileMD5Bean.class)
                        .where(SoftFileMD5BeanDao.Properties.DownType.eq(softFileMD5Bean.getDownType()))
                        .where(SoftFileMD5BeanDao.Properties.Sn.eq(softFileMD5Bean.getSn()))
                        .where(SoftFileMD5BeanDao.Properties.SoftCode.eq(softFileMD5Bean.getSoftCode()))
                        .where(SoftFileMD5BeanDao.Properties.PackageType.eq(softFileMD5Bean.getPackageType()))
                        .where(SoftFileMD5BeanDao.Properties.CurrentIndex.eq(softFileMD5Bean.getCurrentIndex()))
                        .where(SoftFileMD5BeanDao.Properties.CurrentFunctionMask.eq(softFileMD5Bean.getCurrentFunctionMask()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                LLog.w("bcf", TAG + "--deleteSoftFileMD5BeanByPackageType--删除数据");
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteSoftFileMD5BeanByPackageType--删除数据失败=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
