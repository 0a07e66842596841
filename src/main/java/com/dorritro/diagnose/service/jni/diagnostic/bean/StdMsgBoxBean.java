/*
 * Carries one standard message box as public fields that callers set directly, and copies it
 * across Parcels. clazz and action start as fixed strings, but the Parcel constructor overwrites
 * them with whatever was written, so a received object keeps the sender's values. The Parcel order
 * differs from the declaration order. writeToParcel and the Parcel constructor both use id, title,
 * content, contentTranslate, buttonType, alignType, timer, uTestType, uRpm, adas_step, and must
 * keep matching.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：普通信息框
 */
public class StdMsgBoxBean implements Parcelable {
    public String clazz = "CStdShowMsgBox";
    public String action = "InitStdShowMsgBox";
    public int id;
    public int uTestType;//0:不运行测试 1：运行测试 2:运行测试 暂不关注测试结果
    public String title;
    public String content;
    public String contentTranslate;
    public int buttonType;
    public int alignType;
    /**
     * pop dialog show time
     */
    public int timer;
    /**
     * 1:11
     * 2:12
     */
    public int uRpm;

    /**
     * Starts at -1 on an object built with the no-argument constructor, and the Parcel carries
     * whatever value it holds unchanged.
     */
    public int adas_step = -1;

    public StdMsgBoxBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        contentTranslate = in.readString();
        buttonType = in.readInt();
        alignType = in.readInt();
        timer = in.readInt();
        uTestType = in.readInt();
        uRpm = in.readInt();
        adas_step = in.readInt();
    }

    /**
     * Leaves every int field at 0 except adas_step, and leaves title, content and contentTranslate
     * null.
     */
    public StdMsgBoxBean() {
    }


    public static final Creator<StdMsgBoxBean> CREATOR = new Creator<StdMsgBoxBean>() {
        @Override
        public StdMsgBoxBean createFromParcel(Parcel in) {
            return new StdMsgBoxBean(in);
        }

        @Override
        public StdMsgBoxBean[] newArray(int size) {
            return new StdMsgBoxBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(action);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(contentTranslate);
        dest.writeInt(buttonType);
        dest.writeInt(alignType);
        dest.writeInt(timer);
        dest.writeInt(uTestType);
        dest.writeInt(uRpm);
        dest.writeInt(adas_step);
    }

    @Override
    public String toString() {
        return "StdMsgBoxBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", uTestType=" + uTestType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentTranslate='" + contentTranslate + '\'' +
                ", buttonType=" + buttonType +
                ", alignType=" + alignType +
                ", timer=" + timer +
                ", uRpm=" + uRpm +
                ", adas_step=" + adas_step +
                '}';
    }
}
