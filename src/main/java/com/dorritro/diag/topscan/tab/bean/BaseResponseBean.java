/*
 * Base for the response beans here: a numeric status code and a message that subclasses inherit
 * alongside their own data field.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 接口返回基类：code 为 2000 表示成功
 */
public class BaseResponseBean implements Serializable {
    private int code;
    private String msg;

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
}
