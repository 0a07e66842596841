/*
 * Parcelable record pairing a download URL with an id and an integer result, so both sides of an
 * exchange see the same three values. writeToParcel and the Parcel constructor walk int, string,
 * int in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  下载文件
 */
public class DiagnoseIotStartDownloadBean implements Parcelable {
    public int id;
    /** 下载路径 */
    public String strUrl;
    /** 结果【0：成功，否则失败】 */
    public int uIndex;

    public DiagnoseIotStartDownloadBean() {

    }


    /**
     * Read order mirrors writeToParcel; a null strUrl written with writeString comes back as null.
     */
    protected DiagnoseIotStartDownloadBean(Parcel in) {
        id = in.readInt();
        strUrl = in.readString();
        uIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(strUrl);
        dest.writeInt(uIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiagnoseIotStartDownloadBean> CREATOR = new Creator<DiagnoseIotStartDownloadBean>() {
        @Override
        public DiagnoseIotStartDownloadBean createFromParcel(Parcel in) {
            return new DiagnoseIotStartDownloadBean(in);
        }

        @Override
        public DiagnoseIotStartDownloadBean[] newArray(int size) {
            return new DiagnoseIotStartDownloadBean[size];
        }
    };
}
