/*
 * Reports whether download or unzip work is pending. isDown first looks for any stored download
 * rows of the current user, then asks the download manager's task queue. isUnZip checks whether
 * SoftDownloadService.zipHashMap holds any entry. The BACKDOOR preference values are only written
 * to the log and do not affect either result.
 */
package com.dorritro.diag.topscan.tab.download;

import android.text.TextUtils;

import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;

public class DownUnZipUtils {
    private static final String TAG = "DownUnZipUtils";

    /**
     * 是否正在下载
     */
    public static boolean isDown() {
        boolean isDown = false;
        LLog.w("bcf", "DownUnZipUtils--是否正在下载--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_ISDOWN", false));
        // 从数据库表找
        String userId = LMS.getInstance().getUserID();
        LLog.w("bcf", "DownUnZipUtils--是否正在下载--userId=" + userId);
        // With an empty or null user id the table check is skipped, so only the queue decides.
        if (!TextUtils.isEmpty(userId)) {
            ArrayList<SQLDownLoadInfo> sqlDownloadInfoList = DownLoadDBUtils.getUserDownLoadInfo(userId);
            if (sqlDownloadInfoList != null && !sqlDownloadInfoList.isEmpty()) {
                LLog.w("bcf", "DownUnZipUtils--是否正在下载--sqlDownloadInfoList=" + sqlDownloadInfoList.size());
                // Any row returned for the user counts as a download in progress.
                isDown = true;
            }
        }

        // 从下载任务队列找
        if (!isDown) {
            DownLoadManager downLoadManager = DownLoadService.getDownLoadManager();
            if (downLoadManager != null) {
                isDown = downLoadManager.isDown();
            }
        }
        return isDown;
    }

    /**
     * 是否有解压任务
     */
    public static boolean isUnZip() {
        LLog.w("bcf", "DownUnZipUtils--是否正在解压--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_ISUNZIP", false));
        boolean isUnzip = false;
        // A null map is treated like an empty one, meaning no unzip is pending.
        if (SoftDownloadService.zipHashMap != null && !SoftDownloadService.zipHashMap.isEmpty()) {
            isUnzip = true;
        }
        LLog.w("bcf", "DownUnZipUtils--isUnZip--是否正在解压--isUnzip=" + isUnzip);
        return isUnzip;
    }
}
