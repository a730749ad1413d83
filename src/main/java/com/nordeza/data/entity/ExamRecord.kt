package com.nordeza.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One finished mock exam; timestamp is epoch milliseconds and wrongIdsCsv the ids of the questions
 * answered wrong, joined by commas.
 */
@Entity(tableName = "exam_record")
data class ExamRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val score: Int,
    val total: Int,
    val timestamp: Long,
    val wrongIdsCsv: String
)
