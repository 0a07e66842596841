/*
 * Holds four values for an init step, initStatus, deviceType, appVersion and osVersion, each with
 * a plain getter and setter and no checks.
 */
package com.dorritro.bean;

import java.io.Serializable;

public class WIFIInitBean implements Serializable {
    private int initStatus;

    public String getAppVersion() {
        return appVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * These fields are declared after the accessors; the ints default to 0 and the strings to null
     * until set.
     */
    private int deviceType;

    //版本
    private String appVersion;

    private String osVersion;
}
