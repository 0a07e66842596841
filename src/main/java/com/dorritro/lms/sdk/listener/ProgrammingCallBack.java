/*
 * Single-method callback through which an AgreementBean is delivered to its caller.
 */
package com.dorritro.lms.sdk.listener;

import com.dorritro.lms.sdk.bean.AgreementBean;

public interface ProgrammingCallBack {
    void callback(AgreementBean agreementBean);
}
