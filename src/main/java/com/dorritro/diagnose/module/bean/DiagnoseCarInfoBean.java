/*
 * Holds vehicle details as eleven string arrays and carries them between Android components as a
 * Parcelable. writeToParcel writes the arrays in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must always change together. The CREATOR field is how
 * Android rebuilds an instance on the receiving side. toString prints every array for logging.
 */
package com.dorritro.diagnose.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DiagnoseCarInfoBean implements Parcelable {

    /**
     * Every array starts empty, so a bean made with the no-arg constructor has no null fields. A
     * field set to null is parcelled as null and comes back as null, not as an empty array.
     */
    public String[] vinBrand = new String[] {};   //brand
    public String[] vinModel = new String[] {};
    public String[] vinManufacturerName = new String[] {};
    public String[] vinYear = new String[] {};    //year
    public String[] vinClassic = new String[] {};
    public String[] vinManufacturerType = new String[] {};
    public String[] vinVehicleType = new String[] {};
    public String[] vinFuelType = new String[] {};
    public String[] vinEnergyType = new String[] {};
    public String[] vinCountry = new String[] {};  //country
    public String[] vinArea = new String[] {};   //area

    /**
     * A Parcel holds no field names, only values in sequence. Reading one array out of step with
     * writeToParcel shifts every later array into the wrong field.
     */
    protected DiagnoseCarInfoBean(Parcel in) {
        vinBrand = in.createStringArray();
        vinModel = in.createStringArray();
        vinManufacturerName = in.createStringArray();
        vinYear = in.createStringArray();
        vinClassic = in.createStringArray();
        vinManufacturerType = in.createStringArray();
        vinVehicleType = in.createStringArray();
        vinFuelType = in.createStringArray();
        vinEnergyType = in.createStringArray();
        vinCountry = in.createStringArray();
        vinArea = in.createStringArray();
    }

    /**
     * Android finds this static field by its name to rebuild beans. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates empty slots.
     */
    public static final Creator<DiagnoseCarInfoBean> CREATOR = new Creator<DiagnoseCarInfoBean>() {
        @Override
        public DiagnoseCarInfoBean createFromParcel(Parcel in) {
            return new DiagnoseCarInfoBean(in);
        }

        @Override
        public DiagnoseCarInfoBean[] newArray(int size) {
            return new DiagnoseCarInfoBean[size];
        }
    };

    public DiagnoseCarInfoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is ignored. Each writeStringArray stores a length followed by the
        // strings, and this sequence is the layout the constructor expects.
        parcel.writeStringArray(this.vinBrand);
        parcel.writeStringArray(this.vinModel);
        parcel.writeStringArray(this.vinManufacturerName);
        parcel.writeStringArray(this.vinYear);
        parcel.writeStringArray(this.vinClassic);
        parcel.writeStringArray(this.vinManufacturerType);
        parcel.writeStringArray(this.vinVehicleType);
        parcel.writeStringArray(this.vinFuelType);
        parcel.writeStringArray(this.vinEnergyType);
        parcel.writeStringArray(this.vinCountry);
        parcel.writeStringArray(this.vinArea);
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null array instead of throwing, so this is safe to
        // call on a bean read back with null fields.
        return "DiagnoseCarInfoBean{" +
                "vinBrand=" + Arrays.toString(vinBrand) +
                ", vinModel=" + Arrays.toString(vinModel) +
                ", vinManufacturerName=" + Arrays.toString(vinManufacturerName) +
                ", vinYear=" + Arrays.toString(vinYear) +
                ", vinClassic=" + Arrays.toString(vinClassic) +
                ", vinManufacturerType=" + Arrays.toString(vinManufacturerType) +
                ", vinVehicleType=" + Arrays.toString(vinVehicleType) +
                ", vinFuelType=" + Arrays.toString(vinFuelType) +
                ", vinEnergyType=" + Arrays.toString(vinEnergyType) +
                ", vinCountry=" + Arrays.toString(vinCountry) +
                ", vinArea=" + Arrays.toString(vinArea) +
                '}';
    }
}
