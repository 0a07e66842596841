package com.dorritro.lms.sdk.listener;

/**
 * Login verification complete callback
 */
public interface ILoginFinishCallback {
    /**
     *
     * @param status  login status
     */
    void callback(boolean status);
}
