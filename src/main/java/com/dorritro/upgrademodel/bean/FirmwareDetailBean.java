/*
 * Models a firmware detail reply. FirmwareDetailBean adds a data field to BaseResponseBean, and
 * its DataBean groups one SoftConfigBean with a list of OtherExplainBean entries. DataBean and
 * both nested types implement Serializable, which lets FirmwareBean records that hold a DataBean
 * be serialized along with it. All accessors store and return fields directly.
 */
package com.dorritro.upgrademodel.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class FirmwareDetailBean extends BaseResponseBean {
    /**
     * Null until setData is called; getData returns the same instance, so edits made through it
     * change this reply.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private SoftConfigBean softConfig;

        /**
         * Kept by reference and null until set; a detail with no explanations may hold null or an
         * empty list, so callers should check for both.
         */
        private List<OtherExplainBean> otherExplain;

        public SoftConfigBean getSoftConfig() {
            return softConfig;
        }

        public void setSoftConfig(SoftConfigBean softConfig) {
            this.softConfig = softConfig;
        }

        public List<OtherExplainBean> getOtherExplain() {
            return otherExplain;
        }

        public void setOtherExplain(List<OtherExplainBean> otherExplain) {
            this.otherExplain = otherExplain;
        }

        /**
         * Fields are declared after the accessors, which changes nothing about access or defaults:
         * id defaults to 0, while the String and Boolean fields default to null.
         */
        public static class SoftConfigBean implements Serializable {
            public String getDisplayPositionName() {
                return displayPositionName;
            }

            public void setDisplayPositionName(String displayPositionName) {
                this.displayPositionName = displayPositionName;
            }

            public String getPackageLang() {
                return packageLang;
            }

            public void setPackageLang(String packageLang) {
                this.packageLang = packageLang;
            }

            /**
             * Boolean rather than boolean, so it can be null as well as true or false. Writing if
             * (getForcedUpgradeFlag()) unboxes the value and throws NullPointerException when it
             * is null, while Boolean.TRUE.equals(getForcedUpgradeFlag()) treats null as false.
             */
            public Boolean getForcedUpgradeFlag() {
                return forcedUpgradeFlag;
            }

            public void setForcedUpgradeFlag(Boolean forcedUpgradeFlag) {
                this.forcedUpgradeFlag = forcedUpgradeFlag;
            }

            public String getSoftCode() {
                return softCode;
            }

            public void setSoftCode(String softCode) {
                this.softCode = softCode;
            }

            public String getSoftName() {
                return softName;
            }

            public void setSoftName(String softName) {
                this.softName = softName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSoftType() {
                return softType;
            }

            public void setSoftType(String softType) {
                this.softType = softType;
            }

            public String getMnemonics() {
                return mnemonics;
            }

            public void setMnemonics(String mnemonics) {
                this.mnemonics = mnemonics;
            }

            public String getVersionNo() {
                return versionNo;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }

            /**
             * The size is kept as a String, so comparing or summing sizes needs parsing first, and
             * Long.parseLong throws NumberFormatException on text that is not a plain number.
             */
            public String getVersionSize() {
                return versionSize;
            }

            public void setVersionSize(String versionSize) {
                this.versionSize = versionSize;
            }

            private String displayPositionName;
            private String packageLang;
            private Boolean forcedUpgradeFlag;
            private String softCode;
            private String softName;
            private int id;
            private String softType;
            private String mnemonics;
            private String versionNo;
            private String versionSize;
        }

        /**
         * One explanation entry with a descType label, an int valueType that defaults to 0, an
         * optional file id and name, a text description and a package language.
         */
        public static class OtherExplainBean implements Serializable {
            public String getDescType() {
                return descType;
            }

            public void setDescType(String descType) {
                this.descType = descType;
            }

            public int getValueType() {
                return valueType;
            }

            public void setValueType(int valueType) {
                this.valueType = valueType;
            }

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getTextDescription() {
                return textDescription;
            }

            public void setTextDescription(String textDescription) {
                this.textDescription = textDescription;
            }

            public String getPackageLang() {
                return packageLang;
            }

            public void setPackageLang(String packageLang) {
                this.packageLang = packageLang;
            }

            /**
             * fileName is typed Object, unlike the String fileId, so its runtime type must be
             * checked before it is treated as text.
             */
            public Object getFileName() {
                return fileName;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            private String descType;
            private int valueType;
            private String fileId;
            private String textDescription;
            private String packageLang;
            private Object fileName;
        }
    }
}
