/*
 * Stored entity describing one manual file for a product and language.
 */
package com.dorritro.box

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class OperateManualResult(
    @Id
    var id: Long?= 0,
    var productId: String = "", //产品ID
    var url: String,  //产品URL
    var fileSize: Long, //文件大小
    var fileName: String, //文件名称
    var version: Int,//版本号
    var languageId: Int //语言ID
){
    /**
     * Copies every field except id and productId onto this stored object, so a following put
     * overwrites the existing row.
     */
    fun update(data: OperateManualResult):OperateManualResult {
        this.url = data.url
        this.fileSize = data.fileSize
        this.fileName = data.fileName
        this.version = data.version
        this.languageId = data.languageId
        return this
    }
}
