/*
 * Carries hidden-menu history entries between Android components, either as a Parcel or through
 * Java serialization. An outer entry holds a name, a count, a view type, a show flag, a single
 * SubFunction and a list of SubFunctions. Each SubFunction holds a name, a sub-name, before and
 * after values, a status and an add flag. Both classes write and read their fields in one fixed
 * order in writeToParcel and the Parcel constructor, and each CREATOR routes unparcelling through
 * that constructor, so any field change must be made on both sides together.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryHiddenItemBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String strName;
    private List<SubFunction> subItems;
    /**
     * Starts at 0 on a new instance; the Parcel constructor overwrites it with the stored value.
     */
    private int brushCount = 0;
    private boolean isShow;
    private int viewType;
    private SubFunction subFunction;

    public HistoryHiddenItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with viewType before isShow
     * even though the fields are declared the other way round; reordering either side shifts every
     * later value. A null subItems list comes back as null, and a null subFunction comes back as
     * null.
     */
    public HistoryHiddenItemBean(Parcel in) {
        strName = in.readString();
        subItems = in.createTypedArrayList(SubFunction.CREATOR);
        brushCount = in.readInt();
        viewType = in.readInt();
        // The boolean travels as a byte written as 1 for true and 0 for false, and any non-zero
        // byte reads as true.
        isShow = in.readByte() != 0;
        subFunction = in.readParcelable(SubFunction.class.getClassLoader());
    }

    /**
     * Creates and stores an empty list on the first call when none is set, so callers can add to
     * the result. The field stays null until then, so a bean parcelled before any call sends a
     * null list.
     */
    public List<SubFunction> getSubItems() {
        if (subItems == null){
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    @Override
    public String toString() {
        return "HistoryHiddenItemBean{" +
                "strName='" + strName + '\'' +
                ", subNameList=" + subItems +
                ", count=" + brushCount +
                ", isShow=" + isShow +
                ", viewType=" + viewType +
                ", subFunction=" + subFunction +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strName);
        // Writes the field directly rather than through getSubItems, so a null list stays null on
        // the receiving side.
        dest.writeTypedList(subItems);
        dest.writeInt(brushCount);
        dest.writeInt(viewType);
        dest.writeByte((byte) (isShow ? 1 : 0));
        // Passes the flags on to the nested SubFunction; on read, the SubFunction class loader
        // lets the Parcel find its CREATOR.
        dest.writeParcelable(subFunction, flags);
    }

    public static final Creator<HistoryHiddenItemBean> CREATOR = new Creator<HistoryHiddenItemBean>() {
        @Override
        public HistoryHiddenItemBean createFromParcel(Parcel in) {
            return new HistoryHiddenItemBean(in);
        }

        @Override
        public HistoryHiddenItemBean[] newArray(int size) {
            return new HistoryHiddenItemBean[size];
        }
    };

    public int getBrushCount() {
        return brushCount;
    }

    public String getStrName (){
        return strName;
    }

    public SubFunction getSubFunction(){
        return subFunction;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBrushCount(int brushCount) {
        this.brushCount = brushCount;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setSubFunction(SubFunction subFunction) {
        this.subFunction = subFunction;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through
     * getSubItems.
     */
    public void setSubItems(List<SubFunction> subItems) {
        this.subItems = subItems;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * One change entry of a hidden item, parcelled as four strings, an int status and a one-byte
     * flag.
     */
    public static class SubFunction implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;

        private String strName;
        private String strSubName;
        private String strBeforeVal;
        private String strAfterVal;
        private int curStatus;
        private boolean isAdd;

        public SubFunction(){

        }

        /**
         * Must read in the same order as writeToParcel: the four strings, then curStatus, then
         * isAdd as a byte where any non-zero value means true.
         */
        public SubFunction(Parcel in){
            strName = in.readString();
            strSubName = in.readString();
            strBeforeVal = in.readString();
            strAfterVal = in.readString();
            curStatus = in.readInt();
            isAdd = in.readByte() != 0;
        }

        @Override
        public String toString() {
            return "SubFunction{" +
                    "strName='" + strName + '\'' +
                    ", strSubName='" + strSubName + '\'' +
                    ", strBeforeVal='" + strBeforeVal + '\'' +
                    ", strAfterVal='" + strAfterVal + '\'' +
                    ", curStatus=" + curStatus +
                    ", isAdd=" + isAdd +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(strName);
            dest.writeString(strSubName);
            dest.writeString(strBeforeVal);
            dest.writeString(strAfterVal);
            dest.writeInt(curStatus);
            dest.writeByte((byte) (isAdd ? 1 : 0));
        }

        public static final Creator<SubFunction> CREATOR = new Creator<SubFunction>() {
            @Override
            public SubFunction createFromParcel(Parcel in) {
                return new SubFunction(in);
            }

            @Override
            public SubFunction[] newArray(int size) {
                return new SubFunction[size];
            }
        };

        public int getCurStatus() {
            return curStatus;
        }

        public String getStrAfterVal() {
            return strAfterVal;
        }

        public String getStrBeforeVal() {
            return strBeforeVal;
        }

        public String getStrName() {
            return strName;
        }

        public String getStrSubName() {
            return strSubName;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public void setCurStatus(int curStatus) {
            this.curStatus = curStatus;
        }

        public void setStrAfterVal(String strAfterVal) {
            this.strAfterVal = strAfterVal;
        }

        public void setStrBeforeVal(String strBeforeVal) {
            this.strBeforeVal = strBeforeVal;
        }

        public void setStrName(String strName) {
            this.strName = strName;
        }

        public void setStrSubName(String strSubName) {
            this.strSubName = strSubName;
        }
    }
}
