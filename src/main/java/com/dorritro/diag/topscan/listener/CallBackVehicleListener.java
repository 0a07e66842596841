/*
 * Callback passing two strings, a brand and a name, to implementers.
 */
package com.dorritro.diag.topscan.listener;

public interface CallBackVehicleListener {
    void callBack(String brand, String name);
}
