/*
 * Carries a type code, a byte payload and an integer timeout through an Android Parcel, tagged by
 * a clazz string.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlgorithmBean implements Parcelable{

    /**
     * The default applies only to beans built with the no-argument constructor. The Parcel
     * constructor overwrites it with whatever string was written.
     */
    public String clazz = "SendRpcSend";
    public int type;
    public byte[] bytes;
    public int timeoutMs;

    public AlgorithmBean(Parcel in) {
        clazz = in.readString();
        type = in.readInt();
        // createByteArray returns null when the writer passed a null array, so bytes may be null
        // after a round trip.
        bytes = in.createByteArray();
        timeoutMs = in.readInt();
    }

    public static final Creator<AlgorithmBean> CREATOR = new Creator<AlgorithmBean>() {
        @Override
        public AlgorithmBean createFromParcel(Parcel in) {
            return new AlgorithmBean(in);
        }

        @Override
        public AlgorithmBean[] newArray(int size) {
            return new AlgorithmBean[size];
        }
    };

    public AlgorithmBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(type);
        dest.writeByteArray(bytes);
        dest.writeInt(timeoutMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
