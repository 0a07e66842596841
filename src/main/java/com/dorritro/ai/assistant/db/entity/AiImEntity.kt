/*
 * Room row for one chat item. It is built from an AiItem together with the owner's dorritroId. The
 * answer's special list is flattened to JSON in specialListJson for storage. After a row is
 * loaded, parseSpecialList must be called to fill the in-memory specialList, which is not
 * persisted.
 */
package com.dorritro.ai.assistant.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.extension.formatData
import java.io.File
import org.json.JSONArray
import org.json.JSONException

@Entity
class AiImEntity {
    /**
     * createTime serves as the primary key, so each row is identified by its creation millisecond.
     */
    @PrimaryKey
    var createTime = System.currentTimeMillis()
    var startTime = System.currentTimeMillis()

    @ColumnInfo
    var dorritroId = ""

    @ColumnInfo
    var timeStr = ""

    @ColumnInfo
    var askText = ""

    @ColumnInfo
    var imageName = ""

    @ColumnInfo
    var answerText = ""

    @ColumnInfo
    var xmlFileUrl = ""

    @ColumnInfo
    var xmlPath = ""

    @ColumnInfo
    var xmlName = ""

    @ColumnInfo
    var specialListJson = ""

    /**
     * Stores the codes set in the AiItem constructor: ASK 0, GUIDE 1, ANSWER_XML 2, ANSWER_SPECIAL
     * 3.
     */
    @ColumnInfo
    var itemType = 0//itemType int类型

    @ColumnInfo
    var imageWidth = 0

    @ColumnInfo
    var imageHeight = 0

    @ColumnInfo
    var recordId = 0L// ask 结果Id

    @ColumnInfo
    var answerGoodState = 0 //点赞状态

    /**
     * 0 means the answer is not liked.
     */
    @ColumnInfo
    var likeId = 0 //点赞时的Id，取消点赞时用 0 为未点赞


    /**
     * Excluded from the table and from Java serialization; it stays empty until parseSpecialList
     * runs.
     */
    @Transient
    @Ignore
    internal var specialList: List<AnswerSpecial> = emptyList()


    /**
     * Room uses this no-arg constructor when reading rows.
     */
    constructor()
    @Ignore
    constructor(
        aiItem: AiItem, dorritroId: String
    ) {
        createTime = aiItem.createTime
        startTime = aiItem.startTime
        this.dorritroId = dorritroId
        // Only four types get their own code. DATA_BASIC, DATA_SPECIAL, ANSWER_NORMAL and RECHARGE
        // all fall back to 1, the same code as GUIDE.
        itemType = when (aiItem.itemType) {
            ItemType.GUIDE -> 1
            ItemType.ASK -> 0
            ItemType.ANSWER_SPECIAL -> 3
            ItemType.ANSWER_XML -> 2
            else -> 1
        }
        // The stored text is re-derived from createTime and is not copied from the item. It is
        // kept empty when the item showed no time.
        timeStr = if (aiItem.timeStr.isNotEmpty()) aiItem.createTime.formatData() else ""
        askText = aiItem.askText
        imageWidth = aiItem.imageWidth
        imageHeight = aiItem.imageHeight
        // Only the file name is stored; for example, "/a/b/p1.jpg" becomes "p1.jpg".
        imageName = if (aiItem.imagePath.isNotEmpty()) File(aiItem.imagePath).name else ""
        recordId = aiItem.recordId
        answerText = aiItem.answerText
        answerGoodState = aiItem.answerGoodState
        xmlFileUrl = aiItem.xmlFileUrl
        xmlPath = aiItem.xmlPath

        xmlName = aiItem.xmlName

        // A null likeId becomes 0, which means not liked.
        likeId = aiItem.likeId?: 0

        specialListJson = listToJson(aiItem.specialList)
    }

    /** 将 List<AnswerSpecial> 序列化为 JSON 字符串 */
    private fun listToJson (list: List<AnswerSpecial>):String {
        // If a JSONException occurs while building the array, the column gets "[]".
        return try {
            val arr = JSONArray()
            list.forEach { arr.put(it.toJson()) }
            arr.toString()
        } catch (e: JSONException) {
            "[]"
        }
    }

    /** 将 specialListJson 还原为 AnswerSpecial 列表 */
    fun parseSpecialList (){
        // Rows migrated from version 1 have '' here, so they take this early exit.
        if (specialListJson.isEmpty() || specialListJson == "[]") {
            specialList = emptyList()
            return
        }
        try {
            val arr = JSONArray(specialListJson)
            // Each element must be a JSON object. If any element is malformed, the whole list
            // becomes empty rather than partly filled.
            specialList = (0 until arr.length()).map { index ->
                AnswerSpecial.fromJson(arr.getJSONObject(index))
            }
        } catch (e: JSONException) {
            specialList = emptyList()
        }
    }
}
