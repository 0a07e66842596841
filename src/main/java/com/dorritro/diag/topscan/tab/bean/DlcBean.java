/*
 * Holds a response whose data is a list of records, each naming a vehicle by brand, model, year,
 * engine, system, system type and subsystem. Brand and model each have a code field and a separate
 * display name field. Callers get the live list, and the records' string fields stay null until
 * they are set.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 诊断座位置查询结果
 */
public class DlcBean extends BaseResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The id is a primitive int, so an unset id reads as 0 rather than null.
         */
        private int id;
        /**
         * carBrand and carBrandName are independent strings that nothing here keeps in step, so
         * setting one does not update the other.
         */
        private String carBrand;
        private String carBrandName;
        private String carModel;
        private String carModelName;
        /**
         * The year is a String, not a number, so callers must parse it before any numeric
         * comparison.
         */
        private String carYear;
        private String engineName;
        private String systemName;
        /**
         * The three system levels are stored separately, so a caller that shows the full path has
         * to join systemName, systemTypeName and subsystemName itself.
         */
        private String systemTypeName;
        private String subsystemName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public String getCarYear() {
            return carYear;
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public String getEngineName() {
            return engineName;
        }

        public void setEngineName(String engineName) {
            this.engineName = engineName;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public String getSystemTypeName() {
            return systemTypeName;
        }

        public void setSystemTypeName(String systemTypeName) {
            this.systemTypeName = systemTypeName;
        }

        public String getSubsystemName() {
            return subsystemName;
        }

        public void setSubsystemName(String subsystemName) {
            this.subsystemName = subsystemName;
        }
    }
}
