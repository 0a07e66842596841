/*
 * Holds a list of trouble entries for one system: title, action, the entries, two button flags and
 * a map of repair info values keyed by Integer. Each entry, the nested Item, carries a code, a
 * description, a status and help text, each with a translated value, plus a display color value
 * and two flags. Parceling is split across three places. writeToParcel writes the map last, the
 * Parcel constructor reads everything before it, and CREATOR then reads the map. A bean rebuilt
 * from a Parcel keeps its map only when it is created through CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TroubleBean implements Parcelable {
    /**
     * Written to the Parcel first, so on the receiving side it holds the sender's value.
     */
    public String clazz = "CArtiTrouble";

    /**
     * 编号
     */
    public int id = -1;

    /**
     * 操作
     */
    public String action;

    /**
     * 系统标题
     */
    public String title;

    /**
     * 系统项列表
     */
    public List<Item> item = new ArrayList<>();

    /**
     * CDTC 按钮是否显示
     */
    public boolean cdtcButtonVisible = false;

    /**
     * DS 按钮是否显示
     */
    public boolean dsButtonVisible = false;

    /**
     * 维修信息标记值
     */
    public HashMap<Integer,String> mRepairInfoItemHashMap = new HashMap<>();

    /**
     * Repeats the field initializers, so a new bean has both buttons hidden and an empty repair
     * map.
     */
    public TroubleBean() {
        cdtcButtonVisible = false;
        dsButtonVisible = false;
        mRepairInfoItemHashMap = new HashMap<>();
    }

    /**
     * One trouble entry; troubleColorStatus defaults to -1 and both flags to false, set both by
     * the field initializers and by the constructor.
     */
    public static class Item implements Parcelable {
        public Item() {
            MILStatus = false;
            freezeStatus = false;
            troubleColorStatus = -1;
        }

        /**
         * 编号
         */
        public int index;

        /**
         * 故障码
         */
        public String troubleCode;

        /**
         * 故障信息
         */
        public String troubleDesc;

        /**
         * 故障信息中文翻译值
         */
        public String troubleDescTranslate;

        /**
         * 故障状态
         */
        public String troubleStatus;

        /**
         * 故障状态中文翻译值
         */
        public String troubleStatusTranslate;

        /**
         * 故障状态显示颜色
         */
        public int troubleColorStatus = -1;

        /**
         * 故障帮助
         */
        public String troubleHelp;

        /**
         * 故障帮助中文翻译值
         */
        public String troubleHelpTranslate;

        /**
         * MIL灯状态
         */
        public boolean MILStatus = false;

        /**
         * 冻结帧状态
         */
        public boolean freezeStatus = false;

        /**
         * Writes eleven values in the order Item(Parcel) reads them; each flag is written as one
         * byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.index);
            dest.writeString(this.troubleCode);
            dest.writeString(this.troubleDesc);
            dest.writeString(this.troubleDescTranslate);
            dest.writeString(this.troubleStatus);
            dest.writeString(this.troubleStatusTranslate);
            dest.writeInt(this.troubleColorStatus);
            dest.writeString(this.troubleHelp);
            dest.writeString(this.troubleHelpTranslate);
            dest.writeByte(this.MILStatus ? (byte) 1 : (byte) 0);
            dest.writeByte(this.freezeStatus ? (byte) 1 : (byte) 0);
        }

        public Item(Parcel in) {
            this.index = in.readInt();
            this.troubleCode = in.readString();
            this.troubleDesc = in.readString();
            this.troubleDescTranslate = in.readString();
            this.troubleStatus = in.readString();
            this.troubleStatusTranslate = in.readString();
            this.troubleColorStatus = in.readInt();
            this.troubleHelp = in.readString();
            this.troubleHelpTranslate = in.readString();
            this.MILStatus = in.readByte() != 0;
            this.freezeStatus = in.readByte() != 0;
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
    }

    /**
     * The map is written last with writeMap, which tags each key and value with its type. Reading
     * it is left to CREATOR, after the constructor has consumed the seven values before it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeInt(this.id);
        dest.writeString(this.action);
        dest.writeString(this.title);
        dest.writeTypedList(this.item);
        dest.writeByte(this.cdtcButtonVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dsButtonVisible ? (byte) 1 : (byte) 0);
        dest.writeMap(this.mRepairInfoItemHashMap);
    }

    /**
     * Reads only the seven values before the map; the map keeps the empty instance from its field
     * initializer until CREATOR reads the rest of the Parcel.
     */
    protected TroubleBean(Parcel in) {
        this.clazz = in.readString();
        this.id = in.readInt();
        this.action = in.readString();
        this.title = in.readString();
        this.item = in.createTypedArrayList(Item.CREATOR);
        this.cdtcButtonVisible = in.readByte() != 0;
        this.dsButtonVisible = in.readByte() != 0;
    }

    public static final Creator<TroubleBean> CREATOR = new Creator<TroubleBean>() {
        @Override
        public TroubleBean createFromParcel(Parcel source) {
            TroubleBean troubleBean =  new TroubleBean(source);
            // Has to run right after the constructor, while the Parcel is positioned at the map
            // written by writeMap; the platform loader behind Map resolves the Integer keys and
            // String values.
            troubleBean.mRepairInfoItemHashMap = source.readHashMap(Map.class.getClassLoader());
            return troubleBean;
        }

        @Override
        public TroubleBean[] newArray(int size) {
            return new TroubleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TroubleBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", item=" + item +
                ", cdtcButtonVisible=" + cdtcButtonVisible +
                ", mRepairInfoItemHashMap=" + mRepairInfoItemHashMap +
                '}';
    }
}
