/*
 * Holds the details of one repair shop and a report number. fastjson maps the fields to JSON keys,
 * and the Parcelable methods copy them in a fixed field order. createDate travels through the
 * Parcel and has a getter and setter, but is marked serialize = false, so fastjson leaves it out
 * when writing JSON. All fields start as null.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class StoreInfoBean implements Parcelable {
    @JSONField(name = "repair_shop_name")
    private String storeName = null;

    @JSONField(name = "report_number")
    private String reportNo = null;

    @JSONField(name = "repair_shop_phone")
    private String phoneNo = null;

    /**
     * Only output is switched off here; deserialize keeps its default, so fastjson can still fill
     * createDate from JSON input. The Parcel still carries the field in both directions.
     */
    @JSONField(serialize = false)
    private String createDate = null;

    @JSONField(name = "repair_shop_address")
    private String storeAddress = null;

    public StoreInfoBean() {
    }

    /**
     * Assigns storeName, reportNo, phoneNo, createDate and storeAddress from the matching
     * arguments. In the parameter list createDate comes before storeAddress, as it does in the
     * field order.
     */
    public StoreInfoBean(String storeName, String reportNo, String phoneNo, String createDate, String storeAddress, String createDate2) {
        this.storeName = storeName;
        this.reportNo = reportNo;
        this.phoneNo = phoneNo;
        this.createDate = createDate;
        this.storeAddress = storeAddress;
    }

    /**
     * Reads storeName, reportNo, phoneNo, createDate and storeAddress, the same order
     * writeToParcel writes them. A Parcel holds no names, so adding a field to only one of the two
     * methods shifts every later value.
     */
    protected StoreInfoBean(Parcel in) {
        storeName = in.readString();
        reportNo = in.readString();
        phoneNo = in.readString();
        createDate = in.readString();
        storeAddress = in.readString();
    }

    @Override
    public String toString() {
        return "StoreInfoBean{" +
                "storeName='" + storeName + '\'' +
                ", reportNo='" + reportNo + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", createDate='" + createDate + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeName);
        dest.writeString(reportNo);
        dest.writeString(phoneNo);
        dest.writeString(createDate);
        dest.writeString(storeAddress);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreInfoBean> CREATOR = new Creator<StoreInfoBean>() {
        @Override
        public StoreInfoBean createFromParcel(Parcel in) {
            return new StoreInfoBean(in);
        }

        @Override
        public StoreInfoBean[] newArray(int size) {
            return new StoreInfoBean[size];
        }
    };

    public String getCreateDate() {
        return createDate;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
