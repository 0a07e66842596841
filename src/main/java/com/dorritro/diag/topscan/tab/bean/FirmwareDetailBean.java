/*
 * Holds a response whose data details one software package: explanation entries, package-info
 * entries, one configuration block and an integer split type. DataBean and all three nested
 * classes are Serializable, so a detail can be written with Java serialization as long as the
 * Object-typed fileName holds a serializable value. FirmwareBean.RecordsBean embeds a DataBean for
 * a record's newest version. PackageInfo is the only part with non-zero defaults, so an entry that
 * never gets values still starts at index 1 with mask "0". Every field has a plain getter and
 * setter with no checks.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

public class FirmwareDetailBean extends BaseResponseBean {

    /**
     * Null until set, so callers check getData() before reaching the nested lists.
     */
    private DataBean data;

    public DataBean getData() {

        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both lists are null until set and may be empty; nothing here keeps their lengths or
         * orders in step.
         */
        private List<OtherExplainBean> otherExplain;
        private List<PackageInfo> packageInfo;
        private SoftConfigBean softConfig;
        /**
         * A primitive int that reads 0 when never set; this class attaches no meaning to its
         * values.
         */
        private int splitType;

        public List<OtherExplainBean> getOtherExplain() {
            return otherExplain;
        }

        public List<PackageInfo> getPackageInfo() {
            return packageInfo;
        }

        public SoftConfigBean getSoftConfig() {
            return softConfig;
        }

        public int getSplitType() {
            return splitType;
        }

        public void setOtherExplain(List<OtherExplainBean> otherExplain) {
            this.otherExplain = otherExplain;
        }

        public void setPackageInfo(List<PackageInfo> packageInfo) {
            this.packageInfo = packageInfo;
        }

        public void setSoftConfig(SoftConfigBean softConfig) {
            this.softConfig = softConfig;
        }

        public void setSplitType(int splitType) {
            this.splitType = splitType;
        }

        /**
         * Serializable like its parent, so it can be written as part of a DataBean.
         */
        public static class PackageInfo implements Serializable {
            /**
             * Starts at 1, not at the int default 0, so an entry that never receives a value reads
             * as index 1.
             */
            private int currentIndex = 1;
            /**
             * Sizes are doubles starting at 0.0, while FirmwareBean.RecordsBean.size is a long and
             * SoftConfigBean.versionSize a String, so comparing them needs a conversion.
             */
            private double unZipSize;
            private double notUnZipSize;
            /**
             * Defaults to the string "0" rather than null, so it stays non-null until
             * setCurrentFunctionMask stores null. It is kept as text and not parsed here.
             */
            private String currentFunctionMask = "0";
            private int packageType;

            public String getCurrentFunctionMask() {
                return currentFunctionMask;
            }

            public int getCurrentIndex() {
                return currentIndex;
            }

            public double getNotUnZipSize() {
                return notUnZipSize;
            }

            public int getPackageType() {
                return packageType;
            }

            public double getUnZipSize() {
                return unZipSize;
            }

            public void setCurrentFunctionMask(String currentFunctionMask) {
                this.currentFunctionMask = currentFunctionMask;
            }

            public void setCurrentIndex(int currentIndex) {
                this.currentIndex = currentIndex;
            }

            public void setNotUnZipSize(double notUnZipSize) {
                this.notUnZipSize = notUnZipSize;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public void setUnZipSize(double unZipSize) {
                this.unZipSize = unZipSize;
            }
        }

        /**
         * fileName is typed Object while fileId is a String, so callers must check fileName's
         * runtime type. A non-serializable value there makes writing the entry fail.
         */
        public static class OtherExplainBean implements Serializable {
            private String descType;
            private String fileId;
            private Object fileName;
            private String packageLang;
            private String textDescription;
            private int valueType;

            public String getDescType() {
                return descType;
            }

            public String getFileId() {
                return fileId;
            }

            public Object getFileName() {
                return fileName;
            }

            public String getPackageLang() {
                return packageLang;
            }

            public String getTextDescription() {
                return textDescription;
            }

            public int getValueType() {
                return valueType;
            }

            public void setDescType(String descType) {
                this.descType = descType;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public void setPackageLang(String packageLang) {
                this.packageLang = packageLang;
            }

            public void setTextDescription(String textDescription) {
                this.textDescription = textDescription;
            }

            public void setValueType(int valueType) {
                this.valueType = valueType;
            }
        }

        /**
         * All text fields, including softType and versionNo, are strings; id is the only int and
         * reads 0 until set.
         */
        public static class SoftConfigBean implements Serializable {
            private String displayPositionName;
            private int id;
            private String mnemonics;
            private String packageLang;
            private String softCode;
            private String softName;
            private String softType;
            private String versionNo;
            /**
             * Held as text, unlike the numeric sizes in PackageInfo and FirmwareBean.RecordsBean,
             * so parse it before any arithmetic.
             */
            private String versionSize;    //软件包大小
            /**
             * A boxed Boolean, so it can be null as well as true or false. Using a null in a
             * boolean context such as if (getForcedUpgradeFlag()) throws NullPointerException, so
             * check for null or compare with Boolean.TRUE.
             */
            private Boolean forcedUpgradeFlag;


            public String getDisplayPositionName() {
                return displayPositionName;
            }

            public Boolean getForcedUpgradeFlag() {
                return forcedUpgradeFlag;
            }

            public int getId() {
                return id;
            }

            public String getMnemonics() {
                return mnemonics;
            }

            public String getPackageLang() {
                return packageLang;
            }

            public String getSoftCode() {
                return softCode;
            }

            public String getSoftName() {
                return softName;
            }

            public String getSoftType() {
                return softType;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public String getVersionSize() {
                return versionSize;
            }

            public void setDisplayPositionName(String displayPositionName) {
                this.displayPositionName = displayPositionName;
            }

            public void setForcedUpgradeFlag(Boolean forcedUpgradeFlag) {
                this.forcedUpgradeFlag = forcedUpgradeFlag;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMnemonics(String mnemonics) {
                this.mnemonics = mnemonics;
            }

            public void setPackageLang(String packageLang) {
                this.packageLang = packageLang;
            }

            public void setSoftCode(String softCode) {
                this.softCode = softCode;
            }

            public void setSoftName(String softName) {
                this.softName = softName;
            }

            public void setSoftType(String softType) {
                this.softType = softType;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }

            public void setVersionSize(String versionSize) {
                this.versionSize = versionSize;
            }
        }
    }
}
