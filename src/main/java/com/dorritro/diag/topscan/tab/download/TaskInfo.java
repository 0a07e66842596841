package com.dorritro.diag.topscan.tab.download;

import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;

/**
 * A download task as the T-Darts list shows it: the stored record of the package and how far it
 * got, in percent of the file size.
 */
public class TaskInfo {
    private final SQLDownLoadInfo sqlDownLoadInfo;

    public TaskInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        this.sqlDownLoadInfo = sqlDownLoadInfo;
    }

    public String getTaskID() {
        return sqlDownLoadInfo.getTaskID();
    }

    public int getProgress() {
        long fileSize = sqlDownLoadInfo.getFileSize();
        if (fileSize <= 0) {
            return 0;
        }
        return (int) (sqlDownLoadInfo.getDownloadSize() * 100 / fileSize);
    }
}
