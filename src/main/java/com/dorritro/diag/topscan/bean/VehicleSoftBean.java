/*
 * Holds a coded result: an int code, a message string and a Data page, where Data carries current,
 * total and a list of Records, each Records describing one software package. Records also keeps
 * extra per-item state (step, preStep, unzip name, index and progress, two String-to-Integer maps,
 * selection and detail flags) with its own defaults. Several String getters in Records turn null
 * into "" and write it back, so reading them changes the object. All three classes are
 * Serializable, so Java serialization of the graph also needs every held VehicleInfoBean and
 * FirmwareDetailBean.DataBean to be serializable.
 */
package com.dorritro.diag.topscan.bean;

import android.text.TextUtils;

import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping members changes it and makes earlier serialized instances unreadable.
 */
public class VehicleSoftBean implements Serializable {

    @Override
    public String toString() {
        // Data does not override toString, so the data part prints in the default Object form
        // (class name and hash) or as "null"; msg is wrapped in quotes while code is printed bare.
        return "VehicleSoftBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    /**
     * data is null until setData is called, so callers must check it before reading the page.
     */
    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * code defaults to 0 and data and msg to null; nothing in this class ties code to whether data
     * is present.
     */
    private int     code;
    private Data    data;
    private String  msg;




    /**
     * One page of Records together with the int counters current and total, which are stored as
     * given and not computed from the list.
     */
    public static class Data implements Serializable {
        private int current;

        public int getCurrent() {
            return current;
        }

        /**
         * Returns the stored list itself, so callers that add or remove items change this Data;
         * null until setRecords is called.
         */
        public List<VehicleSoftBean.Records> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * through getRecords.
         */
        public void setRecords(List<VehicleSoftBean.Records> records) {
            this.records = records;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        private List<Records>   records;
        private int             total;


    }

    /**
     * One software entry; most fields are raw values with plain accessors, while the String
     * getters for maintain, currentVersion, linkSoftwareCode, softCode and softName never return
     * null.
     */
    public static class Records implements Serializable {
        private int     areaSortValue;
        /**
         * current is a long here, whereas Data.current is an int, so copying one into the other
         * needs a narrowing cast.
         */
        private long     current;
        private int     delStatue;
        /**
         * 实际下载量
         */

        private long    downSoftSize;


        private int     downType;
        private String  downloadLanguage;
        private String  effectiveTime;
        private String  effectiveTimeStr;
        private int     effectiveType;
        private int     freeType;
        private long    functionMask;
        private boolean isCheck;
        private int     isDeal;
        private int     isSale;
        private int     isSelected;
        private int     isUpdate;
        private String  largeFunctionMask;
        private String  largeSoftFunctionMask;
        private String  largeSoftSystemMask;
        private String  largeSystemMask;
        private String  link;
        private String  linkSoftwareCode;
        private String  logoName;
        private long    localFileSize;

        /**
         * maxVersionDetail and maxVersionDetailResVO are separate references of the same type;
         * neither getter falls back to the other, so a value set on one is not seen through the
         * other.
         */
        private FirmwareDetailBean.DataBean maxVersionDetail;

        private FirmwareDetailBean.DataBean maxVersionDetailResVO;

        private int     maxVersionSoftId;
        /**
         * The new and renew package values are stored as doubles exactly as set, with no rounding
         * or unit conversion here.
         */
        private double  newSoftPackageForceUpdate;
        private double  newSoftPackageNotUnZipSize;
        private double  newSoftPackageUnZipSize;
        private String  productModel;
        private String  productModelConfigFunction;
        private String  productModelConfigSystem;
        private String  productModelMaxFunction;
        private String  productModelMaxSystem;
        private String  publishTime;
        private double  renewSoftPackageForceUpdate;
        private double  renewSoftPackageNotUnZipSize;
        private double  renewSoftPackageUnZipSize;
        private long    systemMask;

        private long    size;
        private String  sku;
        private String  smallSeries;
        private int     smallSeriesId;
        private String  sn;
        private String  softCode;
        private long   softCodeProductModelId;
        private long   softCodeSmallSeriesId;
        private long softFunctionMask;
        private String  softName;
        private String  softSize;
        private long    softSystemMask;

        public int getSoftType() {
            return softType;
        }

        public void setSoftType(int softType) {
            this.softType = softType;
        }

        private int     softType;
        /**
         * Records.total is a long, unlike the int total in Data.
         */
        private long    total;

        /**
         * Starts as "", but setMaintain can store null; getMaintain repairs that on the next read.
         */
        private String maintain = "";

        public String getMaintain() {
            // Writes "" back into the field, so the getter never returns null and the field stays
            // non-null afterwards; for example setMaintain(null) followed by getMaintain() returns
            // "" and leaves maintain as "".
            if (maintain == null){
                maintain = "";
            }
            return maintain;
        }

        public void setMaintain(String maintain) {
            this.maintain = maintain;
        }
        /**
         * @return 获取当前软件版本号，若为空则返回空字符串。
         */
        public String getCurrentVersion() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so null becomes ""
            // and is stored back; the result is never null.
            if (TextUtils.isEmpty(currentVersion)) {
                currentVersion = "";
            }
            return currentVersion;
        }

        /**
         * 软件地区排序值
         *
         * @return
         */
        public int getAreaSortValue() {
            return areaSortValue;
        }

        public long getCurrent() {
            return current;
        }

        public int getDelStatue() {
            return delStatue;
        }

        public long getDownSoftSize() {
            return downSoftSize;
        }

        public int getDownType() {
            return downType;
        }

        public String getDownloadLanguage() {
            return downloadLanguage;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public String getEffectiveTimeStr() {
            return effectiveTimeStr;
        }

        public int getEffectiveType() {
            return effectiveType;
        }

        public int getFreeType() {
            return freeType;
        }

        public long getFunctionMask() {
            return functionMask;
        }

        /**
         * Returns the live map rather than a copy, so puts and removes by callers change this
         * record; it is only null after setHashMap(null).
         */
        public HashMap<String, Integer> getHashMap() {
            return hashMap;
        }

        public int getIsDeal() {
            return isDeal;
        }

        public int getIsSale() {
            return isSale;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        /**
         * 大功能ID
         *
         * @return
         */
        public String getLargeFunctionMask() {
            return largeFunctionMask;
        }

        public String getLargeSoftFunctionMask() {
            return largeSoftFunctionMask;
        }

        /**
         * 大车系ID
         *
         * @return
         */
        public String getLargeSoftSystemMask() {
            return largeSoftSystemMask;
        }

        public String getLargeSystemMask() {
            return largeSystemMask;
        }

        public String getLink() {
            return link;
        }

        /**
         * @return the linkSoftwareCode
         */
        public String getLinkSoftwareCode() {
            // Same null-to-"" write-back as getMaintain: the result is never null and the field is
            // left non-null.
            if (linkSoftwareCode == null) {
                linkSoftwareCode = "";
            }
            return linkSoftwareCode;
        }

        public long getLocalFileSize() {
            return localFileSize;
        }

        /**
         * 软件中文名称
         *
         * @return
         */
        public String getLogoName() {
            return logoName;
        }

        /**
         * @return 获取最高可直更版本号，若为空则返回空字符串
         */
        public String getMaxUpdateVersion() {
            // Reads the field once into a local and returns "" for null without writing back,
            // unlike the other null-guarding getters, so the field stays null after the call.
            String maxUpdateVersion = this.maxUpdateVersion;
            return maxUpdateVersion == null ? "" : maxUpdateVersion;
        }

        public int getMaxUpdateVersionSoftId() {
            return maxUpdateVersionSoftId;
        }

        /**
         * 平台最高版本号
         *
         * @return
         */
        public String getMaxVersion() {
            return maxVersion;
        }


        public FirmwareDetailBean.DataBean getMaxVersionDetail() {
            return maxVersionDetail;
        }

        public FirmwareDetailBean.DataBean getMaxVersionDetailResVO() {
            return maxVersionDetailResVO;
        }

        public int getMaxVersionSoftId() {
            return maxVersionSoftId;
        }

        public double getNewSoftPackageForceUpdate() {
            return newSoftPackageForceUpdate;
        }

        public double getNewSoftPackageNotUnZipSize() {
            return newSoftPackageNotUnZipSize;
        }

        public double getNewSoftPackageUnZipSize() {
            return newSoftPackageUnZipSize;
        }

        public int getPreStep() {
            return preStep;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getProductModelConfigFunction() {
            return productModelConfigFunction;
        }

        public String getProductModelConfigSystem() {
            return productModelConfigSystem;
        }

        public String getProductModelMaxFunction() {
            return productModelMaxFunction;
        }

        public String getProductModelMaxSystem() {
            return productModelMaxSystem;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public double getRenewSoftPackageForceUpdate() {
            return renewSoftPackageForceUpdate;
        }

        public double getRenewSoftPackageNotUnZipSize() {
            return renewSoftPackageNotUnZipSize;
        }

        public double getRenewSoftPackageUnZipSize() {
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
            // Never returns null; a null code is replaced by "" in the field itself, so
            // comparisons such as equals on the result need no null check.
            if (softCode == null) {
                softCode = "";
            }
            return softCode;
        }

        public long getSoftCodeProductModelId() {
            return softCodeProductModelId;
        }

        public long getSoftCodeSmallSeriesId() {
            return softCodeSmallSeriesId;
        }

        public long getSoftFunctionMask() {
            return softFunctionMask;
        }

        public String getSoftName() {
            // Same write-back as getSoftCode: a null name becomes "" and stays "" until set again.
            if (softName == null) {
                softName = "";
            }
            return softName;
        }

        public String getSoftSize() {
            return softSize;
        }

        public long getSoftSystemMask() {
            return softSystemMask;
        }

        public int getStep() {
            return step;
        }

        public long getSystemMask() {
            return systemMask;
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

        /**
         * 软件图标
         *
         * @return
         */
        public String getVehicleIconUrl() {
            return vehicleIconUrl;
        }

        public VehicleInfoBean getVehicleInfoBean() {
            return vehicleInfoBean;
        }

        /**
         * Like getHashMap, this returns the live map object, so changes through it are kept by
         * this record.
         */
        public HashMap<String, Integer> getZipHashMap() {
            return zipHashMap;
        }

        /**
         * The boolean field is named isCheck, so the accessor pair is isCheck()/setCheck(); it
         * starts false.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public boolean isLoadDetail() {
            return isLoadDetail;
        }

        public void setAreaSortValue(int areaSortValue) {
            this.areaSortValue = areaSortValue;
        }

        /**
         * The parameter is named check, so it does not shadow the field and the assignment needs
         * no this.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setDelStatue(int delStatue) {
            this.delStatue = delStatue;
        }

        public void setDownSoftSize(long downSoftSize) {
            this.downSoftSize = downSoftSize;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public void setDownloadLanguage(String downloadLanguage) {
            this.downloadLanguage = downloadLanguage;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setEffectiveTimeStr(String effectiveTimeStr) {
            this.effectiveTimeStr = effectiveTimeStr;
        }

        public void setEffectiveType(int effectiveType) {
            this.effectiveType = effectiveType;
        }

        public void setFreeType(int freeType) {
            this.freeType = freeType;
        }

        public void setFunctionMask(long functionMask) {
            this.functionMask = functionMask;
        }

        /**
         * Replaces the map reference; passing null makes getHashMap return null instead of the
         * empty map this record started with.
         */
        public void setHashMap(HashMap<String, Integer> hashMap) {
            this.hashMap = hashMap;
        }

        public void setIsDeal(int isDeal) {
            this.isDeal = isDeal;
        }

        public void setIsSale(int isSale) {
            this.isSale = isSale;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public void setLargeFunctionMask(String largeFunctionMask) {
            this.largeFunctionMask = largeFunctionMask;
        }

        public void setLargeSoftFunctionMask(String largeSoftFunctionMask) {
            this.largeSoftFunctionMask = largeSoftFunctionMask;
        }

        public void setLargeSoftSystemMask(String largeSoftSystemMask) {
            this.largeSoftSystemMask = largeSoftSystemMask;
        }

        public void setLargeSystemMask(String largeSystemMask) {
            this.largeSystemMask = largeSystemMask;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkSoftwareCode(String linkSoftwareCode) {
            this.linkSoftwareCode = linkSoftwareCode;
        }

        public void setLoadDetail(boolean loadDetail) {
            isLoadDetail = loadDetail;
        }

        public void setLocalFileSize(long localFileSize) {
            this.localFileSize = localFileSize;
        }

        public void setLogoName(String logoName) {
            this.logoName = logoName;
        }

        /**
         * Stores null as given; getMaxUpdateVersion still returns "" in that case.
         */
        public void setMaxUpdateVersion(String maxUpdateVersion) {
            this.maxUpdateVersion = maxUpdateVersion;
        }

        public void setMaxUpdateVersionSoftId(int maxUpdateVersionSoftId) {
            this.maxUpdateVersionSoftId = maxUpdateVersionSoftId;
        }

        public void setMaxVersion(String maxVersion) {
            this.maxVersion = maxVersion;
        }

        public void setMaxVersionDetail(FirmwareDetailBean.DataBean maxVersionDetail) {
            this.maxVersionDetail = maxVersionDetail;
        }

        public void setMaxVersionDetailResVO(FirmwareDetailBean.DataBean maxVersionDetailResVO) {
            this.maxVersionDetailResVO = maxVersionDetailResVO;
        }

        public void setMaxVersionSoftId(int maxVersionSoftId) {
            this.maxVersionSoftId = maxVersionSoftId;
        }

        public void setNewSoftPackageForceUpdate(double newSoftPackageForceUpdate) {
            this.newSoftPackageForceUpdate = newSoftPackageForceUpdate;
        }

        public void setNewSoftPackageNotUnZipSize(double newSoftPackageNotUnZipSize) {
            this.newSoftPackageNotUnZipSize = newSoftPackageNotUnZipSize;
        }

        public void setNewSoftPackageUnZipSize(double newSoftPackageUnZipSize) {
            this.newSoftPackageUnZipSize = newSoftPackageUnZipSize;
        }

        public void setPreStep(int preStep) {
            this.preStep = preStep;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public void setProductModelConfigFunction(String productModelConfigFunction) {
            this.productModelConfigFunction = productModelConfigFunction;
        }

        public void setProductModelConfigSystem(String productModelConfigSystem) {
            this.productModelConfigSystem = productModelConfigSystem;
        }

        public void setProductModelMaxFunction(String productModelMaxFunction) {
            this.productModelMaxFunction = productModelMaxFunction;
        }

        public void setProductModelMaxSystem(String productModelMaxSystem) {
            this.productModelMaxSystem = productModelMaxSystem;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setRenewSoftPackageForceUpdate(double renewSoftPackageForceUpdate) {
            this.renewSoftPackageForceUpdate = renewSoftPackageForceUpdate;
        }

        public void setRenewSoftPackageNotUnZipSize(double renewSoftPackageNotUnZipSize) {
            this.renewSoftPackageNotUnZipSize = renewSoftPackageNotUnZipSize;
        }

        public void setRenewSoftPackageUnZipSize(double renewSoftPackageUnZipSize) {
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

        public void setSoftCodeProductModelId(long softCodeProductModelId) {
            this.softCodeProductModelId = softCodeProductModelId;
        }

        public void setSoftCodeSmallSeriesId(long softCodeSmallSeriesId) {
            this.softCodeSmallSeriesId = softCodeSmallSeriesId;
        }

        public void setSoftFunctionMask(long softFunctionMask) {
            this.softFunctionMask = softFunctionMask;
        }

        public void setSoftName(String softName) {
            this.softName = softName;
        }

        public void setSoftSize(String softSize) {
            this.softSize = softSize;
        }

        public void setSoftSystemMask(long softSystemMask) {
            this.softSystemMask = softSystemMask;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setSystemMask(long systemMask) {
            this.systemMask = systemMask;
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

        public void setVehicleIconUrl(String vehicleIconUrl) {
            this.vehicleIconUrl = vehicleIconUrl;
        }

        public void setVehicleInfoBean(VehicleInfoBean vehicleInfoBean) {
            this.vehicleInfoBean = vehicleInfoBean;
        }

        /**
         * Passing the same map to two records makes them share it, so an update through one shows
         * in the other.
         */
        public void setZipHashMap(HashMap<String, Integer> zipHashMap) {
            this.zipHashMap = zipHashMap;
        }

        // 软件版本号
        private String currentVersion;
        /**
         * Starts as "" rather than null, unlike currentVersion and maxVersion, which start null.
         */
        private String maxUpdateVersion = "";
        // 平台最高版本号
        private String maxVersion;
        /**
         * step and preStep start at -1 instead of Java's int default 0, so code that compares them
         * against 0 must expect -1 on a record whose steps were never set.
         */
        private int     step = -1;
        private String  unzipName;
        private int     unzipProgress;
        private int     unzipIndex;
        /**
         * Starts at -1, while maxVersionSoftId, which has no initializer, starts at 0, so the two
         * ids have different values when untouched.
         */
        private int     maxUpdateVersionSoftId = -1;
        private int     preStep = -1;
        private String  vehicleIconUrl;
        private boolean isLoadDetail;
        /**
         * Each Records gets its own empty maps at construction, so getHashMap and getZipHashMap
         * return non-null maps until a setter replaces them.
         */
        private HashMap<String, Integer> hashMap = new HashMap<>();
        private HashMap<String, Integer> zipHashMap = new HashMap<>();
        /**
         * 对应的车辆信息
         */
        private VehicleInfoBean          vehicleInfoBean;
    }
}
