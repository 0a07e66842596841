/*
 * Holds the values reported at init: vciSn, fwVersion, btVersion, isBoot, fwType, a supported
 * flag, connect and init status, and a map from Integer keys to String values. It is Serializable,
 * and the HashMap and strings inside it are serializable too, so an instance can be written out
 * whole, for example as an Intent extra.
 */
package com.dorritro.bean;

import java.io.Serializable;
import java.util.HashMap;

public class VciInitBean implements Serializable {

    /**
     * These fields are public and also have accessors, so code may write either way and both
     * routes reach the same value.
     */
    public String vciSn;
    public String fwVersion;
    public String btVersion;
    public int isBoot;
    public int fwType;
    public boolean isSupported;
    /**
     * The explicit 0 matches the int default; vciInitStatus starts at 0 as well without an
     * initializer.
     */
    public int vciConnectStatus = 0;

    private int vciInitStatus;

    private HashMap<Integer, String> pinVoltHashMap;

    public String getBtVersion() {
        return btVersion;
    }

    public int getFwType() {
        return fwType;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public int getIsBoot() {
        return isBoot;
    }

    public HashMap<Integer, String> getPinVoltHashMap() {
        return pinVoltHashMap;
    }

    public int getVciConnectStatus() {
        return vciConnectStatus;
    }

    public int getVciInitStatus() {
        return vciInitStatus;
    }

    public String getVciSn() {
        return vciSn;
    }

    /**
     * Under JavaBeans naming, isSupported and setSupported define the property "supported", not
     * the field name.
     */
    public boolean isSupported() {
        return isSupported;
    }

    public void setBtVersion(String btVersion) {
        this.btVersion = btVersion;
    }

    public void setFwType(int fwType) {
        this.fwType = fwType;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setIsBoot(int isBoot) {
        this.isBoot = isBoot;
    }

    public void setPinVoltHashMap(HashMap<Integer, String> pinVoltHashMap) {
        this.pinVoltHashMap = pinVoltHashMap;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public void setVciConnectStatus(int vciConnectStatus) {
        this.vciConnectStatus = vciConnectStatus;
    }

    public void setVciInitStatus(int vciInitStatus) {
        this.vciInitStatus = vciInitStatus;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }
}
