/*
 * Holds a paged response of software package records. The outer data object carries an int page
 * number, an int total and the list of RecordsBean entries. Each record mixes descriptive values
 * (names, version strings, sizes, times, ids) with progress-state fields (current and total as
 * longs, unzip name, index and progress, and step). A record can also embed the full detail of its
 * newest version as a FirmwareDetailBean.DataBean. Every field has a plain getter and setter with
 * no checks. RecordsBean is Serializable but the outer DataBean is not, so Java serialization
 * works on single records and fails on a whole page.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a data field of type DataBean to whatever BaseResponseBean carries; data is null until set.
 */
public class FirmwareBean extends BaseResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Page-level counters held as ints. RecordsBean declares its own current and total as
         * longs, and nothing here ties the two pairs together.
         */
        private int current;
        private int total;
        /**
         * Null until set, so callers must handle both a missing list and an empty one.
         */
        private List<RecordsBean> records;


        public int getCurrent() {
            return current;
        }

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
         * Serializable, so every field value must itself be serializable when a record is written.
         * The Object-typed fields accept any runtime value, and a non-serializable one there makes
         * writing the record fail.
         */
        public static class RecordsBean implements Serializable {
            /**
             * Typed as Object, like the force-update, unzip-size, product-model, soft-code-id and
             * icon fields below, so any value shape from the payload is accepted; check the
             * runtime type before casting.
             */
            private Object areaSortValue;
            /**
             * A long starting at 0, wider than the int current on the enclosing DataBean.
             */
            private long current;
            private String downloadLanguage;
            /**
             * Kept as text together with publishTime and queryTime, so none of them is parsed or
             * compared as a date in this class.
             */
            private String effectiveTime; //有效期
            private String maxUpdateVersion;
            /**
             * Reads 0 when never set, which can't be told apart from a real id of 0; the same
             * holds for maxVersionSoftId and the other int ids below.
             */
            private int maxUpdateVersionSoftId;
            private String maxVersion;
            /**
             * FirmwareDetailBean.DataBean is Serializable, so this nested detail does not block
             * writing the record; it stays null until set.
             */
            private FirmwareDetailBean.DataBean maxVersionDetailResVO;
            private int maxVersionSoftId;
            /**
             * Both force-update values, for new and renew packages, are Objects rather than
             * booleans. Null, a Boolean or any other value can arrive, so check the type before
             * treating one as a flag.
             */
            private Object newSoftPackageForceUpdate;
            private Object newSoftPackageNotUnZipSize;
            private Object newSoftPackageUnZipSize;
            private Object productModel;
            private String publishTime; //发行时间
            private String queryTime;
            private Object renewSoftPackageForceUpdate;
            private Object renewSoftPackageNotUnZipSize;
            private Object renewSoftPackageUnZipSize;
            /**
             * A long, while FirmwareDetailBean.PackageInfo holds sizes as doubles and
             * SoftConfigBean.versionSize as a String, so a conversion is needed before comparing
             * them.
             */
            private long size;  //版本大小
            /**
             * A string, so versions are not ordered numerically here; compared as text, "10" sorts
             * before "9".
             */
            private String sku; //版本号
            private String smallSeries;
            /**
             * Both smallSeries and its id are kept; setting one does not update the other.
             */
            private int smallSeriesId;
            private String sn;
            private String softCode;
            private Object softCodeId;
            private int softCodeProductModelId;
            private int softCodeSmallSeriesId;
            private String softName;    //版本名
            /**
             * Pairs with current above. Both start at 0, so any ratio of the two needs a guard for
             * a total of 0 before dividing.
             */
            private long total;
            private String unzipName;   //压缩包名字
            /**
             * unzipIndex and unzipProgress start at 0, so an untouched record reads as index 0 and
             * progress 0 rather than as unset.
             */
            private int unzipIndex;
            private int unzipProgress;
            private Object vehicleIconUrl;
            /**
             * Starts at -1, outside the four listed states, so a fresh record reads as being in
             * none of them until setStep runs. setStep does not check the range, so any int is
             * stored.
             */
            private int step = -1;  //软件包状态  0 下载    1 下载完成并解压   2 升级   3 已经是最新版本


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

            public void setUnzipProgress(int unzipProgress) {
                this.unzipProgress = unzipProgress;
            }

            public void setVehicleIconUrl(Object vehicleIconUrl) {
                this.vehicleIconUrl = vehicleIconUrl;
            }
        }
    }
}
