/*
 * Hands each call unchanged to QuestionDao or ExamRecordDao, so every result, ordering and empty
 * case is the query's own; the repository keeps no state apart from a context.
 */
package com.nordeza.data

import android.content.Context
import com.nordeza.data.entity.ExamRecord
import com.nordeza.data.entity.Question

/**
 * The screens' access to the bank. The database is looked up on every call, because a restore
 * replaces it while screens keep their repository.
 */
class QuestionRepository(context: Context) {
    /**
     * Keeps the application context, which lives as long as the process, so a repository held by a
     * screen does not keep that screen's activity.
     */
    private val context = context.applicationContext
    /**
     * These are getters, not stored DAOs: each access calls AppDatabase.get, which opens the file
     * again once close has cleared the instance.
     */
    private val questions get() = AppDatabase.get(context).questionDao()
    private val records get() = AppDatabase.get(context).examRecordDao()

    suspend fun getAll() = questions.getAll()
    suspend fun getByType(type: Int) = questions.getByType(type)
    suspend fun getAllOrderedByType() = questions.getAllOrderedByType()
    /**
     * n goes to the query's LIMIT unchanged, so an n of 0 returns an empty list.
     */
    suspend fun getRandomByType(type: Int, n: Int) = questions.getRandomByType(type, n)
    suspend fun getWrong() = questions.getWrong()
    suspend fun getFavorites() = questions.getFavorites()
    suspend fun markWrong(id: Long, wrong: Boolean) = questions.markWrong(id, wrong)
    suspend fun markFavorite(id: Long, favorite: Boolean) = questions.markFavorite(id, favorite)
    suspend fun insertAll(list: List<Question>) = questions.insertAll(list)
    suspend fun count() = questions.count()
    suspend fun deleteAll() = questions.deleteAll()

    /**
     * The record's id of 0 lets Room generate one, because the key is autoGenerate.
     */
    suspend fun insertExamRecord(record: ExamRecord) = records.insert(record)
    suspend fun getExamRecords() = records.getAll()
    suspend fun deleteExamRecord(id: Long) = records.delete(id)
}
