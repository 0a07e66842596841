package com.dorritro.ai.assistant.db.dao

import com.dorritro.ai.assistant.db.entity.AiImEntity
import com.dorritro.ai.assistant.db.entity.AiPageEntity

/**
 * AI助手Dao
 */
interface AiDao {

    /**
     * Every query is scoped by dorritroId. All members suspend, so they must be called from a
     * coroutine.
     */
    suspend fun queryTimeCount(dorritroId: String): Int

    suspend fun queryTimeList(dorritroId: String, startTime: Long, pageIndex: Int, pageSize: Int): List<Long>

    suspend fun queryImCount(dorritroId: String, min: Long, max: Long): Int

    suspend fun queryByStartTime(dorritroId: String, startTime: Long): List<AiImEntity>

    suspend fun insertIm(aiImEntity: AiImEntity)

    suspend fun insertPage(aiPageEntity: AiPageEntity): Long

    suspend fun deleteImByCreateTime(dorritroId: String, createTime: Long)

    suspend fun updateIm(aiImEntity: AiImEntity)
}
