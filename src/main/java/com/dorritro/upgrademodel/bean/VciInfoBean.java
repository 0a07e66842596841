package com.dorritro.upgrademodel.bean;

/**
 * A plain holder with public fields and no accessors. Here fwType is a String and btType an int,
 * while VciInitBean stores fwType as an int.
 */
public class VciInfoBean {
    /**
     * 固件版本号
     */
    public String fwVersion;


    /**
     * 固件类型
     */
    public String fwType;

    /**
     * 蓝牙版本号
     */
    public String btVersion;

    /**
     * 蓝牙类型
     */
    public int btType;

    /**
     * 系统版本号
     */
    public String osVersion;

    /**
     * 软件库版本号
     */
    public String libVersion;

    /**
     * APP版本号
     */
    public String appVersion;

    /**
     * 是否支持 WiFi 功能：true-支持；false-不支持
     */
    public boolean isSupportedWifi;

    /**
     * 是否支持蓝牙功能：true-支持；false-不支持
     */
    public boolean isSupportedBT;

    /**
     * 是否支持 MT7628：true-支持；false-不支持
     */
    public boolean isSupportedMT7628;

    /**
     * 是否为 boot 模式
     */
    public boolean fwBoot;
}
