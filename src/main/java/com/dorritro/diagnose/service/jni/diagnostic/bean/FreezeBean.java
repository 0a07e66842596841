/*
 * Models a freeze-frame screen: a header with class tag, id, type, title, action and a
 * report-button flag, an arrangeTitle list of strings and a list of Item rows carrying index,
 * title, values, unit, help and translated text. Both types are Parcelable, and each writes its
 * fields in a fixed sequence that its Parcel constructor reads back in that same sequence. The
 * outer bean writes the Item list with writeTypedList so that Item.CREATOR can rebuild each row.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 冻结帧
 */
public class FreezeBean implements Parcelable {
    /**
     * clazz : CArtiFreeze
     * id : 0
     * type : 1
     * title : Test1
     * arrangeTitle : Test1
     * item : [{"title":"Test3","content":"Test3","content1":"Test3","unit":""}]
     */

    public String clazz = "CArtiFreeze";
    public int id;
    public int type = 1;
    public String title;
    public String action;
    /**是否显示报告按键**/
    public boolean reportButtonVisible;
    /**
     * Starts empty only for the no-argument constructor; unparcelling replaces it with the list
     * that was written, which is null when a null list was written.
     */
    public List<String> arrangeTitle = new ArrayList<>();
    public List<Item> item = new ArrayList<Item>();

    /**
     * Reads the eight values in writeToParcel order; createTypedArrayList hands each row to
     * Item.CREATOR.
     */
    public FreezeBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        type = in.readInt();
        title = in.readString();
        action = in.readString();
        reportButtonVisible = in.readByte() != 0;
        arrangeTitle = in.createStringArrayList();
        item = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<FreezeBean> CREATOR = new Creator<FreezeBean>() {
        @Override
        public FreezeBean createFromParcel(Parcel in) {
            return new FreezeBean(in);
        }

        @Override
        public FreezeBean[] newArray(int size) {
            return new FreezeBean[size];
        }
    };

    public FreezeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One row of the frame; its eight fields travel in the order index, title, content, content1,
     * unit, help, titleTranslate, helpTranslate, and both writeToParcel and the Parcel constructor
     * must keep it.
     */
    public static class Item implements Parcelable {
        /**
         * title : Test3
         * content : Test3*/
        /***序号**/
        public int index;
        public String title;
        public String content;
        public String content1;
        public String unit;
        public String help;

        public String titleTranslate;
        public String helpTranslate;

        public Item(Parcel in) {
            index = in.readInt();
            title = in.readString();
            content = in.readString();
            content1 = in.readString();
            unit = in.readString();
            help = in.readString();
            titleTranslate = in.readString();
            helpTranslate = in.readString();
        }

        /**
         * Leaves every string null and index 0 for callers to fill in.
         */
        public Item() {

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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(content1);
            dest.writeString(unit);
            dest.writeString(help);
            dest.writeString(titleTranslate);
            dest.writeString(helpTranslate);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(action);
        // The flag goes as one byte and is read back with a nonzero test.
        dest.writeByte((byte) (reportButtonVisible ? 1 : 0));
        dest.writeStringList(this.arrangeTitle);
        dest.writeTypedList(this.item);
    }

    @Override
    public String toString() {
        // arrangeTitle is wrapped in quotes although it is a list, so a list of A and B prints as
        // arrangeTitle='[A, B]'.
        return "FreezeBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", arrangeTitle='" + arrangeTitle + '\'' +
                ", item=" + item +
                '}';
    }
}
