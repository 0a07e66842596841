// Part of the stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), a vendor AAR not on Maven Central (device
// DFU: plain stand-in).
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    private final String address;
    private final int reconnectTimes;
    private final String localName;
    private final int batteryValueFormat;
    private final String otaServiceUuid;

    private ConnectParams(Builder b) {
        address = b.address;
        reconnectTimes = b.reconnectTimes;
        localName = b.localName;
        batteryValueFormat = b.batteryValueFormat;
        otaServiceUuid = b.otaServiceUuid;
    }

    public static class Builder {
        private String address;
        private int reconnectTimes;
        private String localName;
        private int batteryValueFormat;
        private String otaServiceUuid;

        public Builder address(String address) { this.address = address; return this; }
        public Builder reconnectTimes(int times) { this.reconnectTimes = times; return this; }
        public Builder localName(String localName) { this.localName = localName; return this; }
        public Builder batteryValueFormat(int format) { this.batteryValueFormat = format; return this; }
        public Builder otaServiceUuid(String uuid) { this.otaServiceUuid = uuid; return this; }
        public ConnectParams build() { return new ConnectParams(this); }
    }
}
