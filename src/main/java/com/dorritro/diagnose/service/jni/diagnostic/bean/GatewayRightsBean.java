/*
 * Response bean for gateway rights: it adds to BaseResponseBean a nested DataBean holding a charge
 * type, an expiration time and a remaining count, which callers read through getData once the
 * object has been filled in.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;

/**
 * 网关权限类
 */
public class GatewayRightsBean extends BaseResponseBean implements Serializable {

    private DataBean data;

    /**
     * 获取软件版权的详细信息
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with getters and setters only; an unset instance keeps Java defaults, so
     * chargeType reads 0, the first code in its field comment, and both other values read 0.
     */
    public static class DataBean {

        //充值类型: 0-次数卡;1-日期卡;2-时间卡
        private int chargeType;
        //过期时间
        private long expirationTime;
        //剩余次数
        private int remainTimes;

        public int getChargeType() {
            return chargeType;
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public int getRemainTimes() {
            return remainTimes;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setRemainTimes(int remainTimes) {
            this.remainTimes = remainTimes;
        }
    }
}
