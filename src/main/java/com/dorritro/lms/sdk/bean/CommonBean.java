package com.dorritro.lms.sdk.bean;

import java.io.Serializable;

/** A server answer as the SDK hands it on: result code (2000 = success), message, data as JSON text. */
public class CommonBean implements Serializable {
    public int code;
    public String msg;
    public String data;
    /** The server's clock when it answered, as the reply gives it. */
    public String serverTime;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
