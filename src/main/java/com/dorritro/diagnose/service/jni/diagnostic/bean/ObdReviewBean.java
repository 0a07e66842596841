/*
 * Carries an OBD review report as a Parcelable: the report name and result codes, the bMILStatus
 * flag and strMILOnMileage, a readiness failure count, and five lists (dtcList, readinessList,
 * iuprStatusList, stDsReportList, vctList). writeToParcel and the protected Parcel constructor
 * move these in one fixed order. Each list goes through the CREATOR of its element type, and the
 * action map comes last as a serialized object. The nested ReadinessStatus, IUPRStatus,
 * LiveDataItem and VctItem types each parcel their own fields the same way, and toString joins
 * everything for logs.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNodeEx;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ObdReviewBean implements Parcelable {
    public String clazz = "CArtiObdReview";
    public int id;
    public String title;
    public String action;
    /**
     * Declared near the top but serialized last in the parcel, after all five lists.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();

    /**
     * Starts at -1 and is parceled right after action.
     */
    public int index = -1;

    public String strName;
    public int reportResult;
    public int obdResult;

    public boolean bMILStatus;
    public String strMILOnMileage;
    /**
     * Set independently; nothing in this class derives it from readinessList.
     */
    public int readinessFailedCount;
    //故障码
    public ArrayList<stDtcNodeEx> dtcList=new ArrayList<>();
    /**
     * Each list defaults to empty but comes back as null from the Parcel constructor if null was
     * written, because createTypedArrayList mirrors the null marker that writeTypedList writes.
     */
    public ArrayList<ReadinessStatus> readinessList=new ArrayList<>();
    public ArrayList<IUPRStatus> iuprStatusList=new ArrayList<>();
    public ArrayList<LiveDataItem> stDsReportList=new ArrayList<>();
    //vct
    public ArrayList<VctItem> vctList=new ArrayList<>();

    public ObdReviewBean() {

    }

    /**
     * Protected, so code outside this package and its subclasses builds instances from a parcel
     * through CREATOR. Reads must follow writeToParcel exactly: strings and ints first, then
     * dtcList, readinessList, iuprStatusList, stDsReportList, vctList and finally actions.
     * Swapping two lists would feed one list's data to another element type's CREATOR.
     */
    protected ObdReviewBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        title = in.readString();
        action = in.readString();
        index = in.readInt();
        strName = in.readString();
        reportResult = in.readInt();
        obdResult = in.readInt();
        bMILStatus = in.readByte() != 0;
        strMILOnMileage = in.readString();
        readinessFailedCount = in.readInt();
        // Relies on stDtcNodeEx.CREATOR reading back exactly what each element's writeToParcel
        // wrote through writeTypedList(dtcList).
        dtcList = in.createTypedArrayList(stDtcNodeEx.CREATOR);
        readinessList = in.createTypedArrayList(ReadinessStatus.CREATOR);
        iuprStatusList = in.createTypedArrayList(IUPRStatus.CREATOR);
        stDsReportList = in.createTypedArrayList(LiveDataItem.CREATOR);
        vctList = in.createTypedArrayList(VctItem.CREATOR);
        // The unchecked cast throws ClassCastException if the serialized value is not a
        // LinkedHashMap.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(action);
        dest.writeInt(index);
        dest.writeString(strName);
        dest.writeInt(reportResult);
        dest.writeInt(obdResult);
        dest.writeByte((byte) (bMILStatus ? 1 : 0));
        dest.writeString(strMILOnMileage);
        dest.writeInt(readinessFailedCount);
        dest.writeTypedList(dtcList);
        dest.writeTypedList(readinessList);
        dest.writeTypedList(iuprStatusList);
        dest.writeTypedList(stDsReportList);
        dest.writeTypedList(vctList);
        dest.writeSerializable(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ObdReviewBean> CREATOR = new Creator<ObdReviewBean>() {
        @Override
        public ObdReviewBean createFromParcel(Parcel in) {
            return new ObdReviewBean(in);
        }

        @Override
        public ObdReviewBean[] newArray(int size) {
            return new ObdReviewBean[size];
        }
    };

    /**
     * LiveDataItem and VctItem do not override toString, so the elements of stDsReportList and
     * vctList appear in this output in Object's default class-and-hash form.
     */
    @Override
    public String toString() {
        return "ObdReviewBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", actions=" + actions +
                ", index=" + index +
                ", strName='" + strName + '\'' +
                ", reportResult=" + reportResult +
                ", obdResult=" + obdResult +
                ", bMILStatus=" + bMILStatus +
                ", strMILOnMileage='" + strMILOnMileage + '\'' +
                ", readinessFailedCount='" + readinessFailedCount + '\'' +
                ", dtcList=" + dtcList +
                ", readinessList=" + readinessList +
                ", iuprStatusList=" + iuprStatusList +
                ", stDsReportList=" + stDsReportList +
                ", vctList=" + vctList +
                '}';
    }

    /**
     * Parcels readinessType, then name, then statue; the int code is stored as given, without
     * validation.
     */
    public static class ReadinessStatus implements Parcelable {
        //状态分类
        public String readinessType;
        //名字
        public String name;
        //状态 0 complete, 1 not complete， 2 N\A, 3 no data
        public int statue;

        public ReadinessStatus() {
        }

        protected ReadinessStatus(Parcel in) {
            readinessType = in.readString();
            name = in.readString();
            statue = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(readinessType);
            dest.writeString(name);
            dest.writeInt(statue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReadinessStatus> CREATOR = new Creator<ReadinessStatus>() {
            @Override
            public ReadinessStatus createFromParcel(Parcel in) {
                return new ReadinessStatus(in);
            }

            @Override
            public ReadinessStatus[] newArray(int size) {
                return new ReadinessStatus[size];
            }
        };

        @Override
        public String toString() {
            return "ReadinessStatus{" +
                    "readinessType='" + readinessType + '\'' +
                    ", name='" + name + '\'' +
                    ", statue=" + statue +
                    '}';
        }
    }

    /**
     * Same shape as ReadinessStatus, but statue is free text rather than an int code, so all three
     * fields travel as strings.
     */
    public static class IUPRStatus implements Parcelable {
        public String IUPRType;
        //名称
        public String name;
        //状态Passed/failed/N\A/no data
        public String statue;

        public IUPRStatus() {
        }

        protected IUPRStatus(Parcel in) {
            IUPRType = in.readString();
            name = in.readString();
            statue = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(IUPRType);
            dest.writeString(name);
            dest.writeString(statue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IUPRStatus> CREATOR = new Creator<IUPRStatus>() {
            @Override
            public IUPRStatus createFromParcel(Parcel in) {
                return new IUPRStatus(in);
            }

            @Override
            public IUPRStatus[] newArray(int size) {
                return new IUPRStatus[size];
            }
        };

        @Override
        public String toString() {
            return "IUPRStatus{" +
                    "IUPRType='" + IUPRType + '\'' +
                    "name='" + name + '\'' +
                    ", statue='" + statue + '\'' +
                    '}';
        }
    }

    /**
     * Keeps the value and its limits as strings, so parceling does no numeric parsing or unit
     * conversion; liveDataMainType is written last.
     */
    public static class LiveDataItem implements Parcelable {
        //名称
        public String strName;
        //值
        public String strValue;
        //单位
        public String strUnit;
        //最小
        public String strMin;
        //最大
        public String strMax;

        public String liveDataMainType;

        public LiveDataItem() {
        }

        protected LiveDataItem(Parcel in) {
            strName = in.readString();
            strValue = in.readString();
            strUnit = in.readString();
            strMin = in.readString();
            strMax = in.readString();
            liveDataMainType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(strName);
            dest.writeString(strValue);
            dest.writeString(strUnit);
            dest.writeString(strMin);
            dest.writeString(strMax);
            dest.writeString(liveDataMainType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LiveDataItem> CREATOR = new Creator<LiveDataItem>() {
            @Override
            public LiveDataItem createFromParcel(Parcel in) {
                return new LiveDataItem(in);
            }

            @Override
            public LiveDataItem[] newArray(int size) {
                return new LiveDataItem[size];
            }
        };
    }

    /**
     * Holds two string arrays, each written with its own length. writeStringArray stores a null
     * array as a -1 length marker and createStringArray returns null for it, so null and empty
     * arrays stay distinct through a round trip.
     */
    public static class VctItem implements Parcelable {
        //名称
        public String name;
        public String[] vctCALID;
        public String[] vctCVN;

        public VctItem() {
        }

        protected VctItem(Parcel in) {
            name = in.readString();
            vctCALID = in.createStringArray();
            vctCVN = in.createStringArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeStringArray(vctCALID);
            dest.writeStringArray(vctCVN);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VctItem> CREATOR = new Creator<VctItem>() {
            @Override
            public VctItem createFromParcel(Parcel in) {
                return new VctItem(in);
            }

            @Override
            public VctItem[] newArray(int size) {
                return new VctItem[size];
            }
        };
    }
}
