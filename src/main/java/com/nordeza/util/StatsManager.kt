/*
 * Tracks answered question ids, correctly answered ids and a daily streak in the private
 * "practice_stats" preferences. recordAnswer updates the id sets, which are stored as comma-joined
 * strings, and then calls updateStreak. getStats reads them back as counts, a percentage and the
 * streak.
 */
package com.nordeza.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object StatsManager {
    private const val PREF = "practice_stats"
    private const val KEY_DONE = "done_ids"
    private const val KEY_CORRECT = "correct_ids"
    private const val KEY_STREAK = "streak"
    private const val KEY_LAST_DAY = "last_day"

    fun recordAnswer(context: Context, questionId: Long, correct: Boolean) {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        // Splitting an empty string gives one blank item, which the filter drops, so an empty
        // store yields an empty set.
        val doneSet = sp.getString(KEY_DONE, "")?.split(",")?.filter { it.isNotBlank() }?.toMutableSet() ?: mutableSetOf()
        val correctSet = sp.getString(KEY_CORRECT, "")?.split(",")?.filter { it.isNotBlank() }?.toMutableSet() ?: mutableSetOf()

        // Only the first answer to a question counts: a repeat leaves both sets unchanged, so a
        // later correct answer never adds it to correctSet.
        if (!doneSet.contains(questionId.toString())) {
            doneSet.add(questionId.toString())
            if (correct) correctSet.add(questionId.toString())
        }

        sp.edit()
            .putString(KEY_DONE, doneSet.joinToString(","))
            .putString(KEY_CORRECT, correctSet.joinToString(","))
            .apply()

        updateStreak(context)
    }

    private fun updateStreak(context: Context) {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val lastDay = sp.getString(KEY_LAST_DAY, "") ?: ""
        var streak = sp.getInt(KEY_STREAK, 0)

        // The streak changes at most once per day: if the stored day is yesterday it grows by one,
        // otherwise it restarts at 1.
        if (lastDay == today) return // 今天已经记录过
        if (lastDay.isNotEmpty()) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_YEAR, -1)
            val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.time)
            if (lastDay == yesterday) streak++
            else streak = 1
        } else {
            streak = 1
        }

        sp.edit()
            .putString(KEY_LAST_DAY, today)
            .putInt(KEY_STREAK, streak)
            .apply()
    }

    fun getStats(context: Context): Triple<Int, Int, Int> {
        val sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val done = sp.getString(KEY_DONE, "")?.split(",")?.filter { it.isNotBlank() }?.size ?: 0
        val correct = sp.getString(KEY_CORRECT, "")?.split(",")?.filter { it.isNotBlank() }?.size ?: 0
        val streak = sp.getInt(KEY_STREAK, 0)
        // Integer division truncates, so 2 correct of 3 done gives 66.
        val rate = if (done > 0) correct * 100 / done else 0
        return Triple(done, rate, streak)
    }
}
