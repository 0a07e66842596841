/*
 * Single-method callback through which a RegisterBean is delivered to its caller.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.RegisterBean;

public interface IRegisterCallback {
    void callback(RegisterBean registerBean);
}
