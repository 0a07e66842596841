/*
 * Response with a code, a message and one data object. code and msg have getters but no setters in
 * this class, while data can be replaced through setData.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

/**
 * 车型软件有效期的应答
 */
public class SoftwarePeriodBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Both fields are primitives, so a Data whose fields were never set reads as not effective,
     * with effectiveTime 0.
     */
    public static class Data {
        /**
         * 是否在有效期内
         */
        private boolean effective;
        /**
         * 到期时间
         */
        private long effectiveTime;

        public boolean isEffective() {
            return effective;
        }

        public void setEffective(boolean effective) {
            this.effective = effective;
        }

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }
    }
}
