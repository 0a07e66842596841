/*
 * Callback that receives an int file number and a long file size.
 */
package com.dorritro.diag.topscan.tab.download;

/**
 * des:校验成功后回调
 */

public interface IVerifyListener {
    void callBack(int fileNumber,long fileSize);
}
