/*
 * Converts a Parcelable to the raw bytes of a Parcel and back. Each direction takes a pooled
 * Parcel and recycles it in finally.
 */
package com.dorritro.diagnose.ashmem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable 与字节数组互转：诊断进程把界面数据写成字节放进共享内存，界面进程再按 CREATOR 还原
 */
public class ParcelUtils {

    public static byte[] parcelableToBytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static <T> T bytesToParcelable(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data. Without rewinding to 0,
            // createFromParcel would find nothing left to read.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
