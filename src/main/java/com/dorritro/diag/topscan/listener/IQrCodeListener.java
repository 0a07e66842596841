/*
 * Delivers an int code together with a type string and a value string.
 */
package com.dorritro.diag.topscan.listener;

/**
 * Desc: 二维码扫描结果监听器
 */
public interface IQrCodeListener {
    void callBack(int code,String type,String value);
}
