/*
 * Carries one freeze-frame entry (a name, two values and a unit) between processes through
 * Android's Parcelable, writing and reading the four strings in one fixed order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stFreezeItem implements Parcelable {
    public String strName;//静态帧名称  e.g. 空气流量
    public String strValue1st;//第一个属性值 e.g. 76.312
    public String strValue2nd;//第二个属性值
    public String strUnit;//属性值单位  g/s, 可为空

    public stFreezeItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every value into the wrong field.
     */
    protected stFreezeItem(Parcel in) {
        strName = in.readString();
        strValue1st = in.readString();
        strValue2nd = in.readString();
        strUnit = in.readString();
    }

    public static final Creator<stFreezeItem> CREATOR = new Creator<stFreezeItem>() {
        @Override
        public stFreezeItem createFromParcel(Parcel in) {
            return new stFreezeItem(in);
        }

        @Override
        public stFreezeItem[] newArray(int size) {
            return new stFreezeItem[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        dest.writeString(strValue1st);
        dest.writeString(strValue2nd);
        dest.writeString(strUnit);
    }
}
