package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.FeedBackBean;

/**
 * Feedback callback
 */
public interface IFeedbackCallback {
    /**
     * All three methods are abstract, so every implementer must supply each one; none has a
     * default body.
     */
    void uploadLogCallback(FeedBackBean feedBackBean);
    void successCallback();
    void copyLogCallback(String ret);

    /** A login failed for account: the host may upload its log. */
    default void uploadLoginFailedLogCallback(String account) {
    }
}
