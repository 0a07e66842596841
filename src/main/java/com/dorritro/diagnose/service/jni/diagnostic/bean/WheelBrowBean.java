/*
 * Holds the state of a wheel item and moves it through an Android Parcel: a class tag, id and
 * action, an ordered map from action names to booleans, default and current values for the Lf, Rf,
 * Lr and Rr wheel fields, a fuel level and tip text. writeToParcel and the Parcel constructor
 * share one order, with the map last. The map travels by Java serialization rather than field by
 * field.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class WheelBrowBean implements Parcelable {
    public String clazz = "CArtiWheelBrow";
    public int id;
    public String action;
    /**
     * A LinkedHashMap keeps insertion order, and Java serialization restores it as a LinkedHashMap
     * in the same order; the unchecked cast on read depends on this.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();
    public int defaultWheelLf = 0;
    public int defaultWheelRf = 0;
    public int defaultWheelLr = 0;
    public int defaultWheelRr = 0;
    public int wheelLf = 0;
    public int wheelRf = 0;
    public int wheelLr = 0;
    public int wheelRr = 0;
    public int fuelLevel = 0;
    public String strTips = "";
    public int initTipsType;
    public String initTips;

    public WheelBrowBean() {
    }

    protected WheelBrowBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        defaultWheelLf = in.readInt();
        defaultWheelRf = in.readInt();
        defaultWheelLr = in.readInt();
        defaultWheelRr = in.readInt();
        wheelLf = in.readInt();
        wheelRf = in.readInt();
        wheelLr = in.readInt();
        wheelRr = in.readInt();
        fuelLevel = in.readInt();
        strTips = in.readString();
        // Reads the map last because writeToParcel writes it last, after strTips. Moving either
        // line on its own would misread the stream.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
    }

    public static final Creator<WheelBrowBean> CREATOR = new Creator<WheelBrowBean>() {
        @Override
        public WheelBrowBean createFromParcel(Parcel in) {
            return new WheelBrowBean(in);
        }

        @Override
        public WheelBrowBean[] newArray(int size) {
            return new WheelBrowBean[size];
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
        dest.writeInt(defaultWheelLf);
        dest.writeInt(defaultWheelRf);
        dest.writeInt(defaultWheelLr);
        dest.writeInt(defaultWheelRr);
        dest.writeInt(wheelLf);
        dest.writeInt(wheelRf);
        dest.writeInt(wheelLr);
        dest.writeInt(wheelRr);
        dest.writeInt(fuelLevel);
        dest.writeString(strTips);
        dest.writeSerializable(actions);
    }
}
