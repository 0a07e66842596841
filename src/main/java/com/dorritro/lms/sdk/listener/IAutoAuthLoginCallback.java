package com.dorritro.lms.sdk.listener;

/**
 * Authentication Callback
 */
public interface IAutoAuthLoginCallback {
    /**
     * @param message  New validation results
     */
    void callback(String message);
}
