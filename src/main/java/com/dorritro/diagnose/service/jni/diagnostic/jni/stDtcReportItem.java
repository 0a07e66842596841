/*
 * Groups the trouble codes reported under one identifier and name into a Parcelable made of two
 * strings and a typed array of stDtcNode. The array is written with writeTypedArray and rebuilt
 * with createTypedArray through stDtcNode.CREATOR, so each node is parceled by its own methods.
 * toString lists every node for logging.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class stDtcReportItem implements Parcelable {

    public String strID;            
    public String strName;          
    /**
     * Nodes reported under this item. The field may be null when nothing has been set.
     */
    public stDtcNode[] vctNode;       

    public static final Parcelable.Creator<stDtcReportItem> CREATOR = new Parcelable.Creator<stDtcReportItem>() {
        @Override
        public stDtcReportItem createFromParcel(Parcel source) {
            return new stDtcReportItem(source);
        }

        @Override
        public stDtcReportItem[] newArray(int size) {
            return new stDtcReportItem[size];
        }
    };

    protected stDtcReportItem(Parcel in) {
        strID = in.readString();
        strName = in.readString();
        // createTypedArray reads the length that writeTypedArray wrote. A null array comes back as
        // null, and an empty array comes back empty.
        vctNode = in.createTypedArray(stDtcNode.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strID);
        dest.writeString(strName);
        // flags is passed on to each node's writeToParcel. Null elements inside the array are
        // marked as null and come back as null.
        dest.writeTypedArray(vctNode, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public stDtcReportItem() {
    }

    public stDtcReportItem(String strID, String strName, stDtcNode[] vctNode) {
        this.strID = strID;
        this.strName = strName;
        this.vctNode = vctNode;
    }

    @Override
    public String toString() {
        return "stDtcReportItem{" +
                "strID='" + strID + '\'' +
                ", strName='" + strName + '\'' +
                ", vctNode=" + Arrays.toString(vctNode) +
                '}';
    }
}
