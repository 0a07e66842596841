/*
 * Wraps a list of whole-vehicle entries. Each holds boxed Long ids with matching names for brand,
 * category, engine, model and power type, plus a serial string, a year, picture URLs, a boxed id
 * and language id, and a language name. Beside these, each entry has an int isChecked selection
 * flag starting at 0. The getters and setters store and return values unchanged, so every boxed or
 * reference getter may return null.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.util.List;

public class VehicleChooseBean  extends BaseResponseBean {

    /**
     * data starts null, so getData may return null and must be checked before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {//整车数据
        /**
         * isChecked is the only primitive field and the only one given a starting value. Any int
         * is accepted; for example, setIsChecked(2) stores 2 and getIsChecked returns 2.
         */
        private int isChecked=0;
        /**
         * carBrandDetailId : 481312572162011141
         * carBrandName : BUICK
         * carCategoryDetailId : 1107229208263663689
         * carCategoryName : Maxus
         * carEngineDetailId : 1175986346919555109
         * carEngineName : 2.0T
         * carModelDetailId : 1107229208263663690
         * carModelName : T60
         * carPicUrls : ["","",""]
         * carPowerTypeDetailId : 1175986281594138629
         * carPowerTypeName : Gasoline
         * carSerialNo : 1107229258118070279
         * carYear : 2014
         * id : 25
         * languageId : 1
         * languageName : English
         */

        private Long carBrandDetailId;
        /**
         * The detail ids here are Long, not long, as they run to 19 digits; an absent field stays
         * null, and unboxing it into a long throws NullPointerException.
         */
        private String carBrandName;
        /**
         * Compare Long ids such as this one with equals, not ==. On two Long objects, == compares
         * references and can be false for equal values outside the small cached range, which these
         * large ids always are.
         */
        private Long carCategoryDetailId;
        private String carCategoryName;
        private Long carEngineDetailId;
        private String carEngineName;
        private Long carModelDetailId;
        private String carModelName;
        /**
         * getCarPicUrls returns this same list object, so changing the returned list changes the
         * entry.
         */
        private List<String> carPicUrls;
        private Long carPowerTypeDetailId;
        private String carPowerTypeName;
        /**
         * carSerialNo is a String, unlike the Long detail ids next to it.
         */
        private String carSerialNo;
        /**
         * carYear is a String, as in the other vehicle beans, so no numeric check is made on it.
         */
        private String carYear;
        /**
         * id and languageId are Integer, boxed as well, so check them for null before comparing or
         * unboxing.
         */
        private Integer id;
        private Integer languageId;
        private String languageName;

        public Long getCarBrandDetailId() {
            return carBrandDetailId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public Long getCarCategoryDetailId() {
            return carCategoryDetailId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public Long getCarEngineDetailId() {
            return carEngineDetailId;
        }

        public String getCarEngineName() {
            return carEngineName;
        }

        public Long getCarModelDetailId() {
            return carModelDetailId;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public List<String> getCarPicUrls() {
            return carPicUrls;
        }

        public Long getCarPowerTypeDetailId() {
            return carPowerTypeDetailId;
        }

        public String getCarPowerTypeName() {
            return carPowerTypeName;
        }

        public String getCarSerialNo() {
            return carSerialNo;
        }

        public String getCarYear() {
            return carYear;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Unlike the other getters here, this returns a primitive int and so never returns null.
         */
        public int getIsChecked() {
            return isChecked;
        }

        public Integer getLanguageId() {
            return languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setCarBrandDetailId(Long carBrandDetailId) {
            this.carBrandDetailId = carBrandDetailId;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public void setCarCategoryDetailId(Long carCategoryDetailId) {
            this.carCategoryDetailId = carCategoryDetailId;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public void setCarEngineDetailId(Long carEngineDetailId) {
            this.carEngineDetailId = carEngineDetailId;
        }

        public void setCarEngineName(String carEngineName) {
            this.carEngineName = carEngineName;
        }

        public void setCarModelDetailId(Long carModelDetailId) {
            this.carModelDetailId = carModelDetailId;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public void setCarPicUrls(List<String> carPicUrls) {
            this.carPicUrls = carPicUrls;
        }

        public void setCarPowerTypeDetailId(Long carPowerTypeDetailId) {
            this.carPowerTypeDetailId = carPowerTypeDetailId;
        }

        public void setCarPowerTypeName(String carPowerTypeName) {
            this.carPowerTypeName = carPowerTypeName;
        }

        public void setCarSerialNo(String carSerialNo) {
            this.carSerialNo = carSerialNo;
        }

        public void setCarYear(String carYear) {
            this.carYear = carYear;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Stores any int unchanged; 0 is only the starting value.
         */
        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public void setLanguageId(Integer languageId) {
            this.languageId = languageId;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }
    }
}
