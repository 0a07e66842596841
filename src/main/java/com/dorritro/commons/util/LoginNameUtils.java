package com.dorritro.commons.util;

import com.dorritro.lms.sdk.LMS;

/**
 * 当前登录账号名（旧版本 SP 的 key 由它组成）
 */
public class LoginNameUtils {

    public static String getLoginName() {
        String loginName = LMS.getInstance().getLoginName();
        return loginName == null ? "" : loginName;
    }
}
