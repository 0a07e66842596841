/*
 * Describes a file dialog request: whether to read or save, a path, a filter list and the file
 * names on each side, tagged "CArtiFileDialog". It crosses process boundaries as a Parcelable,
 * with the boolean type stored as one byte. toString prints every field for logging.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileDialogBean implements Parcelable  {
    public String clazz = "CArtiFileDialog";//目前仅支持 "CArtiFileDialog"
    public String action;
    public int id;
    public boolean type = true;//读取,true:读取文件  false:保存文件 保存文件带时间
    public String path;
    public String filter;//.csv;.txt;.jpg
    public String fileName;//读取文件名称
    public String pathName;//保存文件名称

    /**
     * This constructor is public, unlike those of the sibling beans. It overwrites the clazz and
     * type initializers with whatever the Parcel holds.
     */
    public FileDialogBean(Parcel in) {
        clazz = in.readString();
        action = in.readString();
        id = in.readInt();
        // Any nonzero byte means true. writeToParcel only ever writes 1 or 0, so a round trip
        // keeps the value exactly.
        type = in.readByte() != 0;
        path = in.readString();
        filter = in.readString();
        fileName = in.readString();
        pathName = in.readString();
    }

    /**
     * Keeps the field initializers: clazz is "CArtiFileDialog" and type is true, so a new bean
     * defaults to reading a file, while action, path, filter and both names stay null.
     */
    public FileDialogBean() {
    }

    public static final Creator<FileDialogBean> CREATOR = new Creator<FileDialogBean>() {
        @Override
        public FileDialogBean createFromParcel(Parcel in) {
            return new FileDialogBean(in);
        }

        @Override
        public FileDialogBean[] newArray(int size) {
            return new FileDialogBean[size];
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
        // The boolean is written as a byte, 1 or 0, because the constructor reads it back with
        // readByte. Changing one side alone would shift every field after it.
        dest.writeByte((byte) (type ? 1 : 0));
        dest.writeString(path);
        dest.writeString(filter);
        dest.writeString(fileName);
        dest.writeString(pathName);
    }

    /**
     * Strings are wrapped in quotes, so a null field prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "FileDialogBean{" +
                "clazz='" + clazz + '\'' +
                ", action='" + action + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", path='" + path + '\'' +
                ", filter='" + filter + '\'' +
                ", fileName='" + fileName + '\'' +
                ", pathName='" + pathName + '\'' +
                '}';
    }
}
