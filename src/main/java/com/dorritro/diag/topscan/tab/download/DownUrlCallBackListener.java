/*
 * Callback that reports an int status, a list of SQLDownLoadInfo and an isAlert flag.
 */
package com.dorritro.diag.topscan.tab.download;

import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;

import java.util.List;

public interface DownUrlCallBackListener {

    void callBack(int status, List<SQLDownLoadInfo> sqlDownLoadInfoList, boolean isAlert);


}
