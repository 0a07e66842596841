/*
 * Holds the data of a popup shown during a diagnostic run (title, content text, buttons, rows of
 * item strings and a map of named action flags) and carries it between components as an Android
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * The nested PopupBtn and PopupItem types parcel themselves the same way, so both lists can be
 * written as typed lists.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 诊断过程中的，选择框。
 */
public class PopupBean implements Parcelable {
    public String clazz = "CArtiPopup";
    public int id = -1;
    public String title;
    public int type = 0;
    public String action;
    public String content;
    public int direction = 8;
    public int vctColWidth[];
    public List<PopupBtn> btnItem = new ArrayList<>();
    public List<PopupItem> item = new ArrayList<>();
    /**
     * LinkedHashMap keeps the insertion order of the action keys, and because it is Serializable
     * that order survives the trip through writeSerializable and readSerializable.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();


    public PopupBean() {
    }

    /**
     * Each read must match the position and type of its write in writeToParcel. Adding or
     * reordering a field on only one side shifts every later read and corrupts the object. A list
     * or array written as null comes back as null, replacing the initialised default.
     */
    protected PopupBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        title = in.readString();
        type = in.readInt();
        action = in.readString();
        content = in.readString();
        direction = in.readInt();
        vctColWidth = in.createIntArray();
        btnItem = in.createTypedArrayList(PopupBtn.CREATOR);
        item = in.createTypedArrayList(PopupItem.CREATOR);
        // The unchecked cast holds because writeToParcel only writes the actions field, which is
        // declared as a LinkedHashMap.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
    }

    /**
     * Parcel uses this creator to rebuild a PopupBean from a parcel, and uses newArray to allocate
     * typed arrays of it.
     */
    public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
        @Override
        public PopupBean createFromParcel(Parcel in) {
            return new PopupBean(in);
        }

        @Override
        public PopupBean[] newArray(int size) {
            return new PopupBean[size];
        }
    };

    /**
     * Zero means no file descriptors or other special objects are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(action);
        dest.writeString(content);
        dest.writeInt(direction);
        dest.writeIntArray(vctColWidth);
        // writeTypedList calls each element's own writeToParcel without storing its class name, so
        // the reader must know the element type and supply its CREATOR.
        dest.writeTypedList(btnItem);
        dest.writeTypedList(item);
        dest.writeSerializable(actions);
    }

    /**
     * One popup button, holding a label and an integer status, parcelled as a string followed by
     * an int.
     */
    public static class PopupBtn implements Parcelable {
        public String text;
        public int btnStatus;

        public PopupBtn() {
        }

        protected PopupBtn(Parcel in) {
            text = in.readString();
            btnStatus = in.readInt();
        }

        public static final Creator<PopupBtn> CREATOR = new Creator<PopupBtn>() {
            @Override
            public PopupBtn createFromParcel(Parcel in) {
                return new PopupBtn(in);
            }

            @Override
            public PopupBtn[] newArray(int size) {
                return new PopupBtn[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(btnStatus);
        }
    }

    /**
     * One popup row as two parallel string arrays, the item texts and their translations, written
     * and read in that order.
     */
    public static class PopupItem implements Parcelable {
        public String items[];
        public String itemsTranslate[];

        public PopupItem() {
        }

        protected PopupItem(Parcel in) {
            items = in.createStringArray();
            itemsTranslate = in.createStringArray();
        }

        public static final Creator<PopupItem> CREATOR = new Creator<PopupItem>() {
            @Override
            public PopupItem createFromParcel(Parcel in) {
                return new PopupItem(in);
            }

            @Override
            public PopupItem[] newArray(int size) {
                return new PopupItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(items);
            dest.writeStringArray(itemsTranslate);
        }
    }
}
