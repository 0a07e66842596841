/*
 * Callback that receives a boolean download status, a string-to-string map and an int result.
 */
package com.dorritro.diag.topscan.tab.download;

import java.util.HashMap;

public interface CheckTemFileMd5Listener {
    void callBack(boolean downloadStatus, HashMap<String,String> mHashMap,int result);
}
