/*
 * Holds one data-stream row for a message box, namely a name, its translation, a value, unit,
 * minimum, maximum and reference, all as strings, and carries it across a Parcel. Fields are
 * written and read in one fixed order.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgBoxDsItemBean implements Parcelable {

    public String strName;
    public String strNameTranslate;
    public String strValue;
    public String strUnit;
    public String strMin;
    public String strMax;
    public String strReference;

    public MsgBoxDsItemBean(){

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would shift every value into the wrong field.
     */
    protected MsgBoxDsItemBean(Parcel in) {
        strName = in.readString();
        strNameTranslate = in.readString();
        strValue = in.readString();
        strUnit = in.readString();
        strMin = in.readString();
        strMax = in.readString();
        strReference = in.readString();
    }

    public static final Creator<MsgBoxDsItemBean> CREATOR = new Creator<MsgBoxDsItemBean>() {
        @Override
        public MsgBoxDsItemBean createFromParcel(Parcel in) {
            return new MsgBoxDsItemBean(in);
        }

        @Override
        public MsgBoxDsItemBean[] newArray(int size) {
            return new MsgBoxDsItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        dest.writeString(strNameTranslate);
        dest.writeString(strValue);
        dest.writeString(strUnit);
        dest.writeString(strMin);
        dest.writeString(strMax);
        dest.writeString(strReference);
    }
}
