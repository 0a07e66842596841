/*
 * Single-method callback through which a CommonBean is delivered to its caller.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.CommonBean;

public interface ICommonCallback {
    void callback(CommonBean commonBean);
}
