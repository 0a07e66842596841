/*
 * Describes an input dialog: a title and action, a list of InputBox fields, plain string items, an
 * ordered map of action flags, a second set of arrays and strings grouped under the old-protocol
 * marker, and two button flags. InputBean and InputBox are both Parcelable, and each writes its
 * fields in a fixed sequence that its Parcel constructor reads back in the same sequence. The
 * outer bean writes the box list with writeTypedList so that InputBox.CREATOR rebuilds each box.
 * Any field added on one side must be added at the same place on the other.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 对话框控件
 */
public class InputBean implements Parcelable {
    /**
     * clazz : CArtiInput
     * id : 0
     * title : Please Input VIN:
     * inputBoxs : [{"content":"VIN:","mask":"","defaultValue":"abcdefghieklmnp","inputContent":"","type":"text"},{"content":"Header:","mask":"","defaultValue":"","inputContent":"","type":"text"}]
     * item : []
     */

    public String clazz = "CArtiInput";
    public int id;
    public String title;
    public String action;

    public List<InputBox> inputBoxs = new ArrayList<>();
    public List<String> item = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so keys come back in the order they were put, and
     * Java serialization keeps that order across the parcel.
     */
    public LinkedHashMap<String, Boolean> actions = new LinkedHashMap<String, Boolean>();

    /*****************旧的DelphiPort协议******************/
    public String[] mManyInputVector = null;
    public String[] mManyComboVector = null;
    public String[] mMixedInputComboVector = null;
    /**
     * Start as empty arrays rather than null, so reading length works on a new bean; a null set
     * here would come back null after unparcelling.
     */
    public int[] mManyComboNumVector = new int[0];
    public int[] mMixedInputComboNumVector = new int[0];
    public String mOneInputStr = "";
    public String mOneComboStr = "";
    public boolean qr_btn = false;
    public boolean paste_btn = false;

    /**
     * Reads sixteen values in writeToParcel order: header strings, boxes, items, the serialized
     * map, the old-protocol arrays and strings, then the two button flags as bytes.
     */
    protected InputBean(Parcel in) {
        clazz = in.readString();
        id = in.readInt();
        title = in.readString();
        action = in.readString();
        inputBoxs = in.createTypedArrayList(InputBox.CREATOR);
        item = in.createStringArrayList();
        // The cast is unchecked: the value is whatever object was serialized, and a map written as
        // null comes back null.
        actions = (LinkedHashMap<String, Boolean>) in.readSerializable();
        mManyInputVector = in.createStringArray();
        mManyComboVector = in.createStringArray();
        mMixedInputComboVector = in.createStringArray();
        mManyComboNumVector = in.createIntArray();
        mMixedInputComboNumVector = in.createIntArray();
        mOneInputStr = in.readString();
        mOneComboStr = in.readString();
        qr_btn = in.readByte() != 0;
        paste_btn = in.readByte() != 0;
    }

    public static final Creator<InputBean> CREATOR = new Creator<InputBean>() {
        @Override
        public InputBean createFromParcel(Parcel in) {
            return new InputBean(in);
        }

        @Override
        public InputBean[] newArray(int size) {
            return new InputBean[size];
        }
    };

    public InputBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clazz);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.action);
        dest.writeTypedList(this.inputBoxs);
        dest.writeStringList(this.item);
        dest.writeSerializable(this.actions);
        dest.writeStringArray(mManyInputVector);
        dest.writeStringArray(mManyComboVector);
        dest.writeStringArray(mMixedInputComboVector);
        dest.writeIntArray(mManyComboNumVector);
        dest.writeIntArray(mMixedInputComboNumVector);
        dest.writeString(mOneInputStr);
        dest.writeString(mOneComboStr);

        // The two button flags go last as bytes, 1 for true; the constructor reads them back last
        // with a nonzero test.
        dest.writeByte((byte) (this.qr_btn ? 1 : 0));
        dest.writeByte((byte) (this.paste_btn ? 1 : 0));

    }

    @Override
    public String toString() {
        return "InputBean{" +
                "clazz='" + clazz + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", qr_btn='" + qr_btn + '\'' +
                ", paste_btn='" + paste_btn + '\'' +
                ", inputBoxs=" + inputBoxs +
                ", item=" + item +
                '}';
    }

    /**
     * One field of the dialog: a label, mask, default value, a list of input strings, a boolean
     * array, a type string, a translated label, an open flag and a hint. Its nine values are
     * written and read in the same order.
     */
    public static class InputBox implements Parcelable {
        /**
         * content : VIN:
         * mask :
         * defaultValue : abcdefghieklmnp
         * inputContent :
         * type : text
         */
        public String content;
        public String mask;
        public String defaultValue;
        public List<String> inputContent;
        /**
         * A primitive array, written with writeBooleanArray and rebuilt with createBooleanArray;
         * null stays null across the round trip.
         */
        public boolean[] inputContentEnable;
        public String type;
        public String contentTranslate;
        public boolean isOpen;
        public String hint;

        protected InputBox(Parcel in) {
            content = in.readString();
            mask = in.readString();
            defaultValue = in.readString();
            inputContent = in.createStringArrayList();
            inputContentEnable = in.createBooleanArray();
            type = in.readString();
            contentTranslate = in.readString();
            isOpen = in.readByte() != 0;
            hint = in.readString();
        }

        public static final Creator<InputBox> CREATOR = new Creator<InputBox>() {
            @Override
            public InputBox createFromParcel(Parcel in) {
                return new InputBox(in);
            }

            @Override
            public InputBox[] newArray(int size) {
                return new InputBox[size];
            }
        };

        public InputBox() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.mask);
            dest.writeString(this.defaultValue);
            dest.writeStringList(this.inputContent);
            dest.writeBooleanArray(this.inputContentEnable);
            dest.writeString(this.type);
            dest.writeString(this.contentTranslate);
            dest.writeByte((byte) (this.isOpen ? 1 : 0));
            dest.writeString(this.hint);
        }

        @Override
        public String toString() {
            // Uses Arrays.toString for the boolean array, since an array's own toString prints
            // only its type and identity hash.
            return "InputBox{" +
                    "content='" + content + '\'' +
                    ", mask='" + mask + '\'' +
                    ", defaultValue='" + defaultValue + '\'' +
                    ", inputContent=" + inputContent +
                    ", inputContentEnable=" + Arrays.toString(inputContentEnable) +
                    ", type='" + type + '\'' +
                    ", contentTranslate='" + contentTranslate + '\'' +
                    ", isOpen=" + isOpen +
                    ", hint=" + hint +
                    '}';
        }
    }

}
