/*
 * Describes one system's freeze data as a system name and id plus a list of records, each holding
 * a name, two values and a unit. Both classes are filled from JSON through the annotated key names
 * and passed between components as Parcelables. FreezeInfoBean nests its list with writeTypedList,
 * which calls FreezeBean.writeToParcel for each element, and reads it back with FreezeBean.CREATOR
 * at the same point in the stream. Each class must keep its read and write sequences identical.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FreezeInfoBean implements Parcelable {
    /**
     * The JSON keys are set by these annotations, not by the Java names, e.g. "Freeze_list" with a
     * capital F; renaming a field is harmless, but changing an annotation stops incoming keys from
     * matching.
     */
    @JSONField(name = "system_name")
    public String systemName;
    @JSONField(name = "system_id")
    public String systemId;
    @JSONField(name = "Freeze_list")
    public List<FreezeBean> freezeList;

    public FreezeInfoBean() {
    }


    /**
     * systemId is read before systemName, the reverse of declaration order, matching
     * writeToParcel; reordering either side alone swaps the two strings.
     */
    protected FreezeInfoBean(Parcel in) {
        systemId = in.readString();
        systemName = in.readString();
        // A null list written by writeTypedList is read back as null, not as an empty list, so
        // users of freezeList must handle both.
        freezeList = in.createTypedArrayList(FreezeBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(systemId);
        dest.writeString(systemName);
        dest.writeTypedList(freezeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FreezeInfoBean> CREATOR = new Creator<FreezeInfoBean>() {
        @Override
        public FreezeInfoBean createFromParcel(Parcel in) {
            return new FreezeInfoBean(in);
        }

        @Override
        public FreezeInfoBean[] newArray(int size) {
            return new FreezeInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "FreezeInfoBean{" +
                "systemName='" + systemName + '\'' +
                ", freezeList=" + freezeList +
                '}';
    }



    public static class FreezeBean implements Parcelable {
        @JSONField(name = "strName")
        public String strName;
        @JSONField(name = "strValue1st")
        public String strValue1st;
        @JSONField(name = "strValue2nd")
        public String strValue2nd;

        @JSONField(name = "strUnit")
        public String strUnit;

        public FreezeBean() {
        }

        /**
         * The four fields are all strings, so a mismatched order would not fail; it would just put
         * values in the wrong fields.
         */
        protected FreezeBean(Parcel in) {
            strName = in.readString();
            strValue1st = in.readString();
            strValue2nd = in.readString();
            strUnit = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(strName);
            dest.writeString(strValue1st);
            dest.writeString(strValue2nd);
            dest.writeString(strUnit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FreezeBean> CREATOR = new Creator<FreezeBean>() {
            @Override
            public FreezeBean createFromParcel(Parcel in) {
                return new FreezeBean(in);
            }

            @Override
            public FreezeBean[] newArray(int size) {
                return new FreezeBean[size];
            }
        };

        @Override
        public String toString() {
            return "FreezeBean{" +
                    "strName='" + strName + '\'' +
                    ", strValue1st='" + strValue1st + '\'' +
                    ", strValue2nd='" + strValue2nd + '\'' +
                    ", strUnit='" + strUnit + '\'' +
                    '}';
        }
    }

}
