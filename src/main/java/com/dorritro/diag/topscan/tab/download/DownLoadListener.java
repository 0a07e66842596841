/*
 * Callbacks for one download's lifecycle. Each method receives the SQLDownLoadInfo concerned, and
 * some also take an extra value: a length, an error code or a zip flag.
 */
package com.dorritro.diag.topscan.tab.download;

import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;

public interface DownLoadListener {
    void onStart(SQLDownLoadInfo downLoadInfo);

    void onAnalyzing(SQLDownLoadInfo downLoadInfo,int length);

    void onUrlError(SQLDownLoadInfo downLoadInfo, int errorCode);

    void onProgress(SQLDownLoadInfo downLoadInfo,boolean isZip);

    void onProgressSuccess(SQLDownLoadInfo downLoadInfo);

    void onSuccess(SQLDownLoadInfo downLoadInfo);

    void onError(SQLDownLoadInfo downLoadInfo, int errorCode);

    void onStop(SQLDownLoadInfo downLoadInfo,boolean isZip);

}
