/*
 * Serializable holder for one fault-code item: its ID and name plus a mutable list of nested
 * nodes, each with a code, description, status text and nullable integer status.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean

import java.io.Serializable

/**
 * 故障码数据实体类
 */
data class FaultCodeDataBean(
    var itemID: String? = "",
    var itemName: String? = "",
    var vctNodeList: MutableList<VctNode>? = mutableListOf()
) : Serializable {

    data class VctNode(
        var nodeCode: String? = "",
        var nodeDescription: String? = "",
        var nodeStatus: String? = "",
        var status: Int? = null
    ) : Serializable
}
