/*
 * Holds the parcelable state for a "CArtiFuelLevel" screen. It has the screen id, an action
 * string, tip text and its placement, a warning text and switch, a default and a live input level,
 * and an ordered map of action names to booleans. Every scalar is written first and the map is
 * written last as a Serializable, so the Parcel constructor must read in the same order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class FuelLevelBean implements Parcelable {
    public String clazz = "CArtiFuelLevel";//目前仅支持 CArtiFuelLevel
    public int id; //触发任意 CArtiFuelLevel 界面所对应的 ID 不能为 0，否则无法匹配数据
    public String action; //本次接收到的按钮操作个数，和气泡中的按钮数量对应
    public String tips;//气泡中的文件内容
    public int tipsPlace = 0;//气泡出现的位置:0:默认，1：上方，2：分开
    public String warningTips = "";//显示报警信息
    public boolean isWarning = false;//报警开关，默认false：关闭
    public int inputLevelDefault = 0;//默认输入油位: 只在气泡位置 2 时默认输入位置
    public int inputLevel = 0;// 实时输入油位: 只在气泡位置 2 时使用

    /**
     * A LinkedHashMap keeps keys in insertion order, so entries come back in the order they were
     * put in. It starts empty, never null, for a newly built bean.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();

    public FuelLevelBean() {
    }

    protected FuelLevelBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        tips = in.readString();
        tipsPlace = in.readInt();
        warningTips = in.readString();
        // Any nonzero byte reads as true. writeToParcel stores only 1 or 0.
        isWarning = in.readByte() != 0;
        inputLevelDefault = in.readInt();
        inputLevel = in.readInt();
        // readSerializable returns Object, and the raw LinkedHashMap cast is unchecked. The keys
        // and values are not verified as String and Boolean until they are used.
        actions = (LinkedHashMap) in.readSerializable();
    }

    public static final Creator<FuelLevelBean> CREATOR = new Creator<FuelLevelBean>() {
        @Override
        public FuelLevelBean createFromParcel(Parcel in) {
            return new FuelLevelBean(in);
        }

        @Override
        public FuelLevelBean[] newArray(int size) {
            return new FuelLevelBean[size];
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
        dest.writeString(tips);
        dest.writeInt(tipsPlace);
        dest.writeString(warningTips);
        dest.writeByte((byte) (isWarning ? 1 : 0));
        dest.writeInt(inputLevelDefault);
        dest.writeInt(inputLevel);
        // The map goes last. Moving it would force the same move in the Parcel constructor, or
        // every field after it would be misread.
        dest.writeSerializable(actions);
    }
}
