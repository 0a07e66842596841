/*
 * Helpers for the event pipeline: turning JSON objects into string maps, picking the server
 * environment from UrlConstant.BASE_URL, choosing softCode and product model, shrinking oversized
 * payloads, clearing cached json and zip files, and deciding whether an incoming event is dropped.
 * The object keeps no state; productModel builds on apiEnvironment, and eventFilter checks consent
 * through eventFilterClause before any content rule.
 */
package com.dorritro.dc.lib.tool

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.DCConfig
import com.dorritro.dc.lib.type.DCAPIEnvironment
import com.dorritro.dc.lib.type.DCEvent
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.utils.SPUtils
import java.io.File

object DCTool {


    /**
     * Null, blank or non-object JSON gives an empty map; the inner try skips only keys whose value
     * asString cannot convert, such as nested objects.
     */
    fun jsonToMap(json: String?) : HashMap<String,String> {
        val map: HashMap<String,String> = HashMap()
        try {
            if (!json.isNullOrBlank()) {
                var jsonObj = JsonParser.parseString(json).asJsonObject
                for (key in jsonObj.keySet()) {
                    try {
                        map[key] = jsonObj.get(key).asString
                    }catch (e: Exception) {
                        DCLog.w("dc_log", "读取json异常: ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            DCLog.w("dc_log", "json解析异常: ${e.message}")
        }
        return map
    }

    /**
     * Lms是否登录 - 验证非游客
     */
    fun isLmsLogin() : Boolean {
        // A user with a blank dorritroId counts as not logged in; any exception gives false.
        try {
            val userInfo = LMS.getInstance().localUserInfo
            return if (userInfo != null) {
                val dorritroId = userInfo.dorritroId
                !dorritroId.isNullOrBlank()
            }else{
                false
            }
        } catch (e: Exception) {
            return false
        }
    }


    fun apiEnvironment(): DCAPIEnvironment {
        // Exact string match: one URL maps to TEST, two to DEV, and any other value, even a
        // slightly different URL, falls back to RELEASE.
        return when(UrlConstant.BASE_URL) {
            "http://api.test-server.example:8022/" -> {
                DCAPIEnvironment.TEST
            }
            "http://dev-app.dev-server.example:8015/", "http://devapi.dev-server.example:8012/" -> {
                DCAPIEnvironment.DEV
            }
            else -> {
                DCAPIEnvironment.RELEASE
            }
        }
    }

    /**
     * 返回事件上报渠道 softCode
     */
    fun canalSoftCode(value: String? = ""): String {
        return if (value.isNullOrBlank()) DCApp.softCode else value
    }

    /**
     * 返回 productModel
     */
    fun productModel(): Int {
        // A nonzero DCApp.productModel overrides this; with it 0 under TEST, the result is
        // appProductModelTest.
        val productModel = if (DCTool.apiEnvironment() == DCAPIEnvironment.RELEASE) {
            DCApp.appProductModel
        }else {
            DCApp.appProductModelTest
        }
        return if (DCApp.productModel != 0) DCApp.productModel else productModel
    }


    /**
     * 检测数据的长度, > 1024*500 需要处理
     */
    fun checkData(json: String?) : String {
        // Null gives an empty string; input of at most 512000 characters, counted as chars not
        // bytes, returns unchanged.
        json ?: return ""
        var result: String = json
        try {
            if (json.length > (1024 * 500)) {
                val map = HashMap<String,String>()
                // Longer input becomes a small JSON summary: 600000 characters gives 585KB by
                // integer division, plus leading top-level keys.
                map["Key_Pub_DelSize"] = (json.length / 1024).toString() + "KB"
                val listS = ArrayList<String>()
                try {
                    val jsonObj = JsonParser.parseString(json).asJsonObject
                    var count = 0
                    for (key in jsonObj.keySet()) {
                        // The check runs before adding, so at most six keys are kept; a parse
                        // failure leaves the list printing as [].
                        if (count > 5) break
                        listS.add(key)
                        count ++
                    }
                } catch (e: Exception) {
                    DCLog.w("dc_log", "读取json异常: ${e.message}")
                }
                map["Key_Pub_DelKey"] = listS.toString()
                result = Gson().toJson(map).orEmpty()
                DCLog.w("dc_log", "检测数据过大, 整理后的数据: ${result}")
            }
        } catch (e: Exception) {
            DCLog.w("dc_log", "检测数据过大异常: ${e.message}")
        }
        return result
    }

    /**
     * 删除DC缓存文件
     */
    fun deleteDCCache(context: Context?) {
        context ?: return
        try {
            val path = DCConfig.cacheDir(context)
            // Only entries directly in these folders are deleted; a missing folder lists as null
            // and is skipped.
            val paths = arrayOf("${path}/json", "${path}/zip")
            paths.forEach { tempPath ->
                val dir = File(tempPath)
                val listFiles = dir.listFiles()
                listFiles?.forEach { file ->
                    file.delete()
                }
            }
        } catch (e: Exception) {
            DCLog.w("dc_log", "dc缓存文件删除异常: ${e.message}")
        }
    }

    /**
     * Returns true when the event must be dropped. Every event is logged first; without consent
     * all are dropped, then any touching net/online or net/checkNet, then loading failure, time
     * and success events for the track data save endpoints.
     */
    fun eventFilter(context: Context, eventId: String = "", eventData: String = "", describe: String? = "", isAppEvent: Boolean) : Boolean {
        if (describe.isNullOrBlank()) DCLog.d("dc_log", "埋点接收到事件[${eventTypeStr(isAppEvent)}] id: ${eventId}, key: ${eventData}")
        else DCLog.d("dc_log", "埋点接收到事件[${eventTypeStr(isAppEvent)}] id: ${eventId}, key: ${eventData}, info: ${describe}")
        if (!eventFilterClause(context)) return true
        //过滤
        if (eventData.contains("net/online") || eventData.contains("net/checkNet")) {
            DCLog.w("dc_log", "过滤埋点数据, ${eventId}, ${eventData}")
            return true
        }
        //过滤埋点上报自身的请求
        if (eventId == DCEvent.PublicID.Event_Pub_LoadingFail && (eventData.contains("/api/v1/trackdata/trackData/save") || eventData.contains("/api/v1/trackdata/trackData/saveFile"))) {
            DCLog.w("dc_log", "过滤请求失败, ${eventId}, ${eventData}")
            return true
        }
        if ((eventId == DCEvent.PublicID.Event_Pub_LoadingTime || eventId == DCEvent.PublicID.Event_Pub_LoadingSuc)
            && (eventData.contains("/api/v1/trackdata/trackData/save") || eventData.contains("/api/v1/trackdata/trackData/saveFile"))) {
            return true
        }

        return false
    }

    /**
     * 事件隐私条款判断
     */
    private fun eventFilterClause(context: Context) : Boolean {
        // An absent flag reads as false, so events stay dropped until consent is stored as true.
        return SPUtils.getInstance(context).get(Config.KEY_PRIVACY_AGREEMENT, false) as Boolean
    }


    private fun eventTypeStr(isAppEvent: Boolean) : String {
        // Label for the received-event log; non-app events are marked diagnostic.
        return if (isAppEvent) { "App" } else { "诊断" }
    }

}
