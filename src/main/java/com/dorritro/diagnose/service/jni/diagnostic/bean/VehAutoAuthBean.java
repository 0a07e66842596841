/*
 * Bundles seventeen public instance fields and carries them through an Android Parcel. The ints
 * are id, brand type, send/receive type and a timeout. The strings are the VIN, unlock type, data,
 * seed, CAN id, policy, brand, model, system name and challenge, plus three response values.
 * Callers set and read the fields directly. writeToParcel and the Parcel constructor together
 * define the parcel layout and must keep the same order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehAutoAuthBean implements Parcelable {

    public static int SRT_VW_SFD_REPORT = 0x80;


    public int id;
    public int brandType;
    public String vin;
    public String ecuUnlockType;
    public String strData;
    public String strSeed;
    public String strCanID;
    public String strPolicy;

    /**
     * Unlike the other strings, these three start as empty strings, so a freshly built instance
     * returns "" rather than null for them. After a parcel round trip they hold whatever was
     * written, which may be null.
     */
    public String responseCode = "";
    public String responseMsg = "";
    public String responseChallenge = "";
    public String strSysName;
    public int sendRecvType;
    public int timesOutMs;

    public String strBrand;
    public String strModel;
    public String strChallenge;


    public VehAutoAuthBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Here strSysName comes after
     * strModel rather than in declaration order, so a new field must go at the same position on
     * both sides.
     */
    protected VehAutoAuthBean(Parcel in) {
        id = in.readInt();
        brandType = in.readInt();
        vin = in.readString();
        ecuUnlockType = in.readString();
        strData = in.readString();
        strSeed = in.readString();
        strCanID = in.readString();
        strPolicy = in.readString();
        responseCode = in.readString();
        responseMsg = in.readString();
        responseChallenge = in.readString();
        sendRecvType = in.readInt();
        timesOutMs = in.readInt();
        strBrand = in.readString();
        strModel = in.readString();
        strSysName = in.readString();
        strChallenge = in.readString();
    }

    public static final Creator<VehAutoAuthBean> CREATOR = new Creator<VehAutoAuthBean>() {
        @Override
        public VehAutoAuthBean createFromParcel(Parcel in) {
            return new VehAutoAuthBean(in);
        }

        @Override
        public VehAutoAuthBean[] newArray(int size) {
            return new VehAutoAuthBean[size];
        }
    };

    @Override
    public String toString() {
        return "VehAutoAuthBean{" +
                "id=" + id +
                ", brandType=" + brandType +
                ", vin='" + vin + '\'' +
                ", ecuUnlockType='" + ecuUnlockType + '\'' +
                ", strData='" + strData + '\'' +
                ", strSeed='" + strSeed + '\'' +
                ", strCanID='" + strCanID + '\'' +
                ", strPolicy='" + strPolicy + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", responseMsg='" + responseMsg + '\'' +
                ", responseChallenge='" + responseChallenge + '\'' +
                ", sendRecvType=" + sendRecvType +
                ", timesOutMs=" + timesOutMs +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is two ints, nine strings, two ints, then four strings. The Parcel
        // constructor reads back the same sequence.
        dest.writeInt(id);
        dest.writeInt(brandType);
        dest.writeString(vin);
        dest.writeString(ecuUnlockType);
        dest.writeString(strData);
        dest.writeString(strSeed);
        dest.writeString(strCanID);
        dest.writeString(strPolicy);
        dest.writeString(responseCode);
        dest.writeString(responseMsg);
        dest.writeString(responseChallenge);
        dest.writeInt(sendRecvType);
        dest.writeInt(timesOutMs);
        dest.writeString(strBrand);
        dest.writeString(strModel);
        dest.writeString(strSysName);
        dest.writeString(strChallenge);
    }
}
