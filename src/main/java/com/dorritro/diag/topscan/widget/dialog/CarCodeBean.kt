/*
 * Holds one entry of the brand list: an id, a display name and an optional softCode. It is
 * Parcelable so it can travel in a Bundle or Intent.
 */
package com.dorritro.diag.topscan.widget.dialog

import android.os.Parcel
import android.os.Parcelable

data class CarCodeBean(val id: Int, val name: String, val softCode: String = "") : Parcelable {

    /**
     * Fields are written in the order id, name, softCode, and the Parcel constructor must read
     * them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(softCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarCodeBean> {
        override fun createFromParcel(parcel: Parcel) = CarCodeBean(parcel)

        override fun newArray(size: Int): Array<CarCodeBean?> = arrayOfNulls(size)
    }

    /**
     * A null string read back becomes "", so name and softCode are never null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString() ?: "",
        softCode = parcel.readString() ?: "",
    )
}
