/*
 * Serializable record linking an SN to a device value and a user id, with a creation time and a
 * database id; only dbid is public, the rest go through getters and setters that store values
 * unchanged.
 */
package com.dorritro.diag.topscan.bean;

import java.io.Serializable;

public class VciLockBean implements Serializable {
    /**
     * Fixed at -1; serialized data written under a different value cannot be read back.
     */
    private static final long serialVersionUID = -1;

    public Long dbid;
    private String sn;
    //创建时间
    private long createTime;

    private String deviceValue;

    //erp用戶名
    private String dorritroId;

    public VciLockBean(Long dbid, String sn, long createTime, String deviceValue, String dorritroId) {
        this.dbid = dbid;

        this.sn = sn;
        this.createTime = createTime;
        this.deviceValue = deviceValue;
        this.dorritroId = dorritroId;
    }

    /**
     * Leaves createTime at 0 because it is a primitive long, while dbid and the strings stay null.
     */
    public VciLockBean() {
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public Long getDbid() {
        return this.dbid;
    }

    public String getDeviceValue() {
        return this.deviceValue;
    }

    public String getSn() {
        return this.sn;
    }

    public String getDorritroId() {
        return this.dorritroId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setDeviceValue(String deviceValue) {
        this.deviceValue = deviceValue;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }
}
