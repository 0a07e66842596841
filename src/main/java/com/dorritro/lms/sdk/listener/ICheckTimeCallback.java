package com.dorritro.lms.sdk.listener;

/**
 * Check the time error callback
 */
public interface ICheckTimeCallback {
    /***
     *
     * @param status   true,Time correction completed ,false,wrong  time
     */
    void serverTimeCallback(boolean status);

    /**
     *
     * @param status  true token is expire,false token is ok
     */
    void refreshTokenTimeCallback(boolean status);
}
