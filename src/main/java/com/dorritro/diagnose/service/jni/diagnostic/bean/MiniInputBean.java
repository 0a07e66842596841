/*
 * Holds the state of a small input dialog and moves it across a Parcel: the title and description,
 * tips, default text, button labels, input mask, the typed text and a map of which actions have
 * been applied. writeToParcel and the Parcel constructor handle the same thirteen fields in the
 * same order, ending with the action map written as a serializable.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class MiniInputBean implements Parcelable {
    /**
     * Default class and action tags for a new bean; the Parcel constructor replaces both with
     * whatever was written.
     */
    public String clazz = "CArtiMiniInput";
    public int id;
    public String action = "MiniInput-Default";

    public String strTitle;     //  InitOne
    /**
     * 描述 Describe
     */
    public String strDescribe;  //  InitOne
    public String strTips;      //  InitOne
    public String strDefault;   //  InitOne
    /**
     * 内部提示 InnerTips
     */
    public String strInnerTips; //  SetInputBoxInnerTips
    public String strOkText;    //  SetButtonText
    public String strCancelText;//  SetButtonText
    /**
     * 掩码  Mask
     */
    public String strMask;      //  SetInputBoxMask

    /**
     * Starts as an empty string, not null, on a new bean.
     */
    public String inputStr = "";
    //  action显示集合
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();

    public MiniInputBean() {
    }


    // 构造函数用于从Parcel中恢复对象
    protected MiniInputBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        strTitle = in.readString();
        strDescribe = in.readString();
        strTips = in.readString();
        strDefault = in.readString();
        strInnerTips = in.readString();
        strOkText = in.readString();
        strCancelText = in.readString();
        strMask = in.readString();
        inputStr = in.readString();
        // The map is sent with writeSerializable and cast back here. A LinkedHashMap keeps its
        // insertion order through Java serialization, so the order in which actions were recorded
        // survives the trip, and a null map comes back as null.
        actions = (LinkedHashMap<String, Boolean> )in.readSerializable();
    }

    // 将对象序列化到Parcel中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor field for field; adding a field on one
        // side only makes every value after it misread.
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(strTitle);
        dest.writeString(strDescribe);
        dest.writeString(strTips);
        dest.writeString(strDefault);
        dest.writeString(strInnerTips);
        dest.writeString(strOkText);
        dest.writeString(strCancelText);
        dest.writeString(strMask);
        dest.writeString(inputStr);
        dest.writeSerializable(actions);
    }

    // Parcel的CREATOR用于创建对象
    public static final Creator<MiniInputBean> CREATOR = new Creator<MiniInputBean>() {
        @Override
        public MiniInputBean createFromParcel(Parcel in) {
            return new MiniInputBean(in);
        }

        @Override
        public MiniInputBean[] newArray(int size) {
            return new MiniInputBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MiniInputBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", strTitle='" + strTitle + '\'' +
                ", strDescribe='" + strDescribe + '\'' +
                ", strTips='" + strTips + '\'' +
                ", strDefault='" + strDefault + '\'' +
                ", strInnerTips='" + strInnerTips + '\'' +
                ", strOkText='" + strOkText + '\'' +
                ", strCancelText='" + strCancelText + '\'' +
                ", strMask='" + strMask + '\'' +
                ", inputStr='" + inputStr + '\'' +
                ", actions=" + actions +
                '}';
    }
}
