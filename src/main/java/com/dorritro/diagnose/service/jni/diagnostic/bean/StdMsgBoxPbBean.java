/*
 * Holds a progress message box's class and action tags, id, type, current and total progress
 * values, and its title, content and tips texts, and carries them across a Parcel. writeToParcel
 * and the Parcel constructor share one field order, and CREATOR routes unparcelling through that
 * constructor.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StdMsgBoxPbBean implements Parcelable {
    public String clazz = "CStdShowMsgBoxPb";
    public String action = "InitStdShowMsgBoxPb";
    public int id;
    /**
     * Set to -1 on a new bean, so a type that was never assigned reads as -1; both progress
     * counters start at 0.
     */
    public int type = -1;

    public int curPercent = 0;
    public int totalPercent = 0;

    /**
     * Text fields start empty, not null, on a new bean; a null assigned later still round-trips as
     * null.
     */
    public String title = "";
    public String content = "";
    public String tips = "";

    public StdMsgBoxPbBean() {
    }

    /**
     * Reads the four ints between action and title in the order id, type, curPercent,
     * totalPercent, matching writeToParcel. Swapping any two of them would silently exchange their
     * values.
     */
    protected StdMsgBoxPbBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        type = in.readInt();
        curPercent = in.readInt();
        totalPercent = in.readInt();
        title = in.readString();
        content = in.readString();
        tips = in.readString();
    }

    public static final Creator<StdMsgBoxPbBean> CREATOR = new Creator<StdMsgBoxPbBean>() {
        @Override
        public StdMsgBoxPbBean createFromParcel(Parcel in) {
            return new StdMsgBoxPbBean(in);
        }

        @Override
        public StdMsgBoxPbBean[] newArray(int size) {
            return new StdMsgBoxPbBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(clazz);
        parcel.writeString(action);
        parcel.writeInt(id);
        parcel.writeInt(type);
        parcel.writeInt(curPercent);
        parcel.writeInt(totalPercent);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(tips);
    }

    @Override
    public String toString() {
        return "StdMsgBoxPbBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", curPercent=" + curPercent +
                ", totalPercent=" + totalPercent +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
