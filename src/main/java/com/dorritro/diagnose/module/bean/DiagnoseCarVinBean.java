/*
 * Carries one string, vinInfoServer, between Android components as a Parcelable. writeToParcel
 * writes that string, and the Parcel constructor reads it back.
 */
package com.dorritro.diagnose.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnoseCarVinBean implements Parcelable {


    /**
     * Starts as an empty string. If it is set to null before writing, it is read back as null.
     */
    public String vinInfoServer = "";
    protected DiagnoseCarVinBean(Parcel in) {
        vinInfoServer = in.readString();
    }

    public static final Creator<DiagnoseCarVinBean> CREATOR = new Creator<DiagnoseCarVinBean>() {
        @Override
        public DiagnoseCarVinBean createFromParcel(Parcel in) {
            return new DiagnoseCarVinBean(in);
        }

        @Override
        public DiagnoseCarVinBean[] newArray(int size) {
            return new DiagnoseCarVinBean[size];
        }
    };

    public DiagnoseCarVinBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.vinInfoServer);
    }



    @Override
    public String toString() {
        // Wraps the value in single quotes, so an empty value shows as '' and stays distinct from
        // a null value.
        return "DiagnoseCarVinBean{" +
                "vinInfoServer='" + vinInfoServer + '\'' +
                '}';
    }
}
