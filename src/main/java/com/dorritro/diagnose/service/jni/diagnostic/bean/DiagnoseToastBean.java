/*
 * Parcelable description of a toast message: its text, a display time in seconds and an alignment
 * code. A new instance starts with empty text, 3 and 1; the Parcel constructor replaces all three
 * with the sent values, read in the order writeToParcel writes them.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class  DiagnoseToastBean implements Parcelable {
    public String strContent="";   // 显示内容
    public int durationS=3;    // 显示期限
    public short uAlignType=1;  //对齐方式：0左对齐，1上下居中，2右对齐

    public DiagnoseToastBean() {
    }

    protected DiagnoseToastBean(Parcel in) {
        strContent = in.readString();
        durationS = in.readInt();
        // The short is widened to int when written, so narrowing it back here recovers the exact
        // value.
        uAlignType = (short) in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strContent);
        dest.writeInt(durationS);
        dest.writeInt(uAlignType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiagnoseToastBean> CREATOR = new Creator<DiagnoseToastBean>() {
        @Override
        public DiagnoseToastBean createFromParcel(Parcel in) {
            return new DiagnoseToastBean(in);
        }

        @Override
        public DiagnoseToastBean[] newArray(int size) {
            return new DiagnoseToastBean[size];
        }
    };
}
