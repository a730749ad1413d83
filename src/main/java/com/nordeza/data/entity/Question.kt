package com.nordeza.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One question of the bank. type: 1 single choice, 2 multiple choice, 3 judgement (answer "正确" or
 * "错误"); order is the number the question had in its source text.
 */
@Entity(tableName = "question")
data class Question(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: Int,
    val content: String,
    val optionA: String = "",
    val optionB: String = "",
    val optionC: String = "",
    val optionD: String = "",
    val optionE: String = "",
    val answer: String,
    val order: Int = 0,
    var isFavorite: Boolean = false,
    var isWrong: Boolean = false
)
