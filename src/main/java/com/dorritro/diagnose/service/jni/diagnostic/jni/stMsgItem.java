/*
 * Holds a message as a title and content, plus a translated version of each, and parcels them as
 * four strings. The order is title, content, title translation, then content translation. The
 * no-argument constructor leaves all four fields null, and the Parcel constructor must read them
 * in the order they were written.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.os.Parcel;
import android.os.Parcelable;

public class stMsgItem implements Parcelable {

    public String strTitle;         // 信息标题 - Message title
    public String strContent;       // 信息内容 - messaging content
    /**
     * The translated title and content travel alongside the originals and stay null when nothing
     * is assigned to them.
     */
    public String titleTranslate;
    public String contentTranslate;


    public static final Parcelable.Creator<stMsgItem> CREATOR = new Parcelable.Creator<stMsgItem>() {
        @Override
        public stMsgItem createFromParcel(Parcel source) {
            return new stMsgItem(source);
        }

        @Override
        public stMsgItem[] newArray(int size) {
            return new stMsgItem[size];
        }
    };

    public stMsgItem() {
    }

    /**
     * The read order must match writeToParcel exactly, or the translations would land in the title
     * and content fields.
     */
    protected stMsgItem(Parcel in) {
        strTitle = in.readString();
        strContent = in.readString();
        titleTranslate = in.readString();
        contentTranslate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strTitle);
        dest.writeString(strContent);
        dest.writeString(titleTranslate);
        dest.writeString(contentTranslate);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
