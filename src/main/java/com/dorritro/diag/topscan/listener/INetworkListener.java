/*
 * Single callback reporting a boolean networkConnected value to the implementer.
 */
package com.dorritro.diag.topscan.listener;

public interface INetworkListener {
    void onNetConnected(boolean networkConnected);
}
