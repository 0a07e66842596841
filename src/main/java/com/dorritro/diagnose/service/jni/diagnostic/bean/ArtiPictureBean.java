/*
 * Describes a picture screen: an id, title, action and text, a list of picture items and a list of
 * plain strings. Each picture item has a path, top and bottom tips with translations, and two int
 * fields. The outer bean parcels the items as a typed list through Item.CREATOR. Each Item writes
 * and reads its own fields in one fixed order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArtiPictureBean implements Parcelable {

    /**
     * Default tag only; the Parcel constructor replaces it with the string that was written.
     */
    public String clazz = "CArtiPicture";
    public int id;
    public String title;
    public String action;
    public String strText;
    public List<Item> picItem;
    public List<String> item;

    /**
     * Both lists start empty, not null, so callers can add to them at once. A bean rebuilt from a
     * Parcel may instead hold null lists if null was written.
     */
    public ArtiPictureBean() {
        picItem = new ArrayList<>();
        item = new ArrayList<>();
    }

    protected ArtiPictureBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        title = in.readString();
        action = in.readString();
        strText = in.readString();
        // Builds each element with Item.CREATOR. This read must come right after strText and
        // before the string list, matching writeToParcel.
        picItem = in.createTypedArrayList(Item.CREATOR);
        item = in.createStringArrayList();
    }

    public static final Creator<ArtiPictureBean> CREATOR = new Creator<ArtiPictureBean>() {
        @Override
        public ArtiPictureBean createFromParcel(Parcel in) {
            return new ArtiPictureBean(in);
        }

        @Override
        public ArtiPictureBean[] newArray(int size) {
            return new ArtiPictureBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(action);
        dest.writeString(strText);
        dest.writeTypedList(picItem);
        dest.writeStringList(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is public and unchecked, and any of the strings may be null.
     */
    public static class Item implements Parcelable {
        public String strPicturePath;
        public String strBottomTips;
        public String strBottomTipsTranslate;
        public int eBold;
        public int eSize;
        public String strTopTips;
        public String strTopTipsTranslate;
        public Item() {
        }

        /**
         * The Parcel order differs from the declaration order: eSize is read before eBold,
         * matching writeToParcel. When changing fields, follow these two methods, not the
         * declarations.
         */
        protected Item(Parcel in) {
            strPicturePath = in.readString();
            strBottomTips = in.readString();
            strBottomTipsTranslate = in.readString();
            strTopTips = in.readString();
            strTopTipsTranslate = in.readString();
            eSize = in.readInt();
            eBold = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(strPicturePath);
            dest.writeString(strBottomTips);
            dest.writeString(strBottomTipsTranslate);
            dest.writeString(strTopTips);
            dest.writeString(strTopTipsTranslate);
            dest.writeInt(eSize);
            dest.writeInt(eBold);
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
    }
}
