/*
 * Records one hidden-item change (name, sub-name, values before and after, and status) as a
 * Parcelable. It has no public constructor, so outside the package and its subclasses, instances
 * come only from CREATOR reading a parcel.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stHistoryHidden implements Parcelable {
    public  String strName;
    public  String strSubName;
    public  String strBeforeVal;
    public String strAfterVal;
    public  int uCurStatus;



    /**
     * Reads four strings and then the int status, the same order writeToParcel uses; a parcel
     * written in any other order would be misread.
     */
    protected stHistoryHidden(Parcel in) {
        strName = in.readString();
        strSubName = in.readString();
        strBeforeVal = in.readString();
        strAfterVal = in.readString();
        uCurStatus = in.readInt();
    }

    public static final Creator<stHistoryHidden> CREATOR = new Creator<stHistoryHidden>() {
        @Override
        public stHistoryHidden createFromParcel(Parcel in) {
            return new stHistoryHidden(in);
        }

        @Override
        public stHistoryHidden[] newArray(int size) {
            return new stHistoryHidden[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        dest.writeString(strSubName);
        dest.writeString(strBeforeVal);
        dest.writeString(strAfterVal);
        dest.writeInt(uCurStatus);
    }

    /**
     * Includes all five fields, unlike stHiddenNode's toString, which omits one.
     */
    @Override
    public String toString() {
        return "stHistoryHidden{" +
                "strName='" + strName + '\'' +
                ", strSubName='" + strSubName + '\'' +
                ", strBeforeVal='" + strBeforeVal + '\'' +
                ", strAfterVal='" + strAfterVal + '\'' +
                ", uCurStatus=" + uCurStatus +
                '}';
    }
}
