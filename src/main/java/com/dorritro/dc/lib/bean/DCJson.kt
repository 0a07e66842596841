/*
 * Holds a list of events together with a soft code string; both are mutable and start empty.
 */
package com.dorritro.dc.lib.bean

import java.util.ArrayList

class DCJson {
    var eventList: ArrayList<Event> = ArrayList()
    var softCode: String = ""

    override fun toString(): String {
        return "DCJson(eventList=$eventList, softCode='$softCode')"
    }
}
