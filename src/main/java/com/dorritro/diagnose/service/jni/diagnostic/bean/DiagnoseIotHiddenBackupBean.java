/*
 * Bundles the request and result fields of one backup operation into a Parcelable, so the whole
 * record crosses a process or component boundary in one piece. writeToParcel flattens the six
 * fields in declaration order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the framework calls to rebuild single objects or arrays.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  参数同步隐藏菜单
 */
public class DiagnoseIotHiddenBackupBean implements Parcelable {
    public int id;
    /** 备份类型-枚举值 eBackupType */
    public int uBackupType;
    /** 备份所需路径 */
    public String strBackupPath;
    /** 备份所需ECUID信息 */
    public String strBackupJsonReq;
    /** 备份文件返回的路径 */
    public String strBkPath;
    /** 结果【0：成功，否则失败】 */
    public int uIndex;

    public DiagnoseIotHiddenBackupBean() {

    }


    /**
     * Each read must match the type and position of the matching write; a field added on one side
     * only would misalign every value after it.
     */
    protected DiagnoseIotHiddenBackupBean(Parcel in) {
        id = in.readInt();
        uBackupType = in.readInt();
        strBackupPath = in.readString();
        strBackupJsonReq = in.readString();
        strBkPath = in.readString();
        uIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(uBackupType);
        dest.writeString(strBackupPath);
        dest.writeString(strBackupJsonReq);
        dest.writeString(strBkPath);
        dest.writeInt(uIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiagnoseIotHiddenBackupBean> CREATOR = new Creator<DiagnoseIotHiddenBackupBean>() {
        @Override
        public DiagnoseIotHiddenBackupBean createFromParcel(Parcel in) {
            return new DiagnoseIotHiddenBackupBean(in);
        }

        @Override
        public DiagnoseIotHiddenBackupBean[] newArray(int size) {
            return new DiagnoseIotHiddenBackupBean[size];
        }
    };
}
