/*
 * Builds one upload-log record on a GeekRunnable at the given priority and stores it with
 * UpLogDBUtils.insertUpLogBean. It adds the current user id from LMS and the VCI serial from
 * DBUtils to the file name, length, secret and device info passed in. It also adds a timestamp.
 * Nothing is written when there is no user id, and any exception is printed and swallowed.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.geek.thread.ThreadPriority;
import com.geek.thread.task.GeekRunnable;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.bean.UpLogBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.lms.sdk.LMS;

class UpLogSaveTask extends GeekRunnable {
    final String fileName;
    final long fileLength;
    final String logFileSecret;
    final String appDeviceInfo;

    UpLogSaveTask(ThreadPriority priority, String fileName, long fileLength, String logFileSecret,String appDeviceInfo) {
        super(priority);
        this.fileName = fileName;
        this.fileLength = fileLength;
        this.logFileSecret = logFileSecret;
        this.appDeviceInfo = appDeviceInfo;
    }

    @Override
    public void run() {
        try {
            // The secret is never printed. The log shows "***" when it is non-empty and an empty
            // string otherwise.
            LLog.w("bcf","UpLogDBUtils--saveUpLogBean--fileName="+fileName+"--fileLength="+fileLength+"--logFileSecret="+(TextUtils.isEmpty(logFileSecret) ? "" : "***"));
            String userId = LMS.getInstance().getUserID();
            // A null or empty user id ends the task early, so no record is inserted for a
            // logged-out user.
            if (TextUtils.isEmpty(userId)) {
                LLog.w("bcf","UpLogDBUtils--saveUpLogBean--userId="+userId);
                return;
            }

            UpLogBean upLogBean = new UpLogBean();
            upLogBean.setUserId(userId);
            upLogBean.setSn(DBUtils.getVciSn());
            upLogBean.setFileName(fileName);
            upLogBean.setFileLength(fileLength);
            upLogBean.setLogFileSecret(logFileSecret);
            // One reading of the clock feeds both the numeric time and the formatted string, so
            // the two fields always describe the same instant.
            long nowTime = System.currentTimeMillis();
            upLogBean.setTime(nowTime);
            upLogBean.setTimeStr(DateUtils.getDateToString(nowTime,"yyyy-MM-dd HH:mm:ss"));
            upLogBean.setAppDeviceInfo(appDeviceInfo);
            UpLogDBUtils.insertUpLogBean(upLogBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
