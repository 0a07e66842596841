/*
 * Parcelable model for one hidden-function item and its controls: identifying text, type and
 * status codes, visibility and block flags, binding indexes, picture and tip strings, a list of
 * HiddenType controls and an ordered action map. Each HiddenType carries the incoming control data
 * next to separate app...Result fields for the switch, select, slide and input values. HiddenBean
 * embeds typeList by calling HiddenType.writeToParcel for each element. The field orders of both
 * classes together therefore define the stream layout, and the read and write sides of each must
 * change together.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 隐藏功能菜单项目
 *
 */
public class HiddenBean implements Parcelable {

    /**
     * clazz and action are ordinary parcelled strings; their defaults hold only until a Parcel
     * constructor overwrites them with the sender's values.
     */
    public String clazz = "CArtiHidden";
    public int id;
    public String action = "Hidden-Default";
    public String title;
    public String funName;
    public String funId;
    public int type;   // 隐藏功能类型, 决定底层处理流程
    public String tipsContent;
    public String titleTips;//二次弹框标题
    public int hiddenStatus;
    public boolean bIsVisible = false; // 是否显示
    public boolean bIsBlock = true;  // 是否跳转
    public String strSearchId;
    // 界面绘制控制数据
    public int bindSelectIndex = -1;
    public int bindInputIndex = -1;
    public int bindSlideIndex = -1;
    public String strPictPath;
    public String strTopTips;
    public String strBottomTips;

    public ArrayList<HiddenType> typeList = new ArrayList<>();
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();
    /**
     * Defaults to the code of SUT_UI_DEFAULT and is the last value in the parcel, after the action
     * map.
     */
    public int selectType = CArtiHidden.eSelectUiType.SUT_UI_DEFAULT.code;

    public HiddenBean() {

    }

    /**
     * Reads twenty-two values in exactly writeToParcel's order; a new field must take the same
     * position on both sides, and appending it after selectType leaves every earlier value in
     * place.
     */
    protected HiddenBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        funName = in.readString();
        funId = in.readString();
        type = in.readInt();
        tipsContent = in.readString();
        titleTips = in.readString();
        hiddenStatus = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        bIsVisible = in.readByte() != 0;
        bIsBlock = in.readByte() != 0;
        strSearchId = in.readString();
        bindSelectIndex = in.readInt();
        bindInputIndex = in.readInt();
        bindSlideIndex = in.readInt();
        strPictPath = in.readString();
        strTopTips = in.readString();
        strBottomTips = in.readString();
        // Each element is rebuilt by HiddenType.CREATOR; a null typeList written by writeTypedList
        // comes back as null.
        typeList = in.createTypedArrayList(HiddenType.CREATOR);
        // The cast checks only the LinkedHashMap type, not its String keys or Boolean values; Java
        // serialization keeps insertion order.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
        selectType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(funName);
        dest.writeString(funId);
        dest.writeInt(type);
        dest.writeString(tipsContent);
        dest.writeString(titleTips);
        dest.writeInt(hiddenStatus);
        dest.writeByte((byte) (bIsVisible ? 1 : 0));
        dest.writeByte((byte) (bIsBlock ? 1 : 0));
        dest.writeString(strSearchId);
        dest.writeInt(bindSelectIndex);
        dest.writeInt(bindInputIndex);
        dest.writeInt(bindSlideIndex);
        dest.writeString(strPictPath);
        dest.writeString(strTopTips);
        dest.writeString(strBottomTips);
        dest.writeTypedList(typeList);
        dest.writeSerializable(actions);
        dest.writeInt(selectType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HiddenBean> CREATOR = new Creator<HiddenBean>() {
        @Override
        public HiddenBean createFromParcel(Parcel in) {
            return new HiddenBean(in);
        }

        @Override
        public HiddenBean[] newArray(int size) {
            return new HiddenBean[size];
        }
    };

    @Override
    public String toString() {
        return "HiddenBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", funName='" + funName + '\'' +
                ", funId='" + funId + '\'' +
                ", type=" + type +
                ", tipsContent='" + tipsContent + '\'' +
                ", titleTips='" + titleTips + '\'' +
                ", hiddenStatus='" + hiddenStatus + '\'' +
                ", bIsVisible=" + bIsVisible +
                ", bIsBlock=" + bIsBlock +
                ", strSearchId=" + strSearchId +
                ", bindSelectIndex=" + bindSelectIndex +
                ", bindInputIndex=" + bindInputIndex +
                ", bindSlideIndex=" + bindSlideIndex +
                ", strPictPath='" + strPictPath + '\'' +
                ", strTopTips='" + strTopTips + '\'' +
                ", strBottomTips='" + strBottomTips + '\'' +
                ", typeList=" + typeList +
                ", actions=" + actions +
                '}';
    }

    /**
     * One control inside a hidden item; the int codes in itemIndex, itemType, itemStatus and
     * typeSlide are parcelled unchanged, and this class neither checks nor maps them.
     */
    public static class HiddenType implements Parcelable{
        public int itemIndex;   // custom_fun 取值分类 0：button、1:自定义下拉框、2：自定义输入
        public int itemType;    // 0：开关、1：下拉框、2：Input
        public String itemTitle;
        public int itemStatus;  // 开关： 0-disable; 1-disable，on;  2-enable，off;  3-enable，on
        public String strOn;    // 开关按钮使用 true/false时候使用
        public String strOff; // 开关按钮使用 true/false时候使用
        public boolean bSelectedOn;
        /**
         * Field initializers run in declaration order, but bSelectedOn has no initializer, so this
         * copies false at construction; later assignments to bSelectedOn do not update
         * appSwitchResult.
         */
        public boolean appSwitchResult = bSelectedOn;
        /**
         * Starts as an empty array rather than null, so a default instance can be iterated safely.
         */
        public String[] vctValue = new String[0];
        public int selected;
        public int appSelectResult; // 对应上面selected
        public int typeSlide;  // 数值输入时, 0：int  1:double
        public float minValue;
        public float maxValue;
        public float curValue;
        public int pointCnts;
        public String strCurrent;
        public String strUnit;
        /**
         * Same rule as appSwitchResult: curValue is still 0.0f when this runs, so appSlideResult
         * starts at 0.0f and is independent of curValue afterwards.
         */
        public float appSlideResult = curValue;
        public String strTips;
        public String strMask;
        public String appInputResult = "";
        /**
         * Float.MIN_VALUE is the smallest positive float, about 1.4e-45, so this default lower
         * bound sits just above zero rather than at the most negative float.
         */
        public float inputMinValue = Float.MIN_VALUE;
        public float inputMaxValue = Float.MAX_VALUE;
        public int selectType = CArtiHidden.eSelectUiType.SUT_UI_DEFAULT.code;

        /**
         * Reads twenty-five values in writeToParcel's order; most are ints, floats and strings, so
         * two misordered reads of the same type would not throw and would just swap values.
         */
        protected HiddenType(Parcel in) {
            itemIndex = in.readInt();
            itemType = in.readInt();
            itemTitle = in.readString();
            itemStatus = in.readInt();
            strOn = in.readString();
            strOff = in.readString();
            // The incoming switch state and the app's switch result are two separate bytes, so
            // both survive the round trip even when they differ.
            bSelectedOn = in.readByte() != 0;
            appSwitchResult = in.readByte() != 0;
            // createStringArray returns null when a null array was written, which replaces the
            // empty-array default.
            vctValue = in.createStringArray();
            selected = in.readInt();
            appSelectResult = in.readInt();
            typeSlide = in.readInt();
            minValue = in.readFloat();
            maxValue = in.readFloat();
            curValue = in.readFloat();
            pointCnts = in.readInt();
            strCurrent = in.readString();
            strUnit = in.readString();
            appSlideResult = in.readFloat();
            strTips = in.readString();
            strMask = in.readString();
            appInputResult = in.readString();
            inputMinValue = in.readFloat();
            inputMaxValue = in.readFloat();
            selectType = in.readInt();
        }

        /**
         * Leaves every field at its initializer, so a new control has an empty option list, an
         * empty input result and selectType at the default UI code.
         */
        public HiddenType() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(itemIndex);
            dest.writeInt(itemType);
            dest.writeString(itemTitle);
            dest.writeInt(itemStatus);
            dest.writeString(strOn);
            dest.writeString(strOff);
            dest.writeByte((byte) (bSelectedOn ? 1 : 0));
            dest.writeByte((byte) (appSwitchResult ? 1 : 0));
            dest.writeStringArray(vctValue);
            dest.writeInt(selected);
            dest.writeInt(appSelectResult);
            dest.writeInt(typeSlide);
            dest.writeFloat(minValue);
            dest.writeFloat(maxValue);
            dest.writeFloat(curValue);
            dest.writeInt(pointCnts);
            dest.writeString(strCurrent);
            dest.writeString(strUnit);
            dest.writeFloat(appSlideResult);
            dest.writeString(strTips);
            dest.writeString(strMask);
            dest.writeString(appInputResult);
            dest.writeFloat(inputMinValue);
            dest.writeFloat(inputMaxValue);
            dest.writeInt(selectType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HiddenType> CREATOR = new Creator<HiddenType>() {
            @Override
            public HiddenType createFromParcel(Parcel in) {
                return new HiddenType(in);
            }

            @Override
            public HiddenType[] newArray(int size) {
                return new HiddenType[size];
            }
        };

        /**
         * Prints only the identifying fields, the four app result fields and the input bounds for
         * logging; parcelling never calls it.
         */
        @Override
        public String toString() {
            return "HiddenType{" +
                    "itemIndex=" + itemIndex +
                    ", itemType=" + itemType +
                    ", itemTitle='" + itemTitle + '\'' +
                    ", appSwitchResult='" + appSwitchResult + '\'' +
                    ", appSelectResult='" + appSelectResult + '\'' +
                    ", appSlideResult='" + appSlideResult + '\'' +
                    ", appInputResult='" + appInputResult + '\'' +
                    ", inputMinValue='" + inputMinValue + '\'' +
                    ", inputMaxValue='" + inputMaxValue + '\'' +
                    '}';
        }
    }
}
