/*
 * Callback passing an int code and a BigInteger named functionbytes.
 */
package com.dorritro.diag.topscan.listener;

import java.math.BigInteger;

public interface IFunjctionSystemListener {
    void callBack(int code, BigInteger functionbytes);
}
