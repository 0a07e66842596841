/*
 * Response wrapper that adds a single StatusBean payload, holding deviceStatus and deviceValue
 * strings, to the fields inherited from BaseResponseBean.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;

public class DeviceStatusBean extends BaseResponseBean {
    /**
     * Stays null until setData is called, so callers of getData must check for null.
     */
    private StatusBean data;

    public StatusBean getData() {
        return data;
    }

    public void setData(StatusBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances exist without an outer DeviceStatusBean; both values are kept as
     * raw strings.
     */
    public static class StatusBean {
        private String deviceStatus;
        private String deviceValue;

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public String getDeviceValue() {
            return deviceValue;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setDeviceValue(String deviceValue) {
            this.deviceValue = deviceValue;
        }
    }
}
