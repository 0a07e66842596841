/*
 * Holds one result record and moves it through a Parcel: a system name, start and stop time
 * strings, total seconds, and type and status codes. The Parcel constructor reads three strings
 * then three ints, the exact order writeToParcel emits, so any new field must be placed the same
 * way in both. toString gives a debug string.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stReportAdasResult implements Parcelable {
    public String strSysName;
    public String strStartTime;
    public String strStopTime;
    public int uTotalTimeS;
    public int uType;
    public int uStatus;

    public stReportAdasResult() {

    }

    /**
     * Maps parameters onto fields by position, so mAdasType lands in uType and mAdasResult in
     * uStatus.
     */
    public stReportAdasResult(String mSysName, String mStartTime, String mStopTime, int mTotalTimeS, int mAdasType, int mAdasResult) {
        this.strSysName = mSysName;
        this.strStartTime = mStartTime;
        this.strStopTime = mStopTime;
        this.uTotalTimeS = mTotalTimeS;
        this.uType = mAdasType;
        this.uStatus = mAdasResult;
    }

    protected stReportAdasResult(Parcel in) {
        strSysName = in.readString();
        strStartTime = in.readString();
        strStopTime = in.readString();
        uTotalTimeS = in.readInt();
        uType = in.readInt();
        uStatus = in.readInt();
    }

    public static final Creator<stReportAdasResult> CREATOR = new Creator<stReportAdasResult>() {
        @Override
        public stReportAdasResult createFromParcel(Parcel in) {
            return new stReportAdasResult(in);
        }

        @Override
        public stReportAdasResult[] newArray(int size) {
            return new stReportAdasResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strSysName);
        dest.writeString(strStartTime);
        dest.writeString(strStopTime);
        dest.writeInt(uTotalTimeS);
        dest.writeInt(uType);
        dest.writeInt(uStatus);
    }

    /**
     * The value of strSysName is printed under the label strID. Numbers are quoted like strings,
     * for example uTotalTimeS='42', and a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "stReportAdasResult{" +
                "strID='" + strSysName + '\'' +
                ", strStartTime='" + strStartTime + '\'' +
                ", strStopTime='" + strStopTime + '\'' +
                ", uTotalTimeS='" + uTotalTimeS + '\'' +
                ", uType='" + uType + '\'' +
                ", uStatus='" + uStatus + '\'' +
                '}';
    }
}
