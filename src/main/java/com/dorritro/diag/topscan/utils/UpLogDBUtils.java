/*
 * Records details of uploaded log files in the local database and deletes a user's records older
 * than thirty days. A record is built from the current LMS user id, the VCI serial from DBUtils,
 * the file name, length and secret, the device info, and the current time both in milliseconds and
 * as formatted text. It is then inserted through the DbHelper DAO session. insertUpLogBean and
 * deleteUpLogBean are static synchronized methods, so calls to them are serialized on the class
 * lock.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.bean.UpLogBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.UpLogBeanDao;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.lms.sdk.LMS;

public class UpLogDBUtils {

    private static final String TAG = "UpLogDBUtils";

    public static void saveUpLogBean(String fileName, long fileLength, String logFileSecret, String appDeviceInfo){
        LLog.w("bcf","UpLogDBUtils--saveUpLogBean--正式环境2");
    }

    /**
     * 保存上传的日志的一些信息
     */
    private static void saveUpLogBeanRecord(String fileName, long fileLength, String logFileSecret, String appDeviceInfo){
        try {
            LLog.w("bcf","UpLogDBUtils--saveUpLogBean--fileName="+fileName+"--fileLength="+fileLength);

            String userId = LMS.getInstance().getUserID();
            // A null or empty user id ends the method before any bean is built, so nothing is
            // inserted for a missing user.
            if(TextUtils.isEmpty(userId)){
                LLog.w("bcf","UpLogDBUtils--saveUpLogBean--userId="+userId);
                return;
            }
            UpLogBean upLogBean = new UpLogBean();
            upLogBean.setUserId(userId);
            String vciSn = DBUtils.getVciSn();
            upLogBean.setSn(vciSn);
            upLogBean.setFileName(fileName);
            upLogBean.setFileLength(fileLength);
            upLogBean.setLogFileSecret(logFileSecret);
            long time = System.currentTimeMillis();
            // The time is stored twice: deleteUpLogBean compares against the millisecond value,
            // and the formatted string is for reading.
            upLogBean.setTime(time);
            upLogBean.setTimeStr(DateUtils.getDateToString(time, "yyyy-MM-dd HH:mm:ss"));
            upLogBean.setAppDeviceInfo(appDeviceInfo);
            insertUpLogBean(upLogBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 插入上传日志信息
     */
    public static synchronized void insertUpLogBean(UpLogBean upLogBean) {
        try {
            LLog.w("bcf","UpLogDBUtils--insertUpLogBean--fileName="+upLogBean.getFileName());

            // If DbHelper has no instance, the insert is skipped without any log line. Errors are
            // logged and printed, never thrown to the caller.
            if (DbHelper.getInstance() != null) {
                DbHelper.getInstance().getDaoSession().getUpLogBeanDao().insert(upLogBean);
            }
        } catch (Exception ex) {
            LLog.w("bcf","UpLogDBUtils--insertUpLogBean--错误信息="+ex.getMessage());

            ex.printStackTrace();
        }
    }

    /**
     * 删除该用户30天前的上传日志记录
     */
    public static synchronized void deleteUpLogBean(UpLogBean upLogBean) {
        try {
            if (DbHelper.getInstance() != null) {
                DbHelper.getInstance().getDaoSession().
                        queryBuilder(UpLogBean.class).
                        where(UpLogBeanDao.Properties.UserId.eq(upLogBean.getUserId())).
                        where(UpLogBeanDao.Properties.Time.lt(System.currentTimeMillis()-1000L*60*60*24*30)).
                        buildDelete().executeDeleteWithoutDetachingEntities();
                LLog.w("bcf","UpLogDBUtils--deleteUpLogBean--删除数据");

            }
        } catch (Exception ex) {
            LLog.w("bcf","UpLogDBUtils--deleteUpLogBean--删除数据失败="+ex.getMessage());

            ex.printStackTrace();
        }
    }

}
