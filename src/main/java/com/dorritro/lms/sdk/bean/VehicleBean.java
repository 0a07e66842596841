/*
 * Stores one vehicle: serial number, name and VIN, plus a boxed dbid that may be null.
 */
package com.dorritro.lms.sdk.bean;

/** A vehicle of the user's list (greenDAO entity; parsed from the vehicle-list answer). */
public class VehicleBean {
    private Long dbid;
    private String carSerialNo;
    private String carName;
    private String vin;

    /**
     * The full constructor sets all four values, including dbid.
     */
    public VehicleBean(Long dbid, String carSerialNo, String carName, String vin) {
        this.dbid = dbid;
        this.carSerialNo = carSerialNo;
        this.carName = carName;
        this.vin = vin;
    }

    /**
     * The empty constructor leaves every field null until the setters run.
     */
    public VehicleBean() {
    }

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getCarSerialNo() {
        return carSerialNo;
    }

    public void setCarSerialNo(String carSerialNo) {
        this.carSerialNo = carSerialNo;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
