package com.dorritro.diag.topscan.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DragBean(var id: Int, var content: String?, var type: Int, var name:String?, var fullName:String?, var startTimeS:Int, var startTime: Long = 0) : Parcelable {
    // 未设置时（-1）取倒计时初始值
    var time: Int = -1
        get() {
            // -1 means unset, so the getter returns startTimeS. Setting time back to -1 restores
            // that. Because time is declared in the class body, @Parcelize does not write it into
            // the parcel.
            if(field == -1) {
                return startTimeS
            }
            return field
        }
}
