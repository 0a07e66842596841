/*
 * Mutable holder for one connection: two flags mark whether the link is to a VCI device or a
 * Bluetooth device, and an int stores the current Bluetooth connection type; the setters accept
 * any value without checks.
 */
package com.dorritro.upgrademodel.bean;

public class ConnectDevice {
    private int mCurrentBTConnType;
    private boolean isVCIConnectDevice;
    private boolean isBTBlueConnectDevice;

    /**
     * Arguments come in the order VCI flag, then Bluetooth flag, then type, so swapping the two
     * booleans at a call site still compiles.
     */
    public ConnectDevice(boolean isVCIConnectDevice, boolean isBTBlueConnectDevice, int mCurrentBTConnType) {
        this.isVCIConnectDevice = isVCIConnectDevice;
        this.isBTBlueConnectDevice = isBTBlueConnectDevice;
        this.mCurrentBTConnType = mCurrentBTConnType;
    }

    public int getmCurrentBTConnType() {
        return mCurrentBTConnType;
    }

    public boolean isBTBlueConnectDevice() {
        return isBTBlueConnectDevice;
    }

    public boolean isVCIConnectDevice() {
        return isVCIConnectDevice;
    }

    public void setBTBlueConnectDevice(boolean BTBlueConnectDevice) {
        isBTBlueConnectDevice = BTBlueConnectDevice;
    }

    public void setVCIConnectDevice(boolean VCIConnectDevice) {
        isVCIConnectDevice = VCIConnectDevice;
    }

    public void setmCurrentBTConnType(int mCurrentBTConnType) {
        this.mCurrentBTConnType = mCurrentBTConnType;
    }
}
