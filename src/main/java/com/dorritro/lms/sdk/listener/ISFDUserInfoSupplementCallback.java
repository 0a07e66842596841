package com.dorritro.lms.sdk.listener;

/**
 * SFD  Supplement  user info when login
 */
public interface ISFDUserInfoSupplementCallback {
    /**
     * The parameter is a boxed Boolean, so it can arrive as null; check it before unboxing.
     */
    void callback(Boolean isSupplement);
}
