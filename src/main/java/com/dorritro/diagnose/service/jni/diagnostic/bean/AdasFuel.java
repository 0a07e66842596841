/*
 * Holds a fuel level and a picture string for ADAS data. fastjson maps them to the JSON keys
 * ADAS_fuel_level and ADAS_fuel_picture, and both are Parceled in that same order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AdasFuel implements Parcelable {

    /**
     * fastjson uses this name instead of the field name when reading or writing JSON.
     */
    @JSONField(name = "ADAS_fuel_level")
    private String mADASFuelLevel;
    @JSONField(name = "ADAS_fuel_picture")
    private String mADASFuelPicture;

    /**
     * A no-argument constructor lets fastjson create the object before filling its fields.
     */
    public AdasFuel (){

    }

    public AdasFuel(String ADASFuelLevel, String ADASFuelPicture) {
        mADASFuelLevel = ADASFuelLevel;
        mADASFuelPicture = ADASFuelPicture;
    }

    @Override
    public String toString() {
        return "SoftInfoBean{" +
                "mADASFuelLevel='" + mADASFuelLevel + '\'' +
                ", mADASFuelPicture='" + mADASFuelPicture + '\'' +
                '}';
    }

    /**
     * Used by CREATOR; it reads level then picture, matching writeToParcel.
     */
    protected AdasFuel(Parcel in) {
        mADASFuelLevel = in.readString();
        mADASFuelPicture = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mADASFuelLevel);
        dest.writeString(mADASFuelPicture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdasFuel> CREATOR = new Creator<AdasFuel>() {
        @Override
        public AdasFuel createFromParcel(Parcel in) {
            return new AdasFuel(in);
        }

        @Override
        public AdasFuel[] newArray(int size) {
            return new AdasFuel[size];
        }
    };

    public String getADASFuelLevel() {
        return mADASFuelLevel;
    }

    public void setADASFuelLevel(String ADASFuelLevel) {
        mADASFuelLevel = ADASFuelLevel;
    }

    public String getADASFuelPicture() {
        return mADASFuelPicture;
    }

    public void setADASFuelPicture(String ADASFuelPicture) {
        mADASFuelPicture = ADASFuelPicture;
    }
}
