/*
 * Holds a response whose data is a list of vehicles, each with a serial number and a display name.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆信息
 */
public class CarInfoBean extends BaseResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The serial number is kept as a String, so leading zeros or letters in it survive
         * unchanged.
         */
        private String carSerialNo;
        private String carName;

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
    }
}
