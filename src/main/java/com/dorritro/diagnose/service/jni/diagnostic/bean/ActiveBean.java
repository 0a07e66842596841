/*
 * Carries one CArtiActive display model: rows of Item entries, buttons, column heads, ordered
 * action flags and styling for the top and bottom tips. It is Parcelable, so it can pass between
 * components. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and the two nested types follow the same rule. Adding or moving a field therefore means editing
 * both sides together, or every later field is read from the wrong place.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ActiveBean implements Parcelable {
    /**
     * Type tag written first into the Parcel; it defaults to CArtiActive for new instances.
     */
    public String clazz = "CArtiActive";
    /**
     * Starts at -1 until a real id is assigned.
     */
    public int id = -1;
    public String action = null;
    public String title;
    public String OperationTipsOnTop = "";
    public String OperationTipsOnBottom = "";
    public String tipsTopTitle = "";
    public int tipsTopAlign = 0;
    public int tipsTopSize = 0;
    public int tipsTopBold = 0;
    public String tipsBottomTitle = "";
    public int tipsBottomAlign = 0;
    public int tipsBottomSize = 0;
    public int tipsBottomBold = 0;
    /**
     * These start as empty lists, but the Parcel constructor replaces them with what
     * createTypedArrayList returns, which is null if a null list was written.
     */
    public List<Item> item = new ArrayList<>();
    public List<button> buttons = new ArrayList<>();
    public List<String> heads = new ArrayList<>();
    /**
     * LinkedHashMap keeps keys in insertion order, and the Serializable round trip keeps that
     * order too.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();
    public boolean lockFirstRow = false;

    /**
     * One row of the model; its Parcel layout is id, Title, Value, Unit, then the lock flag as a
     * byte.
     */
    public static class Item implements Parcelable {
        public int id;
        public String Title;
        public String Value;
        public String Unit;
        public boolean isLocked;

        public Item() {
        }

        public Item(Parcel in) {
            id = in.readInt();
            Title = in.readString();
            Value = in.readString();
            Unit = in.readString();
            // The boolean travels as a single byte, and any nonzero value reads back as true.
            isLocked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(Title);
            dest.writeString(Value);
            dest.writeString(Unit);
            dest.writeByte((byte) (isLocked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name; createTypedArrayList in the outer
         * class also uses it to rebuild each row.
         */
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
    }

    /**
     * A button entry; enable is a plain int that this class stores without interpreting it.
     */
    public static class button implements Parcelable {
        public String title;
        public int enable;

        public button() {
        }

        public button(Parcel in) {
            title = in.readString();
            enable = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(enable);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<button> CREATOR = new Creator<button>() {
            @Override
            public button createFromParcel(Parcel in) {
                return new button(in);
            }

            @Override
            public button[] newArray(int size) {
                return new button[size];
            }
        };
    }

    public ActiveBean() {
    }

    /**
     * Rebuilds an instance in the same order writeToParcel uses, from clazz through lockFirstRow.
     */
    public ActiveBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        OperationTipsOnTop = in.readString();
        OperationTipsOnBottom = in.readString();
        tipsTopTitle = in.readString();
        tipsTopAlign = in.readInt();
        tipsTopSize = in.readInt();
        tipsTopBold = in.readInt();
        tipsBottomTitle = in.readString();
        tipsBottomAlign = in.readInt();
        tipsBottomSize = in.readInt();
        tipsBottomBold = in.readInt();
        item = in.createTypedArrayList(Item.CREATOR);
        buttons = in.createTypedArrayList(button.CREATOR);
        heads = in.createStringArrayList();
        // readSerializable returns Serializable, so the cast relies on writeToParcel having
        // written this same LinkedHashMap field.
        actions = (LinkedHashMap) in.readSerializable();
        lockFirstRow = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(OperationTipsOnTop);
        dest.writeString(OperationTipsOnBottom);
        dest.writeString(tipsTopTitle);
        dest.writeInt(tipsTopAlign);
        dest.writeInt(tipsTopSize);
        dest.writeInt(tipsTopBold);
        dest.writeString(tipsBottomTitle);
        dest.writeInt(tipsBottomAlign);
        dest.writeInt(tipsBottomSize);
        dest.writeInt(tipsBottomBold);
        dest.writeTypedList(item);
        dest.writeTypedList(buttons);
        dest.writeStringList(heads);
        dest.writeSerializable(actions);
        // Written last, so it must also be read last.
        dest.writeByte((byte) (lockFirstRow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried in the Parcel.
        return 0;
    }

    public static final Creator<ActiveBean> CREATOR = new Creator<ActiveBean>() {
        @Override
        public ActiveBean createFromParcel(Parcel in) {
            return new ActiveBean(in);
        }

        @Override
        public ActiveBean[] newArray(int size) {
            return new ActiveBean[size];
        }
    };

    @Override
    public String toString() {
        // The lists print through their own toString; Item and button do not override it, so their
        // entries show as class name and hash.
        return "ActiveBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", OperationTipsOnTop='" + OperationTipsOnTop + '\'' +
                ", OperationTipsOnBottom='" + OperationTipsOnBottom + '\'' +
                ", tipsTopTitle='" + tipsTopTitle + '\'' +
                ", tipsTopAlign=" + tipsTopAlign +
                ", tipsTopSize=" + tipsTopSize +
                ", tipsTopBold=" + tipsTopBold +
                ", tipsBottomTitle='" + tipsBottomTitle + '\'' +
                ", tipsBottomAlign=" + tipsBottomAlign +
                ", tipsBottomSize=" + tipsBottomSize +
                ", tipsBottomBold=" + tipsBottomBold +
                ", item=" + item +
                ", buttons=" + buttons +
                ", heads=" + heads +
                ", actions=" + actions +
                ", lockFirstRow=" + lockFirstRow +
                '}';
    }
}
