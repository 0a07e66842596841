package com.dorritro.diag.topscan.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable written by hand (the build has no kotlin-parcelize plugin), the way @Parcelize writes
 * it: the primary-constructor properties in order, so time is not carried.
 */
data class DragBean(var id: Int, var content: String?, var type: Int, var name:String?, var fullName:String?, var startTimeS:Int, var startTime: Long = 0) : Parcelable {
    // 未设置时（-1）取倒计时初始值
    var time: Int = -1
        get() {
            // -1 means unset, so the getter returns startTimeS. Setting time back to -1 restores
            // that. Because time is declared in the class body, it is not written into the parcel.
            if(field == -1) {
                return startTimeS
            }
            return field
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(content)
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(fullName)
        dest.writeInt(startTimeS)
        dest.writeLong(startTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DragBean> {
            override fun createFromParcel(source: Parcel): DragBean = DragBean(source.readInt(), source.readString(),
                source.readInt(), source.readString(), source.readString(), source.readInt(), source.readLong())

            override fun newArray(size: Int): Array<DragBean?> = arrayOfNulls(size)
        }
    }
}
