/*
 * Describes a full message dialog and moves it between Android components as a Parcelable: text
 * and its translation, button and alignment types, a timer, busy and progress indicators with
 * current and total percent, a button list and action flags. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order. The nested MsgBoxBtn list is written through its
 * own CREATOR, and the action map is sent last as a serialized object. toString lists every field
 * for logs.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MsgBoxBean implements Parcelable {
    public String clazz = "CArtiMsgBox";
    public int id;
    public String action = "MsgBox-Default";
    public String title;
    public String content;//弹窗内容
    public String contentTranslate;
    public int buttonType;
    public int alignType;
    public int timer;
    public boolean busyVisible;
    public boolean processBarVisible;
    public int getButtonText;
    public int curPercent;
    /**
     * Defaults to -1 rather than 0, so a box whose total was never set can be told apart from one
     * with a zero total; the parcel carries the value unchanged.
     */
    public int totalPercent = -1;
    public List<MsgBoxBtn> item = new ArrayList<>();
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();

    public MsgBoxBean() {
    }

    /**
     * Mirrors writeToParcel step by step. getButtonText is read after totalPercent, not where it
     * is declared, and moving either side alone would shift every later field. For example, after
     * curPercent and totalPercent, the next int read becomes getButtonText.
     */
    public MsgBoxBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        content = in.readString();
        contentTranslate = in.readString();
        buttonType = in.readInt();
        alignType = in.readInt();
        timer = in.readInt();
        busyVisible = in.readByte() != 0;
        processBarVisible = in.readByte() != 0;
        curPercent = in.readInt();
        totalPercent = in.readInt();
        getButtonText = in.readInt();
        item = in.createTypedArrayList(MsgBoxBtn.CREATOR);
        // The unchecked cast throws ClassCastException if the serialized object is not a
        // LinkedHashMap; a null written for actions comes back as null.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(contentTranslate);
        dest.writeInt(buttonType);
        dest.writeInt(alignType);
        dest.writeInt(timer);
        dest.writeByte((byte) (busyVisible ? 1 : 0));
        dest.writeByte((byte) (processBarVisible ? 1 : 0));
        dest.writeInt(curPercent);
        dest.writeInt(totalPercent);
        dest.writeInt(getButtonText);
        // Writes the count, then each button's title and status through MsgBoxBtn.writeToParcel.
        dest.writeTypedList(item);
        dest.writeSerializable(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgBoxBean> CREATOR = new Creator<MsgBoxBean>() {
        @Override
        public MsgBoxBean createFromParcel(Parcel in) {
            return new MsgBoxBean(in);
        }

        @Override
        public MsgBoxBean[] newArray(int size) {
            return new MsgBoxBean[size];
        }
    };

    @Override
    public String toString() {
        return "MsgBoxBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentTranslate='" + contentTranslate + '\'' +
                ", buttonType=" + buttonType +
                ", alignType=" + alignType +
                ", timer=" + timer +
                ", busyVisible=" + busyVisible +
                ", processBarVisible=" + processBarVisible +
                ", curPercent=" + curPercent +
                ", totalPercent=" + totalPercent +
                ", getButtonText=" + getButtonText +
                ", item=" + item +
                ", actions=" + actions +
                '}';
    }

    /**
     * Same parcel layout as MiniMsgBoxBean.MsgBoxBtn but a separate class, so lists of one type
     * cannot be assigned to fields of the other.
     */
    public static class MsgBoxBtn implements Parcelable {
        public String title;
        public int btnStatus;

        public MsgBoxBtn(Parcel in) {
            title = in.readString();
            btnStatus = in.readInt();
        }

        public MsgBoxBtn() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(btnStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MsgBoxBtn> CREATOR = new Creator<MsgBoxBtn>() {
            @Override
            public MsgBoxBtn createFromParcel(Parcel in) {
                return new MsgBoxBtn(in);
            }

            @Override
            public MsgBoxBtn[] newArray(int size) {
                return new MsgBoxBtn[size];
            }
        };

        @Override
        public String toString() {
            return "MsgBoxBtn{" +
                    "title='" + title + '\'' +
                    ", btnStatus=" + btnStatus +
                    '}';
        }
    }
}
