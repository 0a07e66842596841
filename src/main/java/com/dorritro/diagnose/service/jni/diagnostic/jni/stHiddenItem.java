/*
 * Describes one hidden item with its nested stHiddenNode array, parcelled for Android IPC. The
 * three strings go first and the node array last. Each node is written through its own
 * writeToParcel and rebuilt through stHiddenNode.CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stHiddenItem implements Parcelable {
    public String strName;//隐藏项名称
    public String strIconPath;//隐藏项图标路径 --- 大
    public stHiddenNode[] vctNodes;// 隐藏项性质区分
    public String itemTranslate;

    public stHiddenItem() {
    }

    /**
     * The field order here is strName, strIconPath, itemTranslate, then the nodes. This differs
     * from the declaration order but matches writeToParcel, so both have to change together.
     */
    protected stHiddenItem(Parcel in) {
        strName = in.readString();
        strIconPath = in.readString();
        itemTranslate = in.readString();
        vctNodes = in.createTypedArray(stHiddenNode.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final.
     */
    public static final Creator<stHiddenItem> CREATOR = new Creator<stHiddenItem>() {
        @Override
        public stHiddenItem createFromParcel(Parcel in) {
            return new stHiddenItem(in);
        }

        @Override
        public stHiddenItem[] newArray(int size) {
            return new stHiddenItem[size];
        }
    };

    /**
     * Reports vctNodes as null when it is not set. A null array written by
     * writeTypedArray comes back as null.
     */
    @Override
    public String toString() {
        // itemTranslate is left out of the text.
        return "stHiddenItem{" +
                "strName='" + strName + '\'' +
                ", strIconPath='" + strIconPath + '\'' +
                ", vctNodes size=" + (vctNodes == null ? "null" : String.valueOf(vctNodes.length)) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        dest.writeString(strIconPath);
        dest.writeString(itemTranslate);
        dest.writeTypedArray(vctNodes, flags);
    }
}
