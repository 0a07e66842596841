/*
 * Mutable connection state made of a connected flag, a connect type, a bluetooth int and a float
 * vol, with toString printing all four.
 */
package com.dorritro.upgrademodel.bean;

public class VciStateBean {

    boolean isConnect;
    /**
     * Starts at -1 while bluetooth starts at 0, so a fresh bean reports -1 until setConnectType
     * runs. The fields are package-private, so other classes in this package can set them without
     * setters.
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
