/*
 * Carries the values for a web item and ships them through an Android Parcel: a class tag and
 * action string, an id, title, path and content, a back-button-hidden flag, and a list of buttons,
 * each with text and an index. The outer writeToParcel writes the button list last with
 * writeTypedList, and the Parcel constructor rebuilds it with WebButton.CREATOR, so the write and
 * read orders of both classes have to agree.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WebBean implements Parcelable {

    /**
     * A fresh instance starts with these default tag and action strings and an empty button list.
     * The Parcel constructor replaces all three with the written values.
     */
    public String clazz = "CArtiWeb";
    public String action = "Default";
    public int id;
    public String title;
    public String path;
    public String content;
    public boolean backBtnHide;
    public List<WebButton> btnList = new ArrayList<>();

    public WebBean() {
    }

    public WebBean(Parcel in) {
        this.clazz = in.readString();
        this.action = in.readString();
        this.id = in.readInt();
        this.title = in.readString();
        this.path = in.readString();
        this.content = in.readString();
        // The flag crosses as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        this.backBtnHide = in.readByte() != 0;
        this.btnList = in.createTypedArrayList(WebButton.CREATOR);
    }

    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel in) {
            return new WebBean(in);
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };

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
        dest.writeString(path);
        dest.writeString(content);
        dest.writeByte((byte) (backBtnHide ? 1 : 0));
        dest.writeTypedList(btnList);
    }

    /**
     * A button is parcelled as its text then its index. WebBean's Parcel constructor relies on
     * this CREATOR to rebuild each list entry.
     */
    public static class WebButton implements Parcelable {
        public String text;
        public int index;

        public WebButton() {
        }

        protected WebButton(Parcel in) {
            text = in.readString();
            index = in.readInt();
        }

        public static final Creator<WebButton> CREATOR = new Creator<WebButton>() {
            @Override
            public WebButton createFromParcel(Parcel in) {
                return new WebButton(in);
            }

            @Override
            public WebButton[] newArray(int size) {
                return new WebButton[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(index);
        }
    }
}
