/*
 * Adds an int snApi, with a getter and setter, to the shared response bean, and marks the class
 * Serializable.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;

public class FcaTrackNetBean extends BaseResponseBean implements Serializable {
    public int snApi;

    public int getSnApi() {
        return snApi;
    }

    public void setSnApi(int snApi) {
        this.snApi = snApi;
    }
}
