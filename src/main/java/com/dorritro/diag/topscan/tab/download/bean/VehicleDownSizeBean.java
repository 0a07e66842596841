/*
 * Plain holder of two long size values, each read and written through a getter and setter, and
 * each zero until set.
 */
package com.dorritro.diag.topscan.tab.download.bean;

public class VehicleDownSizeBean {

    private long notEnoughSize; //本机剩余空间不足以下载所选车型空间
    private long totalSize;  //计算出的可下载车型总空间

    public long getNotEnoughSize() {
        return notEnoughSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setNotEnoughSize(long notEnoughSize) {
        this.notEnoughSize = notEnoughSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
