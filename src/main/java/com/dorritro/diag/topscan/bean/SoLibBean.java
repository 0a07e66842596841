/*
 * Serializable bundle of one VehicleSoftBean.Records entry, an int type and a VehicleInfoBean,
 * built empty or all at once and exposed through getters and setters.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;

import java.io.Serializable;

/**
 * Serializing an instance also requires its non-null Records and VehicleInfoBean values to be
 * serializable, or writing it throws NotSerializableException.
 */
public class SoLibBean implements Serializable {

    VehicleSoftBean.Records records;
    /**
     * Held as a plain int with no range check.
     */
    int type;
    VehicleInfoBean vehicleInfoBean;

    public SoLibBean() {
    }

    public SoLibBean(VehicleSoftBean.Records records, int type, VehicleInfoBean vehicleInfoBean) {
        this.records = records;
        this.type = type;
        this.vehicleInfoBean = vehicleInfoBean;
    }

    public VehicleSoftBean.Records getRecords() {
        return records;
    }

    public int getType() {
        return type;
    }

    public VehicleInfoBean getVehicleInfoBean() {
        return vehicleInfoBean;
    }

    public void setRecords(VehicleSoftBean.Records records) {
        this.records = records;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicleInfoBean(VehicleInfoBean vehicleInfoBean) {
        this.vehicleInfoBean = vehicleInfoBean;
    }
}
