/*
 * Holds a grouped message box: a title, a type that starts at 0, and a list of stMsgItem entries.
 * All fields are public and set directly by callers. writeToParcel and the Parcel constructor use
 * the same order, clazz, action, id, title, type, then groups. The list is rebuilt through
 * stMsgItem.CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stMsgItem;

import java.util.ArrayList;
import java.util.List;

public class StdMsgBoxGroupBean implements Parcelable {
    public String clazz = "CStdShowMsgBoxGroup";
    public String action = "InitStdShowMsgBoxGroup";
    public int id;
    public String title;
    public int type = 0;
    /**
     * Empty on construction. If it is set to null, writeTypedList writes a length of -1 and the
     * receiver gets null back.
     */
    public List<stMsgItem> groups = new ArrayList<>();

    public StdMsgBoxGroupBean() {
    }

    protected StdMsgBoxGroupBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        title = in.readString();
        type = in.readInt();
        groups = in.createTypedArrayList(stMsgItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(action);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeTypedList(groups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StdMsgBoxGroupBean> CREATOR = new Creator<StdMsgBoxGroupBean>() {
        @Override
        public StdMsgBoxGroupBean createFromParcel(Parcel in) {
            return new StdMsgBoxGroupBean(in);
        }

        @Override
        public StdMsgBoxGroupBean[] newArray(int size) {
            return new StdMsgBoxGroupBean[size];
        }
    };

    @Override
    public String toString() {
        // groups is written as JSON by GsonUtils, so the output shows the contents of each entry.
        return "StdMsgBoxGroupBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", groups=" + GsonUtils.toJson(groups) +
                '}';
    }
}
