/*
 * Carries a diagnostic report made of a title, rows of string cells with column widths and header
 * names, a summary, and a group of strings named for vehicle details. It is an Android Parcelable
 * whose constructor reads the fields in the same order writeToParcel writes them. Its rows are
 * nested ReportItem objects that parcel their own string arrays.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportBean implements Parcelable {
    //CArtiReport
    public String clazz = "CArtiReport";
    //Default
    public String action = "Default";
    //0
    public int id;
    public String title;
    /**
     * Each ReportItem holds the cell strings of one row in its items array.
     */
    public List<ReportItem> item = new ArrayList<>();
    public int vctColWidth[];
    public String summarizeTitle;
    public String summarizeContent;
    public String headNames[];
    public String extraHeadNames[];
    public String strVehMileage;
    public String strVehMILOnMileage;
    public String strVehBrand;
    public String strVehModel;
    public String strVehYear;
    public String strVehInfo;
    public String strVehSubType;
    public String strVehPath;

    public ReportBean() {
    }

    /**
     * Reads must follow writeToParcel field for field: clazz, action, id, title, rows, widths,
     * summary, headers, then the eight vehicle strings. Changing the order or type on one side
     * without the other misaligns every later field. Arrays or lists written as null are read back
     * as null, so item can be null here even though it starts as an empty list.
     */
    protected ReportBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        title = in.readString();
        item = in.createTypedArrayList(ReportItem.CREATOR);
        vctColWidth = in.createIntArray();
        summarizeTitle = in.readString();
        summarizeContent = in.readString();
        headNames = in.createStringArray();
        extraHeadNames = in.createStringArray();
        strVehMileage = in.readString();
        strVehMILOnMileage = in.readString();
        strVehBrand = in.readString();
        strVehModel = in.readString();
        strVehYear = in.readString();
        strVehInfo = in.readString();
        strVehSubType = in.readString();
        strVehPath = in.readString();
    }

    /**
     * Lets Parcel rebuild ReportBean instances and allocate typed arrays of them.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            return new ReportBean(in);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };

    /**
     * Zero means no file descriptors are parcelled.
     */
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
        // writeTypedList stores each row through ReportItem.writeToParcel without class names,
        // which is why the constructor reads it back with ReportItem.CREATOR.
        dest.writeTypedList(item);
        dest.writeIntArray(vctColWidth);
        dest.writeString(summarizeTitle);
        dest.writeString(summarizeContent);
        dest.writeStringArray(headNames);
        dest.writeStringArray(extraHeadNames);
        dest.writeString(strVehMileage);
        dest.writeString(strVehMILOnMileage);
        dest.writeString(strVehBrand);
        dest.writeString(strVehModel);
        dest.writeString(strVehYear);
        dest.writeString(strVehInfo);
        dest.writeString(strVehSubType);
        dest.writeString(strVehPath);
    }

    /**
     * One report row stored as an array of cell strings; the parcel holds only that array.
     */
    public static class ReportItem implements Parcelable {
        public String items[];
        /**
         * Reads back the single string array that writeToParcel writes; an array written as null
         * stays null.
         */
        public ReportItem(Parcel in) {
            items = in.createStringArray();
        }

        public ReportItem() {

        }

        public static final Creator<ReportItem> CREATOR = new Creator<ReportItem>() {
            @Override
            public ReportItem createFromParcel(Parcel in) {
                return new ReportItem(in);
            }

            @Override
            public ReportItem[] newArray(int size) {
                return new ReportItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(items);
        }

        /**
         * Arrays.toString formats the cells, so items of A and B give ReportItem{items=[A, B]},
         * and a null array prints as null.
         */
        @Override
        public String toString() {
            return "ReportItem{" +
                    "items=" + Arrays.toString(items) +
                    '}';
        }
    }
}
