/*
 * Single-method callback through which a UserInfoBean is delivered to its caller.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.UserInfoBean;

public interface IUserCallback {
    void callback(UserInfoBean userInfoBean);
}
