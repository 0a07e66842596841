/*
 * Carries an int code and a string value between processes as an Android Parcelable; writeToParcel
 * and the Parcel constructor must handle the same fields in the same order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stRepairInfoItem implements Parcelable {
    public int eType;
    public String strValue;

    /**
     * With only this protected constructor, outside code gets instances through CREATOR. Reads
     * mirror writeToParcel, int then string, or fields come back shifted.
     */
    protected stRepairInfoItem(Parcel in) {
        eType = in.readInt();
        strValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eType);
        dest.writeString(strValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<stRepairInfoItem> CREATOR = new Creator<stRepairInfoItem>() {
        @Override
        public stRepairInfoItem createFromParcel(Parcel in) {
            return new stRepairInfoItem(in);
        }

        @Override
        public stRepairInfoItem[] newArray(int size) {
            return new stRepairInfoItem[size];
        }
    };
}
