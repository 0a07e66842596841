/*
 * Describes ECU information as a title, an action, two percentages and a list of title/content
 * items, and moves it across Android Parcels. writeToParcel writes the scalar fields in a fixed
 * order and then the item list. The Parcel constructor reads them back in that order, and each
 * nested Item is written and rebuilt through Item.CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EcuInfoBean implements Parcelable {
    /**
     * Beans built with the no-arg constructor default to CArtiEcuInfo. The Parcel constructor
     * overwrites it with whatever string was written, so the value is carried along rather than
     * fixed.
     */
    public String clazz = "CArtiEcuInfo";
    public int id;
    public int firstPercent;
    public int secondPercent;

    public String title;
    public String action;
    /**
     * Starts empty, but after reading from a Parcel it holds whatever list was written, which is
     * null if a null list was sent.
     */
    public List<Item> item = new ArrayList<>();

    public EcuInfoBean(){
    }

    public EcuInfoBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        firstPercent = in.readInt();
        secondPercent = in.readInt();
        title = in.readString();
        action = in.readString();
        item = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeInt(firstPercent);
        dest.writeInt(secondPercent);
        dest.writeString(title);
        dest.writeString(action);
        dest.writeTypedList(item);
    }

    @Override
    public String toString() {
        return "EcuInfoBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", firstPercent=" + firstPercent +
                ", secondPercent=" + secondPercent +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", item=" + item +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each item is three strings, written and read in the order title, content, titleTranslate. It
     * has no toString of its own, so the outer toString prints items in Object's default
     * class-name-and-hash form.
     */
    public static class Item implements Parcelable {
        public String title;
        public String content;
        public String titleTranslate;

        public Item(Parcel in) {
            title = in.readString();
            content = in.readString();
            titleTranslate = in.readString();
        }

        public Item() { }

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
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(content);
            parcel.writeString(titleTranslate);
        }
    }


    public static final Creator<EcuInfoBean> CREATOR = new Creator<EcuInfoBean>() {
        @Override
        public EcuInfoBean createFromParcel(Parcel in) {
            return new EcuInfoBean(in);
        }

        @Override
        public EcuInfoBean[] newArray(int size) {
            return new EcuInfoBean[size];
        }
    };

}
