// Part of the stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota), a vendor AAR not on Maven Central
// (device OTA: plain stand-in): the callback types and utilities the app uses.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();
    void onNeedReconnect(String address, boolean isNewReconnectWay);
    void onProgress(int type, float progress);
    void onStopOTA();
    void onCancelOTA();
    void onError(BaseError error);
}
