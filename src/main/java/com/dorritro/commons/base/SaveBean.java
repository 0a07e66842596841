/*
 * Holds one saved device in public fields; type has no accessor and is read or set directly.
 */
package com.dorritro.commons.base;

/**
 * 自动连接保存的设备：type 为 "BT"（经典蓝牙）或 "BLE"
 */
public class SaveBean {

    public String type;
    public String mac;
    public String name;

    /**
     * Leaves all three fields null.
     */
    public SaveBean() {
    }

    public SaveBean(String type, String mac, String name) {
        this.type = type;
        this.mac = mac;
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
