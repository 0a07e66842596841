/*
 * Carries one network request between the diagnostic layer and its caller as a Parcelable: an API
 * path, the request JSON, the answer JSON, a timeout in milliseconds, and the int fields snApi and
 * id. All fields are public and are set directly, with no accessors.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagNetworkRequestBean implements Parcelable {
    public String strApiPath ;
    /** 请求的JSON字符串*/
    public String strJsonReq;
    /** 应答的JSON字符串*/
    public String strJsonAns;
    /** 等待超时的毫秒数*/
    public int timeOutMs;
    public int snApi;
    public int id;

    public DiagNetworkRequestBean() {
    }

    /**
     * id is read first, ahead of the declared field order, because writeToParcel writes it first;
     * the two sequences must match one to one.
     */
    protected DiagNetworkRequestBean(Parcel in) {
        id = in.readInt();
        strApiPath = in.readString();
        strJsonReq = in.readString();
        strJsonAns = in.readString();
        timeOutMs = in.readInt();
        snApi = in.readInt();
    }

    public static final Creator<DiagNetworkRequestBean> CREATOR = new Creator<DiagNetworkRequestBean>() {
        @Override
        public DiagNetworkRequestBean createFromParcel(Parcel in) {
            return new DiagNetworkRequestBean(in);
        }

        @Override
        public DiagNetworkRequestBean[] newArray(int size) {
            return new DiagNetworkRequestBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(strApiPath);
        parcel.writeString(strJsonReq);
        parcel.writeString(strJsonAns);
        parcel.writeInt(timeOutMs);
        parcel.writeInt(snApi);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
