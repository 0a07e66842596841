/*
 * Both paths resolve to FolderUtil's download directory, so temporary and default files share one
 * folder.
 */
package com.dorritro.diag.topscan.tab.download.db;

import com.dorritro.commons.util.FolderUtil;

public class FileHelper {

    public static String getTempDirPath() {
        return FolderUtil.getDownloadPath();
    }

    public static String getFileDefaultPath() {
        return FolderUtil.getDownloadPath();
    }
}
