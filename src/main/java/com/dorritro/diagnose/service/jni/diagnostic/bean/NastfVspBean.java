/*
 * Parcelable state for a screen with a title, action, display mode code, optional request id and
 * an ordered map of permission flags. A presence byte lets requestId survive a round trip as null.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiNastfVsp;

import java.util.LinkedHashMap;

public class NastfVspBean implements Parcelable {

    public String clazz = "CArtiNastfVsp";
    /**
     * -1 only until set; the Parcel constructor overwrites it.
     */
    public int id = -1;
    public String action;
    public Long requestId;
    public String title;
    //当前展示模式
    public int showType_2 = CArtiNastfVsp.showType.NOT_VALIDATION_SHOW.getCode();
    //权限信息
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<String, Boolean>();

    /**
     * Order must match writeToParcel: clazz, id, action, title, showType_2, requestId, then actions.
     */
    protected NastfVspBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        showType_2 = in.readInt();
        // A leading 0 byte means no request id was written; 1 means a long follows. For example,
        // requestId 42 travels as byte 1 then long 42, while null travels as the single byte 0.
        if (in.readByte() == 0) {
            requestId = null;
        } else {
            requestId = in.readLong();
        }
        // Fills the map the field initializer already created, resolving value classes through
        // this class's loader.
        in.readMap(actions, getClass().getClassLoader());
    }

    public static final Creator<NastfVspBean> CREATOR = new Creator<NastfVspBean>() {
        @Override
        public NastfVspBean createFromParcel(Parcel in) {
            return new NastfVspBean(in);
        }

        @Override
        public NastfVspBean[] newArray(int size) {
            return new NastfVspBean[size];
        }
    };

    public NastfVspBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeInt(this.id);
        dest.writeString(this.action);
        dest.writeString(this.title);
        dest.writeInt(showType_2);
        if (requestId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.requestId);
        }
        dest.writeMap(this.actions);
    }

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads showType_2, whose no-argument default is the code of NOT_VALIDATION_SHOW in
     * CArtiNastfVsp.showType.
     */
    public int getShowType() {
        return showType_2;
    }

    public void setShowType(int showType) {
        this.showType_2 = showType;
    }
}
