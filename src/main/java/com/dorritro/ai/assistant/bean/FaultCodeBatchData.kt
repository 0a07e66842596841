package com.dorritro.ai.assistant.bean

import java.io.Serializable

/**
 * 批量故障码上传.
 */
class FaultCodeBatchData : Serializable {
    /**
     * 上传地址.
     */
    var url : String? = null

    /**
     * 下载地址.
     */
    var downUrl : String? = null

    /**
     * 授权码.
     */
    var authorization : String? = null

    /**
     * 过期时间（时间戳）.
     */
    var expiration : Long? = null

    /**
     * 后端给的文件名.
     */
    var fileName : String? = null

    /**
     * 故障码数量.
     */
    var size: Int? = null
}
