// Part of the stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota), a vendor AAR not on Maven Central
// (device OTA: plain stand-in): the callback types and utilities the app uses.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    private final int code;
    private final int subCode;
    private final String message;

    public BaseError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", subCode=" + subCode + ", message='" + message + "'}";
    }
}
