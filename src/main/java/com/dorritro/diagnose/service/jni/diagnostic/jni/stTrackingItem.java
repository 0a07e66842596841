/*
 * Parcelable pair of an int code and a string value with the same wire layout as stRepairInfoItem,
 * eType then strValue. Unlike that class it has a public no-arg constructor, so instances can be
 * created and filled before parcelling.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stTrackingItem implements Parcelable {
    public int eType;
    public String strValue;

    public stTrackingItem() {

    }

    protected stTrackingItem(Parcel in) {
        eType = in.readInt();
        strValue = in.readString();
    }

    public static final Creator<stTrackingItem> CREATOR = new Creator<stTrackingItem>() {
        @Override
        public stTrackingItem createFromParcel(Parcel in) {
            return new stTrackingItem(in);
        }

        @Override
        public stTrackingItem[] newArray(int size) {
            return new stTrackingItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eType);
        dest.writeString(strValue);
    }

    /**
     * Prints eType unquoted and strValue in quotes; a null value shows as 'null'.
     */
    @Override
    public String toString() {
        return "stTrackingItem{" +
                "eType=" + eType +
                ", strValue='" + strValue + '\'' +
                '}';
    }
}
