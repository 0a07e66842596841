/*
 * Mutable holder for a connection state: a connected flag, a connection type, a bluetooth value
 * and a voltage. It has plain accessors and a toString for logging.
 */
package com.dorritro.diagnose.module.bean;

public class VciStateBean {

    boolean isConnect;
    /**
     * A fresh bean reports connectType -1, bluetooth 0, isConnect false and vol 0.0 until the
     * setters run.
     */
    int connectType = -1;
    int bluetooth = 0;
    float vol;

    public int getBluetooth() {
        return bluetooth;
    }

    public int getConnectType() {
        return connectType;
    }

    public float getVol() {
        return vol;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setBluetooth(int bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setVol(float vol) {
        this.vol = vol;
    }

    @Override
    public String toString() {
        return "VciStateBean{" +
                "isConnect=" + isConnect +
                ", connectType=" + connectType +
                ", bluetooth=" + bluetooth +
                ", vol=" + vol +
                '}';
    }
}
