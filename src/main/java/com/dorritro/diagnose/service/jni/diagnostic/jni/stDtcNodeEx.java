/*
 * Holds the same four-field trouble-code record as stDtcNode, but as a separate Parcelable type
 * that fills stDtcReportItemEx's node array. On the parcel it keeps the same order: code,
 * description and status text, then the int status value. Because stDtcReportItemEx rebuilds its
 * array through this CREATOR, its elements always come back as stDtcNodeEx.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stDtcNodeEx implements Parcelable {

    /**
     * These four fields mirror stDtcNode: the trouble code value, its description, its status text
     * and its numeric status value.
     */
    public String strCode;          
    public String strDescription;   
    public String strStatus;        
    public int uStatus;             

    public static final Parcelable.Creator<stDtcNodeEx> CREATOR = new Parcelable.Creator<stDtcNodeEx>() {
        @Override
        public stDtcNodeEx createFromParcel(Parcel source) {
            return new stDtcNodeEx(source);
        }

        @Override
        public stDtcNodeEx[] newArray(int size) {
            return new stDtcNodeEx[size];
        }
    };

    /**
     * The three strings come first and the int last, matching writeToParcel. Changing either side
     * alone corrupts every field after the change.
     */
    protected stDtcNodeEx(Parcel in) {
        strCode = in.readString();
        strDescription = in.readString();
        strStatus = in.readString();
        uStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strCode);
        dest.writeString(strDescription);
        dest.writeString(strStatus);
        dest.writeInt(uStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public stDtcNodeEx() {
    }

    public stDtcNodeEx(String strCode, String strDescription, String strStatus, int uStatus) {
        this.strCode = strCode;
        this.strDescription = strDescription;
        this.strStatus = strStatus;
        this.uStatus = uStatus;
    }

    @Override
    public String toString() {
        return "stDtcNode{" +
                "strCode='" + strCode + '\'' +
                ", strDescription='" + strDescription + '\'' +
                ", strStatus='" + strStatus + '\'' +
                ", uStatus=" + uStatus +
                '}';
    }
}
