/*
 * Holds the parcelable payload tagged "SendFca": IDs for the gateway, the lock, the vehicle and
 * the triggering ECU, plus the policy level, an snApi selector and a timeout in milliseconds. The
 * default constructor sets only clazz, so every other string stays null and both ints stay 0 until
 * the caller fills them. Reading and writing both use one fixed order, seven strings and then two
 * ints, and the two sides must stay in step.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FcaInitSendBean implements Parcelable {
    public String clazz;//"SendFca"*/
    public String strSgwUUID;  // 虚拟网关UUID SGW UUID
    public String strSgwSN; // 电子锁序列号
    public String strVin; // 当前识别的VIN号
    public String strEcuSN; // 当前触发的安全ECU序列号
    public String strEcuCanId; // 当前触发的安全ECU标识
    public String strEcuPolicyType; // 安全策略对应的等级
    public int snApi; // 对接服务器加密接口的类型
    public int timsOutMs;//插桩超时时间

    public FcaInitSendBean() {
        clazz = "SendFca";
    }


    /**
     * Reads in the same order as writeToParcel. Parcel's string methods keep null, so a field left
     * unset comes back as null and not as an empty string.
     */
    protected FcaInitSendBean(Parcel in) {
        clazz = in.readString();
        strSgwUUID = in.readString();
        strSgwSN = in.readString();
        strVin = in.readString();
        strEcuSN = in.readString();
        strEcuCanId = in.readString();
        strEcuPolicyType = in.readString();
        snApi = in.readInt();
        timsOutMs = in.readInt();
    }

    /**
     * The creator Android uses to unpack this bean; newArray only allocates an array and fills no
     * elements.
     */
    public static final Creator<FcaInitSendBean> CREATOR = new Creator<FcaInitSendBean>() {
        @Override
        public FcaInitSendBean createFromParcel(Parcel in) {
            return new FcaInitSendBean(in);
        }

        @Override
        public FcaInitSendBean[] newArray(int size) {
            return new FcaInitSendBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(strSgwUUID);
        dest.writeString(strSgwSN);
        dest.writeString(strVin);
        dest.writeString(strEcuSN);
        dest.writeString(strEcuCanId);
        dest.writeString(strEcuPolicyType);
        dest.writeInt(snApi);
        dest.writeInt(timsOutMs);
    }
}
