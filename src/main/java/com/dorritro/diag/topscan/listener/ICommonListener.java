/*
 * Generic callback pairing an int code with an untyped Object payload.
 */
package com.dorritro.diag.topscan.listener;

public interface ICommonListener {
    void callBack(int code, Object object);
}
