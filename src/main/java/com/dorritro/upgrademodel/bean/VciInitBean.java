/*
 * Serializable holder for VCI initialisation results: serial, connection and init status,
 * Bluetooth and firmware versions, firmware type, an int boot marker, a support flag and a HashMap
 * from Integer to String named pinVoltHashMap. Most fields are public and also have getters and
 * setters, so they can be changed either way. vciInitStatus and pinVoltHashMap can be reached only
 * through accessors.
 */
package com.dorritro.upgrademodel.bean;

import java.io.Serializable;
import java.util.HashMap;

public class VciInitBean implements Serializable {
    public String vciSn;

    public int vciConnectStatus = 0; /*VCI 连接状态*/

    public String btVersion;        //蓝牙版本号

    public String fwVersion;        //固件版本号

    public int fwType;             //固件类型

    public int isBoot;             //是否为 boot 模式

    private int vciInitStatus;         //VCI 初始化状态


    /**
     * Null until set. The setter stores the map and the getter returns it without copying, so
     * changes made through either are seen by this bean. The map serializes with the bean because
     * HashMap, Integer and String are all Serializable.
     */
    private HashMap<Integer, String> pinVoltHashMap;

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public int getVciConnectStatus() {
        return vciConnectStatus;
    }

    public void setVciConnectStatus(int vciConnectStatus) {
        this.vciConnectStatus = vciConnectStatus;
    }

    public String getBtVersion() {
        return btVersion;
    }

    public void setBtVersion(String btVersion) {
        this.btVersion = btVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public int getFwType() {
        return fwType;
    }

    public void setFwType(int fwType) {
        this.fwType = fwType;
    }

    public int getIsBoot() {
        return isBoot;
    }

    public void setIsBoot(int isBoot) {
        this.isBoot = isBoot;
    }

    public int getVciInitStatus() {
        return vciInitStatus;
    }

    public void setVciInitStatus(int vciInitStatus) {
        this.vciInitStatus = vciInitStatus;
    }

    public HashMap<Integer, String> getPinVoltHashMap() {
        return pinVoltHashMap;
    }

    public void setPinVoltHashMap(HashMap<Integer, String> pinVoltHashMap) {
        this.pinVoltHashMap = pinVoltHashMap;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public boolean isSupported;//是否支持
}
