package com.dorritro.lms.sdk.listener;

/**
 *  Logoff callback
 *
 */
public interface IDelUserCallback {
    /**
     * Delete User result
     * @param message
     */
    void callback(String message);
}
