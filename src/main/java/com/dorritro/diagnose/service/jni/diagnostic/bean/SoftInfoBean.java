/*
 * Holds seven strings about the running software and the connected vehicle, and moves them two
 * ways. fastjson reads and writes each field under the key given in its @JSONField, while the
 * Parcelable methods copy the fields between Android components. A Parcel carries no field names,
 * so the Parcel constructor and writeToParcel must handle the fields in the same order. CREATOR is
 * how the Android runtime reaches that constructor. Every field starts as null, so an object built
 * with the no-argument constructor writes null values until the setters are called.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SoftInfoBean implements Parcelable {
    /**
     * The JSON key comes from name=, not from the field name. Renaming a Java field therefore
     * leaves the JSON output unchanged, while editing a name= value changes it.
     */
    @JSONField(name = "software_language")
    private String softLanguage = null;

    @JSONField(name = "app_version")
    private String appVersion = null;

    @JSONField(name = "vci_version")
    private String vciVersion = null;

    @JSONField(name = "vehicle_name")
    private String vehicleName = null;

    @JSONField(name = "vehicle_version")
    private String vehicleVersion = null;

    @JSONField(name = "VIN")
    private String vehicleVIN = null;

    /**
     * Keys are matched as written, including case, so fastjson writes and expects exactly
     * APP_bind_SN for this field.
     */
    @JSONField(name = "APP_bind_SN")
    private String sn = null;

    public SoftInfoBean() {
    }

    /**
     * The parameters follow the order in which the fields are declared. All seven are String, so
     * swapping two arguments still compiles and silently stores values in the wrong fields.
     */
    public SoftInfoBean(String softLanguage, String appVersion, String vciVersion, String vehicleName, String vehicleVersion, String vehicleVIN, String sn) {
        this.softLanguage = softLanguage;
        this.appVersion = appVersion;
        this.vciVersion = vciVersion;
        this.vehicleName = vehicleName;
        this.vehicleVersion = vehicleVersion;
        this.vehicleVIN = vehicleVIN;
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "SoftInfoBean{" +
                "softLanguage='" + softLanguage + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", vciVersion='" + vciVersion + '\'' +
                ", vehicleName='" + vehicleName + '\'' +
                ", vehicleVersion='" + vehicleVersion + '\'' +
                ", vehicleVIN='" + vehicleVIN + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }

    /**
     * Reads the seven strings back in the order writeToParcel wrote them, from softLanguage
     * through sn. A field written as null comes back as null, because Parcel.readString returns
     * null for a null write.
     */
    protected SoftInfoBean(Parcel in) {
        softLanguage = in.readString();
        appVersion = in.readString();
        vciVersion = in.readString();
        vehicleName = in.readString();
        vehicleVersion = in.readString();
        vehicleVIN = in.readString();
        sn = in.readString();
    }

    /**
     * To add a field, add one writeString here and one readString at the same position in the
     * Parcel constructor. A mismatch shifts every later field by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(softLanguage);
        dest.writeString(appVersion);
        dest.writeString(vciVersion);
        dest.writeString(vehicleName);
        dest.writeString(vehicleVersion);
        dest.writeString(vehicleVIN);
        dest.writeString(sn);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoftInfoBean> CREATOR = new Creator<SoftInfoBean>() {
        @Override
        public SoftInfoBean createFromParcel(Parcel in) {
            return new SoftInfoBean(in);
        }

        @Override
        public SoftInfoBean[] newArray(int size) {
            return new SoftInfoBean[size];
        }
    };

    public String getAppVersion() {
        return appVersion;
    }

    public String getSn() {
        return sn;
    }

    public String getSoftLanguage() {
        return softLanguage;
    }

    public String getVciVersion() {
        return vciVersion;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleVIN() {
        return vehicleVIN;
    }

    public String getVehicleVersion() {
        return vehicleVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSoftLanguage(String softLanguage) {
        this.softLanguage = softLanguage;
    }

    public void setVciVersion(String vciVersion) {
        this.vciVersion = vciVersion;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleVIN(String vehicleVIN) {
        this.vehicleVIN = vehicleVIN;
    }

    public void setVehicleVersion(String vehicleVersion) {
        this.vehicleVersion = vehicleVersion;
    }
}
