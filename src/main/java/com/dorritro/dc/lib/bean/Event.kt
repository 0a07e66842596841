/*
 * Mutable holder for one event's fields. keyList and sn start as null, the other strings start
 * empty, and the numbers start at zero.
 */
package com.dorritro.dc.lib.bean

import java.util.ArrayList

class Event {
    var eventId: String = ""
    var eventName: String = ""
    /**
     * Nullable, so toString prints "null" until a list is assigned.
     */
    var keyList: ArrayList<Key>? = null
    var sn: String? = null
    var sustainTime: Long = 0
    var timeZone: Int = 0
    var triggerTime: Long = 0
    var canalSoftCode: String = ""
    var productModel: Int = 0

    override fun toString(): String {
        return "Event(eventId='$eventId', eventName='$eventName', keyList=$keyList, sn=$sn, sustainTime=$sustainTime, timeZone=$timeZone, triggerTime=$triggerTime, canalSoftCode='$canalSoftCode', productModel=$productModel)"
    }
}
