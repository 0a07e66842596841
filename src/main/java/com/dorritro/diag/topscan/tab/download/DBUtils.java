/*
 * Reads and writes per-account serial numbers and one VCI record in shared preferences, and looks
 * up stored download records for software packages. The serial getters delegate to DealSPUtils,
 * while the setters write through PreUtil under keys that end with the current Dorritro account
 * id. Each lookup builds an SQLDownLoadInfo query from the current user id, the record's download
 * type, the current language, a serial number and a file name. It passes that query to
 * DownLoadDBUtils.getUserDownLoadInfo and takes the first match. The lookups differ in where the
 * serial and file name come from, and in what they return when nothing matches.
 */
package com.dorritro.diag.topscan.tab.download;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;

public class DBUtils {
    private static final String TAG = "DBUtils";

    /**
     * Download type 2 selects the Tdarts serial and any other value selects the VCI serial; for
     * example, downType 0 or 1 both return getVciSn().
     */
    public static String getSn(int downType) {
        String sn;
        if (downType == 2) {
            sn = getTdartsSn();
        } else {
            sn = getVciSn();
        }
        LLogNoWrite.w("bcf", "DBUtils--getSn--downType--" + downType + "--sn---" + sn);
        return sn;
    }

    public static String getTdartsSn() {
        String tdartSn = DealSPUtils.getTdartsSn();
        LLogNoWrite.w("bcf", "DBUtils--获取SN--getTdartsSn---tdartSn=" + tdartSn);
        return tdartSn;
    }

    public static void setTDartSn(String sn) {
        LLog.w("bcf", "DBUtils--setTdartSn--sn=" + sn);
        // The key is suffixed with the Dorritro account id, so each logged-in account keeps its own
        // stored serial number.
        PreUtil.getInstance(ArtiApp.getContext()).put("t_darts" + LMS.getInstance().getDorritroId(), sn);
    }

    /**
     * Same body as getVciSn: both read DealSPUtils.getVciSn and log it.
     */
    public static String getVciSnByLogin() {
        String vciSn = DealSPUtils.getVciSn();
        LLogNoWrite.w("bcf", "DBUtils--获取SN--getVciSn---sn=" + vciSn);
        return vciSn;
    }

    public static String getVciSn() {
        String vciSn = DealSPUtils.getVciSn();
        LLogNoWrite.w("bcf", "DBUtils--获取SN--getVciSn---sn=" + vciSn);
        return vciSn;
    }

    public static void setSn(String sn) {
        LLog.w("bcf", "DBUtils--setSn--sn=" + sn);
        // The key is "VCI_" plus the account id, so switching accounts switches which serial is
        // stored.
        PreUtil.getInstance(ArtiApp.getContext()).put("VCI_" + LMS.getInstance().getDorritroId(), sn);
    }

    public static String getVCIRecordsBeanJsonStr() {
        String jsonStr = DealSPUtils.getVCIRecordsBeanJsonStr();
        LLog.w("bcf", "DBUtils--getVCIRecordsBeanJsonStr--jsonStr=" + jsonStr);
        return jsonStr;
    }

    public static void setVCIRecordsBean(VciBean.DataBean.RecordsBean vciRecordsBean) {
        if (vciRecordsBean == null) {
            // A null record removes this account's stored entry instead of writing one.
            PreUtil.getInstance(ArtiApp.getContext()).removeKey("vci_bean_" + LMS.getInstance().getDorritroId());
            return;
        }
        // Stored as a Gson JSON string, the same form getVCIRecordsBeanJsonStr hands back to its
        // callers.
        String jsonStr = GsonUtils.toJson(vciRecordsBean);
        LLog.w("bcf", "DBUtils--setVCIRecordsBean--jsonStr=" + jsonStr);
        PreUtil.getInstance(ArtiApp.getContext()).put("vci_bean_" + LMS.getInstance().getDorritroId(), jsonStr);
    }

    /**
     * 本地是否有最新版本下载信息
     */
    public static SQLDownLoadInfo getSQLDownLoadInfo(VehicleSoftBean.Records records, boolean isDB) {
        SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
        sqlDownLoadInfo.setUserID(LMS.getInstance().getUserID());
        sqlDownLoadInfo.setDownType(records.getDownType());
        sqlDownLoadInfo.setLanguage(LanguageUtil.getCurrentLanguage());
        // The serial comes from the record itself, unlike getStoredDownLoadInfo, which takes it as
        // an argument.
        sqlDownLoadInfo.setSn(records.getSn());

        // An empty or null link code marks a main vehicle, which is looked up by its soft code; a
        // linked vehicle is looked up under the link code of the package it points to.
        if (TextUtils.isEmpty(records.getLinkSoftwareCode())) {
            // 主车
            LLogNoWrite.w("bcf", "DBUtils--getSQLDownLoadInfo--主车");
            sqlDownLoadInfo.setFileName(records.getSoftCode());
        } else {
            // 连接车
            LLogNoWrite.w("bcf", "DBUtils--getSQLDownLoadInfo--连接车");
            sqlDownLoadInfo.setFileName(records.getLinkSoftwareCode());
        }
        // The version is also set on the query object, so it is present on the object returned
        // when no row matches and isDB is false.
        sqlDownLoadInfo.setVersion(records.getMaxUpdateVersion());
        ArrayList<SQLDownLoadInfo> sqlDownLoadInfos = DownLoadDBUtils.getUserDownLoadInfo(sqlDownLoadInfo);
        LLogNoWrite.w("bcf", "DBUtils--getSQLDownLoadInfo--getTaskId--暂停下载--fileName=" + sqlDownLoadInfo.getFileName()+"--isDB="+isDB+"--sqlDownLoadInfos="+sqlDownLoadInfos.size());
        // When nothing is stored, isDB true returns null and isDB false returns the newly built
        // query. For example, a main vehicle with no stored row and isDB false yields an object
        // whose file name is its soft code and whose version is its max update version.
        if (sqlDownLoadInfos.isEmpty()) {
            if (isDB) {
                return null;
            } else {
                return sqlDownLoadInfo;
            }
        } else {
            // If several rows match, the first one in the list from DownLoadDBUtils is used.
            return sqlDownLoadInfos.get(0);
        }
    }


    /**
     * 本地是否有最新版本下载信息
     */
    public static SQLDownLoadInfo getCurrentSQLDownLoadInfo(VehicleSoftBean.Records records) {
        // Works like getSQLDownLoadInfo with isDB true, except that it always uses the soft code,
        // even for a linked vehicle.
        SQLDownLoadInfo sqlDownLoadInfo = new SQLDownLoadInfo();
        sqlDownLoadInfo.setUserID(LMS.getInstance().getUserID());
        sqlDownLoadInfo.setDownType(records.getDownType());
        sqlDownLoadInfo.setLanguage(LanguageUtil.getCurrentLanguage());
        sqlDownLoadInfo.setSn(records.getSn());
        sqlDownLoadInfo.setFileName(records.getSoftCode());
        sqlDownLoadInfo.setVersion(records.getMaxUpdateVersion());
        ArrayList<SQLDownLoadInfo> sqlDownLoadInfos = DownLoadDBUtils.getUserDownLoadInfo(sqlDownLoadInfo);
        LLogNoWrite.w("bcf", "DBUtils--getSQLDownLoadInfo--22--fileName="+sqlDownLoadInfo.getFileName()+"--sqlDownLoadInfos="+sqlDownLoadInfos.size());
        if (sqlDownLoadInfos.isEmpty()) {
            return null;
        } else {
            return sqlDownLoadInfos.get(0);
        }
    }

    /**
     * The stored download task of this package for the given serial number, or null when none is
     * stored.
     */
    public static TaskInfo getTaskInfo(Context context, VehicleSoftBean.Records records, String sn) {
        SQLDownLoadInfo sqlDownLoadInfo = getStoredDownLoadInfo(records, sn, records.getSoftCode());
        // Wraps the stored row in a TaskInfo only when one exists, so callers must check for null.
        return sqlDownLoadInfo == null ? null : new TaskInfo(sqlDownLoadInfo);
    }

    /**
     * Task id of the package's own download (a main vehicle), or null when none is stored.
     */
    public static String getTaskId(Context context, VehicleSoftBean.Records records, String sn) {
        SQLDownLoadInfo sqlDownLoadInfo = getStoredDownLoadInfo(records, sn, records.getSoftCode());
        return sqlDownLoadInfo == null ? null : sqlDownLoadInfo.getTaskID();
    }

    /**
     * Task id of the download a linked vehicle shares, stored under its link software code.
     */
    public static String getTaskIdByLink(Context context, VehicleSoftBean.Records records, String sn) {
        // Uses the link code as the file name, so a linked vehicle finds the task stored for the
        // package it links to.
        SQLDownLoadInfo sqlDownLoadInfo = getStoredDownLoadInfo(records, sn, records.getLinkSoftwareCode());
        return sqlDownLoadInfo == null ? null : sqlDownLoadInfo.getTaskID();
    }

    private static SQLDownLoadInfo getStoredDownLoadInfo(VehicleSoftBean.Records records, String sn, String fileName) {
        // Unlike the two public builders above, this query sets no version, and its serial comes
        // from the sn argument.
        SQLDownLoadInfo query = new SQLDownLoadInfo();
        query.setUserID(LMS.getInstance().getUserID());
        query.setDownType(records.getDownType());
        query.setLanguage(LanguageUtil.getCurrentLanguage());
        query.setSn(sn);
        query.setFileName(fileName);
        ArrayList<SQLDownLoadInfo> sqlDownLoadInfos = DownLoadDBUtils.getUserDownLoadInfo(query);
        return sqlDownLoadInfos.isEmpty() ? null : sqlDownLoadInfos.get(0);
    }
}
