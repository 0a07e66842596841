/*
 * Wraps one shared Gson instance so callers can turn JSON text into objects or lists without
 * exceptions reaching them. fromJson parses with a reified TypeToken and falls back to
 * getDefaultValue on empty input or any exception. fromJsonList splits a JSON array and sends each
 * element back through fromJson, dropping null results. jsonToObj calls the shared gson directly
 * with no fallback.
 */
package com.dorritro.diag.topscan.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.dorritro.commons.util.LLog
import java.lang.reflect.Type

object SafeGsonUtils {

    /** 全局宽容 Gson，防止服务器返回脏数据直接崩溃 */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(GlobalSafeAdapterFactory()) // ✅ 终极防御：开启全局保护
        .setLenient()   // 宽容 JSON 语法
        .serializeNulls() // 输出时保留 null 字段（可选）
        .create()

    /**
     * ✔️ 安全解析对象
     * 解析失败或数据为空时自动返回空对象，绝不崩溃
     */
    inline fun <reified T> fromJson(json: String?): T? {
        // Null or empty input yields the type's default, for example "" for String or an empty
        // ArrayList for a List type.
        if (json.isNullOrEmpty()) {
            return getDefaultValue()
        }

        return try {
            // The anonymous TypeToken subclass keeps the reified generic arguments, so List<Foo>
            // parses into Foo items rather than raw maps.
            gson.fromJson(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            LLog.e("SafeGson", "解析错误: ${e.message}")
            // 返回安全的空值
            getDefaultValue()
        }
    }


    @JvmStatic
    fun<T> jsonToObj(jsonStr:String? = "", type: Type): T {
        // Unlike fromJson, parse exceptions propagate to the caller here.
        return gson.fromJson<T>(
            jsonStr, type)
    }

    /**
     * ✔️ 安全解析 List<T>
     * 针对列表做特殊容错：只保留能解析成功的 item
     *用法
     *     可以防止某个 item字段异常。
     *     可以防止 JSON不是数组。
     *     可以防止 JSON中混杂 null、数字、字符串等非对象值。
     *
     * 容错列表对象
     */
    inline fun <reified T> fromJsonList(json: String?): List<T> {
        val result = mutableListOf<T>()
        if (json.isNullOrEmpty()) return result

        try {
            val jsonElement = JsonParser.parseString(json)
            // Input that is not an array is ignored, so an object or scalar yields an empty list.
            if (jsonElement.isJsonArray) {
                for (element in jsonElement.asJsonArray) {
                    // Each element is re-serialised and parsed alone, so one malformed object is
                    // skipped without losing the rest; for T=String a failed item becomes "" and
                    // is still kept.
                    val item = fromJson<T>(element.toString()) // 复用安全解析
                    if (item != null) {
                        result.add(item)
                    }
                }
            }
        } catch (e: Exception) {
            LLog.e("SafeGson", "List解析失败")
        }
        return result
    }

    /**
     * 获取类型的默认空值
     * 避免返回 null 导致后续 Kotlin 空指针
     */
    inline fun <reified T> getDefaultValue(): T? {
        // Matches on KClass, so for T=Int a failed parse gives 0; types other than the listed
        // primitives, List and Set get null.
        return when (T::class) {
            String::class -> "" as T
            Int::class -> 0 as T
            Long::class -> 0L as T
            Double::class -> 0.0 as T
            Float::class -> 0.0f as T
            Boolean::class -> false as T
            Short::class -> 0.toShort() as T
            Byte::class -> 0.toByte() as T
            else -> when {
                List::class.java.isAssignableFrom(T::class.java) -> ArrayList<Any>() as T
                Set::class.java.isAssignableFrom(T::class.java) -> HashSet<Any>() as T
                else -> null // 其他类型返回 null，或根据需要返回默认对象
            }
        }
    }

}
