/*
 * Holds four per-wheel values named LF, RF, LR and RR plus a unit, all as strings, for fastjson
 * and for Android Parcel transport. JSON keys come from the field annotations. Parcel transport
 * depends on the Parcel constructor and writeToParcel using the same order: LF, RF, LR, RR, unit.
 * The getters and setters read and replace single fields, with no checks on format or null.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AdasWheelBrowHeight implements Parcelable {

    /**
     * fastjson uses the annotation name, not the field name, as the JSON key for this field. The
     * same holds for the four fields below.
     */
    @JSONField(name = "ADAS_tyre_pressure_LF")
    private String mADASWheelBrowHeightLF;
    @JSONField(name = "ADAS_tyre_pressure_RF")
    private String mADASWheelBrowHeightRF;
    @JSONField(name = "ADAS_tyre_pressure_LR")
    private String mADASWheelBrowHeightLR;
    @JSONField(name = "ADAS_tyre_pressure_RR")
    private String mADASWheelBrowHeightRR;
    @JSONField(name = "ADAS_tyre_pressure_unit")
    private String mADASWheelBrowHeightUnit;


    /**
     * Every field stays null until set.
     */
    public AdasWheelBrowHeight() {
    }

    /**
     * All five parameters are strings, so passing them in the wrong order still compiles. Callers
     * must keep the order LF, RF, LR, RR, unit.
     */
    public AdasWheelBrowHeight(String mADASWheelBrowHeightLF, String mADASWheelBrowHeightRF
            , String mADASWheelBrowHeightLR, String mADASWheelBrowHeightRR, String mADASWheelBrowHeightUnit) {
        this.mADASWheelBrowHeightLF = mADASWheelBrowHeightLF;
        this.mADASWheelBrowHeightRF = mADASWheelBrowHeightRF;
        this.mADASWheelBrowHeightLR = mADASWheelBrowHeightLR;
        this.mADASWheelBrowHeightRR = mADASWheelBrowHeightRR;
        this.mADASWheelBrowHeightUnit = mADASWheelBrowHeightUnit;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A field that was null when written
     * comes back as null.
     */
    protected AdasWheelBrowHeight(Parcel in) {
        mADASWheelBrowHeightLF = in.readString();
        mADASWheelBrowHeightRF = in.readString();
        mADASWheelBrowHeightLR = in.readString();
        mADASWheelBrowHeightRR = in.readString();
        mADASWheelBrowHeightUnit = in.readString();
    }

    /**
     * createFromParcel builds one instance through the Parcel constructor. newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<AdasWheelBrowHeight> CREATOR = new Creator<AdasWheelBrowHeight>() {
        @Override
        public AdasWheelBrowHeight createFromParcel(Parcel in) {
            return new AdasWheelBrowHeight(in);
        }

        @Override
        public AdasWheelBrowHeight[] newArray(int size) {
            return new AdasWheelBrowHeight[size];
        }
    };

    /**
     * Builds a debug string with each field in quotes. A null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "SoftInfoBean{" +
                "mADASWheelBrowHeightLF='" + mADASWheelBrowHeightLF + '\'' +
                ", mADASWheelBrowHeightRF='" + mADASWheelBrowHeightRF + '\'' +
                ", mADASWheelBrowHeightLR='" + mADASWheelBrowHeightLR + '\'' +
                ", mADASWheelBrowHeightRR='" + mADASWheelBrowHeightRR + '\'' +
                ", mADASWheelBrowHeightUnit='" + mADASWheelBrowHeightUnit + '\'' +
                '}';
    }

    /**
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mADASWheelBrowHeightLF);
        dest.writeString(mADASWheelBrowHeightRF);
        dest.writeString(mADASWheelBrowHeightLR);
        dest.writeString(mADASWheelBrowHeightRR);
        dest.writeString(mADASWheelBrowHeightUnit);
    }

    /**
     * Returns 0 since the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored string as is, which may be null.
     */
    public String getADASWheelBrowHeightLF() {
        return mADASWheelBrowHeightLF;
    }

    public String getADASWheelBrowHeightLR() {
        return mADASWheelBrowHeightLR;
    }

    public String getADASWheelBrowHeightRF() {
        return mADASWheelBrowHeightRF;
    }

    public String getADASWheelBrowHeightRR() {
        return mADASWheelBrowHeightRR;
    }

    public String getADASWheelBrowHeightUnit() {
        return mADASWheelBrowHeightUnit;
    }

    public void setADASWheelBrowHeightLF(String ADASWheelBrowHeightLF) {
        mADASWheelBrowHeightLF = ADASWheelBrowHeightLF;
    }

    public void setADASWheelBrowHeightLR(String ADASWheelBrowHeightLR) {
        mADASWheelBrowHeightLR = ADASWheelBrowHeightLR;
    }

    public void setADASWheelBrowHeightRF(String ADASWheelBrowHeightRF) {
        mADASWheelBrowHeightRF = ADASWheelBrowHeightRF;
    }

    public void setADASWheelBrowHeightRR(String ADASWheelBrowHeightRR) {
        mADASWheelBrowHeightRR = ADASWheelBrowHeightRR;
    }

    public void setADASWheelBrowHeightUnit(String ADASWheelBrowHeightUnit) {
        mADASWheelBrowHeightUnit = ADASWheelBrowHeightUnit;
    }
}
