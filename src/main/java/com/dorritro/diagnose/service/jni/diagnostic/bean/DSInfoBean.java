/*
 * Groups measured values for one system: a system id and name plus a list of DSBean entries. Each
 * entry has a name, value, unit, reference, minimum and maximum, all stored as strings. fastjson
 * maps the fields through the annotated keys. An Android Parcel carries the bean with the list
 * written as a typed list, and each DSBean writes its own six strings. Three code paths read a
 * Parcel: the Parcel constructor, readFromParcel and DSBean's own constructor. All three must
 * match the matching writeToParcel order.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DSInfoBean implements Parcelable {

    /**
     * The JSON key comes from the annotation, here and on the two fields below.
     */
    @JSONField(name = "system_id")
    private String systemId;
    @JSONField(name = "system_name")
    private String systemName;
    @JSONField(name = "DS_list")
    private List<DSBean> dsBeanList;

    public DSInfoBean() {
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list
     * show through getDsBeanList.
     */
    public DSInfoBean(String systemId, String systemName, List<DSBean> dsBeanList) {
        this.systemId = systemId;
        this.systemName = systemName;
        this.dsBeanList = dsBeanList;
    }

    @Override
    public String toString() {
        // The list part uses the list's own toString, which prints each DSBean through
        // DSBean.toString.
        return "DSInfoBean{" +
                "systemId='" + systemId + '\'' +
                ", systemName='" + systemName + '\'' +
                ", dsBeanList=" + dsBeanList +
                '}';
    }

    /**
     * writeTypedList writes the list length and then each DSBean through its writeToParcel. A null
     * list is written as a marker that createTypedArrayList reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(systemId);
        parcel.writeString(systemName);
        parcel.writeTypedList(dsBeanList);
    }

    /**
     * Refills an existing instance rather than making a new one. It reads in the same order as the
     * Parcel constructor, and the list is replaced with a new one built from DSBean.CREATOR. Any
     * change to field order has to be made here, in the Parcel constructor and in writeToParcel
     * together.
     */
    public void readFromParcel(Parcel parcel) {
        systemId = parcel.readString();
        systemName = parcel.readString();
        dsBeanList = parcel.createTypedArrayList(DSBean.CREATOR);
    }

    /**
     * Same order as writeToParcel: system id, system name, then the typed list.
     */
    protected DSInfoBean(Parcel in) {
        systemId = in.readString();
        systemName = in.readString();
        dsBeanList = in.createTypedArrayList(DSBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild a bean from a Parcel. newArray returns an array of
     * null slots.
     */
    public static final Creator<DSInfoBean> CREATOR = new Creator<DSInfoBean>() {
        @Override
        public DSInfoBean createFromParcel(Parcel in) {
            return new DSInfoBean(in);
        }

        @Override
        public DSInfoBean[] newArray(int size) {
            return new DSInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this bean. It is
     * null if never set or if a null list was parcelled.
     */
    public List<DSBean> getDsBeanList() {
        return dsBeanList;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setDsBeanList(List<DSBean> dsBeanList) {
        this.dsBeanList = dsBeanList;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * One measured entry. The reference bounds are kept as strings and nothing here parses them or
     * checks that the value lies between minimum and maximum.
     */
    public static class DSBean implements Parcelable {
        @JSONField(name = "DS_name")
        private String DSName;
        @JSONField(name = "DS_value")
        private String DSValue;
        @JSONField(name = "DS_unit")
        private String DSUnit;
        @JSONField(name = "DS_reference")
        private String DSReference;
        @JSONField(name = "DS_reference_min")
        private String DSReferenceMin;
        @JSONField(name = "DS_reference_max")
        private String DSReferenceMax;

        public DSBean() {
        }

        public DSBean(String DSName, String DSValue, String DSUnit
                , String DSReference, String DSReferenceMin, String DSReferenceMax) {
            this.DSName = DSName;
            this.DSValue = DSValue;
            this.DSUnit = DSUnit;
            this.DSReference = DSReference;
            this.DSReferenceMin = DSReferenceMin;
            this.DSReferenceMax = DSReferenceMax;
        }

        /**
         * Reads name, value, unit, reference, minimum, maximum. This must match writeToParcel
         * exactly, or fields shift; for example, the unit would land in the value.
         */
        protected DSBean(Parcel in) {
            DSName = in.readString();
            DSValue = in.readString();
            DSUnit = in.readString();
            DSReference = in.readString();
            DSReferenceMin = in.readString();
            DSReferenceMax = in.readString();
        }

        public static final Creator<DSBean> CREATOR = new Creator<DSBean>() {
            @Override
            public DSBean createFromParcel(Parcel in) {
                return new DSBean(in);
            }

            @Override
            public DSBean[] newArray(int size) {
                return new DSBean[size];
            }
        };

        /**
         * Each field is quoted, so a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "DSBean{" +
                    "DSName='" + DSName + '\'' +
                    ", DSValue='" + DSValue + '\'' +
                    ", DSUnit='" + DSUnit + '\'' +
                    ", DSReference='" + DSReference + '\'' +
                    ", DSReferenceMin='" + DSReferenceMin + '\'' +
                    ", DSReferenceMax='" + DSReferenceMax + '\'' +
                    '}';
        }

        /**
         * flags is not used; only strings are written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(DSName);
            dest.writeString(DSValue);
            dest.writeString(DSUnit);
            dest.writeString(DSReference);
            dest.writeString(DSReferenceMin);
            dest.writeString(DSReferenceMax);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getDSName() {
            return DSName;
        }

        public String getDSReference() {
            return DSReference;
        }

        public String getDSReferenceMax() {
            return DSReferenceMax;
        }

        public String getDSReferenceMin() {
            return DSReferenceMin;
        }

        public String getDSUnit() {
            return DSUnit;
        }

        public String getDSValue() {
            return DSValue;
        }

        public void setDSName(String DSName) {
            this.DSName = DSName;
        }

        public void setDSReference(String DSReference) {
            this.DSReference = DSReference;
        }

        public void setDSReferenceMax(String DSReferenceMax) {
            this.DSReferenceMax = DSReferenceMax;
        }

        public void setDSReferenceMin(String DSReferenceMin) {
            this.DSReferenceMin = DSReferenceMin;
        }

        public void setDSUnit(String DSUnit) {
            this.DSUnit = DSUnit;
        }

        public void setDSValue(String DSValue) {
            this.DSValue = DSValue;
        }
    }

}
