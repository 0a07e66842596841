/*
 * Mutable string-only holder for a remark: VIN, name, sn, creation time, three version strings and
 * a combined first data item, each set and read back through its own setter and getter with no
 * checks or conversion.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.bean;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every field is null
 * until its setter runs.
 */
public class LiveDataRemarkBean {
    /**
     * Getter and setter names repeat the field names verbatim, such as getVIN and setApp_version.
     */
    private String VIN;
    private String name;
    private String sn;
    /**
     * Kept as a plain String; no date format is parsed or enforced here, so callers decide its
     * layout.
     */
    private String createTime;
    private String app_version;
    private String vehicle_name;
    private String vehicle_version;
    private String vci_version;
    private String firstStrData;//数据流第一条数据项的组合显示

    public String getApp_version() {
        return app_version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstStrData() {
        return firstStrData;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getVIN() {
        return VIN;
    }

    public String getVci_version() {
        return vci_version;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public String getVehicle_version() {
        return vehicle_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFirstStrData(String firstStrData) {
        this.firstStrData = firstStrData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public void setVci_version(String vci_version) {
        this.vci_version = vci_version;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public void setVehicle_version(String vehicle_version) {
        this.vehicle_version = vehicle_version;
    }
}
