/*
 * Carries the details of one fault code. It holds the code, car model name, definition,
 * maintenance plan and maintenance report as strings, plus an open flag. Values are stored and
 * returned as given, and the text fields are null until set.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 故障码详情
 */
public class TroubleCodeDetailBean extends BaseResponseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String faultCode;
        private String carModelName;
        /**
         * definition, maintenancePlan and maintenanceReport are free text, with no length or
         * format rule applied here.
         */
        private String definition;
        private String maintenancePlan;
        private String maintenanceReport;
        /**
         * Starts false and changes only through setOpen. It belongs to each DataBean instance, so
         * flipping it on one detail does not affect another.
         */
        private boolean open;

        public String getFaultCode() {
            return faultCode;
        }

        public void setFaultCode(String faultCode) {
            this.faultCode = faultCode;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getMaintenancePlan() {
            return maintenancePlan;
        }

        public void setMaintenancePlan(String maintenancePlan) {
            this.maintenancePlan = maintenancePlan;
        }

        public String getMaintenanceReport() {
            return maintenanceReport;
        }

        public void setMaintenanceReport(String maintenanceReport) {
            this.maintenanceReport = maintenanceReport;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
