/*
 * Saves finished exam records and reads or deletes them by id; getAll returns the newest first,
 * with the larger id first on equal timestamps.
 */
package com.nordeza.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nordeza.data.entity.ExamRecord

@Dao
interface ExamRecordDao {
    @Insert
    suspend fun insert(record: ExamRecord)

    @Query("SELECT * FROM exam_record ORDER BY timestamp DESC, id DESC")
    suspend fun getAll(): List<ExamRecord>

    @Query("DELETE FROM exam_record WHERE id = :id")
    suspend fun delete(id: Long)
}
