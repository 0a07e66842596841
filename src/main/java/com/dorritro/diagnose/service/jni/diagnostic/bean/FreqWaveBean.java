/*
 * Holds the parcelable state for a "CArtiFreqWave" screen. Mode, frequency and intensity are kept
 * as strings, with an int crest type, a picture path with its tips, and an alignment flag. Fields
 * cross the Parcel as strings and ints in one fixed order, and toString prints them all.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FreqWaveBean implements Parcelable {

    /**
     * The initializer only matters for the empty constructor, because the Parcel constructor
     * overwrites clazz.
     */
    public String clazz = "CArtiFreqWave";//目前仅支持 "CArtiFreqWave"*/
    public int id;
    public String action;
    public String title;
    public String strModeValue;
    public String strFreqValue;
    public String strIntensity;
    public int eCrestType;
    public String strPicturePath;
    public String strPictureTips;
    public int uAlignType;//0：水平对齐    1：垂直对齐

    public FreqWaveBean() {
    }

    /**
     * The order here is clazz, id, action, which differs from FcaBean's clazz, action, id. Copying
     * code between beans must keep each class's own order.
     */
    protected FreqWaveBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        strModeValue = in.readString();
        strFreqValue = in.readString();
        strIntensity = in.readString();
        // eCrestType sits between two strings, so reading it as anything but an int would misalign
        // strPicturePath and every field after it.
        eCrestType = in.readInt();
        strPicturePath = in.readString();
        strPictureTips = in.readString();
        uAlignType = in.readInt();
    }

    /**
     * Creator for unpacking a FreqWaveBean written by writeToParcel.
     */
    public static final Creator<FreqWaveBean> CREATOR = new Creator<FreqWaveBean>() {
        @Override
        public FreqWaveBean createFromParcel(Parcel in) {
            return new FreqWaveBean(in);
        }

        @Override
        public FreqWaveBean[] newArray(int size) {
            return new FreqWaveBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(strModeValue);
        dest.writeString(strFreqValue);
        dest.writeString(strIntensity);
        dest.writeInt(eCrestType);
        dest.writeString(strPicturePath);
        dest.writeString(strPictureTips);
        dest.writeInt(uAlignType);
    }

    /**
     * Numeric fields print bare, while string fields are quoted so that null and empty values can
     * be told apart.
     */
    @Override
    public String toString() {
        return "FreqWaveBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", strModeValue='" + strModeValue + '\'' +
                ", strFreqValue='" + strFreqValue + '\'' +
                ", strIntensity='" + strIntensity + '\'' +
                ", eCrestType=" + eCrestType +
                ", strPicturePath='" + strPicturePath + '\'' +
                ", strPictureTips='" + strPictureTips + '\'' +
                ", uAlignType=" + uAlignType +
                '}';
    }
}
