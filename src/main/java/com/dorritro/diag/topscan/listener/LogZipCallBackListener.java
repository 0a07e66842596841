/*
 * Callback passing two path strings, tempLogPath and then logZipPath.
 */
package com.dorritro.diag.topscan.listener;

public interface LogZipCallBackListener {
    void callBack(String tempLogPath, String logZipPath );
}
