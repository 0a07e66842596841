/*
 * Holds one box of diagnostic results: an id, a type flag, a system name and a list of
 * stDsReportItem rows. writeToParcel and the Parcel constructor handle the fields in the same
 * order, clazz, action, id, type, strSysName, then items. The list goes through the Parcel as a
 * typed list and is rebuilt through stDsReportItem.CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDsReportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 响应网络后请求出的诊断结果
 */
public class StdMsgBoxDsBean implements Parcelable {
    public String clazz = "CStdShowMsgBoxDs";
    public String action = "InitStdShowMsgBoxDs";
    public int id;
    public int type = -1;//1代表正在加载等待
    /**
     * Starts as an empty list, not null. If it is set to null, writeTypedList writes a length of
     * -1 and createTypedArrayList returns null on the receiving side.
     */
    public List<stDsReportItem> items = new ArrayList<>();
    public String strSysName;

    public StdMsgBoxDsBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    protected StdMsgBoxDsBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        type = in.readInt();
        strSysName = in.readString();
        items = in.createTypedArrayList(stDsReportItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(action);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(strSysName);
        dest.writeTypedList(items);
    }

    public static final Creator<StdMsgBoxDsBean> CREATOR = new Creator<StdMsgBoxDsBean>() {
        @Override
        public StdMsgBoxDsBean createFromParcel(Parcel in) {
            return new StdMsgBoxDsBean(in);
        }

        @Override
        public StdMsgBoxDsBean[] newArray(int size) {
            return new StdMsgBoxDsBean[size];
        }
    };

    @Override
    public String toString() {
        // GsonUtils renders the item list as JSON, so the output shows each item's fields rather
        // than object references.
        return "StdMsgBoxDsBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", strSysName='" + strSysName + '\'' +
                ", items=" + GsonUtils.toJson(items) +
                '}';
    }
}
