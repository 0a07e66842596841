package com.dorritro.lms.sdk.listener;

/**
 * Privacy Protocol Callback
 */
public interface IPrivacyCallback {
    /**
     *
     * @param result Privacy Protocol Callback
     */
    void callback(String result);
}
