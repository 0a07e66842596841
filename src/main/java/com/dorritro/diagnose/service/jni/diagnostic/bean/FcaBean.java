/*
 * Carries a parcelable request made of a class name, an action, an id, a title and a uType flag.
 * The no-argument constructor fills in the only clazz and action values that the field comments
 * allow. The Parcel constructor reads the fields in the order writeToParcel writes them (clazz,
 * action, id, title, uType), so a change to one must be made in the other.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FcaBean implements Parcelable {
    public String clazz;//目前仅支持 "CStdShowFca"
    public String action;//目前仅支持 "InitStdShowFca"
    public int id;
    public String title;
    public int uType = 0;
    //0：安装触发参数时
    //非0：进入SFCA诊断界面时

    public FcaBean() {
        // Setting uType to 0 here repeats the field initializer, so a new bean starts in the
        // trigger-parameter mode.
        clazz = "CStdShowFca";
        action = "InitStdShowFca";
        uType = 0;
    }

    protected FcaBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        title = in.readString();
        uType = in.readInt();
    }

    /**
     * Lets Android rebuild FcaBean objects from a Parcel. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<FcaBean> CREATOR = new Creator<FcaBean>() {
        @Override
        public FcaBean createFromParcel(Parcel in) {
            return new FcaBean(in);
        }

        @Override
        public FcaBean[] newArray(int size) {
            return new FcaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeString(action);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(uType);
    }
}
