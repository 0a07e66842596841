/*
 * Forwards app events to the Umeng MobclickAgent analytics SDK. collectEvent sends a plain event
 * when key, value and time are all absent, and otherwise sends an attribute map through
 * onEventObject. collectJsonEvent builds that map from a flat JSON object string. The single-pair
 * paths share one map that is cleared and refilled on each call, while the JSON path builds a
 * fresh map every time.
 */
package com.dorritro.dc.lib.tool

import android.content.Context
import com.google.gson.JsonParser
import com.umeng.analytics.MobclickAgent

object UMEvent {

    private const val TAG = "UM友盟埋点-----"
    /**
     * Reused by both onCustomEvent overloads; each call clears it first, so it holds only the
     * latest event's attributes.
     */
    private val mCustomEventMap : HashMap<String , Any> = hashMapOf()

    private const val KEY_TIME = "time"

    fun collectEvent(context:Context?,
                     eventID:String,
                     key:String?,
                     value:String?,
                     time:Long = 0L
    ){
        //      1、event：某事件 ID
        //      2、String,String：某属性字段值，需配合 key 使用
        //      3、long time：某耗时
        if (key == null && value == null && time == 0L) onEvent(context = context, eventID)
        else{
            // A null key becomes blank and its pair is dropped: key null, value "a", time 0 ends
            // as a plain event.
            if (time == 0L) onCustomEvent(context , eventID , key?:"",value?:"")
            else onCustomEvent(context , eventID , key?:"",value?:"", time)
        }
    }

    /**
     * 记录普通事件
     * @param context 上下文
     * @param eventId 事件id
     */
    private fun onEvent(context: Context?, eventId: String) {
        DCLog.d(TAG,"友盟事件onEvent ID = $eventId")
        MobclickAgent.onEvent(context, eventId)
    }

    /**
     * 记录新格式事件：单个键值对
     */
    private fun onCustomEvent(context: Context?, eventId: String, key:String, value:String?) {
        if (mCustomEventMap.isNotEmpty()) mCustomEventMap.clear()
        if (!key.isNullOrBlank()) mCustomEventMap[key] =  value ?:""
        if (mCustomEventMap.size>0) MobclickAgent.onEventObject(context, eventId, mCustomEventMap)
        else MobclickAgent.onEvent(context, eventId)
    }

    /**
     * 记录新格式事件：单个键值对
     */
    private fun onCustomEvent(
        context: Context?,
        eventId: String,
        key:String,
        value:String?,
        time:Long
    ) {
        if (mCustomEventMap.isNotEmpty()) mCustomEventMap.clear()
        if (!key.isNullOrBlank()) mCustomEventMap[key] =  value ?:""
        // Time is always stored, so this overload always sends an attribute map, even when the key
        // is blank.
        mCustomEventMap[KEY_TIME] = time
        MobclickAgent.onEventObject(context, eventId, mCustomEventMap)
    }

    /**
     * 收集JSON格式的事件数据
     * @param context 上下文
     * @param eventId 事件ID
     * @param mapJson JSON格式的参数字符串，例如: {"时间":"1234567890","类型":"摄像头+翻车检测"}
     * @param useTime 使用时长，默认-1表示不设置
     */
    fun collectJsonEvent(context: Context?, eventId: String, mapJson: String, useTime: Long = -1) {
        try {
           val mapPar = hashMapOf<String,Any>()
            try {
                if (!mapJson.isNullOrBlank()) {
                    // 解析JSON字符串
                    val jsonObj = JsonParser.parseString(mapJson).asJsonObject

                    // 遍历JSON对象的每个键值对
                    jsonObj.keySet().forEach { key ->
                        val value = jsonObj.get(key).asString
                        mapPar[key] = value
                    }
                }
            } catch (e: Exception) {
                DCLog.w(TAG, "json解析异常: ${e.message}")
            }

            // 添加使用时长（如果有）
            if (useTime != -1L) {
                mapPar[KEY_TIME] = useTime
            }

            // 记录事件
            if (mapPar.size == 0) {
                MobclickAgent.onEvent(context, eventId)
            } else {
                MobclickAgent.onEventObject(context, eventId, mapPar)
            }
        } catch (e: Exception) {
            // Failures from the SDK call are logged and swallowed, so callers never receive an
            // exception.
            DCLog.w(TAG, "collectJsonEvent异常: ${e.message}")
        }
    }
}
