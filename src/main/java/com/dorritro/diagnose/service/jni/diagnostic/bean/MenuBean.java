/*
 * Holds one menu screen's state (title, a list of selectable entries, visibility flags, the latest
 * action and a map of action flags) and moves it between Android components through the Parcelable
 * protocol. writeToParcel and the Parcel constructor mirror each other field by field. The nested
 * Item type is written and read through its own CREATOR inside that same stream. toString renders
 * the state for logs and turns the action map into JSON with GsonUtils.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuBean implements Parcelable {
    /**
     * Defaults to the string CArtiMenu and is written as the first field of the parcel, so it
     * keeps its value through a round trip unless reassigned.
     */
    public String clazz = "CArtiMenu";
    public int id;
    public String title = "";
    public List<Item> item = new ArrayList<>();
    public boolean helpButtonVisible;
    public boolean menuTreeVisible;
    public String strMenuId;
    public String action;
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();
    /**
     * Starts at -1 rather than 0, so an unset index can be told apart from the first entry; the
     * parcel copies the value as it is.
     */
    public int index = -1;
    /**
     * Sent as a Java-serialized object, so whatever List is stored here must also be Serializable,
     * or the cast in writeToParcel throws ClassCastException.
     */
    public List<String> isItemClick=new ArrayList<>();
    public String strSearch;

    public MenuBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side alone shifts every later read.
     * For example, index is read after action and before isItemClick, matching the writes.
     */
    public MenuBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        title = in.readString();
        // createTypedArrayList returns null when null was written for item, so in that case the
        // default empty list is replaced by null.
        item = in.createTypedArrayList(Item.CREATOR);
        helpButtonVisible = in.readByte() != 0;
        menuTreeVisible = in.readByte() != 0;
        strMenuId = in.readString();
        action = in.readString();
        index = in.readInt();
        // Both casts are unchecked; readSerializable returns whatever object was serialized, and a
        // map of another class fails with ClassCastException on the cast below.
        isItemClick = (List<String>) in.readSerializable();
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
        strSearch = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(title);
        // writeTypedList writes the element count and then each Item's own writeToParcel output,
        // which Item.CREATOR reads back in the constructor.
        dest.writeTypedList(item);
        // Each boolean is stored as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte((byte) (helpButtonVisible ? 1 : 0));
        dest.writeByte((byte) (menuTreeVisible ? 1 : 0));
        dest.writeString(strMenuId);
        dest.writeString(action);
        dest.writeInt(index);
        dest.writeSerializable((Serializable) isItemClick);
        dest.writeSerializable(actions);
        dest.writeString(strSearch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field; the platform looks it up by name to rebuild MenuBean
     * objects and arrays from a parcel.
     */
    public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
        @Override
        public MenuBean createFromParcel(Parcel in) {
            return new MenuBean(in);
        }

        @Override
        public MenuBean[] newArray(int size) {
            return new MenuBean[size];
        }
    };

    @Override
    public String toString() {
        return "MenuBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", item=" + item +
                ", helpButtonVisible=" + helpButtonVisible +
                ", menuTreeVisible=" + menuTreeVisible +
                ", strMenuId='" + strMenuId + '\'' +
                ", action='" + action + '\'' +
                ", actions='" + GsonUtils.toJson(actions) + '\'' +
                ", index=" + index +
                ", isItemClick=" + isItemClick +
                "', strSearch=" + strSearch +
                '}';
    }

    /**
     * One menu entry, parceled as four strings, then index, then uStatus. The write order differs
     * from the declaration order, so the Parcel constructor and writeToParcel must change
     * together.
     */
    public static class Item implements Parcelable {
        public int uStatus = 0; //0 正常显示 1 灰色显示
        public String item; //编号
        public String itemTranslate;
        public String shortName;
        public String iconPath;
        public int index;

        public Item(Parcel in) {
            item = in.readString();
            itemTranslate = in.readString();
            shortName = in.readString();
            iconPath = in.readString();
            index = in.readInt();
            uStatus=in.readInt();
        }

        public Item() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item);
            dest.writeString(itemTranslate);
            dest.writeString(shortName);
            dest.writeString(iconPath);
            dest.writeInt(index);
            dest.writeInt(uStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public String toString() {
            return "Item{" +
                    "item='" + item + '\'' +
                    "itemLanguage='" + itemTranslate + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", iconPath='" + iconPath + '\'' +
                    ", index='" + index + '\'' +
                    ", uStatus='" + uStatus + '\'' +
                    '}';
        }
    }
}
