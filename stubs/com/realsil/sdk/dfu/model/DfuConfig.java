// Part of the stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), a vendor AAR not on Maven Central (device
// DFU: plain stand-in).
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String filePath;
    private int channelType;
    private String address;
    private String localName;
    private int otaWorkMode;
    private boolean versionCheckEnabled = true;
    private byte[] secretKey;

    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setChannelType(int channelType) { this.channelType = channelType; }
    public void setAddress(String address) { this.address = address; }
    public String getLocalName() { return localName; }
    public void setOtaWorkMode(int otaWorkMode) { this.otaWorkMode = otaWorkMode; }
    public void setVersionCheckEnabled(boolean enabled) { this.versionCheckEnabled = enabled; }
    public void setSecretKey(byte[] secretKey) { this.secretKey = secretKey; }
}
