/*
 * Parcelable record of an identifier, a name and a count uDtsNums. writeToParcel emits strID,
 * strName, then uDtsNums, and the protected Parcel constructor reads them back in that order. The
 * no-arg constructor leaves both strings null and the count 0.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stSysReportItem implements Parcelable {
    public String strID;
    public String strName;
    public int uDtsNums;

    public stSysReportItem() {

    }

    /**
     * Stores all three arguments as given; a null id or name is kept and later written as a null
     * string by writeString.
     */
    public stSysReportItem(String id,String name,int nums) {
        this.strID = id;
        this.strName = name;
        this.uDtsNums = nums;
    }
    protected stSysReportItem(Parcel in) {
        strID = in.readString();
        strName = in.readString();
        uDtsNums = in.readInt();
    }

    public static final Creator<stSysReportItem> CREATOR = new Creator<stSysReportItem>() {
        @Override
        public stSysReportItem createFromParcel(Parcel in) {
            return new stSysReportItem(in);
        }

        @Override
        public stSysReportItem[] newArray(int size) {
            return new stSysReportItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strID);
        dest.writeString(strName);
        dest.writeInt(uDtsNums);
    }

    @Override
    public String toString() {
        // Quotes the strings but not the count, e.g. stSysReportItem{strID='1', strName='x',
        // uDtsNums=3}.
        return "stSysReportItem{" + "strID='" + strID + '\'' + ", strName='" + strName + '\'' + ", uDtsNums=" + uDtsNums + '}';
    }
}
