/*
 * Minimal Parcelable holding two ints, id and uType, which writeToParcel writes in that order and
 * the Parcel constructor reads back in the same order; CREATOR rebuilds it, and toString prints
 * both values for logging.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnoseSoftMall implements Parcelable {

    public int id;
    public int uType;

    public DiagnoseSoftMall() {

    }

    /**
     * Swapping these two reads would silently exchange id and uType, since both are plain ints and
     * nothing tags them.
     */
    protected DiagnoseSoftMall(Parcel in) {
        id = in.readInt();
        uType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiagnoseSoftMall> CREATOR = new Creator<DiagnoseSoftMall>() {
        @Override
        public DiagnoseSoftMall createFromParcel(Parcel in) {
            return new DiagnoseSoftMall(in);
        }

        @Override
        public DiagnoseSoftMall[] newArray(int size) {
            return new DiagnoseSoftMall[size];
        }
    };

    @Override
    public String toString() {
        return "DiagnoseSoftMall{" +
                "id=" + id +
                ", uType=" + uType +
                '}';
    }
}
