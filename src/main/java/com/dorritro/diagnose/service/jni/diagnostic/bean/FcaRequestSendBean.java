/*
 * Holds the parcelable payload tagged "SendFcaRequest": a session ID, a challenge, a timeout and
 * an snApi value. Only clazz is set by default, so the two strings start as null and both ints
 * start as 0. Unlike FcaInitSendBean, the timeout here is written before snApi.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FcaRequestSendBean implements Parcelable {
    public String clazz;//"SendFcaRequest"*/
    public String strSessionID; // 插桩时携带的服务器数据  SessionID
    public String strChallenge; // 安全解锁请求  Challenge
    public int timeOutMs;//超时时间
    public int snApi;

    public FcaRequestSendBean() {
        clazz = "SendFcaRequest";
    }


    /**
     * Reads clazz, the two strings, timeOutMs and then snApi. Swapping the order of the two ints
     * on either side would silently swap their values, because both are plain ints.
     */
    protected FcaRequestSendBean(Parcel in) {
        clazz = in.readString();
        strSessionID = in.readString();
        strChallenge = in.readString();
        timeOutMs = in.readInt();
        snApi = in.readInt();
    }

    /**
     * Rebuilds a request from a Parcel that was written by writeToParcel on the other side.
     */
    public static final Creator<FcaRequestSendBean> CREATOR = new Creator<FcaRequestSendBean>() {
        @Override
        public FcaRequestSendBean createFromParcel(Parcel in) {
            return new FcaRequestSendBean(in);
        }

        @Override
        public FcaRequestSendBean[] newArray(int size) {
            return new FcaRequestSendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(strSessionID);
        dest.writeString(strChallenge);
        dest.writeInt(timeOutMs);
        dest.writeInt(snApi);
    }
}
