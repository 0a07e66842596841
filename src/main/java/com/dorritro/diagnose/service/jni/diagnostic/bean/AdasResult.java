/*
 * Holds one ADAS result: system name, start and stop times, total time, type, status and a list of
 * DSBean readings. fastjson maps each field to its ADAS_ key through JSONField. Each DSBean
 * carries a name, value, unit and reference range as strings under DS_ keys. Both classes are
 * Parcelable with matching write and read orders, and the list is always written last, after the
 * six scalar fields.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdasResult implements Parcelable {
    /**
     * Maps to the JSON key ADAS_list; it holds the per-item readings and is Parceled after the
     * scalar fields.
     */
    @JSONField(name = "ADAS_list")
    private List<DSBean> dsBeanList;

    @Override
    public String toString() {
        // The text covers the six scalar fields and leaves out dsBeanList.
        return "ADASBean{" +
                "adasStrSysName='" + adasStrSysName + '\'' +
                ", adasStrStartTime='" + adasStrStartTime + '\'' +
                ", adasStrStopTime=" + adasStrStopTime +
                ", adasUTotalTimeS=" + adasUTotalTimeS +
                ", adasUType=" + adasUType +
                ", adasUStatus=" + adasUStatus +
                '}';
    }

    @JSONField(name = "ADAS_strSysName")
    private String adasStrSysName;
    @JSONField(name = "ADAS_strStartTime")
    private String adasStrStartTime;
    @JSONField(name = "ADAS_strStopTime")
    private String adasStrStopTime;
    @JSONField(name = "ADAS_uTotalTimeS")
    private int adasUTotalTimeS;
    @JSONField(name = "ADAS_uType")
    private int adasUType;
    @JSONField(name = "ADAS_uStatus")
    private int adasUStatus;

   /**
    * fastjson needs this no-argument constructor to build the object from JSON.
    */
   public AdasResult(){

   }

    public AdasResult(String adasStrSysName, String adasStrStartTime, String adasStrStopTime, int adasUTotalTimeS, int adasUType, int adasUStatus, List<DSBean> dsBeanList) {
        this.adasStrSysName = adasStrSysName;
        this.adasStrStartTime = adasStrStartTime;
        this.adasStrStopTime = adasStrStopTime;
        this.adasUTotalTimeS = adasUTotalTimeS;
        this.adasUType = adasUType;
        this.adasUStatus = adasUStatus;
        this.dsBeanList = dsBeanList;
    }

    /**
     * Used by CREATOR; it reads the three strings, the three ints, then the typed list, which is
     * the order writeToParcel writes them.
     */
    protected AdasResult(Parcel in) {
        adasStrSysName = in.readString();
        adasStrStartTime = in.readString();
        adasStrStopTime = in.readString();
        adasUTotalTimeS = in.readInt();
        adasUType = in.readInt();
        adasUStatus = in.readInt();
        // Gives null if a null list was written, and otherwise a new ArrayList of DSBean built
        // through DSBean.CREATOR.
        dsBeanList = in.createTypedArrayList(DSBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adasStrSysName);
        dest.writeString(adasStrStartTime);
        dest.writeString(adasStrStopTime);
        dest.writeInt(adasUTotalTimeS);
        dest.writeInt(adasUType);
        dest.writeInt(adasUStatus);
        dest.writeTypedList(dsBeanList);
    }

    /**
     * Refills an existing instance using the same order as the Parcel constructor; the Parcel must
     * be positioned where writeToParcel began writing.
     */
    public void readFromParcel(Parcel parcel){
        adasStrSysName=parcel.readString();
        adasStrStartTime = parcel.readString();
        adasStrStopTime = parcel.readString();
        adasUTotalTimeS = parcel.readInt();
        adasUType = parcel.readInt();
        adasUStatus = parcel.readInt();
        dsBeanList = parcel.createTypedArrayList(DSBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdasResult> CREATOR = new Creator<AdasResult>() {
        @Override
        public AdasResult createFromParcel(Parcel in) {
            return new AdasResult(in);
        }

        @Override
        public AdasResult[] newArray(int size) {
            return new AdasResult[size];
        }
    };

    /**
     * Despite its name, this accessor pair reads and writes the adasUType field.
     */
    public int getAdasSType() {
        return adasUType;
    }

    public void setAdasSType(int id) {
        this.adasUType = id;
    }

    public String getAdasStrStartTime() {
        return adasStrStartTime;
    }

    public void setAdasStrStartTime(String strStartTime) {
        this.adasStrStartTime = strStartTime;
    }

    public String getAdasStrStopTime() {
        return adasStrStopTime;
    }

    public void setAdasStrStopTime(String strStopTime) {
        this.adasStrStopTime = strStopTime;
    }

    public String getAdasStrSysName() {
        return adasStrSysName;
    }

    public void setAdasStrSysName(String strSysName) {
        this.adasStrSysName = strSysName;
    }

    public int getAdasUStatus() {
        return adasUStatus;
    }

    public void setAdasUStatus(int uStatus) {
        this.adasUStatus = uStatus;
    }

    public int getAdasUTotalTimeS() {
        return adasUTotalTimeS;
    }

    public void setAdasUTotalTimeS(int uTotalTimeS) {
        this.adasUTotalTimeS = uTotalTimeS;
    }

    public List<DSBean> getDsBeanList() {
        return dsBeanList;
    }

    public void setDsBeanList(List<DSBean> dsBeanList) {
        this.dsBeanList = dsBeanList;
    }

    /**
     * One data reading with name, value, unit and reference bounds, all kept as strings under the
     * DS_ JSON keys.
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

        /**
         * A no-argument constructor lets fastjson create the object before filling its fields.
         */
        public DSBean(){

        }

        public DSBean(String DSName, String DSValue, String DSUnit, String DSReference, String DSReferenceMin, String DSReferenceMax) {
            this.DSName = DSName;
            this.DSValue = DSValue;
            this.DSUnit = DSUnit;
            this.DSReference = DSReference;
            this.DSReferenceMin = DSReferenceMin;
            this.DSReferenceMax = DSReferenceMax;
        }

        /**
         * Reads the six strings in the order writeToParcel writes them: name, value, unit,
         * reference, min, max.
         */
        protected DSBean(Parcel in) {
            DSName = in.readString();
            DSValue = in.readString();
            DSUnit = in.readString();
            DSReference = in.readString();
            DSReferenceMin = in.readString();
            DSReferenceMax = in.readString();
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(DSName);
            dest.writeString(DSValue);
            dest.writeString(DSUnit);
            dest.writeString(DSReference);
            dest.writeString(DSReferenceMin);
            dest.writeString(DSReferenceMax);
        }

        @Override
        public int describeContents() {
            return 0;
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
         * Plain accessors; fastjson can use them, though the JSONField names on the fields decide
         * the keys.
         */
        public String getDSName() {
            return DSName;
        }

        public void setDSName(String DSName) {
            this.DSName = DSName;
        }

        public String getDSReference() {
            return DSReference;
        }

        public void setDSReference(String DSReference) {
            this.DSReference = DSReference;
        }

        public String getDSReferenceMax() {
            return DSReferenceMax;
        }

        public void setDSReferenceMax(String DSReferenceMax) {
            this.DSReferenceMax = DSReferenceMax;
        }

        public String getDSReferenceMin() {
            return DSReferenceMin;
        }

        public void setDSReferenceMin(String DSReferenceMin) {
            this.DSReferenceMin = DSReferenceMin;
        }

        public String getDSUnit() {
            return DSUnit;
        }

        public void setDSUnit(String DSUnit) {
            this.DSUnit = DSUnit;
        }

        public String getDSValue() {
            return DSValue;
        }

        public void setDSValue(String DSValue) {
            this.DSValue = DSValue;
        }
    }
}
