/*
 * Tracks which software downloads have a saved state, as DownFileStateBean rows in the greenDAO
 * database reached through DbHelper. The overloads that take an SQLDownLoadInfo or a
 * VehicleSoftBean.Records only copy the key fields (sn, soft code, down type) into a fresh bean
 * and hand it to the bean overloads, which run the queries. Lookup and delete both match on those
 * same three fields, and saving deletes by that key before inserting. With no DbHelper instance
 * nothing is written and reads return an empty list; database exceptions are logged and swallowed.
 */
package com.dorritro.diag.topscan.tab.download.db;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.DownFileStateBeanDao;
import com.dorritro.diag.topscan.tab.download.bean.DownFileStateBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.framework.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class DownFileStateUtils {
    private static final String TAG = "SoftFileStateUtils";

    /**
     * 查询文件下載狀態0
     *
     * @param sqlDownLoadInfo
     * @return
     */
    public static List<DownFileStateBean> getDownFileStateBean(SQLDownLoadInfo sqlDownLoadInfo) {
        // Only the three key fields are filled in; language and version stay unset because the
        // lookup below does not compare them.
        DownFileStateBean downFileStateBean = new DownFileStateBean();
        downFileStateBean.setSn(sqlDownLoadInfo.getSn());
        // The download record's file name is stored as the soft code, the same mapping the save
        // and delete overloads for SQLDownLoadInfo use.
        downFileStateBean.setSoftCode(sqlDownLoadInfo.getFileName());
        downFileStateBean.setDownType(sqlDownLoadInfo.getDownType());
        LLog.w("bcf", TAG + "--getDownFileStateBean--获取下载文件状态--json=" + GsonUtils.toJson(downFileStateBean));
        return getDownFileStateBean(downFileStateBean);
    }

    /**
     * 保存文件下載狀態
     *
     * @param sqlDownLoadInfo
     */
    public static void saveDownFileStateBean(SQLDownLoadInfo sqlDownLoadInfo) {
        DownFileStateBean downFileStateBean = new DownFileStateBean();
        downFileStateBean.setLanguage(LanguageUtil.getCurrentLanguage());
        downFileStateBean.setSn(sqlDownLoadInfo.getSn());
        downFileStateBean.setSoftCode(sqlDownLoadInfo.getFileName());
        downFileStateBean.setDownType(sqlDownLoadInfo.getDownType());
        downFileStateBean.setVersion(sqlDownLoadInfo.getVersion());
        // A saved row always carries state 1; no method here writes any other state value.
        downFileStateBean.setState(1);
        // The zip paths are copied into an ArrayList and serialized by Gson as a JSON array, e.g.
        // paths a.zip and b.zip become ["a.zip","b.zip"].
        downFileStateBean.setPathJson(GsonUtils.toJson(new ArrayList<String>(sqlDownLoadInfo.getZipPaths())));
        LLog.w("bcf", TAG + "--saveDownFileStateBean--保存下载文件状态--json=" + GsonUtils.toJson(downFileStateBean));
        saveDownFileStateBean(downFileStateBean);
    }

    /**
     * 刪除文件下載狀態0
     *
     * @param sqlDownLoadInfo
     */
    public static void deleteDownFileStateBean(VehicleSoftBean.Records sqlDownLoadInfo) {
        // Same key as the SQLDownLoadInfo overload, but the soft code comes from the record's
        // softCode instead of a file name; the language set here is not used by the delete query.
        DownFileStateBean downFileStateBean = new DownFileStateBean();
        downFileStateBean.setLanguage(LanguageUtil.getCurrentLanguage());
        downFileStateBean.setSn(sqlDownLoadInfo.getSn());
        downFileStateBean.setSoftCode(sqlDownLoadInfo.getSoftCode());
        downFileStateBean.setDownType(sqlDownLoadInfo.getDownType());
        LLog.d("bcf", TAG + "--deleteDownFileStateBean--删除下载文件状态--json=" + GsonUtils.toJson(downFileStateBean));
        deleteDownFileStateBean(downFileStateBean);
    }

    /**
     * 保存download下载文件状态
     *
     * @param downFileStateBean
     */
    public static void saveDownFileStateBean(DownFileStateBean downFileStateBean) {
        try {
            //插入前先删除
            deleteDownFileStateBean(downFileStateBean);
            // Runs after the delete above; with no helper instance both steps do nothing, and an
            // exception from either is only logged, so callers cannot tell whether the row was
            // written.
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                dbHelper.getDaoSession().getDownFileStateBeanDao().insert(downFileStateBean);
                LLog.w("bcf", TAG + "--saveDownLoadInfo--保存信息");
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--saveDownLoadInfo--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除文件下載狀態1
     *
     * @param sqlDownLoadInfo
     */
    public static void deleteDownFileStateBean(SQLDownLoadInfo sqlDownLoadInfo) {
        DownFileStateBean downFileStateBean = new DownFileStateBean();
        downFileStateBean.setLanguage(LanguageUtil.getCurrentLanguage());
        downFileStateBean.setSn(sqlDownLoadInfo.getSn());
        downFileStateBean.setSoftCode(sqlDownLoadInfo.getFileName());
        downFileStateBean.setDownType(sqlDownLoadInfo.getDownType());
        LLog.d("bcf", TAG + "--deleteDownFileStateBean--删除下载文件状态--22--json=" + GsonUtils.toJson(downFileStateBean));
        deleteDownFileStateBean(downFileStateBean);
    }

    /**
     * 删除download下载文件状态
     *
     * @param downFileStateBean
     */
    public static void deleteDownFileStateBean(DownFileStateBean downFileStateBean) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // The sn, soft code and down type conditions are ANDed; language and version are
                // not compared, so a save in one language replaces a row saved in another. The
                // bulk delete leaves any already-loaded entities in the greenDAO session cache.
                dbHelper.getDaoSession().queryBuilder(DownFileStateBean.class)
                        .where(DownFileStateBeanDao.Properties.Sn.eq(downFileStateBean.getSn()))
                        .where(DownFileStateBeanDao.Properties.SoftCode.eq(downFileStateBean.getSoftCode()))
                        .where(DownFileStateBeanDao.Properties.DownType.eq(downFileStateBean.getDownType()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                LLog.w("bcf", TAG + "--deleteSoftFileMD5Bean--删除数据");
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteSoftFileMD5Bean--删除数据失败=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取download下载文件状态
     *
     * @param downFileStateBean
     * @return
     */
    public static List<DownFileStateBean> getDownFileStateBean(DownFileStateBean downFileStateBean) {
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper != null) {
                // Returns all rows matching the three key fields; an empty result means no state
                // is stored for that key.
                return dbHelper.getDaoSession().queryBuilder(DownFileStateBean.class)
                        .where(DownFileStateBeanDao.Properties.DownType.eq(downFileStateBean.getDownType()))
                        .where(DownFileStateBeanDao.Properties.Sn.eq(downFileStateBean.getSn()))
                        .where(DownFileStateBeanDao.Properties.SoftCode.eq(downFileStateBean.getSoftCode()))
                        .list();
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getSoftFileMD5Bean--33--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        // Reached when no helper instance exists or the query threw, so callers get an empty list
        // rather than null.
        return new ArrayList<>();
    }

}
