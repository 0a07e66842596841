/*
 * Carries the state of a small message dialog (title, content, button type, alignment, busy flag,
 * button list and action flags) across Android components as a Parcelable. The Parcel constructor
 * reads every field except the action map, which writeToParcel appends last.
 * CREATOR.createFromParcel restores the map by reading it after the constructor returns. The
 * nested MsgBoxBtn type parcels one button's title and status inside that stream.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiniMsgBoxBean implements Parcelable {
    public String clazz = "CArtiMiniMsgBox";
    public int id;
    /**
     * Starts as MsgBox-Default, so a freshly built box writes a non-null action string into the
     * parcel.
     */
    public String action = "MsgBox-Default";
    public String title;
    public String content;
    public int buttonType;
    public int alignType = 1;   //1 居中显示 0 居右显示
    public boolean busyVisible;
    public List<MsgBoxBtn> item = new ArrayList<>();
    public Map<String, Boolean> actions = new HashMap<>();

    public MiniMsgBoxBean() {
    }

    /**
     * Stops after the button list and leaves the trailing actions map for the caller to read.
     * Building from a Parcel with this constructor alone leaves actions as the empty default map
     * and the parcel positioned at the map.
     */
    public MiniMsgBoxBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        content = in.readString();
        buttonType = in.readInt();
        alignType = in.readInt();
        busyVisible = in.readByte() != 0;
        item = in.createTypedArrayList(MsgBoxBtn.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(buttonType);
        dest.writeInt(alignType);
        dest.writeByte((byte) (busyVisible ? 1 : 0));
        dest.writeTypedList(item);
        // Written last, so CREATOR can read it with readHashMap once the constructor has consumed
        // every earlier field.
        dest.writeMap(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MiniMsgBoxBean> CREATOR = new Creator<MiniMsgBoxBean>() {
        @Override
        public MiniMsgBoxBean createFromParcel(Parcel in) {
            MiniMsgBoxBean miniMsgBoxBean = new MiniMsgBoxBean(in);
            // Assumes the constructor consumed exactly the fields written before the map. Replaces
            // the empty default map with a HashMap built from the parcel.
            miniMsgBoxBean.actions = in.readHashMap(Map.class.getClassLoader());
            return miniMsgBoxBean;
        }

        @Override
        public MiniMsgBoxBean[] newArray(int size) {
            return new MiniMsgBoxBean[size];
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
                ", buttonType=" + buttonType +
                ", alignType=" + alignType +
                ", busyVisible=" + busyVisible +
                ", item=" + item +
                ", actions=" + actions +
                '}';
    }

    public static class MsgBoxBtn implements Parcelable {
        public String title;
        /**
         * Starts at 0 and travels after the title in the parcel.
         */
        public int btnStatus = 0;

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
