/*
 * Serializable record of one device entry: a Long dbid plus dorritroId, sn, enUrl and an int
 * snType, each with a getter and setter, built empty or from all five values.
 */
package com.dorritro.diag.topscan.bean;

import java.io.Serializable;

public class DeviceSNBean implements Serializable {
    /**
     * An explicit value keeps stored serialized instances readable after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -1L;
    /**
     * Public and boxed, unlike snType, so it can be null, as it is after the no-argument
     * constructor.
     */
    public Long dbid;

    String dorritroId;
    String sn;
    String enUrl;
    int snType;

    public DeviceSNBean(Long dbid, String dorritroId, String sn, String enUrl,
                        int snType) {
        this.dbid = dbid;
        this.dorritroId = dorritroId;
        this.sn = sn;
        this.enUrl = enUrl;
        this.snType = snType;
    }

    public DeviceSNBean() {
    }

    public Long getDbid() {
        return dbid;
    }

    public String getEnUrl() {
        return enUrl;
    }

    public String getSn() {
        return sn;
    }

    public int getSnType() {
        return snType;
    }

    public String getDorritroId() {
        return dorritroId;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public void setEnUrl(String enUrl) {
        this.enUrl = enUrl;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public void setDorritroId(String dorritroId) {
        this.dorritroId = dorritroId;
    }
}
