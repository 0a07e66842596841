/*
 * Carries one diagnosis summary: a system type, an overview title and text, an integer history
 * marker, two scan strings and a list of per-system entries with current and history DTC counts.
 * The object moves two ways. fastjson maps it to and from JSON through the @JSONField names, and
 * an Android Parcel carries it between components through writeToParcel, the protected Parcel
 * constructors and the CREATOR fields. The outer writeToParcel writes the entry list with
 * writeTypedList, and the outer read side rebuilds it through SystemDiagnoseBean.CREATOR, so the
 * nested class must also keep its write and read orders matched.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SystemDiagnoseInfoBean implements Parcelable {

    
    /**
     * JSON keys come from the name attribute, not the field names: renaming a field keeps the JSON
     * format, but changing a name string stops existing JSON from mapping onto that field.
     */
    @JSONField(name = "system_type")
    private int systemType;
    
    @JSONField(name = "system_overview_title")
    private String summarizeTitle;
    
    @JSONField(name = "system_overview_content")
    private String summarizeContent;
    
    /**
     * This is an int rather than a boolean, so any value, not only 0 or 1, passes through JSON and
     * the parcel unchanged.
     */
    @JSONField(name = "system_is_history_data")
    private int isHistoryData;
    
    @JSONField(name = "system_strScanPre")
    private String systemStrScanPre;
    
    @JSONField(name = "system_strScanPost")
    private String systemStrScanPost;
    
    /**
     * The list is null under the no-argument constructor. A null list written with writeTypedList
     * reads back as null rather than as an empty list.
     */
    @JSONField(name = "system_list")
    private List<SystemDiagnoseBean> systemDiagnoseBeanList;

    /**
     * Stores each argument as given; the list reference is kept rather than copied, so later
     * changes to the caller's list show in this bean.
     */
    public SystemDiagnoseInfoBean(int systemType, String summarizeTitle, String summarizeContent, int isHistoryData, String systemStrScanPre, String systemStrScanPost, List<SystemDiagnoseBean> systemDiagnoseBeanList) {
        this.systemType = systemType;
        this.summarizeTitle = summarizeTitle;
        this.summarizeContent = summarizeContent;
        this.isHistoryData = isHistoryData;
        this.systemStrScanPre = systemStrScanPre;
        this.systemStrScanPost = systemStrScanPost;
        this.systemDiagnoseBeanList = systemDiagnoseBeanList;
    }

    /**
     * Leaves every field at its Java default (0 or null) until setters or readFromParcel fill it
     * in.
     */
    public SystemDiagnoseInfoBean() {
    }

    @Override
    public String toString() {
        return "SystemDiagnoseInfoBean{" +
                "systemType=" + systemType +
                ", summarizeTitle='" + summarizeTitle + '\'' +
                ", summarizeContent='" + summarizeContent + '\'' +
                ", systemStrScanPre='" + systemStrScanPre + '\'' +
                ", systemStrScanPost='" + systemStrScanPost + '\'' +
                ", systemDiagnoseBeanList=" + systemDiagnoseBeanList +
                '}';
    }

    /**
     * One row of the summary list: a system id and name with current and history DTC counts, plus
     * a flag that travels in the parcel but not in JSON output.
     */
    public static class SystemDiagnoseBean implements Parcelable {
        
        @JSONField(name = "system_id")
        private String systemId;
        
        @JSONField(name = "system_name")
        private String systemName;
        
        @JSONField(name = "current_DTC")
        private int currentDTC;
        
        @JSONField(name = "history_DTC")
        private int historyDTC;
        
        /**
         * serialize = false drops this flag from fastjson's JSON output, but it is still written
         * to and read from the parcel as a single byte.
         */
        @JSONField(serialize = false)
        private boolean isHasHis;

        public SystemDiagnoseBean() {
        }

        public SystemDiagnoseBean(String systemId, String systemName, int currentDTC, int historyDTC, boolean isHasHis) {
            this.systemId = systemId;
            this.systemName = systemName;
            this.currentDTC = currentDTC;
            this.historyDTC = historyDTC;
            this.isHasHis = isHasHis;
        }

        @Override
        public String toString() {
            return "SystemDiagnoseBean{" +
                    "systemId='" + systemId + '\'' +
                    ", systemName='" + systemName + '\'' +
                    ", currentDTC=" + currentDTC +
                    ", historyDTC=" + historyDTC +
                    ", isHasHis=" + isHasHis +
                    '}';
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the parcel layout: two strings, two ints, then the flag byte.
            // readFromParcel and the Parcel constructor must read in exactly this order, or every
            // later value shifts.
            dest.writeString(this.systemId);
            dest.writeString(this.systemName);
            dest.writeInt(this.currentDTC);
            dest.writeInt(this.historyDTC);
            // The boolean goes out as byte 1 or 0, and both readers treat any non-zero byte as
            // true.
            dest.writeByte(this.isHasHis ? (byte) 1 : (byte) 0);
        }

        /**
         * Refills an existing instance with the same steps as the Parcel constructor. When a field
         * is added, both methods and writeToParcel must change together.
         */
        public void readFromParcel(Parcel source) {
            this.systemId = source.readString();
            this.systemName = source.readString();
            this.currentDTC = source.readInt();
            this.historyDTC = source.readInt();
            this.isHasHis = source.readByte() != 0;
        }

        protected SystemDiagnoseBean(Parcel in) {
            this.systemId = in.readString();
            this.systemName = in.readString();
            this.currentDTC = in.readInt();
            this.historyDTC = in.readInt();
            this.isHasHis = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SystemDiagnoseBean> CREATOR = new Parcelable.Creator<SystemDiagnoseBean>() {
            @Override
            public SystemDiagnoseBean createFromParcel(Parcel source) {
                return new SystemDiagnoseBean(source);
            }

            @Override
            public SystemDiagnoseBean[] newArray(int size) {
                return new SystemDiagnoseBean[size];
            }
        };

        public String getSystemId() {
            return systemId;
        }

        public String getSystemName() {
            return systemName;
        }

        public int getCurrentDTC() {
            return currentDTC;
        }

        public int getHistoryDTC() {
            return historyDTC;
        }

        public boolean isHasHis() {
            return isHasHis;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }

        public void setCurrentDTC(int currentDTC) {
            this.currentDTC = currentDTC;
        }

        public void setHistoryDTC(int historyDTC) {
            this.historyDTC = historyDTC;
        }

        public void setHasHis(boolean hasHis) {
            isHasHis = hasHis;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the outer fields in the order both readers expect, with the entry list last. For
        // example, a bean holding two entries is followed by the list written through
        // writeTypedList, each entry produced by SystemDiagnoseBean.writeToParcel as string,
        // string, int, int, byte.
        dest.writeInt(this.systemType);
        dest.writeString(this.summarizeTitle);
        dest.writeString(this.summarizeContent);
        dest.writeInt(this.isHistoryData);
        dest.writeString(this.systemStrScanPre);
        dest.writeString(this.systemStrScanPost);
        dest.writeTypedList(this.systemDiagnoseBeanList);
    }

    /**
     * Overwrites all seven fields of an existing instance. It must read in writeToParcel's order
     * and stay in step with the protected Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.systemType = source.readInt();
        this.summarizeTitle = source.readString();
        this.summarizeContent = source.readString();
        this.isHistoryData = source.readInt();
        this.systemStrScanPre = source.readString();
        this.systemStrScanPost = source.readString();
        // Replaces any list this bean held with a new list built through
        // SystemDiagnoseBean.CREATOR.
        this.systemDiagnoseBeanList = source.createTypedArrayList(SystemDiagnoseBean.CREATOR);
    }

    protected SystemDiagnoseInfoBean(Parcel in) {
        this.systemType = in.readInt();
        this.summarizeTitle = in.readString();
        this.summarizeContent = in.readString();
        this.isHistoryData = in.readInt();
        this.systemStrScanPre = in.readString();
        this.systemStrScanPost = in.readString();
        this.systemDiagnoseBeanList = in.createTypedArrayList(SystemDiagnoseBean.CREATOR);
    }

    public static final Parcelable.Creator<SystemDiagnoseInfoBean> CREATOR = new Parcelable.Creator<SystemDiagnoseInfoBean>() {
        @Override
        public SystemDiagnoseInfoBean createFromParcel(Parcel source) {
            return new SystemDiagnoseInfoBean(source);
        }

        @Override
        public SystemDiagnoseInfoBean[] newArray(int size) {
            return new SystemDiagnoseInfoBean[size];
        }
    };

    public int getSystemType() {
        return systemType;
    }

    public String getSummarizeTitle() {
        return summarizeTitle;
    }

    public String getSummarizeContent() {
        return summarizeContent;
    }

    public int getIsHistoryData() {
        return isHistoryData;
    }

    public String getSystemStrScanPre() {
        return systemStrScanPre;
    }

    public String getSystemStrScanPost() {
        return systemStrScanPost;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<SystemDiagnoseBean> getSystemDiagnoseBeanList() {
        return systemDiagnoseBeanList;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public void setSummarizeTitle(String summarizeTitle) {
        this.summarizeTitle = summarizeTitle;
    }

    public void setSummarizeContent(String summarizeContent) {
        this.summarizeContent = summarizeContent;
    }

    public void setIsHistoryData(int isHistoryData) {
        this.isHistoryData = isHistoryData;
    }

    public void setSystemStrScanPre(String systemStrScanPre) {
        this.systemStrScanPre = systemStrScanPre;
    }

    public void setSystemStrScanPost(String systemStrScanPost) {
        this.systemStrScanPost = systemStrScanPost;
    }

    public void setSystemDiagnoseBeanList(List<SystemDiagnoseBean> systemDiagnoseBeanList) {
        this.systemDiagnoseBeanList = systemDiagnoseBeanList;
    }
}
