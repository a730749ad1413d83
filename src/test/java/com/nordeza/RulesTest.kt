/*
 * Checks StatsManager's counting of answered questions, its accuracy and its daily streak, setting
 * the stored last day and streak by hand to stand for earlier days. It also checks that
 * DbBackupUtil.backupDb returns false in a test that never calls start.
 */
package com.nordeza

import android.content.Context
import android.net.Uri
import com.nordeza.util.DbBackupUtil
import com.nordeza.util.StatsManager
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class RulesTest : AppTest() {
    @Test fun statsCountFirstAnswersAndConsecutiveDays() {
        StatsManager.recordAnswer(app, 1, false)
        StatsManager.recordAnswer(app, 1, true)
        StatsManager.recordAnswer(app, 2, true)
        // Question 1 is answered twice but counted once with its first, wrong result. Question 2
        // is right, which gives 2 answered, 50% and streak 1.
        assertEquals(Triple(2, 50, 1), StatsManager.getStats(app))
        val prefs = app.getSharedPreferences("practice_stats", Context.MODE_PRIVATE)
        // With a last day of yesterday and a streak of 3, an answer today raises the streak to 4.
        prefs.edit().putString("last_day", LocalDate.now().minusDays(1).toString()).putInt("streak", 3).commit()
        StatsManager.recordAnswer(app, 3, true)
        assertEquals(4, StatsManager.getStats(app).third)
        // A last day two days back breaks the run, so the next answer sets the streak to 1.
        prefs.edit().putString("last_day", LocalDate.now().minusDays(2).toString()).commit()
        StatsManager.recordAnswer(app, 4, true)
        assertEquals(1, StatsManager.getStats(app).third)
    }

    @Test fun backupBeforeTheDatabaseExistsFails() {
        assertFalse(runBlocking { DbBackupUtil.backupDb(app, Uri.fromFile(file("backup.db"))) })
    }
}
