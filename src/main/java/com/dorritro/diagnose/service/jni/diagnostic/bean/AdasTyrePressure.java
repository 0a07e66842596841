/*
 * Holds four per-wheel tyre pressure readings and their unit, all as strings, and moves them
 * through JSON or an Android Parcel. The fastjson annotations map each field to a JSON key, and
 * the setters can fill the same fields by hand. The Parcel constructor and writeToParcel must keep
 * one field order: LF, RF, LR, RR, then unit. A Parcel carries values by position, not by name, so
 * the two sides must match.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AdasTyrePressure implements Parcelable {

    /**
     * fastjson reads and writes this field under the key given in the annotation rather than under
     * the Java field name. The other four fields follow the same pattern, each with its own key.
     */
    @JSONField(name = "ADAS_tyre_pressure_LF")
    private String mADASTyrePressureLF;
    @JSONField(name = "ADAS_tyre_pressure_RF")
    private String mADASTyrePressureRF;
    @JSONField(name = "ADAS_tyre_pressure_LR")
    private String mADASTyrePressureLR;
    @JSONField(name = "ADAS_tyre_pressure_RR")
    private String mADASTyrePressureRR;
    @JSONField(name = "ADAS_tyre_pressure_unit")
    private String mADASTyrePressureUnit;


    /**
     * Leaves every field null until the setters fill them.
     */
    public AdasTyrePressure() {
    }

    public AdasTyrePressure(String mADASTyrePressureLF, String mADASTyrePressureRF
            , String mADASTyrePressureLR, String mADASTyrePressureRR, String mADASTyrePressureUnit) {
        this.mADASTyrePressureLF = mADASTyrePressureLF;
        this.mADASTyrePressureRF = mADASTyrePressureRF;
        this.mADASTyrePressureLR = mADASTyrePressureLR;
        this.mADASTyrePressureRR = mADASTyrePressureRR;
        this.mADASTyrePressureUnit = mADASTyrePressureUnit;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. A field written as
     * null comes back as null, not as an empty string. Swapping two reads here without the
     * matching writes would silently exchange values, for example RF and LR.
     */
    protected AdasTyrePressure(Parcel in) {
        mADASTyrePressureLF = in.readString();
        mADASTyrePressureRF = in.readString();
        mADASTyrePressureLR = in.readString();
        mADASTyrePressureRR = in.readString();
        mADASTyrePressureUnit = in.readString();
    }

    /**
     * Android uses this to rebuild instances on the receiving side. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<AdasTyrePressure> CREATOR = new Creator<AdasTyrePressure>() {
        @Override
        public AdasTyrePressure createFromParcel(Parcel in) {
            return new AdasTyrePressure(in);
        }

        @Override
        public AdasTyrePressure[] newArray(int size) {
            return new AdasTyrePressure[size];
        }
    };

    /**
     * Quotes each field, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SoftInfoBean{" +
                "mADASTyrePressureLF='" + mADASTyrePressureLF + '\'' +
                ", mADASTyrePressureRF='" + mADASTyrePressureRF + '\'' +
                ", mADASTyrePressureLR='" + mADASTyrePressureLR + '\'' +
                ", mADASTyrePressureRR='" + mADASTyrePressureRR + '\'' +
                ", mADASTyrePressureUnit='" + mADASTyrePressureUnit + '\'' +
                '}';
    }

    /**
     * flags is not used, because only plain strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mADASTyrePressureLF);
        dest.writeString(mADASTyrePressureRF);
        dest.writeString(mADASTyrePressureLR);
        dest.writeString(mADASTyrePressureRR);
        dest.writeString(mADASTyrePressureUnit);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getADASTyrePressureLF() {
        return mADASTyrePressureLF;
    }

    public String getADASTyrePressureLR() {
        return mADASTyrePressureLR;
    }

    public String getADASTyrePressureRF() {
        return mADASTyrePressureRF;
    }

    public String getADASTyrePressureRR() {
        return mADASTyrePressureRR;
    }

    public String getADASTyrePressureUnit() {
        return mADASTyrePressureUnit;
    }

    public void setADASTyrePressureLF(String ADASTyrePressureLF) {
        mADASTyrePressureLF = ADASTyrePressureLF;
    }

    public void setADASTyrePressureLR(String ADASTyrePressureLR) {
        mADASTyrePressureLR = ADASTyrePressureLR;
    }

    public void setADASTyrePressureRF(String ADASTyrePressureRF) {
        mADASTyrePressureRF = ADASTyrePressureRF;
    }

    public void setADASTyrePressureRR(String ADASTyrePressureRR) {
        mADASTyrePressureRR = ADASTyrePressureRR;
    }

    public void setADASTyrePressureUnit(String ADASTyrePressureUnit) {
        mADASTyrePressureUnit = ADASTyrePressureUnit;
    }
}
