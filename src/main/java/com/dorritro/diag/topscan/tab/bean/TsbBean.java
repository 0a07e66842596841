/*
 * Wraps a list of entries, each holding a brand, model, year, subsystem and system type as
 * strings, and an int id for each of these except the year. Each entry's constructor sets all five
 * strings to empty. Each string getter also resets its field to empty when it is null or empty
 * before returning it, so those five getters never return null. The int getters and all setters do
 * no checking, and a setter may store null, which the matching getter then replaces.
 */
package com.dorritro.diag.topscan.tab.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TsbBean extends BaseResponseBean {

    /**
     * data has no starting value, so getData returns null until set, unlike the string fields
     * inside each entry.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }



    public static class DataBean implements Serializable {
        /**
         * carBrand : 本田
         * carBrandDetailId : 20563
         * carModel : 凌派
         * carModelDetailId : 18557
         * carYear : 2015
         * subsystemDetailId : 20572
         * subsystemName : 其他
         * systemTypeDetailId : 20578
         * systemTypeName : 发动机系统
         */

        private String carBrand;
        private int carBrandDetailId;
        private String carModel;
        private int carModelDetailId;
        private String carYear;
        private int subsystemDetailId;
        private String subsystemName;
        private int systemTypeDetailId;
        private String systemTypeName;

        /**
         * Seeding the strings here means a newly built entry is non-null even before any getter
         * runs.
         */
        public DataBean() {
            carBrand = "";
            carModel = "";
            carYear = "";
            systemTypeName = "";
            subsystemName = "";
        }

        public String getCarBrand() {
            // TextUtils.isEmpty is true for both null and zero length. So a null carBrand is
            // overwritten with an empty string and that is returned, and the getter writes the
            // field as a side effect.
            if (TextUtils.isEmpty(carBrand)) carBrand = "";
            return carBrand;
        }

        public int getCarBrandDetailId() {
            return carBrandDetailId;
        }

        public String getCarModel() {
            if (TextUtils.isEmpty(carModel)) carModel = "";
            return carModel;
        }

        public int getCarModelDetailId() {
            return carModelDetailId;
        }

        public String getCarYear() {
            if (TextUtils.isEmpty(carYear)) carYear = "";
            return carYear;
        }

        public int getSubsystemDetailId() {
            return subsystemDetailId;
        }

        public String getSubsystemName() {
            if (TextUtils.isEmpty(subsystemName)) subsystemName = "";
            return subsystemName;
        }

        public int getSystemTypeDetailId() {
            return systemTypeDetailId;
        }

        public String getSystemTypeName() {
            if (TextUtils.isEmpty(systemTypeName)) systemTypeName = "";
            return systemTypeName;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public void setCarBrandDetailId(int carBrandDetailId) {
            this.carBrandDetailId = carBrandDetailId;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public void setCarModelDetailId(int carModelDetailId) {
            this.carModelDetailId = carModelDetailId;
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public void setSubsystemDetailId(int subsystemDetailId) {
            this.subsystemDetailId = subsystemDetailId;
        }

        public void setSubsystemName(String subsystemName) {
            this.subsystemName = subsystemName;
        }

        public void setSystemTypeDetailId(int systemTypeDetailId) {
            this.systemTypeDetailId = systemTypeDetailId;
        }

        public void setSystemTypeName(String systemTypeName) {
            this.systemTypeName = systemTypeName;
        }
    }
}
