/*
 * Holds the state of one system list: its title and type, the item rows, action labels, help, scan
 * and clear button flags, button statuses, and scan and clear progress counters and maps. The
 * no-argument constructor sets the defaults, and the nested Item carries one row's index, text,
 * status and results. Both classes are Parcelable, with writeToParcel and the Parcel constructor
 * kept in the same field order. The three collections cleanList, isItemClick and scanList travel
 * as Java-serialized objects rather than as typed Parcel data.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemBean implements Parcelable {
    /**
     * Written to the Parcel first and restored from it, so a received bean holds the sender's
     * value rather than this default.
     */
    public String clazz = "CArtiSystem";

    /**
     * 编号
     */
    public int id;

    /**
     * 系统标题
     */
    public String title;

    /**
     * 系统
     */
    public int type;

    /**
     * 系统项列表
     */
    public List<Item> item = new ArrayList<>();

    /**
     * 操作
     */
    public List<String> actions;

    /**
     * 操作
     */
    public String action;

    /**
     * help 按钮是否显示
     */
    public boolean helpButtonVisible;

    /**
     * scan 按钮是否隐藏
     */
    public boolean scanButtonHidden;

    /**
     * clear 按钮是否隐藏
     */
    public boolean clearButtonHidden;

    /**
     * SCAN 按钮状态
     */
    public int scanStatus;

    /**
     * CLEAR 按钮状态
     */
    public int clearStatus;

    /**
     * This index and scanStatusIngIndex start at 0 in the constructor and are carried through the
     * Parcel as plain ints.
     */
    public int scanResultIndex;

    public int scanStatusIngIndex;

    /**
     * 步骤
     */
    public int step;

    /**
     * 清除项
     */
    public HashMap<Integer, Boolean> cleanList;

    /**
     * 点击标记
     */
    public List<String> isItemClick;

    /**
     * 自动扫描标记
     */
    public boolean isAutoScanEnable;

    /**
     * Unlike the other flags, this one starts as true in the constructor.
     */
    public boolean isUsedAutoScan;

    public int setClearBeforeBtn0Status;


    /**
     * Maps Integer keys to Integer values and goes through the Parcel by Java serialization, which
     * works because HashMap and Integer are Serializable.
     */
    public HashMap<Integer, Integer> scanList;

    /**
     * Sets the defaults: scanStatus and clearStatus start at -1, counters at 0, isUsedAutoScan
     * true and the other flags false. Every collection starts empty, so code can add to it without
     * a null check. The Parcel constructor does not run this body, so its values come only from
     * the Parcel.
     */
    public SystemBean() {
        helpButtonVisible = false;
        scanStatus = -1;
        clearStatus = -1;
        actions = new ArrayList<String>();
        scanResultIndex = 0;
        scanStatusIngIndex = 0;
        step = 0;
        cleanList = new HashMap<>();
        isItemClick = new ArrayList<String>();
        isAutoScanEnable = false;
        isUsedAutoScan = true;

        setClearBeforeBtn0Status = 0;

        scanList = new HashMap<Integer, Integer>();
    }

    /**
     * One row of the list; result starts at -1, which its own comment marks as the initial state,
     * and status starts as an empty string.
     */
    public static class Item implements Parcelable {
        public Item() {

        }

        /**
         * 编号
         */
        public int index;

        /**
         * 初始状态
         */
        public String item;

        /**
         * 状态
         */
        public String status = "";

        /**
         * (-1代表初始状态)
         */
        public int result = -1;

        /**
         * 原始 adas 判断结果
         */
        public int adasResult = 0;

        /**
         * 初始状态中文翻译值
         */
        public String itemTranslate;

        /**
         * Writes six values in the order Item(Parcel) reads them; SystemBean's writeTypedList
         * calls this for each row without class names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.index);
            dest.writeString(this.item);
            dest.writeString(this.status);
            dest.writeInt(this.result);
            dest.writeInt(this.adasResult);
            dest.writeString(this.itemTranslate);
        }

        public Item(Parcel in) {
            this.index = in.readInt();
            this.item = in.readString();
            this.status = in.readString();
            this.result = in.readInt();
            this.adasResult = in.readInt();
            this.itemTranslate = in.readString();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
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
        public String toString() {
            return "Item{" +
                    "index=" + index +
                    ", item='" + item + '\'' +
                    ", status='" + status + '\'' +
                    ", result=" + result +
                    ", adasResult=" + adasResult +
                    '}';
        }
    }

    /**
     * This field order is the Parcel layout and must match SystemBean(Parcel) exactly; each
     * boolean goes as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeTypedList(this.item);
        dest.writeStringList(this.actions);
        dest.writeByte(this.helpButtonVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scanButtonHidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clearButtonHidden ? (byte) 1 : (byte) 0);
        dest.writeInt(this.scanStatus);
        dest.writeInt(this.clearStatus);
        dest.writeString(this.action);
        dest.writeInt(this.scanResultIndex);
        dest.writeInt(this.scanStatusIngIndex);
        dest.writeInt(this.step);
        // writeSerializable stores the Java-serialized collection; the reader casts the result
        // back to the concrete HashMap or ArrayList type.
        dest.writeSerializable(this.cleanList);
        dest.writeSerializable((Serializable) this.isItemClick);
        dest.writeByte(this.isAutoScanEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUsedAutoScan ? (byte) 1 : (byte) 0);
        dest.writeInt(this.setClearBeforeBtn0Status);
        dest.writeSerializable(this.scanList);
    }

    /**
     * Reads each value in writeToParcel's order; a flag is true when its byte is non-zero, so a
     * written 1 reads back as true.
     */
    protected SystemBean(Parcel in) {
        this.clazz = in.readString();
        this.id = in.readInt();
        this.title = in.readString();
        this.type = in.readInt();
        this.item = in.createTypedArrayList(Item.CREATOR);
        this.actions = in.createStringArrayList();
        this.helpButtonVisible = in.readByte() != 0;
        this.scanButtonHidden = in.readByte() != 0;
        this.clearButtonHidden = in.readByte() != 0;
        this.scanStatus = in.readInt();
        this.clearStatus = in.readInt();
        this.action = in.readString();
        this.scanResultIndex = in.readInt();
        this.scanStatusIngIndex = in.readInt();
        this.step = in.readInt();
        // These casts are unchecked, so the key and value types are assumed from the declarations,
        // not verified when read.
        this.cleanList = (HashMap<Integer, Boolean>) in.readSerializable();
        this.isItemClick = (ArrayList<String>) in.readSerializable();
        this.isAutoScanEnable = in.readByte() != 0;
        this.isUsedAutoScan = in.readByte() != 0;
        this.setClearBeforeBtn0Status = in.readInt();
        this.scanList = (HashMap<Integer, Integer>) in.readSerializable();
    }

    public static final Creator<SystemBean> CREATOR = new Creator<SystemBean>() {
        @Override
        public SystemBean createFromParcel(Parcel source) {
            return new SystemBean(source);
        }

        @Override
        public SystemBean[] newArray(int size) {
            return new SystemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SystemBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", item=" + item +
                ", actions=" + actions.toString() +
                ", helpButtonVisible=" + helpButtonVisible +
                ", scanButtonHidden=" + scanButtonHidden +
                ", clearButtonHidden=" + clearButtonHidden +
                ", scanStatus=" + scanStatus +
                ", clearStatus=" + clearStatus +
                ", action='" + action + '\'' +
                ", scanResultIndex=" + scanResultIndex +
                ", scanStatusIngIndex=" + scanStatusIngIndex +
                ", step=" + step +
                ", clearList=" + cleanList.size() +
                ", isItemClick=" + isItemClick.toString() +
                ", isAutoScanEnable=" + isAutoScanEnable +
                ", isUsedAutoScan=" + isUsedAutoScan +
                '}';
    }
}
