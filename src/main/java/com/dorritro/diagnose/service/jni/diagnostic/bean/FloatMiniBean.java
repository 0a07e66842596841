/*
 * Carries the state of a small floating window between Android components as a Parcelable with
 * public, mutable fields. writeToParcel and the Parcel constructor handle the same thirteen values
 * in the same order, so adding, removing or moving a field means changing both together, because
 * any mismatch shifts every later read. The field defaults apply only to the no-argument
 * constructor, since unparcelling overwrites each field.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 悬浮小窗显示
 */
public class FloatMiniBean implements Parcelable {
    /**
     * clazz : CArtiFloatMini
     * action :
     * id : 0
     * content : Test1
     * type : 0
     * visible : true
     */
    /***路径**/
    public String clazz = "CArtiFloatMini";
    public String action = "";
    public int id;
    /***小窗内容**/
    public String content;
    /**类型：0计时器1映射**/
    public int type = 1;
    /***是否允许显示多窗口**/
    public boolean visible = false;
    /**使能标志：0隐藏1显示**/
    public int enable = 0;

    public int timerValueS;
    public String strName;
    public String strFullName;
    /***是否允许删除**/
    public boolean delete = false;
    /***时间**/
    public long time;
    public String title;

    /**
     * Mirrors writeToParcel step by step; each boolean comes back from one byte, where any nonzero
     * value means true.
     */
    protected FloatMiniBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        content = in.readString();
        type = in.readInt();
        visible = in.readByte() != 0;
        enable = in.readInt();
        timerValueS = in.readInt();
        strName = in.readString();
        strFullName = in.readString();
        delete = in.readByte() != 0;
        time = in.readLong();
        title = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<FloatMiniBean> CREATOR = new Creator<FloatMiniBean>() {
        @Override
        public FloatMiniBean createFromParcel(Parcel in) {
            return new FloatMiniBean(in);
        }

        @Override
        public FloatMiniBean[] newArray(int size) {
            return new FloatMiniBean[size];
        }
    };

    public FloatMiniBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeString(action);
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.type);
        // Stored as one byte, 1 for true and 0 for false, which the constructor reads back with a
        // nonzero test.
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeInt(enable);
        dest.writeInt(timerValueS);
        dest.writeString(strName);
        dest.writeString(strFullName);
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeLong(time);
        dest.writeString(title);
    }

    @Override
    public String toString() {
        // Prints a subset for logs: timerValueS, strName, strFullName and time do not appear.
        return "FloatMiniBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", visible=" + visible +
                ", enable=" + enable +
                ", delete=" + delete +
                ", title=" + title +
                '}';
    }
}
