// Part of the stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), a vendor AAR not on Maven Central (device
// DFU: plain stand-in).
// No DFU device is reachable: a connection or OTA request is not accepted (false) and nothing is reported.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;

public abstract class DfuAdapter {
    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) { }
        public void onError(int type, int code) { }
        public void onProcessStateChanged(int state) { }
        public void onProgressChanged(DfuProgressInfo info) { }
    }

    protected DfuHelperCallback mCallback;

    public boolean initialize(DfuHelperCallback callback) {
        mCallback = callback;
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        return false;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return null;
    }

    /** The mode asked for is the one used. */
    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo deviceInfo, boolean needReconnect) {
        return false;
    }
}
