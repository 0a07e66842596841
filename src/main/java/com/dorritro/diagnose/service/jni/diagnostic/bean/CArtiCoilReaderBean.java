/*
 * Carries a signal-type code and a title through an Android Parcel, tagged by a clazz string. Its
 * toString prints all three fields for debugging.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CArtiCoilReaderBean implements Parcelable {

    /**
     * Kept only for beans built with the no-argument constructor. Unparcelling overwrites it.
     */
    public String clazz = "CArtiCoilReader";
    public int eSignalType;
    public String title;

    public CArtiCoilReaderBean() {
    }


    /**
     * Reads clazz, eSignalType and title in the order writeToParcel writes them. Any reordering
     * must change both methods together.
     */
    protected CArtiCoilReaderBean(Parcel in) {
        clazz = in.readString();
        eSignalType = in.readInt();
        title = in.readString();
    }

    public static final Creator<CArtiCoilReaderBean> CREATOR = new Creator<CArtiCoilReaderBean>() {
        @Override
        public CArtiCoilReaderBean createFromParcel(Parcel in) {
            return new CArtiCoilReaderBean(in);
        }

        @Override
        public CArtiCoilReaderBean[] newArray(int size) {
            return new CArtiCoilReaderBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(eSignalType);
        dest.writeString(title);
    }

    @Override
    public String toString() {
        return "CArtiCoilReaderBean{" +
                "clazz='" + clazz + '\'' +
                ", eSignalType=" + eSignalType +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
