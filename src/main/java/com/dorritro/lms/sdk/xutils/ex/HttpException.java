package com.dorritro.lms.sdk.xutils.ex;

import java.io.IOException;

/**
 * An HTTP answer outside 2xx: code is the status, result the body the server sent.
 */
public class HttpException extends IOException {
    private final int code;
    private String result;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "errorCode: " + code + ", msg: " + getMessage() + ", result: " + result;
    }
}
