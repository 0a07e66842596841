package com.dorritro.lms.sdk.listener;

/** Told whether syncing the user data succeeded. */
public interface ISycnCallback {
    void syncback(boolean result);
}
