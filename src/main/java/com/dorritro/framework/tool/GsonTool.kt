package com.dorritro.framework.tool

import android.text.TextUtils
import com.google.gson.JsonObject

object GsonTool {
    /**
     * 将 add 的内容合并到 json , 允许 add 中元素覆盖 json 中同名元素
     */
    @JvmStatic
    fun mergeJsonObjects(json: JsonObject, add: JsonObject) {
        add.entrySet().forEach {
            // This changes json in place, and JsonObject.add replaces any existing value under the
            // same key.
            json.add(it.key, it.value)
        }
    }

    /**
     * 将 add 的内容合并到 json , 允许 add 中元素覆盖 json 中同名元素，但其中字符串形式为空的元素不合并
     */
    @JvmStatic
    fun mergeJsonObjectsNotEmpty(json: JsonObject, add: JsonObject) {
        add.entrySet().forEach {
            if (it.value.isJsonNull || (it.value.isJsonPrimitive && TextUtils.isEmpty(it.value.asString))) {
                return@forEach
            }
            json.add(it.key, it.value)
        }
    }

    /**
     * 将 add 的内容合并到 json , 但不允许 add 中元素覆盖 json 中同名元素，其中字符串形式为空的元素不合并
     */
    @JvmStatic
    fun mergeJsonObjectsNotEmptyNotReplace(json: JsonObject, add: JsonObject) {
        add.entrySet().forEach {
            // Keys already present in json are skipped before the value is checked, so json's own
            // values always win.
            if (json.keySet().contains(it.key)) {
                return@forEach
            }
            if (it.value.isJsonNull || (it.value.isJsonPrimitive && TextUtils.isEmpty(it.value.asString))) {
                return@forEach
            }
            json.add(it.key, it.value)
        }
    }

}
