/*
 * Holds an authorization response whose payload sits in a nested DataBean: two token strings, a
 * buffer string, a session ID and two integer flags, each read and written through plain getters
 * and setters. No method checks or converts a value, so callers decide what each flag means.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;

/**
 * 车厂认证权限信息
 */
public class FcaAuthNetBean extends BaseResponseBean implements Serializable {
    /**
     * Stays null until setData is called, so callers must check it before reading the nested
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must itself be Serializable, since the outer bean holds it in a non-transient field and Java
     * serialization of the outer object would otherwise fail.
     */
    public static class DataBean implements Serializable {
        private String token;
        private String refreshToken;
        /**
         * 新协议数据
         */
        private String oemBuffer;

        /**
         * An int, so it reads as 0 when never set.
         */
        private int snApi;

        /**
         * needRelateInfo 0无需关联信息 1需要关联VIN信息
         */
        private int needRelateInfo;

        private String sessionID;

        public int getNeedRelateInfo() {
            return needRelateInfo;
        }

        public String getOemBuffer() {
            return oemBuffer;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionID() {
            return sessionID;
        }

        public int getSnApi() {
            return snApi;
        }

        public String getToken() {
            return token;
        }

        public void setNeedRelateInfo(int needRelateInfo) {
            this.needRelateInfo = needRelateInfo;
        }

        public void setOemBuffer(String oemBuffer) {
            this.oemBuffer = oemBuffer;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }

        public void setSnApi(int snApi) {
            this.snApi = snApi;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
