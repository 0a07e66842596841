/*
 * Room row that records one assistant page session by its start time and owner id. The second
 * constructor is for callers, and Room ignores it.
 */
package com.dorritro.ai.assistant.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class AiPageEntity {
    @PrimaryKey
    var startTime = System.currentTimeMillis()

    @ColumnInfo
    var dorritroId = ""


    constructor()
    @Ignore
    constructor( startTime:Long, dorritroId: String) {
        this.startTime = startTime
        this.dorritroId = dorritroId
    }
}
