/*
 * Pairs one vehicle software record with a selected flag, so that a selection list can mark it as
 * chosen or not.
 */
package com.dorritro.diag.topscan.bean;

/**
 * AutoVIN 多车型选择项
 */
public class AutoVinSelectBean {
    private VehicleSoftBean.Records records;
    private boolean select;

    public VehicleSoftBean.Records getRecords() {
        return records;
    }

    public void setRecords(VehicleSoftBean.Records records) {
        this.records = records;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
