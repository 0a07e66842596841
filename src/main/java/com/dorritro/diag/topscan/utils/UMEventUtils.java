/*
 * Sends the custom event "Event_Cus_MakeEntryAbnormal" through DCApp, with the given make value
 * under the key "Make".
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.dorritro.dc.lib.DCApp;

import java.util.HashMap;

public class UMEventUtils {
    public static void setMakeEntryAbnormal(Context context, String make){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Make",make); //map参数是自定义的字段名和值
        DCApp.collectMapEvent(context, "Event_Cus_MakeEntryAbnormal", hashMap);
    }
}
