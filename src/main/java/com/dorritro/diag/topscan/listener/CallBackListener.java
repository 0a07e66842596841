/*
 * Single-method callback carrying only an int code to the implementer.
 */
package com.dorritro.diag.topscan.listener;

public interface CallBackListener {
    void callBack(int code);
}
