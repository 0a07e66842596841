/*
 * Callback passing an int code, a message string and an int posiyion.
 */
package com.dorritro.diag.topscan.listener;

public interface CallBackLogListener {
    void callBack(int code, String msg, int posiyion);
}
