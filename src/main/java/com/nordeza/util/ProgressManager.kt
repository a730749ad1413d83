/*
 * Keeps one saved index for each mode and type pair in the private "practice_progress"
 * preferences. load returns 0 when nothing was saved, and clear removes the entry so the next load
 * returns 0 again.
 */
package com.nordeza.util

import android.content.Context

object ProgressManager {
    private const val PREF = "practice_progress"

    private fun key(mode: Int, type: Int) = "progress_${mode}_$type"

    fun save(context: Context, mode: Int, type: Int, index: Int) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putInt(key(mode, type), index).apply()
    }

    fun load(context: Context, mode: Int, type: Int): Int {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getInt(key(mode, type), 0)
    }

    fun clear(context: Context, mode: Int, type: Int) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .remove(key(mode, type)).apply()
    }
}
