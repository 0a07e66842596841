/*
 * Response envelope with a code, a message and a list of rights entries, each a holder with public
 * fields.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import java.util.List;

/**
 * 账号在车辆/设备上的全部权益（getAccountsAllRights 的应答）
 */
public class AllRightsBean {
    private int code;
    private String msg;
    /**
     * This stays null until setData or deserialization assigns a list.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Every field is a boxed type, so a field that was never set holds null rather than 0, and
     * unboxing it directly throws NullPointerException.
     */
    public static class Data {
        /**
         * 1 可用
         */
        public Integer available;
        /**
         * 计费方式：1次数 2天数
         */
        public Integer chargeType;
        /**
         * 剩余次数
         */
        public Integer remainTimes;
        /**
         * 0 有期限（见 expirationTime，秒），1 不限期
         */
        public Integer unlimitedDuration;
        /**
         * 到期时间（秒）
         */
        public Long expirationTime;
    }
}
