/*
 * Carries the descriptive header of a diagnosis report: vehicle details such as plate, brand,
 * model, year, mileage, engine and VIN, plus the diagnosis time, time zone and software versions,
 * customer details, notes, images and a maintenance bill number. All twenty values are strings,
 * and each is tied by a fastjson annotation to a JSON key, mostly one with a describe_ prefix. The
 * same twenty fields travel through an Android Parcel: writeToParcel writes them in declaration
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * order. Getters and setters only read and assign fields, with no conversion or checking.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class DescribeInfoBean implements Parcelable {

    /**
     * Every field is a String, including year, mileage and the time values, so any numeric or date
     * parsing happens outside this class.
     */
    @JSONField(name = "describe_title")
    private String describeTitle;
    @JSONField(name = "describe_license_plate_number")
    private String plateNumber;
    @JSONField(name = "describe_brand")
    private String brand;
    @JSONField(name = "describe_model")
    private String model;
    @JSONField(name = "describe_year")
    private String year;
    @JSONField(name = "describe_mileage")
    private String mileage;
    @JSONField(name = "describe_engine")
    private String engine;
    @JSONField(name = "describe_engine_subType")
    private String engineSubType;
    @JSONField(name = "describe_diagnosis_time")
    private String diagnosisTime;
    @JSONField(name = "describe_diagnosis_time_zone")
    private String diagnosisTimeZone;
    /**
     * The JSON key describe_version lands in modelSoftVersion, while describe_software_version
     * below lands in diagnosisSoftVersion. The Java names do not follow the key names, so when
     * mapping JSON, look up the annotation rather than the field name.
     */
    @JSONField(name = "describe_version")
    private String modelSoftVersion;
    @JSONField(name = "describe_software_version")
    private String diagnosisSoftVersion;
    /**
     * Unlike its neighbours, this key has no describe_ prefix; it is just the uppercase VIN.
     */
    @JSONField(name = "VIN")
    private String userVIN;
    @JSONField(name = "describe_diagnosis_path")
    private String diagnosisPath;
    @JSONField(name = "describe_customer_name")
    private String customerName;
    @JSONField(name = "describe_customer_call")
    private String customerCall;
    @JSONField(name = "describe_note")
    private String note;
    /**
     * images and imageUrls come from two separate keys, describe_images and describe_url_images,
     * and each is held as a single string rather than a list.
     */
    @JSONField(name = "describe_images")
    private String images;
    @JSONField(name = "describe_url_images")
    private String imageUrls;
    @JSONField(name = "describe_maintenance_bill_number")
    private String maintenanceNo;

    public DescribeInfoBean() {
    }

    /**
     * Takes all twenty values by position, in field declaration order. Every parameter is a
     * String, so the compiler cannot catch two swapped arguments, and callers must match this
     * order exactly.
     */
    public DescribeInfoBean(String describeTitle, String plateNumber, String brand, String model, String year, String mileage, String engine, String engineSubType, String diagnosisTime, String diagnosisTimeZone, String modelSoftVersion, String diagnosisSoftVersion, String userVIN, String diagnosisPath, String customerName, String customerCall, String note, String images, String imageUrls, String maintenanceNo) {
        this.describeTitle = describeTitle;
        this.plateNumber = plateNumber;
        this.brand = brand;
        this.model = model;
        this.year = year;
        this.mileage = mileage;
        this.engine = engine;
        this.engineSubType = engineSubType;
        this.diagnosisTime = diagnosisTime;
        this.diagnosisTimeZone = diagnosisTimeZone;
        this.modelSoftVersion = modelSoftVersion;
        this.diagnosisSoftVersion = diagnosisSoftVersion;
        this.userVIN = userVIN;
        this.diagnosisPath = diagnosisPath;
        this.customerName = customerName;
        this.customerCall = customerCall;
        this.note = note;
        this.images = images;
        this.imageUrls = imageUrls;
        this.maintenanceNo = maintenanceNo;
    }

    /**
     * Reads one string per field in the same sequence that writeToParcel writes them. Adding,
     * removing or reordering a field here without the same change there would shift every later
     * value into the wrong field. A null written on one side is read back as null.
     */
    protected DescribeInfoBean(Parcel in) {
        describeTitle = in.readString();
        plateNumber = in.readString();
        brand = in.readString();
        model = in.readString();
        year = in.readString();
        mileage = in.readString();
        engine = in.readString();
        engineSubType = in.readString();
        diagnosisTime = in.readString();
        diagnosisTimeZone = in.readString();
        modelSoftVersion = in.readString();
        diagnosisSoftVersion = in.readString();
        userVIN = in.readString();
        diagnosisPath = in.readString();
        customerName = in.readString();
        customerCall = in.readString();
        note = in.readString();
        images = in.readString();
        imageUrls = in.readString();
        maintenanceNo = in.readString();
    }

    public static final Creator<DescribeInfoBean> CREATOR = new Creator<DescribeInfoBean>() {
        @Override
        public DescribeInfoBean createFromParcel(Parcel in) {
            return new DescribeInfoBean(in);
        }

        @Override
        public DescribeInfoBean[] newArray(int size) {
            return new DescribeInfoBean[size];
        }
    };

    /**
     * The int flags parameter is ignored; the output depends only on the twenty fields, written in
     * declaration order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(describeTitle);
        parcel.writeString(plateNumber);
        parcel.writeString(brand);
        parcel.writeString(model);
        parcel.writeString(year);
        parcel.writeString(mileage);
        parcel.writeString(engine);
        parcel.writeString(engineSubType);
        parcel.writeString(diagnosisTime);
        parcel.writeString(diagnosisTimeZone);
        parcel.writeString(modelSoftVersion);
        parcel.writeString(diagnosisSoftVersion);
        parcel.writeString(userVIN);
        parcel.writeString(diagnosisPath);
        parcel.writeString(customerName);
        parcel.writeString(customerCall);
        parcel.writeString(note);
        parcel.writeString(images);
        parcel.writeString(imageUrls);
        parcel.writeString(maintenanceNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints all twenty fields, each wrapped in single quotes, so a null field shows as 'null' in
     * quotes.
     */
    @Override
    public String toString() {
        return "DescribeInfoBean{" +
                "describeTitle='" + describeTitle + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", year='" + year + '\'' +
                ", mileage='" + mileage + '\'' +
                ", engine='" + engine + '\'' +
                ", engineSubType='" + engineSubType + '\'' +
                ", diagnosisTime='" + diagnosisTime + '\'' +
                ", diagnosisTimeZone='" + diagnosisTimeZone + '\'' +
                ", modelSoftVersion='" + modelSoftVersion + '\'' +
                ", diagnosisSoftVersion='" + diagnosisSoftVersion + '\'' +
                ", userVIN='" + userVIN + '\'' +
                ", diagnosisPath='" + diagnosisPath + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerCall='" + customerCall + '\'' +
                ", note='" + note + '\'' +
                ", images='" + images + '\'' +
                ", imageUrls='" + imageUrls + '\'' +
                ", maintenanceNo='" + maintenanceNo + '\'' +
                '}';
    }

    /**
     * Accessors are grouped alphabetically rather than in field order. A new field needs its own
     * getter and setter here, and also entries in the all-args constructor, the Parcel
     * constructor, writeToParcel and toString.
     */
    public String getBrand() {
        return brand;
    }

    public String getCustomerCall() {
        return customerCall;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescribeTitle() {
        return describeTitle;
    }

    public String getDiagnosisPath() {
        return diagnosisPath;
    }

    public String getDiagnosisSoftVersion() {
        return diagnosisSoftVersion;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public String getDiagnosisTimeZone() {
        return diagnosisTimeZone;
    }

    public String getEngine() {
        return engine;
    }

    public String getEngineSubType() {
        return engineSubType;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getImages() {
        return images;
    }

    public String getMaintenanceNo() {
        return maintenanceNo;
    }

    public String getMileage() {
        return mileage;
    }

    public String getModel() {
        return model;
    }

    public String getModelSoftVersion() {
        return modelSoftVersion;
    }

    public String getNote() {
        return note;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getUserVIN() {
        return userVIN;
    }

    public String getYear() {
        return year;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCustomerCall(String customerCall) {
        this.customerCall = customerCall;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescribeTitle(String describeTitle) {
        this.describeTitle = describeTitle;
    }

    public void setDiagnosisPath(String diagnosisPath) {
        this.diagnosisPath = diagnosisPath;
    }

    public void setDiagnosisSoftVersion(String diagnosisSoftVersion) {
        this.diagnosisSoftVersion = diagnosisSoftVersion;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setDiagnosisTimeZone(String diagnosisTimeZone) {
        this.diagnosisTimeZone = diagnosisTimeZone;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setEngineSubType(String engineSubType) {
        this.engineSubType = engineSubType;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMaintenanceNo(String maintenanceNo) {
        this.maintenanceNo = maintenanceNo;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelSoftVersion(String modelSoftVersion) {
        this.modelSoftVersion = modelSoftVersion;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUserVIN(String userVIN) {
        this.userVIN = userVIN;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
