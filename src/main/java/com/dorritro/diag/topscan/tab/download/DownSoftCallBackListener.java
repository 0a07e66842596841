/*
 * Callback that reports an int status together with one SQLDownLoadInfo.
 */
package com.dorritro.diag.topscan.tab.download;

import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;

public interface DownSoftCallBackListener {

    void callBack(int status, SQLDownLoadInfo sqlDownLoadInfo);


}
