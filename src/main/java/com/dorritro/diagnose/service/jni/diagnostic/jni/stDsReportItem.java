/*
 * Holds one data-stream reading as six strings (name, value, unit, minimum, maximum and reference)
 * so it can be passed between Android components as a Parcelable. writeToParcel writes the fields
 * in a fixed order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR is the static hook Android uses to rebuild instances. The public constructors build
 * items directly, and toString formats every field for logs.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stDsReportItem implements Parcelable {

    public String strName;          // 数据流项的名称 - Data stream item name
    public String strValue;         // 数据流项的值 - Data stream item value
    public String strUnit;          // 数据流项的单位 - Data stream item unit
    public String strMin;           // 数据流项的最小值 - Data stream item minimum value
    public String strMax;           // 数据流项的最大值 - Data stream item maximum value
    public String strReference;     // 数据流项的参考值 - Data stream item reference value

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static, final
     * and named CREATOR. newArray only allocates the array and leaves every slot null.
     */
    public static final Parcelable.Creator<stDsReportItem> CREATOR = new Parcelable.Creator<stDsReportItem>() {
        @Override
        public stDsReportItem createFromParcel(Parcel source) {
            return new stDsReportItem(source);
        }

        @Override
        public stDsReportItem[] newArray(int size) {
            return new stDsReportItem[size];
        }
    };

    /**
     * Reads must match the write order field for field. A new field must go in at the same
     * position in both methods, or values shift into the wrong fields. readString returns null for
     * strings that were written as null.
     */
    protected stDsReportItem(Parcel in) {
        strName = in.readString();
        strValue = in.readString();
        strUnit = in.readString();
        strMin = in.readString();
        strMax = in.readString();
        strReference = in.readString();
    }

    /**
     * flags is not used because every field is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        dest.writeString(strValue);
        dest.writeString(strUnit);
        dest.writeString(strMin);
        dest.writeString(strMax);
        dest.writeString(strReference);
    }

    /**
     * Returning 0 declares that the item carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All six fields stay null until they are assigned.
     */
    public stDsReportItem() {
    }

    public stDsReportItem(String strName, String strValue, String strUnit, String strMin, String strMax, String strReference) {
        this.strName = strName;
        this.strValue = strValue;
        this.strUnit = strUnit;
        this.strMin = strMin;
        this.strMax = strMax;
        this.strReference = strReference;
    }

    @Override
    public String toString() {
        return "stDsReportItem{" +
                "strName='" + strName + '\'' +
                ", strValue='" + strValue + '\'' +
                ", strUnit='" + strUnit + '\'' +
                ", strMin='" + strMin + '\'' +
                ", strMax='" + strMax + '\'' +
                ", strReference='" + strReference + '\'' +
                '}';
    }
}
