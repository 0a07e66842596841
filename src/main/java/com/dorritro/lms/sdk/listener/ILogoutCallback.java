/*
 * Callback interface whose single method, callback(), takes no arguments and returns nothing.
 */
package com.dorritro.lms.sdk.listener;

public interface ILogoutCallback {
    void callback();
}
