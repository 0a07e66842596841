package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.PersonInfoBean;

/**
 * Receives the person info. LMS calls callback; implementers override callback or result (the
 * identity screen uses result), so callback passes the bean on to result.
 */
public interface IPersonCallback {
    default void callback(PersonInfoBean infoBean) {
        result(infoBean);
    }

    default void result(PersonInfoBean infoBean) {
    }
}
