/*
 * Groups trouble codes under one identifier and name as a Parcelable, in the same way as
 * stDtcReportItem except that its array holds stDtcNodeEx. The order on the parcel is strID,
 * strName, then the typed node array, and the Parcel constructor must read in that order. Each
 * node is written and rebuilt through stDtcNodeEx's own writeToParcel and CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class stDtcReportItemEx implements Parcelable {

    public String strID;        
    public String strName;          
    public stDtcNodeEx[] vctNode;    

    public static final Parcelable.Creator<stDtcReportItemEx> CREATOR = new Parcelable.Creator<stDtcReportItemEx>() {
        @Override
        public stDtcReportItemEx createFromParcel(Parcel source) {
            return new stDtcReportItemEx(source);
        }

        @Override
        public stDtcReportItemEx[] newArray(int size) {
            return new stDtcReportItemEx[size];
        }
    };

    protected stDtcReportItemEx(Parcel in) {
        strID = in.readString();
        strName = in.readString();
        // Using stDtcNodeEx.CREATOR means the elements come back as stDtcNodeEx. A null array
        // written by writeTypedArray comes back as null.
        vctNode = in.createTypedArray(stDtcNodeEx.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strID);
        dest.writeString(strName);
        dest.writeTypedArray(vctNode, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public stDtcReportItemEx() {
    }

    public stDtcReportItemEx(String strID, String strName, stDtcNodeEx[] vctNode) {
        this.strID = strID;
        this.strName = strName;
        this.vctNode = vctNode;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a null node array instead of throwing.
        return "stDtcReportItemEx{" +
                "strID='" + strID + '\'' +
                ", strName='" + strName + '\'' +
                ", vctNode=" + Arrays.toString(vctNode) +
                '}';
    }
}
