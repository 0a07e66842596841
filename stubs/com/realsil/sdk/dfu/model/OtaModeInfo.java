// Part of the stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), a vendor AAR not on Maven Central (device
// DFU: plain stand-in).
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
