/*
 * Holds a full diagnostic report as a set of sections: shop, report, software, describe and system
 * info, plus lists of DTC, DS, Freeze, ADAS and hidden items, and three single ADAS values.
 * fastjson binds each section to one JSON key through its @JSONField name. The same object also
 * moves between Android components as a Parcelable. writeToParcel writes clazz, action and id and
 * then every section in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. Getters and setters pass references straight through, except
 * the hidden-item getter, which creates an empty list on first use.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ReportJsonBean implements Parcelable {
    /**
     * Prints every field for logging; nested beans and lists appear through their own toString,
     * and unset sections print as null.
     */
    @Override
    public String toString() {
        return "ReportJsonBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", storeInfo=" + storeInfo +
                ", reportInfoBean=" + reportInfoBean +
                ", softInfoBean=" + softInfoBean +
                ", describeInfoBean=" + describeInfoBean +
                ", systemDiagnoseInfoBean=" + systemDiagnoseInfoBean +
                ", dtcInfoBeanList=" + dtcInfoBeanList +
                ", dsInfoBeanList=" + dsInfoBeanList +
                ", freezeInfoBeanList=" + freezeInfoBeanList +
                ", adasBeanList=" + adasBeanList +
                ", adasTyrePressure=" + adasTyrePressure +
                ", adasWheelBrowHeight=" + adasWheelBrowHeight +
                ", adasFuel=" + adasFuel +
                ", historyHiddenItemBeanList=" + historyHiddenItemBeanList +
                '}';
    }

    /**
     * repair_shop_info
     */
    @JSONField(name = "repair_shop_info")
    private StoreInfoBean storeInfo;
    /**
     * report_info
     */
    @JSONField(name = "report_info")
    private ReportInfoBean reportInfoBean;
    /**
     * software_info
     */
    @JSONField(name = "software_info")
    private SoftInfoBean softInfoBean;
    /**
     * describe_info
     */
    @JSONField(name = "describe_info")
    private DescribeInfoBean describeInfoBean;
    /**
     * system_info
     */
    @JSONField(name = "system_info")
    private SystemDiagnoseInfoBean systemDiagnoseInfoBean;
    /**
     * DTC_info
     */
    @JSONField(name = "DTC_info")
    private List<DTCInfoBean> dtcInfoBeanList;
    /**
     * DS_info
     */
    @JSONField(name = "DS_info")
    private List<DSInfoBean> dsInfoBeanList;
    /**
     * Freeze_info
     */
    @JSONField(name = "Freeze_info")
    private List<FreezeInfoBean> freezeInfoBeanList;
    /**
     * ADAS_result
     */
    @JSONField(name = "ADAS_result")
    private List<AdasResult> adasBeanList;
    /**
     * ADAS_tyre_pressure
     */
    @JSONField(name = "ADAS_tyre_pressure")
    private AdasTyrePressure adasTyrePressure;
    /**
     * ADAS_wheel_brow_height
     */
    @JSONField(name = "ADAS_wheel_brow_height")
    private AdasWheelBrowHeight adasWheelBrowHeight;
    /**
     * ADAS_fuel
     */
    @JSONField(name = "ADAS_fuel")
    private AdasFuel adasFuel;
    /**
     * Hidden_info
     */
    @JSONField(name = "Hidden_info")
    private List<HistoryHiddenItemBean> historyHiddenItemBeanList;


    /**
     * clazz, action and id are marked serialize = false, so fastjson leaves them out of the report
     * JSON; they are carried only through the Parcel, where they are written first.
     */
    @JSONField(serialize = false)
    public String clazz = "CArtiReport";
    @JSONField(serialize = false)
    public String action = "Default";
    /**
     * Has no initializer, so it is 0 until set or read from a Parcel.
     */
    @JSONField(serialize = false)
    public int id;

    /**
     * Replaces a null list with an empty ArrayList and keeps it, so callers can add hidden items
     * directly; the other list getters return null when their field was never set.
     */
    public List<HistoryHiddenItemBean> getHistoryHiddenItemBeanList() {
        if (null == historyHiddenItemBeanList)
            historyHiddenItemBeanList = new ArrayList<>();
        return historyHiddenItemBeanList;
    }

    /**
     * Stores each argument by reference, with no copying or null checks, so the lists stay shared
     * with the caller and later changes to them show up in this report.
     */
    public ReportJsonBean(StoreInfoBean storeInfo, ReportInfoBean reportInfoBean, SoftInfoBean softInfoBean, DescribeInfoBean describeInfoBean, SystemDiagnoseInfoBean systemDiagnoseInfoBean, List<DTCInfoBean> dtcInfoBeanList, List<DSInfoBean> dsInfoBeanList, List<FreezeInfoBean> freezeInfoBeanList, List<AdasResult> adasBeanList, AdasTyrePressure adasTyrePressure, AdasWheelBrowHeight adasWheelBrowHeight, AdasFuel adasFuel, List<HistoryHiddenItemBean> historyHiddenItemBeanList) {
        this.storeInfo = storeInfo;
        this.reportInfoBean = reportInfoBean;
        this.softInfoBean = softInfoBean;
        this.describeInfoBean = describeInfoBean;
        this.systemDiagnoseInfoBean = systemDiagnoseInfoBean;
        this.dtcInfoBeanList = dtcInfoBeanList;
        this.dsInfoBeanList = dsInfoBeanList;
        this.freezeInfoBeanList = freezeInfoBeanList;
        this.adasBeanList = adasBeanList;
        this.adasTyrePressure = adasTyrePressure;
        this.adasWheelBrowHeight = adasWheelBrowHeight;
        this.adasFuel = adasFuel;
        this.historyHiddenItemBeanList = historyHiddenItemBeanList;
    }

    /**
     * Leaves every section null and clazz, action and id at their defaults, for building a report
     * through the setters.
     */
    public ReportJsonBean() {

    }

    /**
     * This order is the Parcel layout. The Parcel constructor reads the same sixteen values in the
     * same sequence, so adding, removing or reordering a field must happen in both places, or
     * every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeString(this.action);
        dest.writeInt(this.id);
        // writeParcelable records the concrete class name before each object; a null section is
        // written as a null marker, and readParcelable turns it back into null.
        dest.writeParcelable(this.storeInfo, flags);
        dest.writeParcelable(this.reportInfoBean, flags);
        dest.writeParcelable(this.softInfoBean, flags);
        dest.writeParcelable(this.describeInfoBean, flags);
        dest.writeParcelable(this.systemDiagnoseInfoBean, flags);
        // writeTypedList writes the size and then each element without class names; a null list is
        // written as -1 and comes back null from createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.dtcInfoBeanList);
        dest.writeTypedList(this.dsInfoBeanList);
        dest.writeTypedList(this.freezeInfoBeanList);
        dest.writeTypedList(this.adasBeanList);
        dest.writeParcelable(this.adasTyrePressure, flags);
        dest.writeParcelable(this.adasWheelBrowHeight, flags);
        dest.writeParcelable(this.adasFuel, flags);
        dest.writeTypedList(this.historyHiddenItemBeanList);
    }

    /**
     * Reads the values in the order writeToParcel wrote them; it is reached through CREATOR.
     */
    protected ReportJsonBean(Parcel in) {
        this.clazz = in.readString();
        this.action = in.readString();
        this.id = in.readInt();
        // Each section is read with its own class's loader, so readParcelable can resolve the
        // class name written alongside it.
        this.storeInfo = in.readParcelable(StoreInfoBean.class.getClassLoader());
        this.reportInfoBean = in.readParcelable(ReportInfoBean.class.getClassLoader());
        this.softInfoBean = in.readParcelable(SoftInfoBean.class.getClassLoader());
        this.describeInfoBean = in.readParcelable(DescribeInfoBean.class.getClassLoader());
        this.systemDiagnoseInfoBean = in.readParcelable(SystemDiagnoseInfoBean.class.getClassLoader());
        // Each list is rebuilt with its element type's CREATOR, which has to match the type
        // written by writeTypedList in the same slot.
        this.dtcInfoBeanList = in.createTypedArrayList(DTCInfoBean.CREATOR);
        this.dsInfoBeanList = in.createTypedArrayList(DSInfoBean.CREATOR);
        this.freezeInfoBeanList = in.createTypedArrayList(FreezeInfoBean.CREATOR);
        this.adasBeanList = in.createTypedArrayList(AdasResult.CREATOR);
        this.adasTyrePressure = in.readParcelable(AdasTyrePressure.class.getClassLoader());
        this.adasWheelBrowHeight = in.readParcelable(AdasWheelBrowHeight.class.getClassLoader());
        this.adasFuel = in.readParcelable(AdasFuel.class.getClassLoader());
        this.historyHiddenItemBeanList = in.createTypedArrayList(HistoryHiddenItemBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the bean from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ReportJsonBean> CREATOR = new Creator<ReportJsonBean>() {
        @Override
        public ReportJsonBean createFromParcel(Parcel source) {
            return new ReportJsonBean(source);
        }

        @Override
        public ReportJsonBean[] newArray(int size) {
            return new ReportJsonBean[size];
        }
    };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The plain getters return the stored reference, which is null for any section never set or
     * read back as null from a Parcel.
     */
    public List<AdasResult> getAdasBeanList() {
        return adasBeanList;
    }

    public AdasFuel getAdasFuel() {
        return adasFuel;
    }

    public AdasTyrePressure getAdasTyrePressure() {
        return adasTyrePressure;
    }

    public AdasWheelBrowHeight getAdasWheelBrowHeight() {
        return adasWheelBrowHeight;
    }

    public DescribeInfoBean getDescribeInfoBean() {
        return describeInfoBean;
    }

    public List<DSInfoBean> getDsInfoBeanList() {
        return dsInfoBeanList;
    }

    public List<DTCInfoBean> getDtcInfoBeanList() {
        return dtcInfoBeanList;
    }

    public List<FreezeInfoBean> getFreezeInfoBeanList() {
        return freezeInfoBeanList;
    }

    public ReportInfoBean getReportInfoBean() {
        return reportInfoBean;
    }

    public SoftInfoBean getSoftInfoBean() {
        return softInfoBean;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public SystemDiagnoseInfoBean getSystemDiagnoseInfoBean() {
        return systemDiagnoseInfoBean;
    }

    /**
     * The setters replace the reference without copying; passing null clears that section.
     */
    public void setAdasBeanList(List<AdasResult> adasBeanList) {
        this.adasBeanList = adasBeanList;
    }

    public void setAdasFuel(AdasFuel adasFuel) {
        this.adasFuel = adasFuel;
    }

    public void setAdasTyrePressure(AdasTyrePressure adasTyrePressure) {
        this.adasTyrePressure = adasTyrePressure;
    }

    public void setAdasWheelBrowHeight(AdasWheelBrowHeight adasWheelBrowHeight) {
        this.adasWheelBrowHeight = adasWheelBrowHeight;
    }

    public void setDescribeInfoBean(DescribeInfoBean describeInfoBean) {
        this.describeInfoBean = describeInfoBean;
    }

    public void setDsInfoBeanList(List<DSInfoBean> dsInfoBeanList) {
        this.dsInfoBeanList = dsInfoBeanList;
    }

    public void setDtcInfoBeanList(List<DTCInfoBean> dtcInfoBeanList) {
        this.dtcInfoBeanList = dtcInfoBeanList;
    }

    public void setFreezeInfoBeanList(List<FreezeInfoBean> freezeInfoBeanList) {
        this.freezeInfoBeanList = freezeInfoBeanList;
    }

    public void setHistoryHiddenItemBeanList(List<HistoryHiddenItemBean> historyHiddenItemBeanList) {
        this.historyHiddenItemBeanList = historyHiddenItemBeanList;
    }

    public void setReportInfoBean(ReportInfoBean reportInfoBean) {
        this.reportInfoBean = reportInfoBean;
    }

    public void setSoftInfoBean(SoftInfoBean softInfoBean) {
        this.softInfoBean = softInfoBean;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setSystemDiagnoseInfoBean(SystemDiagnoseInfoBean systemDiagnoseInfoBean) {
        this.systemDiagnoseInfoBean = systemDiagnoseInfoBean;
    }
}
