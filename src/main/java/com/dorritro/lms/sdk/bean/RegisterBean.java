/*
 * Has the same shape as LoginBean: a mutable, serializable holder whose public fields are also
 * reached through getters and setters.
 */
package com.dorritro.lms.sdk.bean;

import java.io.Serializable;

/** Outcome handed to the caller: code (2000 = success), data, desc (message) and result. */
public class RegisterBean implements Serializable {
    public int code;
    public String data;
    public String desc;
    /**
     * Set independently of code; this class does not derive one from the other.
     */
    public boolean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
