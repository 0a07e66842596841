// Part of the stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), a vendor AAR not on Maven Central (device
// DFU: plain stand-in).
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int totalProgress;

    public DfuProgressInfo(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getTotalProgress() {
        return totalProgress;
    }
}
