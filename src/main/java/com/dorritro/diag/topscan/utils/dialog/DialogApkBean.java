/*
 * Pairs an AppInfoBean with a dismiss flag for a dialog through plain getters and setters; the
 * bean starts as null and the flag as false until set.
 */
package com.dorritro.diag.topscan.utils.dialog;

import com.dorritro.lms.sdk.bean.AppInfoBean;

public class DialogApkBean {
    private AppInfoBean appInfoBean;
    private boolean dissMiss;

    public AppInfoBean getAppInfoBean() {
        return appInfoBean;
    }

    public void setAppInfoBean(AppInfoBean appInfoBean) {
        this.appInfoBean = appInfoBean;
    }

    public boolean isDissMiss() {
        return dissMiss;
    }

    public void setDissMiss(boolean dissMiss) {
        this.dissMiss = dissMiss;
    }
}
