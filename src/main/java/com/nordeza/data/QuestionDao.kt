/*
 * Room queries on the question table: reads by type, by flag or as a random sample, sets the wrong
 * and favorite flags of one id, inserts in bulk, counts and clears.
 */
package com.nordeza.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nordeza.data.entity.Question

@Dao
interface QuestionDao {
    @Query("SELECT * FROM question ORDER BY id")
    suspend fun getAll(): List<Question>

    @Query("SELECT * FROM question WHERE type = :type ORDER BY id")
    suspend fun getByType(type: Int): List<Question>

    /**
     * Sorts by type in ascending order, so single choice comes first, then multiple choice, then
     * judgement, and id keeps the order inside each type.
     */
    @Query("SELECT * FROM question ORDER BY type, id")
    suspend fun getAllOrderedByType(): List<Question>

    /**
     * Returns up to n rows in a new random order on each call; a type with fewer than n questions
     * gives all of them.
     */
    @Query("SELECT * FROM question WHERE type = :type ORDER BY RANDOM() LIMIT :n")
    suspend fun getRandomByType(type: Int, n: Int): List<Question>

    @Query("SELECT * FROM question WHERE isWrong = 1 ORDER BY id")
    suspend fun getWrong(): List<Question>

    @Query("SELECT * FROM question WHERE isFavorite = 1 ORDER BY id")
    suspend fun getFavorites(): List<Question>

    /**
     * Sets the flag on at most one row, because id is the primary key; an id that matches no row
     * changes nothing.
     */
    @Query("UPDATE question SET isWrong = :wrong WHERE id = :id")
    suspend fun markWrong(id: Long, wrong: Boolean)

    @Query("UPDATE question SET isFavorite = :favorite WHERE id = :id")
    suspend fun markFavorite(id: Long, favorite: Boolean)

    @Insert
    suspend fun insertAll(questions: List<Question>)

    @Query("SELECT COUNT(*) FROM question")
    suspend fun count(): Int

    @Query("DELETE FROM question")
    suspend fun deleteAll()
}
