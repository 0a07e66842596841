/*
 * Extends the plain system report record with uSysProp and paired pre and post status and count
 * fields, all sent through a Parcel. writeToParcel emits two strings followed by five ints, and
 * the Parcel constructor reads them in that same sequence. Changing one side without the other
 * misaligns every later field.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stSysReportItemEx implements Parcelable {
    public String strID;
    public String strName;
    public int uSysProp;
    public int uStatusPre;
    public int uDtsNumsPre;
    public int uStatusPost;
    public int uDtsNumsPost;

    public stSysReportItemEx() {

    }

    /**
     * Sets identity and property and zeros the four pre/post fields explicitly, matching Java
     * defaults; those fields are public, so they can be assigned after construction.
     */
    public stSysReportItemEx(String id, String name, int prop) {
        this.strID = id;
        this.strName = name;
        this.uSysProp = prop;
        this.uStatusPre = 0;
        this.uDtsNumsPre = 0;
        this.uStatusPost = 0;
        this.uDtsNumsPost = 0;
    }

    protected stSysReportItemEx(Parcel in) {
        strID = in.readString();
        strName = in.readString();
        uSysProp = in.readInt();
        uStatusPre = in.readInt();
        uDtsNumsPre = in.readInt();
        uStatusPost = in.readInt();
        uDtsNumsPost = in.readInt();
    }

    public static final Creator<stSysReportItemEx> CREATOR = new Creator<stSysReportItemEx>() {
        @Override
        public stSysReportItemEx createFromParcel(Parcel in) {
            return new stSysReportItemEx(in);
        }

        @Override
        public stSysReportItemEx[] newArray(int size) {
            return new stSysReportItemEx[size];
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
        dest.writeInt(uSysProp);
        dest.writeInt(uStatusPre);
        dest.writeInt(uDtsNumsPre);
        dest.writeInt(uStatusPost);
        dest.writeInt(uDtsNumsPost);
    }

    /**
     * The printed prefix is stSysReportItem, the same as the simpler class, so log lines from both
     * start alike; all five ints are printed unquoted.
     */
    @Override
    public String toString() {
        return "stSysReportItem{" + "strID='" + strID + '\'' + ", strName='" + strName + '\'' + ", uSysProp=" + uSysProp + ", uStatusPre=" + uStatusPre + ", uDtsNumsPre=" + uDtsNumsPre + ", uStatusPost=" + uStatusPost + ", uDtsNumsPost=" + uDtsNumsPost + '}';
    }
}
