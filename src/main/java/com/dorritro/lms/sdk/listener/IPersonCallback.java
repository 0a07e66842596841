package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.PersonInfoBean;

/**
 * Receives the person info that LMS read (locally or from the server).
 */
public interface IPersonCallback {
    void callback(PersonInfoBean infoBean);
}
