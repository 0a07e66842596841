package com.dorritro.lms.sdk.bean;

/** A device offered in a transfer (accepted or rejected as a list). */
public class DeviceBean {
    private String sn;
    private String transferCode;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTransferCode() {
        return transferCode;
    }

    public void setTransferCode(String transferCode) {
        this.transferCode = transferCode;
    }
}
