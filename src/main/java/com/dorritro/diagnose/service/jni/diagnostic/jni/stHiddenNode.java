/*
 * Holds one child node of a hidden item (name, current value, status, function id, icon path and
 * translation). It is parcelled for Android IPC so that an stHiddenItem can carry an array of
 * them.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stHiddenNode implements Parcelable {
    public String strName;//隐藏项子节点名
    public String strCurValue;//隐藏项二级菜单当前值
    public int uCurStatus;//隐藏项二级菜单当前状态
    public String strFuncId;//隐藏项二级菜单属性
    public String strIconPath;//隐藏项图标路径 --- 小
    public String itemTranslate;

    public stHiddenNode() {
    }

    /**
     * Reads five strings and one int in writeToParcel order. uCurStatus sits third, so moving it
     * on one side only would misread every later field.
     */
    protected stHiddenNode(Parcel in) {
        strName = in.readString();
        strCurValue = in.readString();
        uCurStatus = in.readInt();
        strFuncId = in.readString();
        strIconPath = in.readString();
        itemTranslate = in.readString();
    }

    /**
     * stHiddenItem uses this when it rebuilds its node array with createTypedArray.
     */
    public static final Creator<stHiddenNode> CREATOR = new Creator<stHiddenNode>() {
        @Override
        public stHiddenNode createFromParcel(Parcel in) {
            return new stHiddenNode(in);
        }

        @Override
        public stHiddenNode[] newArray(int size) {
            return new stHiddenNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        dest.writeString(strCurValue);
        dest.writeInt(uCurStatus);
        dest.writeString(strFuncId);
        dest.writeString(strIconPath);
        dest.writeString(itemTranslate);
    }

    @Override
    public String toString() {
        // Leaves out itemTranslate, so two nodes that differ only in translation print the same.
        return "stHiddenNode{" +
                "strName='" + strName + '\'' +
                ", strCurValue='" + strCurValue + '\'' +
                ", uCurStatus=" + uCurStatus +
                ", strFuncId='" + strFuncId + '\'' +
                ", strIconPath='" + strIconPath + '\'' +
                '}';
    }
}
