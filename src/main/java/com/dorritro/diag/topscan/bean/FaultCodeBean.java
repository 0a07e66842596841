/*
 * Response type that adds a list of DataBean entries to the fields inherited from
 * BaseResponseBean. Each DataBean is a flat record of one fault code entry: vehicle descriptors
 * stored as id and name pairs, system and language fields, a linked file name and URL, and create
 * and update metadata. Every member is a plain field behind a getter and setter, so values pass
 * through unchanged; nothing here checks, converts or cross-references them.
 */
package com.dorritro.diag.topscan.bean;

import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class FaultCodeBean extends BaseResponseBean {

    /**
     * Null until setData runs, which differs from an empty list; callers iterating getData should
     * handle both.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so edits made through the result change this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so a single entry can be written or passed on by itself; every field is an int
     * or a String, so serialization needs no extra handling.
     */
    public static class DataBean implements Serializable {
        /**
         * Vehicle descriptors come in pairs of an int DetailId and a String Name, such as
         * carBrandDetailId with carBrandName; the two are set separately, so nothing keeps them in
         * step.
         */
        private int carAreaDetailId;
        private String carAreaName;
        private int carBrandDetailId;
        private String carBrandName;
        private int carCategoryDetailId;
        private String carCategoryName;
        private int carDisplacementDetailId;
        private String carDisplacementName;
        private int carEngineDetailId;
        private String carEngineName;
        private int carGearboxDetailId;
        private String carGearboxName;
        private int carModelDetailId;
        private String carModelName;
        private int carPowerTypeDetailId;
        private String carPowerTypeName;
        /**
         * Stored as text, not numbers, so a value like a year or serial number keeps any leading
         * zeros or letters exactly as given.
         */
        private String carSerialNo;
        private String carYear;
        /**
         * Timestamps stay raw strings here; no format is parsed or enforced, so any date logic
         * must convert them first.
         */
        private String createTime;
        /**
         * The creator is kept only by id, while the updater below has both updateUserId and
         * updateUserName.
         */
        private int createUserId;
        /**
         * A separate field from carEngineName; setting one leaves the other untouched, so the two
         * can disagree.
         */
        private String engineName;
        /**
         * Kept as a string with no format or case check, so comparisons against it match only
         * exact text.
         */
        private String faultCode;
        /**
         * fileName and fileUrl are independent strings; either can be null while the other is set.
         */
        private String fileName;
        private String fileUrl;
        /**
         * An int defaults to 0 when setId is never called, so an unset id cannot be told apart
         * from a real id of 0.
         */
        private int id;
        /**
         * An int rather than a boolean, so any value can be stored; this class maps none of them
         * to a meaning.
         */
        private int isDeleted;
        /**
         * Pairs with languageName in the same id-plus-name pattern as the car fields.
         */
        private int languageId;
        private String languageName;
        /**
         * Like the other int ids, reads 0 when never set.
         */
        private int repairDataId;
        /**
         * Held as a raw int with no allowed range or named constants in this class.
         */
        private int status;
        /**
         * Abbreviation and full name are stored independently; neither is derived from the other.
         */
        private String systemAbbreviation;
        private String systemName;
        /**
         * Distinct from carGearboxName and carGearboxDetailId, and set on its own.
         */
        private String transmissionName;
        private String updateTime;
        private int updateUserId;
        private String updateUserName;

        /**
         * Getters return the fields as stored, with no null-to-empty substitution, so String
         * getters can return null.
         */
        public int getCarAreaDetailId() {
            return carAreaDetailId;
        }

        public String getCarAreaName() {
            return carAreaName;
        }

        public int getCarBrandDetailId() {
            return carBrandDetailId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public int getCarCategoryDetailId() {
            return carCategoryDetailId;
        }

        public String getCarCategoryName() {
            return carCategoryName;
        }

        public int getCarDisplacementDetailId() {
            return carDisplacementDetailId;
        }

        public String getCarDisplacementName() {
            return carDisplacementName;
        }

        public int getCarEngineDetailId() {
            return carEngineDetailId;
        }

        public String getCarEngineName() {
            return carEngineName;
        }

        public int getCarGearboxDetailId() {
            return carGearboxDetailId;
        }

        public String getCarGearboxName() {
            return carGearboxName;
        }

        public int getCarModelDetailId() {
            return carModelDetailId;
        }

        public String getCarModelName() {
            return carModelName;
        }

        public int getCarPowerTypeDetailId() {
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

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public String getEngineName() {
            return engineName;
        }

        public String getFaultCode() {
            return faultCode;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public int getLanguageId() {
            return languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

        public int getRepairDataId() {
            return repairDataId;
        }

        public int getStatus() {
            return status;
        }

        public String getSystemAbbreviation() {
            return systemAbbreviation;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getTransmissionName() {
            return transmissionName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        /**
         * Setters assign directly with no validation; null strings and negative ids are accepted
         * as is.
         */
        public void setCarAreaDetailId(int carAreaDetailId) {
            this.carAreaDetailId = carAreaDetailId;
        }

        public void setCarAreaName(String carAreaName) {
            this.carAreaName = carAreaName;
        }

        public void setCarBrandDetailId(int carBrandDetailId) {
            this.carBrandDetailId = carBrandDetailId;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public void setCarCategoryDetailId(int carCategoryDetailId) {
            this.carCategoryDetailId = carCategoryDetailId;
        }

        public void setCarCategoryName(String carCategoryName) {
            this.carCategoryName = carCategoryName;
        }

        public void setCarDisplacementDetailId(int carDisplacementDetailId) {
            this.carDisplacementDetailId = carDisplacementDetailId;
        }

        public void setCarDisplacementName(String carDisplacementName) {
            this.carDisplacementName = carDisplacementName;
        }

        public void setCarEngineDetailId(int carEngineDetailId) {
            this.carEngineDetailId = carEngineDetailId;
        }

        public void setCarEngineName(String carEngineName) {
            this.carEngineName = carEngineName;
        }

        public void setCarGearboxDetailId(int carGearboxDetailId) {
            this.carGearboxDetailId = carGearboxDetailId;
        }

        public void setCarGearboxName(String carGearboxName) {
            this.carGearboxName = carGearboxName;
        }

        public void setCarModelDetailId(int carModelDetailId) {
            this.carModelDetailId = carModelDetailId;
        }

        public void setCarModelName(String carModelName) {
            this.carModelName = carModelName;
        }

        public void setCarPowerTypeDetailId(int carPowerTypeDetailId) {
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setEngineName(String engineName) {
            this.engineName = engineName;
        }

        public void setFaultCode(String faultCode) {
            this.faultCode = faultCode;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        public void setRepairDataId(int repairDataId) {
            this.repairDataId = repairDataId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSystemAbbreviation(String systemAbbreviation) {
            this.systemAbbreviation = systemAbbreviation;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public void setTransmissionName(String transmissionName) {
            this.transmissionName = transmissionName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }
    }
}
