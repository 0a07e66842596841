package com.dorritro.lms.sdk.network

import com.alibaba.fastjson.JSONObject

/**
 * 封装了网络请求参数的基本类
 * GET 时 addQueryStringParameter 配置的请求参数
 * POST 时 addBodyParameter 配置的请求实体
 * 请求头信息的配置都必然是 addHeader 添加
 */

class RequestParams {


    class Builder {
        val mQueryMap = HashMap<String, String>()

        var mBodyData: JSONObject? = null

        val mHeaderMap = HashMap<String, String>()

        var mTimeout: HttpTimeout? = null

    }

    private val mBuilder: Builder = Builder()


    /**
     * 为请求添加参数（会被拼接到 Url 后）
     *
     * @param key   参数名称
     * @param value 参数值
     */
    fun addQueryStringParameter(key: String, value: Any?) {
        // Null values are skipped; a repeated key overwrites the earlier value.
        if (value != null) {
            mBuilder.mQueryMap[key] = value.toString()
        }
    }

    /**
     * 为 POST 请求添加实体内容
     *
     * @param key   参数名称
     * @param value 参数值
     */
    fun addBodyParameter(key: String, value: Any?) {
        // The body is created even when value is null, so getBody then returns "{}" rather than
        // null.
        if (null == mBuilder.mBodyData) {
            mBuilder.mBodyData = JSONObject()
        }
        if (value != null) {
            mBuilder.mBodyData!!.put(key, value)
        }
    }

    /**
     * 为 POST 请求直接添加整个实体内容
     *
     * @param jsonObject 实体内容
     */
    fun addBodyContent(jsonObject: JSONObject?) {
        // A null argument keeps the current body; a non-null one replaces it, dropping pairs added
        // earlier.
        if (null != jsonObject) {
            mBuilder.mBodyData = jsonObject
        }
    }

    /**
     * 为请求添加请求头参数
     *
     * @param key   参数名称
     * @param value 参数值
     */
    fun addHeader(key: String, value: String?) {
        if (value != null) {
            mBuilder.mHeaderMap[key] = value
        }
    }

    /**
     * 为请求配置超时时间
     *
     * @param connect 请求超时时间
     * @param read    接收数据超时时间
     * @param write   发送数据超时时间
     */
    fun setTimeout(connect: Int? = null, read: Int? = null, write: Int? = null) {
        // Each call replaces the whole timeout, so omitted arguments become null even if set
        // before.
        mBuilder.mTimeout = HttpTimeout(connect, read, write)
    }

    /**
     * 返回请求实体
     *
     * @return Json 格式实体
     */
    fun getBody(): String? {
        return if (null != mBuilder.mBodyData) {
            mBuilder.mBodyData!!.toJSONString()
        } else null
    }

    /**
     * 返回为请求添加的参数（拼接在 Url 上）
     *
     * @return 参数集合
     */
    fun getQuery(): HashMap<String, String> {
        // Returns the live map, so caller changes alter these parameters.
        return mBuilder.mQueryMap
    }

    fun getHeader(): HashMap<String, String> {
        return mBuilder.mHeaderMap
    }

    fun getTimeout(): HttpTimeout? {
        return mBuilder.mTimeout
    }

    fun getCharset(): String {
        return "UTF-8"
    }

}
