/*
 * Extends the shared base response with one data object that holds the gateway reply string and an
 * int. The outer class implements Serializable.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;

/**
 * 车厂网关认证（authGateway / gatewayUnlockRecord）的应答
 */
public class FcaLuthNetBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field of DataBean is private, with one getter and one setter. snApi is a primitive, so
     * it reads 0 when never set.
     */
    public static class DataBean {
        /**
         * 网关挑战应答
         */
        private String sgwChallengeResponse;
        private int snApi;

        public String getSgwChallengeResponse() {
            return sgwChallengeResponse;
        }

        public void setSgwChallengeResponse(String sgwChallengeResponse) {
            this.sgwChallengeResponse = sgwChallengeResponse;
        }

        public int getSnApi() {
            return snApi;
        }

        public void setSnApi(int snApi) {
            this.snApi = snApi;
        }
    }
}
