/*
 * Single-method callback through which a LoginBean is delivered to its caller.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.LoginBean;

public interface ILoginCallback {
    void callback(LoginBean loginBean);
}
