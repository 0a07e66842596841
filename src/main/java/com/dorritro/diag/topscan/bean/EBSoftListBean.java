/*
 * Pairs an int downType with a list of VehicleSoftBean.Records; the list is stored and returned by
 * reference, not copied.
 */
package com.dorritro.diag.topscan.bean;

import java.util.List;

public class EBSoftListBean {

    private int downType;
    /**
     * Null until setRecordsList is called.
     */
    private List<VehicleSoftBean.Records> recordsList;

    public int getDownType() {
        return downType;
    }

    public List<VehicleSoftBean.Records> getRecordsList() {
        return recordsList;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setRecordsList(List<VehicleSoftBean.Records> recordsList) {
        this.recordsList = recordsList;
    }
}
