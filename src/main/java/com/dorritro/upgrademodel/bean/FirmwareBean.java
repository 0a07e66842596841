/*
 * Models a firmware list reply. FirmwareBean adds a data field to BaseResponseBean. DataBean
 * carries a list of RecordsBean plus int current and total values. Each RecordsBean describes one
 * piece of software with its versions, ids, sizes and a nested FirmwareDetailBean.DataBean detail.
 * Besides these descriptive fields, each record has mutable step and unzip fields that other code
 * can set while it works on that record. Every accessor reads or writes its field directly, with
 * no null or range checks.
 */
package com.dorritro.upgrademodel.bean;

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Only data is added here; whatever BaseResponseBean declares is inherited unchanged.
 */
public class FirmwareBean extends BaseResponseBean {
    /**
     * Stays null until setData is called, so a caller reading getData().getRecords() has to check
     * both levels for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean does not implement Serializable, whereas RecordsBean does, so a single record can
     * go through Java serialization on its own but a DataBean instance cannot.
     */
    public static class DataBean {
        private int current;
        private List<RecordsBean> records;
        /**
         * current and total are int here, while RecordsBean's current and total are long, so
         * assigning a record's value to one of these fields needs a cast and loses anything above
         * 2,147,483,647.
         */
        private int total;

        public int getCurrent() {
            return current;
        }

        /**
         * Returns the stored list itself, so adding or removing records through it changes this
         * DataBean; it is null if no list was set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One software entry. Because it is Serializable, Java serialization writes it together
         * with maxVersionDetailResVO, since FirmwareDetailBean.DataBean is Serializable too.
         * However, if any Object-typed field holds a non-serializable value at that moment,
         * writeObject throws NotSerializableException.
         */
        public static class RecordsBean implements Serializable {
            /**
             * The Object-typed fields (areaSortValue, the new and renew package fields,
             * productModel, softCodeId, vehicleIconUrl) have no fixed type, so readers must check
             * them with instanceof before casting.
             */
            private Object areaSortValue;
            /**
             * current, size and total are long, so values past the int range fit, for example
             * 3,000,000,000.
             */
            private long current;
            private String downloadLanguage;
            private String effectiveTime;
            private String maxUpdateVersion;
            private int maxUpdateVersionSoftId;
            private String maxVersion;
            /**
             * Kept by reference, so changes made through getMaxVersionDetailResVO show up in every
             * record that holds the same detail object.
             */
            private FirmwareDetailBean.DataBean maxVersionDetailResVO;//固件明细
            private int maxVersionSoftId;
            private Object newSoftPackageForceUpdate;
            private Object newSoftPackageNotUnZipSize;
            private Object newSoftPackageUnZipSize;
            private Object productModel;
            private String publishTime;
            private String queryTime;
            private Object renewSoftPackageForceUpdate;
            private Object renewSoftPackageNotUnZipSize;
            private Object renewSoftPackageUnZipSize;
            private long size;
            private String sku;
            private String smallSeries;
            private int smallSeriesId;
            private String sn;
            private String softCode;
            private Object softCodeId;
            private int softCodeProductModelId;
            private int softCodeSmallSeriesId;
            private String softName;
            private long total;

            /**
             * step starts at -1 while every other int field in this class starts at 0, so -1 is
             * what a record reports before any setStep call.
             */
            private int step = -1;//升级步骤，默认 -1
            /**
             * unzipIndex, unzipName and unzipProgress are plain mutable fields; nothing in this
             * class limits unzipProgress or ties unzipIndex to a count.
             */
            private int unzipIndex;
            private String unzipName;
            private int unzipProgress;
            private Object vehicleIconUrl;

            public Object getAreaSortValue() {
                return areaSortValue;
            }

            public long getCurrent() {
                return current;
            }

            public String getDownloadLanguage() {
                return downloadLanguage;
            }

            public String getEffectiveTime() {
                return effectiveTime;
            }

            public String getMaxUpdateVersion() {
                return maxUpdateVersion;
            }

            public int getMaxUpdateVersionSoftId() {
                return maxUpdateVersionSoftId;
            }

            public String getMaxVersion() {
                return maxVersion;
            }

            /**
             * Returns null when no detail was set, in which case the record's softConfig and
             * otherExplain cannot be reached through it.
             */
            public FirmwareDetailBean.DataBean getMaxVersionDetailResVO() {
                return maxVersionDetailResVO;
            }

            public int getMaxVersionSoftId() {
                return maxVersionSoftId;
            }

            public Object getNewSoftPackageForceUpdate() {
                return newSoftPackageForceUpdate;
            }

            public Object getNewSoftPackageNotUnZipSize() {
                return newSoftPackageNotUnZipSize;
            }

            public Object getNewSoftPackageUnZipSize() {
                return newSoftPackageUnZipSize;
            }

            public Object getProductModel() {
                return productModel;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getQueryTime() {
                return queryTime;
            }

            public Object getRenewSoftPackageForceUpdate() {
                return renewSoftPackageForceUpdate;
            }

            public Object getRenewSoftPackageNotUnZipSize() {
                return renewSoftPackageNotUnZipSize;
            }

            public Object getRenewSoftPackageUnZipSize() {
                return renewSoftPackageUnZipSize;
            }

            public long getSize() {
                return size;
            }

            public String getSku() {
                return sku;
            }

            public String getSmallSeries() {
                return smallSeries;
            }

            public int getSmallSeriesId() {
                return smallSeriesId;
            }

            public String getSn() {
                return sn;
            }

            public String getSoftCode() {
                return softCode;
            }

            public Object getSoftCodeId() {
                return softCodeId;
            }

            public int getSoftCodeProductModelId() {
                return softCodeProductModelId;
            }

            public int getSoftCodeSmallSeriesId() {
                return softCodeSmallSeriesId;
            }

            public String getSoftName() {
                return softName;
            }

            public int getStep() {
                return step;
            }

            public long getTotal() {
                return total;
            }

            public int getUnzipIndex() {
                return unzipIndex;
            }

            public String getUnzipName() {
                return unzipName;
            }

            public int getUnzipProgress() {
                return unzipProgress;
            }

            public Object getVehicleIconUrl() {
                return vehicleIconUrl;
            }

            public void setAreaSortValue(Object areaSortValue) {
                this.areaSortValue = areaSortValue;
            }

            /**
             * setCurrent and setTotal are separate calls, so a reader between the two calls can
             * see a new current next to an old total.
             */
            public void setCurrent(long current) {
                this.current = current;
            }

            public void setDownloadLanguage(String downloadLanguage) {
                this.downloadLanguage = downloadLanguage;
            }

            public void setEffectiveTime(String effectiveTime) {
                this.effectiveTime = effectiveTime;
            }

            public void setMaxUpdateVersion(String maxUpdateVersion) {
                this.maxUpdateVersion = maxUpdateVersion;
            }

            public void setMaxUpdateVersionSoftId(int maxUpdateVersionSoftId) {
                this.maxUpdateVersionSoftId = maxUpdateVersionSoftId;
            }

            public void setMaxVersion(String maxVersion) {
                this.maxVersion = maxVersion;
            }

            public void setMaxVersionDetailResVO(FirmwareDetailBean.DataBean maxVersionDetailResVO) {
                this.maxVersionDetailResVO = maxVersionDetailResVO;
            }

            public void setMaxVersionSoftId(int maxVersionSoftId) {
                this.maxVersionSoftId = maxVersionSoftId;
            }

            public void setNewSoftPackageForceUpdate(Object newSoftPackageForceUpdate) {
                this.newSoftPackageForceUpdate = newSoftPackageForceUpdate;
            }

            public void setNewSoftPackageNotUnZipSize(Object newSoftPackageNotUnZipSize) {
                this.newSoftPackageNotUnZipSize = newSoftPackageNotUnZipSize;
            }

            public void setNewSoftPackageUnZipSize(Object newSoftPackageUnZipSize) {
                this.newSoftPackageUnZipSize = newSoftPackageUnZipSize;
            }

            public void setProductModel(Object productModel) {
                this.productModel = productModel;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public void setQueryTime(String queryTime) {
                this.queryTime = queryTime;
            }

            public void setRenewSoftPackageForceUpdate(Object renewSoftPackageForceUpdate) {
                this.renewSoftPackageForceUpdate = renewSoftPackageForceUpdate;
            }

            public void setRenewSoftPackageNotUnZipSize(Object renewSoftPackageNotUnZipSize) {
                this.renewSoftPackageNotUnZipSize = renewSoftPackageNotUnZipSize;
            }

            public void setRenewSoftPackageUnZipSize(Object renewSoftPackageUnZipSize) {
                this.renewSoftPackageUnZipSize = renewSoftPackageUnZipSize;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setSmallSeries(String smallSeries) {
                this.smallSeries = smallSeries;
            }

            public void setSmallSeriesId(int smallSeriesId) {
                this.smallSeriesId = smallSeriesId;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setSoftCode(String softCode) {
                this.softCode = softCode;
            }

            public void setSoftCodeId(Object softCodeId) {
                this.softCodeId = softCodeId;
            }

            public void setSoftCodeProductModelId(int softCodeProductModelId) {
                this.softCodeProductModelId = softCodeProductModelId;
            }

            public void setSoftCodeSmallSeriesId(int softCodeSmallSeriesId) {
                this.softCodeSmallSeriesId = softCodeSmallSeriesId;
            }

            public void setSoftName(String softName) {
                this.softName = softName;
            }

            /**
             * Overwrites the -1 default with any int; no order between steps is enforced here, so
             * the caller keeps the sequence.
             */
            public void setStep(int step) {
                this.step = step;
            }

            public void setTotal(long total) {
                this.total = total;
            }

            public void setUnzipIndex(int unzipIndex) {
                this.unzipIndex = unzipIndex;
            }

            public void setUnzipName(String unzipName) {
                this.unzipName = unzipName;
            }

            /**
             * Accepts any int, including negative values; no clamping is done here.
             */
            public void setUnzipProgress(int unzipProgress) {
                this.unzipProgress = unzipProgress;
            }

            public void setVehicleIconUrl(Object vehicleIconUrl) {
                this.vehicleIconUrl = vehicleIconUrl;
            }
        }
    }
}
