package com.dorritro.lms.sdk.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.bean.CommonBean;

import java.io.Serializable;

/**
 * The server's answer: code (2000 = success, 401 = token expired), msg, data, plus the server time
 * HttpProxy copies in.
 */
public class ResponseBean<T> implements Serializable {
    public int code;
    public String msg;
    public Object data;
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Fills bean (a new one when null) from the answer text: code, msg and data as JSON text.
     * Returns null when the text is not a JSON object.
     */
    public static CommonBean convertCommonBean(String json, CommonBean bean) {
        JSONObject jo;
        try {
            jo = JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
        if (jo == null) {
            return null;
        }
        CommonBean out = bean != null ? bean : new CommonBean();
        out.code = jo.getIntValue("code");
        out.msg = jo.getString("msg");
        Object data = jo.get("data");
        out.data = data == null ? null : (data instanceof String ? (String) data : JSON.toJSONString(data));
        return out;
    }
}
