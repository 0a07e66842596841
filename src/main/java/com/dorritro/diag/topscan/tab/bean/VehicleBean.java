/*
 * Wraps a list of vehicle entries, each holding a brand id and name, a model id and name, a year
 * string and a language id. The outer class and each entry implement Serializable, but serializing
 * the outer object also needs the list held in data to be serializable. The getters and setters
 * store and return values unchanged.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

public class VehicleBean extends BaseResponseBean implements Serializable {

    /**
     * data starts null until set, so check it before iterating.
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
         * carBrandDetailId : 4974
         * carBrandName : ACURA
         * carModelDetailId : 6516
         * carModelName : MDX
         * carYear : 2022
         * languageId : 6
         */

        private int carBrandDetailId;
        private String carBrandName;
        private int carModelDetailId;
        private String carModelName;
        private String carYear;
        /**
         * languageId is a primitive int, so an entry whose language was never set reads 0 rather
         * than null.
         */
        private int languageId;

        public int getCarBrandDetailId() {
            return carBrandDetailId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public int getCarModelDetailId() {
            return carModelDetailId;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public String getCarYear() {
            return carYear;
        }

        public int getLanguageId() {
            return languageId;
        }

        public void setCarBrandDetailId(int carBrandDetailId) {
            this.carBrandDetailId = carBrandDetailId;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public void setCarModelDetailId(int carModelDetailId) {
            this.carModelDetailId = carModelDetailId;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }
    }
}
