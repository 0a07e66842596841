/*
 * Callback passing an int code and a long value named len.
 */
package com.dorritro.diag.topscan.listener;

public interface IFileLengthListener {
    void callBack(int code,long len);
}
