/*
 * Holds string UUIDs for a service and for its read, write and notify characteristics and
 * descriptor; READ_UUID, NOTIFY_UUID and NOTIFY_DESCRIPTOR share one value.
 */
package com.dorritro.commons;

public class UUIDManager {

    //服务
    public static final String SERVICE_UUID = "00010203-0405-0607-0809-0a0b0c0d1910";
    //读特征
    public static final String READ_UUID = "00010203-0405-0607-0809-0a0b0c0d2b10";
    //写特征
    public static final String WRITE_UUID = "00010203-0405-0607-0809-0a0b0c0d2b11";
    //通知特征
    public static final String NOTIFY_UUID = "00010203-0405-0607-0809-0a0b0c0d2b10";
    //描述
    public static final String NOTIFY_DESCRIPTOR = "00010203-0405-0607-0809-0a0b0c0d2b10";
}
