/*
 * Wraps Umeng analytics calls and builds tracking events that are posted as Bundles on the default
 * EventBus. The MobclickAgent wrappers do nothing while UMConfigure.isInit is false, except
 * onEvent and submitPolicyGrantResult, which call through every time. Each setDCEvent-style method
 * fills a Bundle with the same eventbus_type tag and an event_id, usually adds an event_data
 * string holding a fastjson-encoded map, then posts it through EventBus.getDefault().
 */
package com.dorritro.lms.sdk.utils

import android.content.Context
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import org.greenrobot.eventbus.EventBus

object UMEventUtils {

    //统计用户某种类型的登录次数
    fun onProfileSignIn(s: String) {
        if (!UMConfigure.isInit) return
        // Passes an empty provider string to the two-argument overload, whose own isInit check
        // repeats this one.
        onProfileSignIn("", s)
    }

    //该方法是在得到用户唯一ID之后,调用,否则将有可能导致无法准确统计log日志上传不完全的问题
    fun onProfileSignIn(provider: String, s: String) {
        if (!UMConfigure.isInit) return
        MobclickAgent.onProfileSignIn(provider, s)
    }

    //用户登出，结束账号统计
    fun onProfileSignOff() {
        if (!UMConfigure.isInit) return
        MobclickAgent.onProfileSignOff()
    }

    //设置页面统计方式，规范的使用方式为通过多次调用onPageStart/onPageEnd（或AUTO方式）来统计一个Activity内发生的多个页面
    fun setPageCollectionMode(mode: MobclickAgent.PageMode) {
        if (!UMConfigure.isInit) return
        MobclickAgent.setPageCollectionMode(mode)
    }

    //收集事件，来完成统计分析
    fun onEvent(context: Context, eventID: String) {
        MobclickAgent.onEvent(context, eventID)
    }

    //收集事件，来完成统计分析
    fun onEventObject(context: Context, eventID: String, map: MutableMap<String, String>) {
        if (!UMConfigure.isInit) return
        // Kotlin's Map is covariant in its value type, so this only widens the static type; the
        // same map instance is handed to Umeng.
        MobclickAgent.onEventObject(context, eventID, map as Map<String, Any>)
    }


    //该方法为当出现隐私协议弹窗的时候，提供提交数据同意的用户行为，是方便用户可以在SDK未完成初始化的情况下进行同意隐私协议
    fun submitPolicyGrantResult(context: Context, result: Boolean) {
        UMConfigure.submitPolicyGrantResult(context, result)
    }

    //通过EventBus上报埋点事件
    fun setDCEvent(type: Int, id: String?, data: String?) {
        // Only types 1 to 4 add an entry; any other type posts event_data as the JSON of an empty
        // map. Example: type 3 with data "Google" gives {"LoginType":"Google"}.
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        bundle.putString("event_id", id)
        val map: MutableMap<String, String?> = HashMap()
        when (type) {
            1 -> {
                map["Phone Number"] = data
            }

            2 -> {
                map["RegisterType"] = data
            }

            3 -> {//已登录账号账号类型
                map["LoginType"] = data
            }

            4 -> {//单点登录成功的账号ID是什么
                map["DorritroID"] = data
            }
        }
        bundle.putString("event_data", JSON.toJSONString(map))
        EventBus.getDefault().post(bundle)
    }

    //用户注册 注册按钮点击事件 0：代表邮箱 其他：手机号
    fun setDCEvent(type: Int) {
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        bundle.putString("event_id", "Event_ClickRegisterNext")
        val map: MutableMap<String, String> = HashMap()
        // Only 0 maps to Email; every other value, such as 1 or -1, is reported as telephone.
        map["RegisterType"] = if (type == 0) "Email" else "telephone"
        bundle.putString("event_data", JSON.toJSONString(map))
        EventBus.getDefault().post(bundle)
    }

    /**
     * Posts only the event id; the bundle carries no event_data key.
     */
    fun setDCEvent(id: String?) {
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        bundle.putString("event_id", id)
        EventBus.getDefault().post(bundle)
    }

    fun setDCEvent(id: String?, key: String?, value: String?) {
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        bundle.putString("event_id", id)
        // When StringUtils.isEmpty reports the key empty, the event is still posted, just without
        // event_data.
        if (!StringUtils.isEmpty(key)) {
            val map: MutableMap<String?, String?> = HashMap()
            map[key] = value
            bundle.putString("event_data", JSON.toJSONString(map))
        }
        EventBus.getDefault().post(bundle)
    }

    fun setHttpDCEvent(port: String?) {

    }

    fun setHttpTimeDCEvent(port: String?, type: Int) {

    }

    fun setHttpDCEvent(port: String?, transferParameters: String, returnParameters: String?) {
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        // The event id is fixed, so every call reports a loading failure whatever port is passed.
        bundle.putString("event_id", "Event_Pub_LoadingFail")
        val map: MutableMap<String?, String?> = HashMap()
        map["Port Name"] = port
        // Caps the request parameters at their first 5000 characters: a 7200-character string is
        // cut to 5000, one of 4000 is kept whole.
        map["TransferParameters"] = if (transferParameters.length > 5000) transferParameters.substring(0, 5000) else transferParameters
        map["Return Parameters"] = returnParameters
        bundle.putString("event_data", JSON.toJSONString(map))
        EventBus.getDefault().post(bundle)
    }

    fun setEntryOrExitPageDCEvent(pageName: String?, type: Int) {
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        // Only 0 means entry; any other type, for example 1, is sent as an exit.
        bundle.putString("event_id", if (type == 0) "Event_Pub_EntryPage" else "Event_Pub_ExitPage")
        val map: MutableMap<String, String?> = HashMap()
        map["Page Name"] = pageName
        bundle.putString("event_data", JSON.toJSONString(map))
        EventBus.getDefault().post(bundle)
    }
}
