/*
 * Holds the diagnostic trouble codes reported for one vehicle system: a system id and name plus a
 * list of nested DTCBean entries, each with a code, a description, an integer state type and a
 * state text. Both classes carry fastjson key names on their fields and are Android Parcelables,
 * so one object can be built from JSON and also sent through a Parcel. The outer writeToParcel
 * writes two strings and then the typed list. Both the Parcel constructor and readFromParcel read
 * them back in that same order, and each list element is rebuilt through DTCBean.CREATOR.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DTCInfoBean implements Parcelable {

    @JSONField(name = "system_id")
    private String systemId;

    @JSONField(name = "system_name")
    private String systemName;

    /**
     * Maps the JSON key DTC_list. On a Parcel, a null list is written as a -1 length marker and
     * comes back as null, not as an empty list.
     */
    @JSONField(name = "DTC_list")
    private List<DTCBean> dtcBeanList;

    public DTCInfoBean() {
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up in this bean.
     */
    public DTCInfoBean(String systemId, String systemName, List<DTCBean> dtcBeanList) {
        this.systemId = systemId;
        this.systemName = systemName;
        this.dtcBeanList = dtcBeanList;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public List<DTCBean> getDtcBeanList() {
        return dtcBeanList;
    }

    public void setDtcBeanList(List<DTCBean> dtcBeanList) {
        this.dtcBeanList = dtcBeanList;
    }

    public static class DTCBean implements Parcelable {

        @JSONField(name = "DTC_code")
        private String DTCCode;

        @JSONField(name = "DTC_describe")
        private String DTCDescribe;

        @JSONField(name = "DTC_state_type")
        private int DTCStateType;

        @JSONField(name = "DTC_state_str")
        private String DTCStateStr;

        public DTCBean() {
        }

        public DTCBean(String dtcCode, String dtcDescribe, int dtcStateType, String dtcStateStr) {
            this.DTCCode = dtcCode;
            this.DTCDescribe = dtcDescribe;
            this.DTCStateType = dtcStateType;
            this.DTCStateStr = dtcStateStr;
        }

        /**
         * Reads the four fields in exactly the order writeToParcel writes them: string, string,
         * int, string. Swapping any two steps here or there would shift every later value into the
         * wrong field.
         */
        protected DTCBean(Parcel in) {
            DTCCode = in.readString();
            DTCDescribe = in.readString();
            DTCStateType = in.readInt();
            DTCStateStr = in.readString();
        }

        /**
         * The outer class passes this to createTypedArrayList to rebuild each element of the
         * trouble-code list.
         */
        public static final Creator<DTCBean> CREATOR = new Creator<DTCBean>() {
            @Override
            public DTCBean createFromParcel(Parcel in) {
                return new DTCBean(in);
            }

            @Override
            public DTCBean[] newArray(int size) {
                return new DTCBean[size];
            }
        };

        @Override
        public String toString() {
            return "DTCBean{" +
                    "DTCCode='" + DTCCode + '\'' +
                    ", DTCDescribe='" + DTCDescribe + '\'' +
                    ", DTCStateType=" + DTCStateType +
                    ", DTCStateStr=" + DTCStateStr +
                    '}';
        }

        public String getDTCCode() {
            return DTCCode;
        }

        public void setDTCCode(String DTCCode) {
            this.DTCCode = DTCCode;
        }

        public String getDTCDescribe() {
            return DTCDescribe;
        }

        public void setDTCDescribe(String DTCDescribe) {
            this.DTCDescribe = DTCDescribe;
        }

        public int getDTCStateType() {
            return DTCStateType;
        }

        public void setDTCStateType(int DTCStateType) {
            this.DTCStateType = DTCStateType;
        }

        public String getDTCStateStr() {
            return DTCStateStr;
        }

        public void setDTCStateStr(String DTCStateStr) {
            this.DTCStateStr = DTCStateStr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(DTCCode);
            dest.writeString(DTCDescribe);
            dest.writeInt(DTCStateType);
            dest.writeString(DTCStateStr);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(systemId);
        dest.writeString(systemName);
        dest.writeTypedList(dtcBeanList);
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor, and both
     * must stay in step with writeToParcel. The list field is replaced by a newly created list,
     * not appended to.
     */
    public void readFromParcel(Parcel in) {
        this.systemId = in.readString();
        this.systemName = in.readString();
        this.dtcBeanList = in.createTypedArrayList(DTCBean.CREATOR);
    }

    /**
     * CREATOR calls this to build new instances from a Parcel; its read order matches
     * readFromParcel step for step.
     */
    protected DTCInfoBean(Parcel in) {
        this.systemId = in.readString();
        this.systemName = in.readString();
        this.dtcBeanList = in.createTypedArrayList(DTCBean.CREATOR);
    }

    @Override
    public String toString() {
        return "DTCInfoBean{" +
                "systemId='" + systemId + '\'' +
                ", systemName='" + systemName + '\'' +
                ", dtcBeanList=" + dtcBeanList +
                '}';
    }

    public static final Creator<DTCInfoBean> CREATOR = new Creator<DTCInfoBean>() {
        @Override
        public DTCInfoBean createFromParcel(Parcel in) {
            return new DTCInfoBean(in);
        }

        @Override
        public DTCInfoBean[] newArray(int size) {
            return new DTCInfoBean[size];
        }
    };
}
