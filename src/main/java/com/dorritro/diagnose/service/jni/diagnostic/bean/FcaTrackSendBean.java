/*
 * Holds the parcelable payload tagged "SendFcaTrack": the session ID, the ECU's result and
 * response strings, a timeout and an snApi value. As with the other send beans, only clazz has a
 * default, and the Parcel constructor must keep the writeToParcel order of four strings followed
 * by two ints.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FcaTrackSendBean implements Parcelable {
    public String clazz;//"SendFcaTrack"*/
    public String sessionID; // 插桩时携带的服务器数据
    public String ecuResult; //Ecu返回状态
    public String ecuResponse;//Ecu返回结果集
    public int timesOutMs;
    public int snApi; // 对接服务器加密接口的类型

    public FcaTrackSendBean() {
        clazz = "SendFcaTrack";
    }


    /**
     * timesOutMs is read before snApi, matching writeToParcel. Both are ints, so a mismatched
     * order would swap their values without any error.
     */
    protected FcaTrackSendBean(Parcel in) {
        clazz = in.readString();
        sessionID = in.readString();
        ecuResult = in.readString();
        ecuResponse = in.readString();
        timesOutMs = in.readInt();
        snApi = in.readInt();
    }

    /**
     * Creator for unpacking; each call to createFromParcel consumes exactly the six values that
     * writeToParcel wrote.
     */
    public static final Creator<FcaTrackSendBean> CREATOR = new Creator<FcaTrackSendBean>() {
        @Override
        public FcaTrackSendBean createFromParcel(Parcel in) {
            return new FcaTrackSendBean(in);
        }

        @Override
        public FcaTrackSendBean[] newArray(int size) {
            return new FcaTrackSendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(sessionID);
        dest.writeString(ecuResult);
        dest.writeString(ecuResponse);
        dest.writeInt(timesOutMs);
        dest.writeInt(snApi);
    }
}
