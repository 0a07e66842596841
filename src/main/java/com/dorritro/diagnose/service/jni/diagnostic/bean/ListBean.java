/*
 * Carries the state of one list screen (title, rows, column headers and widths, buttons, top and
 * bottom tips, pictures, share text, scroll and selection settings) as an Android Parcelable. The
 * nested ListButton, ListItem and ListLeftTxt are Parcelable too and travel inside the parent as
 * typed lists. The protected Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and the declaration order of the fields plays no part. CREATOR
 * rebuilds instances through that constructor, and toString gives a one-line form for logs.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListBean implements Parcelable {

    /**
     * Default tag naming this bean's kind; the Parcel constructor overwrites it with whatever was
     * written, so a received bean reports the sender's value.
     */
    public String clazz = "CArtiList";
    public int id = -1;
    public String action;
    public String title;
    public int type = 0; //列表类型
    public int radioCheck = -1; //表示是否为单选列表，且默认选中某个项目。是则为项目序号，否则应为-1
    public int imageCol = -1; //表示选项中哪列为显示图片
    public short defaultSelectedRow = -1; //表示默认选中的项目的第一项
    public List<String> defaultSelectedRows = new ArrayList<>(); //表示默认选中的多行数据
    public boolean lockFirstRow = false;
    public List<ListItem> item = new ArrayList<>();
    public List<String> vctHeadNames = new ArrayList<>();
    /**
     * Starts null, unlike the lists beside it; writeIntArray and createIntArray carry null through
     * as null, and toString prints it via Arrays.toString, which gives "null".
     */
    public int[] vctColWidth;
    public List<ListButton> buttons = new ArrayList<>();
    public String topTips; //顶部提示信息
    public int topTipsAlignment = 1; //顶部提示信息居中 0 居左 1,  居中 2，居右
    public String topTips_title = ""; //顶部提示信息标题
    public int topTips_title_alignment = 1;//顶部提示信息标题居中 0 居左 1,  居中 2，居右
    public int topTips_title_fontSize = 0;
    public int topTips_title_fontBold = 0;
    public String bottomTips; //底部提示信息
    public String strPicturePath; //提示图片路径
    public String strPictureTips; //提示图片文字
    public String tipsTitleOnLeft; //标题下方左侧添加文字
    public int tipsTitleOnLeftBold = 0;
    public ArrayList<ListLeftTxt> addTipsOnLeft = new ArrayList<>();//标题下方左侧添加多个文字
    public int uAlignType = -1; //内容内容靠左右中间对齐设定 0 靠左，1水平对齐 ，2 靠右
    public int itemClickType = 0; // 0 仅监听 按钮点击事件 1 监听列表整行事件
    public HashMap<String, Boolean> checkMap = new HashMap<>();//用于保存每一行的自定义的布尔值
    public List<String> checkVector = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, and the map crosses the Parcel as one Serializable
     * object, so that order survives the round trip.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<>();
    public int diagScrollType = 1;//0：不通過手指滑動 1：通过手指滑動
    public int diagScrollIndex = 20; //滚屏状态下列表项在滚屏区域的位置， （用距离顶部的项目索引值表示）且该值有效
    public boolean shareButtonVisible = false; //控制按钮显示与隐藏
    // 分享的标题与内容
    public String share_title = "";
    public String share_content = "";
    public int getItemUpdate = -1; //该值会每隔一段时间重新调用getitem



    /**
     * Its three fields travel in the order title, enable, index; the Parcel constructor and
     * writeToParcel must stay in step.
     */
    public static class ListButton implements Parcelable {

        public String title;
        //表示按钮是否可用，为> 0值则可用，表示为焦点，< 0值则不可用，0值则不可用且不是焦点
        public int enable;
        //按钮序号，从0开始
        public int index;

        public ListButton() {
        }

        public ListButton(Parcel in) {
            title = in.readString();
            enable = in.readInt();
            index = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(enable);
            dest.writeInt(index);
        }

        @Override
        public int describeContents() {
            // Zero means the parcelled data holds no file descriptors; every describeContents here
            // returns the same.
            return 0;
        }

        /**
         * Parcelable needs this public static CREATOR; ListBean's constructor passes it to
         * createTypedArrayList to rebuild the buttons.
         */
        public static final Creator<ListButton> CREATOR = new Creator<ListButton>() {
            @Override
            public ListButton createFromParcel(Parcel in) {
                return new ListButton(in);
            }

            @Override
            public ListButton[] newArray(int size) {
                return new ListButton[size];
            }
        };
    }


    /**
     * One row whose strings sit in items; the Parcel order is items, index, isSelectedRow,
     * isRowHighLight, color, which differs from the field order and must match in both directions.
     */
    public static class ListItem implements Parcelable {

        public String[] items;

        //表示选项是否选中
        public boolean isSelectedRow;

        public int index;

        public boolean isRowHighLight; //整行是否高亮显示

        public int color = 0;

        public ListItem(Parcel in) {
            // createStringArray returns null when a null array was written, so items may be null
            // after unparcelling.
            items = in.createStringArray();
            index = in.readInt();
            // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte
            // reads back as true.
            isSelectedRow = in.readByte() != 0;
            isRowHighLight = in.readByte() != 0;
            color = in.readInt();
        }

        public ListItem() {

        }

        public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
            @Override
            public ListItem createFromParcel(Parcel in) {
                return new ListItem(in);
            }

            @Override
            public ListItem[] newArray(int size) {
                return new ListItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(items);
            dest.writeInt(index);
            dest.writeByte((byte) (isSelectedRow ? 1 : 0));
            dest.writeByte((byte) (isRowHighLight ? 1 : 0));
            dest.writeInt(color);
        }
    }

    /**
     * One text with its bold flag, stored in addTipsOnLeft; the protected constructor is reached
     * through CREATOR.
     */
    public static class ListLeftTxt implements Parcelable {

        public String txt;
        public int bold = 0;

        public ListLeftTxt() {
        }

        protected ListLeftTxt(Parcel in) {
            txt = in.readString();
            bold = in.readInt();
        }

        public static final Creator<ListLeftTxt> CREATOR = new Creator<ListLeftTxt>() {
            @Override
            public ListLeftTxt createFromParcel(Parcel in) {
                return new ListLeftTxt(in);
            }

            @Override
            public ListLeftTxt[] newArray(int size) {
                return new ListLeftTxt[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(txt);
            dest.writeInt(bold);
        }
    }

    public ListBean() {

    }

    /**
     * Reads in the exact order writeToParcel writes; inserting, removing or reordering a field on
     * one side only shifts every later read and corrupts the bean. For example isBlock is declared
     * below this constructor yet is read right after lockFirstRow, because that is where it is
     * written.
     */
    protected ListBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        action = in.readString();
        title = in.readString();
        type = in.readInt();
        radioCheck = in.readInt();
        imageCol = in.readInt();
        // Stored as short but written as int; the narrowing cast restores it, so the default -1
        // round-trips as -1, and any value within short range comes back unchanged.
        defaultSelectedRow = (short) in.readInt();
        // A null list written by writeStringList comes back null here, replacing the empty
        // default, and the same holds for the other list fields read below.
        defaultSelectedRows = in.createStringArrayList();
        lockFirstRow = in.readByte() != 0;
        isBlock = in.readByte() != 0;
        checkVector = in.createStringArrayList();
        item = in.createTypedArrayList(ListItem.CREATOR);
        vctHeadNames = in.createStringArrayList();
        vctColWidth = in.createIntArray();
        buttons = in.createTypedArrayList(ListButton.CREATOR);
        topTips = in.readString();
        topTipsAlignment = in.readInt();
        topTips_title = in.readString();
        topTips_title_alignment = in.readInt();
        topTips_title_fontSize = in.readInt();
        topTips_title_fontBold = in.readInt();
        bottomTips = in.readString();
        strPicturePath = in.readString();
        strPictureTips = in.readString();
        tipsTitleOnLeft = in.readString();
        tipsTitleOnLeftBold = in.readInt();
        addTipsOnLeft = in.createTypedArrayList(ListLeftTxt.CREATOR);
        uAlignType = in.readInt();
        itemClickType = in.readInt();
        // readHashMap gets the class loader of Map; String keys and Boolean values are types
        // Parcel writes natively, so reading them needs no application class loader.
        checkMap = in.readHashMap(Map.class.getClassLoader());
        // Unchecked cast: readSerializable returns the object writeSerializable stored, so it
        // holds only while writeToParcel writes a LinkedHashMap<String, Boolean> at this position.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
        diagScrollType = in.readInt();
        diagScrollIndex = in.readInt();
        shareButtonVisible = in.readByte() != 0;
        share_title = in.readString();
        share_content = in.readString();
        getItemUpdate = in.readInt();

    }

    /**
     * Declared apart from the other fields but carried in the Parcel right after lockFirstRow and
     * before checkVector.
     */
    public boolean isBlock = false;

    /**
     * Rebuilds a bean through the protected Parcel constructor; newArray only sizes an empty array
     * for Parcel's typed-array reads.
     */
    public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
        @Override
        public ListBean createFromParcel(Parcel in) {
            return new ListBean(in);
        }

        @Override
        public ListBean[] newArray(int size) {
            return new ListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clazz);
        dest.writeInt(id);
        dest.writeString(action);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(radioCheck);
        dest.writeInt(imageCol);
        dest.writeInt(defaultSelectedRow);
        dest.writeStringList(defaultSelectedRows);
        dest.writeByte((byte) (lockFirstRow ? 1 : 0));
        dest.writeByte((byte) (isBlock ? 1 : 0));
        dest.writeStringList(checkVector);
        // writeTypedList calls each ListItem's writeToParcel; the matching read uses
        // ListItem.CREATOR.
        dest.writeTypedList(item);
        dest.writeStringList(vctHeadNames);
        dest.writeIntArray(vctColWidth);
        dest.writeTypedList(buttons);
        dest.writeString(topTips);
        dest.writeInt(topTipsAlignment);
        dest.writeString(topTips_title);
        dest.writeInt(topTips_title_alignment);
        dest.writeInt(topTips_title_fontSize);
        dest.writeInt(topTips_title_fontBold);
        dest.writeString(bottomTips);
        dest.writeString(strPicturePath);
        dest.writeString(strPictureTips);
        dest.writeString(tipsTitleOnLeft);
        dest.writeInt(tipsTitleOnLeftBold);
        dest.writeTypedList(addTipsOnLeft);
        dest.writeInt(uAlignType);
        dest.writeInt(itemClickType);
        dest.writeMap(checkMap);
        dest.writeSerializable(actions);
        dest.writeInt(diagScrollType);
        dest.writeInt(diagScrollIndex);
        dest.writeByte((byte) (shareButtonVisible ? 1 : 0));
        dest.writeString(share_title);
        dest.writeString(share_content);
        dest.writeInt(getItemUpdate);
    }

    @Override
    public String toString() {
        return "ListBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", action='" + action + '\'' +
                ", actions='" + actions + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", radioCheck=" + radioCheck +
                ", imageCol=" + imageCol +
                ", defaultSelectedRow=" + defaultSelectedRow +
                ", defaultSelectedRow=" + defaultSelectedRows.toString() +
                ", lockFirstRow=" + lockFirstRow +
                ", isBlock=" + isBlock +
                ", checkMap=" + checkMap.size() +
                ", checkVector=" + checkVector +
                ", vctHeadNames=" + vctHeadNames +
                ", vctColWidth=" + Arrays.toString(vctColWidth) +
                ", buttons=" + buttons +
                ", topTips='" + topTips + '\'' +
                ", topTipsAlignment=" + topTipsAlignment +
                ", topTips_title='" + topTips_title + '\'' +
                ", topTips_title_alignment=" + topTips_title_alignment +
                ", topTips_title_fontSize=" + topTips_title_fontSize +
                ", topTips_title_fontBold=" + topTips_title_fontBold +
                ", bottomTips='" + bottomTips + '\'' +
                ", strPicturePath='" + strPicturePath + '\'' +
                ", strPictureTips='" + strPictureTips + '\'' +
                ", tipsTitleOnLeft='" + tipsTitleOnLeft + '\'' +
                ", tipsTitleOnLeftBold=" + tipsTitleOnLeftBold +
                ", addTipsOnLeft=" + addTipsOnLeft +
                ", uAlignType=" + uAlignType +
                ", itemClickType=" + itemClickType +
                ", shareButtonVisible=" + shareButtonVisible +
                ", share_title=" + share_title +
                ", share_content=" + share_content +
                ", getItemUpdate=" + getItemUpdate +
                '}';
    }
}
