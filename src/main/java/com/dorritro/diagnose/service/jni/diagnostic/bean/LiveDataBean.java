/*
 * Carries one live-data screen (title, rows of name, value, unit and reference, column widths,
 * navigation buttons, test type and result, and the flushIndex list) as an Android Parcelable.
 * Item is a Parcelable row nested inside as a typed list. Each class's Parcel constructor reads
 * fields in the order its writeToParcel writes them, which is not the declaration order, so both
 * sides must change together. The action map and flushIndex cross the Parcel as single
 * Serializable objects.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveDataBean implements Parcelable {
    public String clazz = "CArtiLiveData";
    public int id = -1; //CArtiLiveData 的 id 设置为 < 0值
    public String action;

    public int nameWidth = -1;  //记录该列占用的百分比 默认是-1未使用
    public int valueWidth = -1; //记录该列占用的百分比 默认是-1未使用
    public int unitWidth = -1; //记录该列占用的百分比 默认是-1未使用
    public int refWidth = -1;  //记录该列占用的百分比 默认是-1未使用
    public int getItemIndex = -1; //记录getItem 获取 第几个index之后数据
    public int testType = -1;//服务类型 SID
    public int testResult = -1;//测试结果 0: Success 1: Failed

    public String title;
    public List<Item> item = new ArrayList<>();
    public String nextButtonText;
    public String prevButtonText;
    public boolean nextButtonVisible = false; // 表示按钮是否显示
    public boolean prevButtonVisible = false;
    public int limitIndex = 0 ;//0 表示无数量限制, 非0 值表示 最大项 限制
    public List<Integer> flushIndex = new ArrayList<>();
    public LinkedHashMap<String,Boolean> actions = new LinkedHashMap<>();

    /**
     * Parcel order is index, the eight strings from Name to ReplaceValue, isTxt as one byte, and
     * type last, even though type is declared second; reads and writes must keep this order.
     */
    public static class Item implements Parcelable {
        public int index;  //用于保存选中的item
        public int type;

        public String Name;
        public String Value;
        public String Unit;
        public String Reference;  //即参考值
        public String Help;
        public String Min; //默认最小值
        public String Max; //默认最大值
        public String ReplaceValue; //需要替换的数据
        //表示是否为文本类型编辑，即"文本编辑框"或"多行文本编辑框"的值
        public boolean isTxt;



        public Item() {
        }

        protected Item(Parcel in) {
            index = in.readInt();
            Name = in.readString();
            Value = in.readString();
            Unit = in.readString();
            Reference = in.readString();
            Help = in.readString();
            Min = in.readString();
            Max = in.readString();
            ReplaceValue = in.readString();
            isTxt = in.readByte() != 0;
            type = in.readInt();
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
            dest.writeString(Name);
            dest.writeString(Value);
            dest.writeString(Unit);
            dest.writeString(Reference);
            dest.writeString(Help);
            dest.writeString(Min);
            dest.writeString(Max);
            dest.writeString(ReplaceValue);
            dest.writeByte((byte) (isTxt ? 1 : 0));
            dest.writeInt(type);
        }

        @Override
        public String toString() {
            return "Item{" +
                    "index=" + index +
                    ", Name='" + Name + '\'' +
                    ", Value='" + Value + '\'' +
                    ", Unit='" + Unit + '\'' +
                    ", Reference='" + Reference + '\'' +
                    ", Help='" + Help + '\'' +
                    ", Min='" + Min + '\'' +
                    ", Max='" + Max + '\'' +
                    ", ReplaceValue='" + ReplaceValue + '\'' +
                    ", isTxt=" + isTxt +
                    ", type=" + type +
                    '}';
        }
    }

    public LiveDataBean() {
    }

    /**
     * clazz, id, action, title and both button texts come first, then the four widths,
     * getItemIndex, testType and testResult, then the rows, the two visibility bytes and
     * limitIndex, and last the two Serializable objects; writeToParcel keeps the same sequence.
     */
    protected LiveDataBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        nextButtonText = in.readString();
        prevButtonText = in.readString();
        nameWidth = in.readInt();
        valueWidth = in.readInt();
        unitWidth = in.readInt();
        refWidth = in.readInt();
        getItemIndex = in.readInt();
        testType = in.readInt();
        testResult = in.readInt();
        item = in.createTypedArrayList(Item.CREATOR);
        nextButtonVisible = in.readByte() != 0;
        prevButtonVisible = in.readByte() != 0;
        limitIndex = in.readInt();
        // Unchecked cast: the object returned is whatever writeSerializable stored at this
        // position, a LinkedHashMap, so entry order is kept.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
        // Comes back as whatever concrete List was written, an ArrayList for the default value, or
        // null if null was written.
        flushIndex = (List<Integer>) in.readSerializable();
    }

    /**
     * Rebuilds through the protected Parcel constructor, which replaces the field defaults with
     * the values from the stream.
     */
    public static final Creator<LiveDataBean> CREATOR = new Creator<LiveDataBean>() {
        @Override
        public LiveDataBean createFromParcel(Parcel in) {
            return new LiveDataBean(in);
        }

        @Override
        public LiveDataBean[] newArray(int size) {
            return new LiveDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(nextButtonText);
        dest.writeString(prevButtonText);
        dest.writeInt(nameWidth);
        dest.writeInt(valueWidth);
        dest.writeInt(unitWidth);
        dest.writeInt(refWidth);
        dest.writeInt(getItemIndex);
        dest.writeInt(testType);
        dest.writeInt(testResult);
        // writeTypedList calls each Item's writeToParcel; createTypedArrayList with Item.CREATOR
        // reads the rows back at the same position.
        dest.writeTypedList(item);
        dest.writeByte((byte) (nextButtonVisible ? 1 : 0));
        dest.writeByte((byte) (prevButtonVisible ? 1 : 0));
        dest.writeInt(limitIndex);
        dest.writeSerializable(actions);
        // The cast requires the stored List to be Serializable; the default ArrayList is, while a
        // List type that is not would make the cast throw ClassCastException.
        dest.writeSerializable((Serializable) flushIndex);
    }

    @Override
    public String toString() {
        return "LiveDataBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", nextButtonText='" + nextButtonText + '\'' +
                ", prevButtonText='" + prevButtonText + '\'' +
                ", nameWidth=" + nameWidth +
                ", valueWidth=" + valueWidth +
                ", unitWidth=" + unitWidth +
                ", refWidth=" + refWidth +
                ", getItemIndex=" + getItemIndex +
                ", testType=" + testType +
                ", testResult=" + testResult +
                ", nextButtonVisible=" + nextButtonVisible +
                ", prevButtonVisible=" + prevButtonVisible +
                ", flushIndex=" + flushIndex.toString() +
                '}';
    }
}
