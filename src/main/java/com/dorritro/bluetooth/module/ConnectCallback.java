package com.dorritro.bluetooth.module;

/**
 * Result of one Connection.connect call. Called on the connecting worker thread.
 */
public interface ConnectCallback {
    void onSuccess();

    /**
     * @param errMsg what failed
     * @param e      the cause
     */
    void onFail(String errMsg, Throwable e);
}
