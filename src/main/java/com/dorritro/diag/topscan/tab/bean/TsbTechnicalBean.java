/*
 * Wraps a data object holding a list of records, each describing one bulletin: brand, model, year,
 * language, subsystem, system type, release date, code, profile text and a list of URL strings.
 * These private fields have plain getters and setters that store and return values unchanged, with
 * no null checks or defaults. Three public Spanned fields sit beside them with no getters or
 * setters. This class never fills them, so they hold whatever styled text other code assigns, or
 * null.
 */
package com.dorritro.diag.topscan.tab.bean;

import android.text.Spanned;

import java.util.List;

public class TsbTechnicalBean  extends BaseResponseBean{

    /**
     * data starts null, so getData().getRecords() throws NullPointerException until data is set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * records starts null, and setRecords stores whatever list it gets, null included.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            /**
             * tsbSerialNo : DE0E18FE-980E-4E98-A4BD-5BA4E5A45E59
             * carBrand : BMW
             * carBrandDetailId : 22915
             * carModelDetailId : 22921
             * carModel : M2
             * carYear : 2022
             * languageId : 1
             * languageName : English
             * subsystemDetailId : 22927
             * subsystemName : int
             * systemTypeDetailId : 22933
             * systemTypeName : abs
             * releaseDate : 2023-06-06
             * announcementCode : 2354235235
             * theProfile : 235235235
             * announcementCodeUrls : [".bmp",".bmp"]
             */
            public Spanned announcementCodeSpan;

            /**
             * Spanned is an android.text interface for styled text. profileSpan may hold styled
             * text while getTheProfile still returns the plain string, and nothing in this class
             * keeps the two in step.
             */
            public Spanned profileSpan;
            /**
             * 06 June 2023
             */
            public Spanned releaseDateSpan;
            /**
             * The ids are primitive int, so an id never set reads 0 while the String fields read
             * null.
             */
            private String tsbSerialNo;
            private String carBrand;
            private int carBrandDetailId;
            private int carModelDetailId;
            private String carModel;
            /**
             * carYear and releaseDate are plain strings, stored as given with no date or number
             * check.
             */
            private String carYear;
            private int languageId;
            private String languageName;
            private int subsystemDetailId;
            private String subsystemName;
            private int systemTypeDetailId;
            private String systemTypeName;
            private String releaseDate;
            private String announcementCode;
            private String theProfile;
            /**
             * getAnnouncementCodeUrls returns this same list object, so a caller that changes the
             * returned list changes the record's list.
             */
            private List<String> announcementCodeUrls;

            public String getAnnouncementCode() {
                return announcementCode;
            }

            public List<String> getAnnouncementCodeUrls() {
                return announcementCodeUrls;
            }

            public String getCarBrand() {
                return carBrand;
            }

            public int getCarBrandDetailId() {
                return carBrandDetailId;
            }

            public String getCarModel() {
                return carModel;
            }

            public int getCarModelDetailId() {
                return carModelDetailId;
            }

            public String getCarYear() {
                return carYear;
            }

            public int getLanguageId() {
                return languageId;
            }

            public String getLanguageName() {
                return languageName;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public int getSubsystemDetailId() {
                return subsystemDetailId;
            }

            public String getSubsystemName() {
                return subsystemName;
            }

            public int getSystemTypeDetailId() {
                return systemTypeDetailId;
            }

            public String getSystemTypeName() {
                return systemTypeName;
            }

            public String getTheProfile() {
                return theProfile;
            }

            public String getTsbSerialNo() {
                return tsbSerialNo;
            }

            public void setAnnouncementCode(String announcementCode) {
                this.announcementCode = announcementCode;
            }

            public void setAnnouncementCodeUrls(List<String> announcementCodeUrls) {
                this.announcementCodeUrls = announcementCodeUrls;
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

            public void setLanguageId(int languageId) {
                this.languageId = languageId;
            }

            public void setLanguageName(String languageName) {
                this.languageName = languageName;
            }

            public void setReleaseDate(String releaseDate) {
                this.releaseDate = releaseDate;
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

            public void setTheProfile(String theProfile) {
                this.theProfile = theProfile;
            }

            public void setTsbSerialNo(String tsbSerialNo) {
                this.tsbSerialNo = tsbSerialNo;
            }

        }
    }


}
