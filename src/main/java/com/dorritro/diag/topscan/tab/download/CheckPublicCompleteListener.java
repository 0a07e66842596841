/*
 * Callback that receives a flag, a string map, a result code and a message.
 */
package com.dorritro.diag.topscan.tab.download;

import java.util.HashMap;

public interface CheckPublicCompleteListener {

    void callBack(boolean isSynClose1, HashMap<String, String> fileHash,
                  int code,String msg);
}
