/*
 * Parcelable snapshot of a hidden menu screen: a title and tip text, two ints for position state,
 * the list of stHiddenItem entries and an ordered map of action flags. clazz and action default to
 * fixed strings and travel in the parcel like any other field, so a receiver sees the sender's
 * values. writeToParcel and the Parcel constructor must keep the same nine-step order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorritro.diagnose.service.jni.diagnostic.jni.stHiddenItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 隐藏菜单数据结构
 *
 */
public class HidMenuBean implements Parcelable {
    public String clazz = "CArtiHidMenu";
    public int id;
    public String action = "HidMenu-Default";
    public String title;
    public String tipsContent;
    public int level2ndIndex;
    public int nodeCurrent = -1;
    public ArrayList<stHiddenItem> items = new ArrayList<>();   //当前菜单含有的button, 用java bean描述
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();

    public HidMenuBean() {

    }

    protected HidMenuBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        tipsContent = in.readString();
        level2ndIndex = in.readInt();
        nodeCurrent = in.readInt();
        // Elements are rebuilt through stHiddenItem.CREATOR, so that type's own read and write
        // order governs this segment of the stream.
        items = in.createTypedArrayList(stHiddenItem.CREATOR);
        // Java serialization keeps LinkedHashMap's insertion order; the cast checks only the map
        // type, not its String keys or Boolean values.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(tipsContent);
        dest.writeInt(level2ndIndex);
        dest.writeInt(nodeCurrent);
        dest.writeTypedList(items);
        dest.writeSerializable(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HidMenuBean> CREATOR = new Creator<HidMenuBean>() {
        @Override
        public HidMenuBean createFromParcel(Parcel in) {
            return new HidMenuBean(in);
        }

        @Override
        public HidMenuBean[] newArray(int size) {
            return new HidMenuBean[size];
        }
    };
}
